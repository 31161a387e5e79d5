// Stand-in for BGABanner (cn.bingoogolapple:bga-banner), not served on Maven Central: the size
// bounds that BGABanner decodes its local drawable pages to.
package cn.bingoogolapple.bgabanner;

/**
 * The largest and the smallest size a local banner image is decoded to: large images are
 * sampled down towards the maximum, never below the minimum.
 */
public class BGALocalImageSize {
    private int maxWidth;
    private int maxHeight;
    private float minWidth;
    private float minHeight;

    public BGALocalImageSize(int maxWidth, int maxHeight, float minWidth, float minHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public float getMinWidth() {
        return minWidth;
    }

    public float getMinHeight() {
        return minHeight;
    }
}
