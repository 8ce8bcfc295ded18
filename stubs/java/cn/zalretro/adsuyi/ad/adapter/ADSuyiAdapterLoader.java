/* Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi): no network; see README. */
package cn.zalretro.adsuyi.ad.adapter;

/**
 * A platform adapter plug-in's loader for one ad kind E, reporting to L.
 */
public interface ADSuyiAdapterLoader<E, L> {
    void loadAd(E element, ADSuyiAdapterParams params, L listener);

    void onPaused();

    void onResumed();

    void release();
}
