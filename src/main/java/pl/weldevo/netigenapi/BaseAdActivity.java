/*
 * Activity base that wires AdManager into the lifecycle: onCreate sets the layout and builds the
 * manager from the subclass's unit ids, onResume shows the banner in the subclass's container, and
 * onPause removes it.
 */
package pl.weldevo.netigenapi;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public abstract class BaseAdActivity extends android.support.v7.app.AppCompatActivity implements AdUnitProvider {
    public AdManager adManager;
    private RelativeLayout bannerContainer;

    protected void setupAds() {
        adManager = AdManager.create(getBannerUnitId(), getInterstitialUnitId(), this);
        adManager.setShowInterstitialOnClose(isShowInterstitialOnClose());

        bannerContainer = getBannerContainer();
        // getLayoutParams needs the container to be inside the inflated layout already.
        ViewGroup.LayoutParams lps = bannerContainer.getLayoutParams();

        // The container keeps a height of 1 px when ads are off and otherwise reserves a smart
        // banner's height in pixels; a width of -1 is MATCH_PARENT.
        int height = 1;
        if (!adManager.getNoAds()) {
            height = com.google.android.gms.ads.AdSize.SMART_BANNER.getHeightInPixels(this);
            lps.width = -1;
        } else {
            lps.width = -1;
        }

        lps.height = height;
        bannerContainer.setGravity(Gravity.TOP);
        bannerContainer.setLayoutParams(lps);
    }

    public void pauseAds() {
        adManager.removeBanner();
    }

    public abstract int getLayoutId();

    public AdManager getAdManager() {
        return adManager;
    }

    public abstract RelativeLayout getBannerContainer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupAds so getBannerContainer can find its view.
        setContentView(getLayoutId());

        setupAds();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adManager.removeBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adManager.showBanner(bannerContainer);
    }
}
