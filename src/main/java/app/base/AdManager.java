/*
 * Loads one interstitial ad at a time and shows it. The interstitialAd field is the only state.
 * loadAd fills it asynchronously when a load succeeds. A failed load, or the ad actually being
 * shown, sets it back to null. So isLoaded turns false after each showing, and callers must call
 * loadAd again before the next one.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.replacement.free.R;

public class AdManager {
    private InterstitialAd interstitialAd;

    public boolean isLoaded() {
        return interstitialAd != null;
    }

    public void loadAd(Context context) {
        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad unit id comes from the string resource. The callbacks below run later, so
        // isLoaded stays false until onAdLoaded fires.
        InterstitialAd.load(context, context.getString(R.string.inter_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("myADS", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("myADS", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        interstitialAd = null;
                        Log.d("myADS", "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
            }
        });
    }

    /**
     * Requires isLoaded() to be true, because with no loaded ad the field is null.
     */
    public void show(Activity activity) {
        interstitialAd.show(activity);
    }
}
