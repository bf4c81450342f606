package ad.handling;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

class FacebookHandler {

    private Context context;
    private static final String INTERSTITIAL_ID = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
    private static final String BANNER_ID = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
    private InterstitialAd interstitialAd;
    private Runnable onErrorInterstitialRunnable = null;
    private Runnable onCloseInterstitialRunnable = null;
    private Runnable onBannerFailedRunnable = null;



    public FacebookHandler(Context context) {
        this.context = context;
        cacheInterstitial();
    }

    public View showBanner(View oldAdView) {

        AdView adView = new AdView(context, BANNER_ID, AdSize.BANNER_320_50);
        ViewGroup parent = (ViewGroup) oldAdView.getParent();
        if (parent == null) {
            return null;
        } else {
            int id = oldAdView.getId();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) oldAdView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            adView.setLayoutParams(layoutParams);
            int index = parent.indexOfChild(oldAdView);
            parent.removeView(oldAdView);
            adView.setId(id);
            parent.addView(adView, index);
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    onBannerFailedRunnable.run();
                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }
            });
            adView.loadAd();
            return adView;
        }
    }

    public void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    if (onErrorInterstitialRunnable != null) {
                        onErrorInterstitialRunnable.run();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    cacheInterstitial();
                    if (onCloseInterstitialRunnable != null) {
                        onCloseInterstitialRunnable.run();
                    }
                    Log.i("test","onColseFacebook");
                }
            });
        } else {
            cacheInterstitial();
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    if (onErrorInterstitialRunnable != null) {
                        onErrorInterstitialRunnable.run();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    interstitialAd.show();
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    cacheInterstitial();
                    if (onCloseInterstitialRunnable != null) {
                        onCloseInterstitialRunnable.run();
                    }
                    Log.i("test","onColseFacebook");
                }
            });
        }
    }

    public void cacheInterstitial() {
        interstitialAd = new InterstitialAd(context, INTERSTITIAL_ID);
        interstitialAd.loadAd();
    }

    public void setOnInterstitialErrorRunnable(Runnable onErrorRunnable) {
        onErrorInterstitialRunnable = onErrorRunnable;
    }

    public void setOnCloseInterstitialListener(Runnable onClose) {
        onCloseInterstitialRunnable = onClose;
    }

    public void setOnBannerFailedRunnable(Runnable runnable) {
        onBannerFailedRunnable = runnable;
    }
}
