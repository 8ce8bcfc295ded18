package cn.brisafen.adadapter_controller.information.position;

public interface OnInformationAdLoadCallback {
    /**
     * Once per loadAd, after its ads were inserted or failed.
     */
    void onRenderUI();

    void onAdClick(int position);

    void onAdClose(int position);
}
