package cn.zalretro.adsuyi.adapter.mintegral.banner;

import android.content.Context;

import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize;

import com.mbridge.msdk.out.MBBannerView;

/**
 * 按广告尺寸的宽高比测量高度的banner视图
 */
public class AdSizedBannerView extends MBBannerView {

    private ADSuyiAdSize adSize;
    private int maxWidth;

    public AdSizedBannerView(Context context, ADSuyiAdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int measuredWidth = getMeasuredWidth();
        // Height keeps the ad's aspect ratio over the smaller of the current width and the width
        // kept from earlier passes (the current width on the first pass). For example, a 640x100
        // ad at width 1080 with maxWidth 720 gives 720*100/640 = 112.
        int measuredHeight = (maxWidth != 0 ? Math.min(measuredWidth, maxWidth) : measuredWidth)
                * adSize.getHeight()
                / adSize.getWidth();
        int childWidthSpec = MeasureSpec.makeMeasureSpec(measuredWidth,
                MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(measuredHeight,
                MeasureSpec.EXACTLY);

        // This runs after the height is computed, so it affects only later passes. Once set,
        // maxWidth only shrinks.
        if (maxWidth != 0) {
            maxWidth = Math.min(measuredWidth, maxWidth);
        } else {
            maxWidth = measuredWidth;
        }

        // Exact specs make the banner lay out at the computed size rather than at what the parent
        // offered.
        super.onMeasure(childWidthSpec, childHeightSpec);
    }

}
