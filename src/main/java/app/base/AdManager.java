package app.base;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.replacement.free.R;

import o2.f_2;
import o2.l_2;
import o2.m_2;
import w2.b_2;

public class AdManager {
    private w2.a_2 interstitialAd;

    /**
     * True only while an ad is held. It turns false once the ad is shown or loading fails, not on
     * dismissal.
     */
    public boolean isLoaded() {
        return interstitialAd != null;
    }

    public void loadAd(Context context) {
        f_2 adRequest = new f_2.a_2().c();

        w2.a_2.a(context, context.getString(R.string.inter_ad_unit_id), adRequest, new b_2() {
            @Override
            public void b(w2.a_2 ad) {
                interstitialAd = ad;

                interstitialAd.b(new l_2(){

                    @Override
                    public void b() {
                        Log.d("myADS", "The ad was dismissed.");
                    }

                    @Override
                    public void c(o2.a_2 adError) {
                        Log.d("myADS", "The ad failed to show.");
                    }

                    @Override
                    public void e() {
                        // Cleared on show so one ad cannot be shown twice. A new loadAd call is
                        // needed.
                        interstitialAd = null;
                        Log.d("myADS", "The ad was shown.");
                    }
                });
            }

            @Override
            public void a(m_2 loadAdError) {
                interstitialAd = null;
            }
        });
    }

    /**
     * Call only when isLoaded() is true, since interstitialAd is null otherwise.
     */
    public void show(Activity activity) {
        interstitialAd.d(activity);
    }
}
