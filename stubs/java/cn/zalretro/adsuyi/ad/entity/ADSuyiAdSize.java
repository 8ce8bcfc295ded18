/* Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi): no network; see README. */
package cn.zalretro.adsuyi.ad.entity;

public class ADSuyiAdSize {
    private final int width;
    private int height;

    public ADSuyiAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** A width with the height left to the ad. */
    public ADSuyiAdSize(int width) {
        this(width, 0);
    }
}
