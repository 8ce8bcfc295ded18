/*
 * Robolectric tests of the settings area: the settings screen, the about screen, the contact page
 * and the auto-renew screen, run against a local recipe server rule. Most tests run logged out, so
 * logout and account deletion stay hidden. The delete-account test logs in first through the
 * collection API. Started screens are checked by reading the next intent Robolectric recorded.
 */
package cn.belrivel.jiachangcai.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cn.belrivel.jiachangcai.R;
import cn.belrivel.jiachangcai.UiWait;
import cn.belrivel.jiachangcai.collection.activity.AboutActivity;
import cn.belrivel.jiachangcai.collection.activity.UnsubscribeManagerActivity;
import cn.belrivel.jiachangcai.collection.activity.UserContactActivity;
import cn.belrivel.jiachangcai.collection.activity.UserSettingActivity;
import cn.belrivel.jiachangcai.collection.model.bean.LoginBean;
import cn.belrivel.jiachangcai.collection.model.bean.VerifyCodeBean;
import cn.belrivel.jiachangcai.support.api.CollectionApi;
import cn.belrivel.jiachangcai.support.api.RecipeServerRule;
import cn.belrivel.xcsufeedback.ui.FeedbackActivity;

import com.welnotix.base.entity.BaseResponse;
import com.welnotix.base.entity.User;
import com.welnotix.base.manager.UserManager;
import com.welnotix.base.web.NormalWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public RecipeServerRule server = new RecipeServerRule();

    private static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call reads the next screen
        // started after the previous check.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void settings_opensAboutContactAndAutoRenew() {
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        // No user is logged in, so the logout entry is hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.tv_setting_logout).getVisibility());
        settings.findViewById(R.id.tv_setting_about).performClick();
        assertEquals(AboutActivity.class.getName(), started(settings));
        settings.findViewById(R.id.tv_setting_contact).performClick();
        assertEquals(UserContactActivity.class.getName(), started(settings));
        settings.findViewById(R.id.tv_setting_auto_renew).performClick();
        assertEquals(UnsubscribeManagerActivity.class.getName(), started(settings));
    }

    @Test
    public void about_showsTheVersionFeedbackGroupAndLinks() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("版本号：1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(View.GONE, about.findViewById(R.id.mTvDeleteAccount).getVisibility());

        UiWait.click(about.findViewById(R.id.tv_feedback_qun));
        assertEquals("mqqopensdkapi", shadowOf(about).getNextStartedActivity().getData().getScheme());

        TextView contact = about.findViewById(R.id.tv_user_contact);
        List<String> urls = new ArrayList<>();
        // Clicks every link span in the contact text in order; each must open NormalWebActivity,
        // and its extras are kept to check the URLs by index.
        for (ClickableSpan link : ((Spanned) contact.getText()).getSpans(0, contact.length(), ClickableSpan.class)) {
            link.onClick(contact);
            Intent page = shadowOf(about).getNextStartedActivity();
            assertEquals(NormalWebActivity.class.getName(), page.getComponent().getClassName());
            urls.add(page.getExtras().toString());
        }
        assertEquals(5, urls.size());
        assertTrue(urls.get(1), urls.get(1).contains("uniform-privacy.html?package=cn.belrivel.jiachangcai&channel=vivo"));
        assertTrue(urls.get(4), urls.get(4).contains("beian.miit.gov.cn"));

        UiWait.click(about.findViewById(R.id.tv_feedback));
        Intent intent = shadowOf(about).getNextStartedActivity();
        // Logged out, the feedback screen gets user id "0".
        assertEquals("0", intent.getStringExtra(FeedbackActivity.KEY_USER_ID));
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        // The feedback form is the first child of the content view; children 1 and 2 are its two
        // text fields and child 3 submits.
        ViewGroup form = (ViewGroup) ((ViewGroup) feedback.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText("希望多一些素菜");
        ((EditText) form.getChildAt(2)).setText("13900000000");
        form.getChildAt(3).performClick();
        UiWait.until("the feedback sent", feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void about_deletesTheAccountWhenLoggedIn() {
        server.<VerifyCodeBean>call(s -> CollectionApi.getVerifyCode("13900000009", s));
        LoginBean.DataBean data = server.<LoginBean>call(s -> CollectionApi.loginWithVerifyCode("13900000009", server.lastVerifyCode(), s)).bean.getData();
        UserManager.getInstance().setUser(new User(data.getUserId(), data.getMobile(), data.getAuth()));

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        UiWait.click(about.findViewById(R.id.mTvDeleteAccount));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        UiWait.until("the account deleted", about::isFinishing);
        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(server.request("/belrivel/deleteAccount.shtml").endsWith("-> 200 200"));
        // After deletion the old user is stored again, so the next call sends its old credentials,
        // and the server answers 401.
        UserManager.getInstance().setUser(new User(data.getUserId(), data.getMobile(), data.getAuth()));
        assertEquals(Integer.valueOf(401), server.<BaseResponse>call(s -> CollectionApi.cancelOrAddRecipeCollect(true, "265974425", s)).code);
    }

    @Test
    public void contact_showsItsPage() {
        UserContactActivity contact = Robolectric.buildActivity(UserContactActivity.class).setup().get();
        assertEquals(UserContactActivity.URL, shadowOf((WebView) contact.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }

    @Test
    public void autoRenew_unpaidShowsNoSubscription() {
        // With no subscription, the renew time is hidden and tapping unsubscribe only shows a
        // toast.
        UnsubscribeManagerActivity renew = Robolectric.buildActivity(UnsubscribeManagerActivity.class).setup().get();
        assertEquals("暂未开通自动续费", ((TextView) renew.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals(View.GONE, renew.findViewById(R.id.tv_renew_time).getVisibility());
        UiWait.click(renew.findViewById(R.id.tv_unsubscribe));
        assertEquals("您当前没有开通自动续费", ShadowToast.getTextOfLatestToast());
        UiWait.click(renew.findViewById(R.id.ivBack));
        assertTrue(renew.isFinishing());
    }
}
