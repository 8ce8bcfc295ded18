/*
 * Feedback screen built in code: a title, a multi-line content field, an optional contact field
 * and a submit button. Submit checks the content, disables the button and calls
 * XCSUFeedbackSDK.submit on a new thread, because that call blocks on the network. The reply is
 * parsed as JSON, and the result is posted back to the main looper, which shows a toast,
 * re-enables the button and finishes the page on success.
 */
package cn.belrivel.xcsufeedback.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.belrivel.xcsufeedback.XCSUFeedbackSDK;

import org.json.JSONObject;

/**
 * 意见反馈页：反馈内容、联系方式，提交后关闭（SDK自带的页面，视图在代码里创建）
 */
public class FeedbackActivity extends Activity {

    public static final String KEY_USER_ID = "key_user_id";

    private EditText mEtContent;
    private EditText mEtContact;
    private Button mBtSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 16 dp converted to pixels; at density 3 this is 48 pixels.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(this);
        title.setText("意见反馈");
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        mEtContent = new EditText(this);
        mEtContent.setHint("请描述您遇到的问题或建议");
        mEtContent.setMinLines(4);
        mEtContent.setGravity(Gravity.TOP);
        root.addView(mEtContent);
        mEtContact = new EditText(this);
        mEtContact.setHint("联系方式（手机号/QQ，选填）");
        root.addView(mEtContact);
        mBtSubmit = new Button(this);
        mBtSubmit.setText("提交");
        mBtSubmit.setOnClickListener(v -> submit());
        root.addView(mBtSubmit);
        setContentView(root);
    }

    private void submit() {
        final String content = mEtContent.getText().toString().trim();
        // Blank content shows a toast and sends nothing; because the text is trimmed, content of
        // only spaces counts as blank.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请填写反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        final String contact = mEtContact.getText().toString().trim();
        final String userId = getIntent().getStringExtra(KEY_USER_ID);
        // The button stays disabled until the reply arrives, so repeated taps do not send
        // duplicate feedback.
        mBtSubmit.setEnabled(false);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String message;
            boolean ok;
            try {
                JSONObject answer = new JSONObject(XCSUFeedbackSDK.instance().submit(userId, content, contact));
                // The result is a success only when the state field's text is 200. optString
                // returns the value's text form, so both the number 200 and the string "200"
                // match, and a missing field fails.
                ok = "200".equals(answer.optString("state"));
                message = answer.optString("message");
            } catch (Exception e) {
                // Any exception lands here, whether a network failure or a reply that is not JSON,
                // and the network-error text is shown.
                ok = false;
                message = "网络异常";
            }
            final boolean success = ok;
            final String msg = success ? "感谢您的反馈" : message;
            // Toasts and view changes must run on the main thread, so the result is posted through
            // the main-looper Handler.
            main.post(() -> {
                Toast.makeText(FeedbackActivity.this, msg, Toast.LENGTH_SHORT).show();
                mBtSubmit.setEnabled(true);
                if (success) {
                    finish();
                }
            });
        }).start();
    }
}
