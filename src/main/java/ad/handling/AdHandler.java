package ad.handling;

import android.content.Context;
import android.view.View;

/**
 * Facebook's ads first; AdMob's take their place when Facebook's fail.
 */
public class AdHandler {

    private FacebookHandler facebookHandler;
    private AdMobHandler adMobHandler;
    private View banner;

    public AdHandler(Context context) {
        facebookHandler = new FacebookHandler(context);
        adMobHandler = new AdMobHandler(context);
        facebookHandler.setOnInterstitialErrorRunnable(new Runnable() {
            @Override
            public void run() {
                adMobHandler.showInterstitial();
            }
        });
        facebookHandler.setOnBannerFailedRunnable(new Runnable() {
            @Override
            public void run() {
                banner = adMobHandler.showBanner(banner);
            }
        });
    }

    public void showInterstitial() {
        facebookHandler.showInterstitial();
    }

    public View showBanner(View adView) {
        banner = facebookHandler.showBanner(adView);
        return banner;
    }

    public void cacheInterstitial() {
        facebookHandler.cacheInterstitial();
        adMobHandler.cacheInterstitial();
    }

    public void setOnCloseInterstitialListener(Runnable onClose) {
        facebookHandler.setOnCloseInterstitialListener(onClose);
        adMobHandler.setOnCloseInterstitialListener(onClose);
    }
}
