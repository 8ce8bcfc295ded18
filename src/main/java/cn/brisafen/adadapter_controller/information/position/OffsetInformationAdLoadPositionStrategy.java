/*
 * Inserts ad rows into a growing list at fixed spacing. loadAd starts a chain when the next slot
 * fits in the list. Each ad result arrives in finishLoadAd, which inserts the row or hands it to
 * the caller, advances lastPos and requests the next ad while another slot fits. The chain ends on
 * a failed load or when no slot fits, and onRenderUI is then called. resetConfig returns lastPos
 * to its start and drops the results of a chain that is still running.
 */
package cn.brisafen.adadapter_controller.information.position;

import android.app.Activity;

import java.util.List;

import cn.brisafen.adadapter_controller.information.AdTypeBean;

/**
 * An ad row after every adOffset rows. The first slot is at initLastPos + adOffset + 1; the last
 * slot is kept across pages until resetConfig(). Ads load one after another while a slot is due.
 */
public class OffsetInformationAdLoadPositionStrategy<T extends AdTypeBean> extends BaseInformationAdLoadPositionStrategy<T> {
    private final int adOffset;
    private final int initLastPos;
    private int lastPos;
    private boolean isLoading;

    protected OffsetInformationAdLoadPositionStrategy(Builder<T> builder) {
        super(builder);
        adOffset = builder.adOffset;
        initLastPos = builder.initLastPos;
        lastPos = initLastPos;
    }

    private int nextPos() {
        // Slot positions count the inserted ad rows too, so adOffset rows sit between two ads.
        // With initLastPos 0 and adOffset 4, the slots are 5, 10 and 15.
        return lastPos + adOffset + 1;
    }

    @Override
    public void loadAd(List<T> dataSource) {
        super.loadAd(dataSource);
        // A slot equal to the list size is allowed and puts the ad at the end. A running chain is
        // not restarted; this call only asks for a render.
        if (isLoading || nextPos() > mDataSource.size()) {
            renderUI();
            return;
        }
        isLoading = true;
        mInformationAdStrategy.loadAd();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void finishLoadAd(T itemData) {
        // Results that arrive after resetConfig, or when no chain is running, are ignored.
        if (!isLoading) {
            return;
        }
        int pos = nextPos();
        // A null item is a failed load and ends the chain. Trace with slots 5 and 10: a list of 8
        // gets an ad at 5 and grows to 9; the next slot, 10, is greater than 9, so the chain stops
        // and renders.
        if (itemData != null && pos <= mDataSource.size()) {
            // The caller inserts the row into the same list, so the size check below sees the new
            // row.
            if (mOnInformationAdLoadCallback instanceof OnInformationAdLoadEachInsertCallback) {
                ((OnInformationAdLoadEachInsertCallback<T>) mOnInformationAdLoadCallback).onAdManualInsert(pos, itemData);
            } else {
                mDataSource.add(pos, itemData);
            }
            lastPos = pos;
            if (nextPos() <= mDataSource.size()) {
                mInformationAdStrategy.loadAd();
                return;
            }
        }
        isLoading = false;
        renderUI();
    }

    private void renderUI() {
        if (mOnInformationAdLoadCallback != null) {
            mOnInformationAdLoadCallback.onRenderUI();
        }
    }

    @Override
    public void resetConfig() {
        super.resetConfig();
        // Clearing isLoading as well makes finishLoadAd drop any result from the old chain.
        lastPos = initLastPos;
        isLoading = false;
    }

    public static class Builder<T extends AdTypeBean> extends BaseBuilder<T, Builder<T>> {
        private int adOffset;
        private int initLastPos;

        public Builder(Activity activity, Class<? extends T> adItemClazz) {
            super(activity, adItemClazz);
        }

        public Builder<T> setAdOffset(int adOffset) {
            this.adOffset = adOffset;
            return this;
        }

        public Builder<T> setInitLastPos(int initLastPos) {
            this.initLastPos = initLastPos;
            return this;
        }

        @Override
        public OffsetInformationAdLoadPositionStrategy<T> build() {
            return new OffsetInformationAdLoadPositionStrategy<>(this);
        }
    }
}
