package ad.handling;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

class AdMobHandler {

    private Runnable onErrorInterstitialRunnable = null;
    private Runnable onCloseInterstitialRunnable = null;
    private static final String INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    private static final String BANNER_ID = "YOUR_ADMOB_BANNER_UNIT_ID";
    private InterstitialAd interstitialAd;
    private Context context;

    public AdMobHandler(Context context) {
        this.context = context;
        cacheInterstitial();
    }

    public void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    if (onErrorInterstitialRunnable != null) {
                        onErrorInterstitialRunnable.run();
                    }
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    cacheInterstitial();
                    if (onCloseInterstitialRunnable != null) {
                        onCloseInterstitialRunnable.run();
                    }
                }
            });
        } else {
            cacheInterstitial();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    interstitialAd.show();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);

                    if (onErrorInterstitialRunnable != null) {
                        onErrorInterstitialRunnable.run();
                    }
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    cacheInterstitial();
                    if (onCloseInterstitialRunnable != null) {
                        onCloseInterstitialRunnable.run();
                    }
                }
            });
        }
    }

    public View showBanner(View adViewOld) {
        AdView adView = new AdView(context);
        adView.setAdUnitId(BANNER_ID);
        adView.setAdSize(AdSize.BANNER);

        ViewGroup parent = (ViewGroup) adViewOld.getParent();
        if (parent == null) {
            return null;
        } else {
            int id = adViewOld.getId();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adViewOld.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            adView.setLayoutParams(layoutParams);
            int index = parent.indexOfChild(adViewOld);
            parent.removeView(adViewOld);
            adView.setId(id);
            parent.addView(adView, index);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        return adView;
    }

    public void cacheInterstitial() {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(INTERSTITIAL_ID);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    public void setOnInterstitialErrorRunnable(Runnable onErrorRunnable) {
        onErrorInterstitialRunnable = onErrorRunnable;
    }

    public void setOnCloseInterstitialListener(Runnable onClose) {
        onCloseInterstitialRunnable = onClose;
    }
}
