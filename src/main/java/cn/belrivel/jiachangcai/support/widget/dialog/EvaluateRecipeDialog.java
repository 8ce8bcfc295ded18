/*
 * Asks the user to rate the app. Cancel only closes the dialog; evaluate closes it and opens this
 * package's page in an app store, and shows a toast when no app can handle that intent.
 */
package cn.belrivel.jiachangcai.support.widget.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import cn.belrivel.jiachangcai.R;

import com.welnotix.base.util.DisplayUtil;
import com.welnotix.base.util.ToastUtil;

/**
 * 请用户去应用市场给个好评
 */
public class EvaluateRecipeDialog extends BaseDialog {

    public EvaluateRecipeDialog(@NonNull Context context) {
        super(context);
        // The width is four fifths of the screen, multiplied before the integer division; a
        // 1080-pixel-wide screen gives 864.
        setView(R.layout.dialog_evaluate_recipe)
                .width(DisplayUtil.getScreenWidth(context) * 4 / 5);

        mContentView.findViewById(R.id.btnCancel).setOnClickListener(v -> dismiss());
        mContentView.findViewById(R.id.btnEvaluate).setOnClickListener(v -> {
            dismiss();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
            // NEW_TASK lets the intent start even when the dialog's context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtil.toast(R.string.no_app_market);
            }
        });
    }
}
