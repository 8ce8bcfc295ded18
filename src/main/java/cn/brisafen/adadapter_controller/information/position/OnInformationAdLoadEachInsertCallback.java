package cn.brisafen.adadapter_controller.information.position;

import cn.brisafen.adadapter_controller.information.AdTypeBean;

/**
 * The caller inserts each ad row itself, at the given index of the same list.
 */
public interface OnInformationAdLoadEachInsertCallback<T extends AdTypeBean> extends OnInformationAdLoadCallback {
    void onAdManualInsert(int position, T item);
}
