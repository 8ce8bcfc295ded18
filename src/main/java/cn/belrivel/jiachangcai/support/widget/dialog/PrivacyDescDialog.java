package cn.belrivel.jiachangcai.support.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.belrivel.jiachangcai.R;

import com.welnotix.base.listener.SingleClickListener;
import com.welnotix.base.util.DisplayUtil;
import com.welnotix.base.util.StringUtil;
import com.welnotix.base.web.NormalWebActivity;

/**
 * Bottom-anchored privacy consent dialog that reports agree or final refusal through
 * OnResultCallback.
 */
public class PrivacyDescDialog extends BaseDialog{

    private final Button btnDisagree, btnAgree;
    private final TextView tvContent;
    private OnResultCallback mCallback;

    public PrivacyDescDialog(@NonNull Activity context) {
        super(context);

        final String pkName = context.getPackageName();
        // Full screen width with wrapped height, so the dialog sits as a sheet along the bottom
        // edge.
        setView(R.layout.dialog_privacy_desc)
                .width(DisplayUtil.getScreenWidth(context))
                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                .gravity(Gravity.BOTTOM);

        tvContent = mContentView.findViewById(R.id.tvContent);

        // The keyword must appear verbatim in the layout's tvContent text, or no clickable span is
        // applied to it.
        StringUtil.KeyWordClick userAgreementClick = new StringUtil.KeyWordClick("《用户协议》", 0xFFFEB34D,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NormalWebActivity.start(context,
                                "https://agreement.example/html/user-agreement.html");

                    }
                });
        StringUtil.KeyWordClick privacyClick = new StringUtil.KeyWordClick("《隐私协议》", 0xFFFEB34D,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The package name is taken from the running app, while the channel query
                        // value is always "vivo".
                        NormalWebActivity.start(context, "https://privacy.example/html/privacy.html?package=" + pkName + "&channel=" + "vivo");

                    }
                });

        // Spans are built from the text already set by the layout, so this must run after
        // tvContent is found.
        StringUtil.setCustomKeyWordClickSpan(tvContent, tvContent.getText().toString(), userAgreementClick, privacyClick);

        btnDisagree = mContentView.findViewById(R.id.btnDisagree);
        btnAgree = mContentView.findViewById(R.id.btnAgree);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back press and outside touches cannot close the dialog, leaving the two buttons as the
        // only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initView() {


        // Dismiss first, then notify, so the callback runs with this dialog already closing.
        btnAgree.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
                if (null != mCallback)
                    mCallback.onConfirm();
            }
        });

        // Declining does not end the flow: a second, equally non-cancelable prompt asks again, and
        // only its negative button reports onCancel.
        btnDisagree.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();

                AlertDialog dialog = new AlertDialog.Builder(getContext())
                        .setMessage("你需要同意后才能继续使用家常菜服务，请确定您的选择？")
                        .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (null != mCallback)
                                    mCallback.onConfirm();
                            }
                        })
                        .setNegativeButton("不同意并退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (null != mCallback)
                                    mCallback.onCancel();
                            }
                        })
                        .create();
                // Same lock as the first dialog, so the user must pick one of the two buttons.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });

    }

    /**
     * Without a callback, both dialogs still close, but the choice is not reported.
     */
    public void setOnResultCallback(OnResultCallback callback) {
        mCallback = callback;
    }

    public interface OnResultCallback {
        void onConfirm();
        void onCancel();
    }
}
