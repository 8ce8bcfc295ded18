/*
 * Gathers the library's style resource ids and the styleable attribute tables its custom views
 * read from XML, so callers reach them through one interface instead of R directly. Each nested
 * interface pairs one R.styleable array, attrs, with index constants for its attributes. An index
 * is a position inside that array, not an attribute id, so it is only meaningful on a TypedArray
 * obtained from the same array.
 */
package com.calrizo.resid;

import com.calrizo.R;

public interface CalrizoStyles {
    /**
     * Plain style resource ids; fields of an interface are implicitly public static final, so
     * these values are set once when the interface is initialised and cannot be reassigned.
     */
    int rewardCommonDialogStyle = R.style.calrizo_reward_common_dialog;
    int translucentActivityStyle = R.style.calrizo_translucent_activity;

    /**
     * The four indices below must be read from a TypedArray created with this interface's attrs;
     * used with another view's array, the same number would read a different attribute.
     */
    interface VideoViewStyleable {
        // Declare custom styleable ids.
        int[] attrs = R.styleable.CalrizoVideoBaseVideoView;
        /**
         * Pass these to TypedArray getters together with a default, for example
         * getBoolean(enableAudioFocus, false), which returns the default when the attribute is
         * absent from the XML.
         */
        int enableAudioFocus = R.styleable.CalrizoVideoBaseVideoView_enableAudioFocus;
        int looping = R.styleable.CalrizoVideoBaseVideoView_looping;
        int screenScaleType = R.styleable.CalrizoVideoBaseVideoView_screenScaleType;
        int playerBackgroundColor = R.styleable.CalrizoVideoBaseVideoView_playerBackgroundColor;
    }

    interface TeetertotterStyleable {
        /**
         * The radius index is a position in this attrs array, so it has to be read from a
         * TypedArray built from CalrizoTeetertotterProgressBar and no other table.
         */
        int[] attrs = R.styleable.CalrizoTeetertotterProgressBar;
        int radius = R.styleable.CalrizoTeetertotterProgressBar_calrizo_radius;
    }

    /**
     * The same pairing rule applies here. All twenty indices address the TypedArray built from the
     * CalrizoShimmerFrameLayout array.
     */
    interface ShimmerStyleable {
        int[] attrs = R.styleable.CalrizoShimmerFrameLayout;
        int clipToChildren = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_clip_to_children;
        int autoStart = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_auto_start;
        int baseAlpha = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_base_alpha;
        int highlightAlpha = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_highlight_alpha;
        int duration = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_duration;
        int repeatCount = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_repeat_count;
        int repeatDelay = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_repeat_delay;
        int repeatMode = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_repeat_mode;
        int direction = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_direction;
        int shape = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_shape;
        int dropoff = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_dropoff;
        int fixedWidth = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_fixed_width;
        int fixedHeight = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_fixed_height;
        int intensity = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_intensity;
        int widthRatio = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_width_ratio;
        int heightRatio = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_height_ratio;
        int tilt = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_tilt;
        int baseColor = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_base_color;
        int highlightColor = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_highlight_color;
        /**
         * Last of the shimmer indices; a new attribute added to the styleable needs its own
         * constant here before code can read it by name.
         */
        int colored = R.styleable.CalrizoShimmerFrameLayout_calrizo_shimmer_colored;
    }
}
