/*
 * Shows the delete-account layout and turns taps on its confirm and cancel views into the matching
 * callback method. Each tap dismisses the dialog first and then calls the callback set by
 * setOnResultCallback; with no callback set, a tap only closes the dialog.
 */
package cn.belrivel.jiachangcai.support.widget.dialog;

import android.app.Activity;

import androidx.annotation.NonNull;

import cn.belrivel.jiachangcai.R;

/**
 * 注销账号前的确认对话框：确认或取消都先关闭对话框，再通过 OnResultCallback 告知
 */
public class DeleteAccountDialog extends BaseDialog {

    private OnResultCallback mCallback;

    public interface OnResultCallback {
        void onConfirm();

        void onCancel();
    }

    public DeleteAccountDialog(@NonNull Activity context) {
        super(context);
        // setView must run before the listeners are attached, because mContentView is null until
        // it does.
        setView(R.layout.dialog_delete_account);
        mContentView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            if (mCallback != null) {
                mCallback.onConfirm();
            }
        });
        mContentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (mCallback != null) {
                mCallback.onCancel();
            }
        });
    }

    public void setOnResultCallback(OnResultCallback callback) {
        mCallback = callback;
    }
}
