/*
 * Routes a link string to a screen. http and https links open NormalWebActivity. App-scheme links
 * pick a screen by host, pass it the id, title or keyword query values, and tag recipe and search
 * starts with the scheme source; any other scheme or host is ignored. A context that is not an
 * Activity is wrapped so that starts made through it add FLAG_ACTIVITY_NEW_TASK.
 */
package cn.belrivel.jiachangcai.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.welnotix.base.web.NormalWebActivity;

import cn.belrivel.jiachangcai.classify.activity.RecipeClassifyListActivity;
import cn.belrivel.jiachangcai.classify.activity.RecipeDetailActivity;
import cn.belrivel.jiachangcai.home.activity.RecipeAlbumDetailActivity;
import cn.belrivel.jiachangcai.home.activity.SearchActivity;

/**
 * 推送、运营位链接的跳转：http(s) 打开网页；应用内链接
 * jiachangcai://recipe?id=、album?id=、classify?id=&amp;title=、search?keyword= 打开对应页面。
 * 不在 Activity 里（如推送回调中的 Application）时以新任务启动。
 */
public class SchemeUtil {

    public static final String APP_SCHEME = "jiachangcai";
    private static final String FROM = "scheme";

    public static void jumpToActivity(String url, Context context) {
        // With an empty url or a null context, nothing happens.
        if (TextUtils.isEmpty(url) || context == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            // Only the one-argument startActivity is overridden. A start made through it gets
            // FLAG_ACTIVITY_NEW_TASK, which the platform requires when starting an activity from
            // outside an Activity.
            context = new ContextWrapper(context) {
                @Override
                public void startActivity(Intent intent) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    super.startActivity(intent);
                }
            };
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            NormalWebActivity.start(context, url);
        } else if (APP_SCHEME.equals(scheme)) {
            String id = uri.getQueryParameter("id");
            // String.valueOf turns a null host into the text null, which matches no case, so the
            // switch does not throw NullPointerException.
            switch (String.valueOf(uri.getHost())) {
                case "recipe":
                    RecipeDetailActivity.start(context, id, FROM);
                    break;
                case "album":
                    RecipeAlbumDetailActivity.start(context, id);
                    break;
                case "classify":
                    RecipeClassifyListActivity.start(context, id, uri.getQueryParameter("title"));
                    break;
                case "search":
                    SearchActivity.start(context, uri.getQueryParameter("keyword"), FROM);
                    break;
                default:
                    break;
            }
        }
    }
}
