/*
 * Ad unit ids and the reload-after-close flag that BaseAdActivity reads.
 */
package pl.weldevo.netigenapi;

public interface AdUnitProvider {
    String getInterstitialUnitId();

    String getBannerUnitId();

    String getNativeUnitId();

    boolean isShowInterstitialOnClose();
}
