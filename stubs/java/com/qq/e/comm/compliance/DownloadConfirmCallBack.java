/* Stand-in for the GDT (Tencent) ad SDK (com.qq.e): no network; see README. */
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
