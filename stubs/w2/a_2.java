// Stand-in for the ad SDK's interstitial ad. Loading hands back an ad on the main thread; showing
// it reports shown, then dismissed. Nothing is fetched or drawn.
package w2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import o2.f_2;
import o2.l_2;

public class a_2 {
    private l_2 callback;

    private a_2() {
    }

    public static void a(Context context, String adUnitId, f_2 request, final b_2 loadCallback) {
        final a_2 ad = new a_2();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.b(ad);
            }
        });
    }

    public void b(l_2 callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        if (callback != null) {
            callback.e();
            callback.b();
        }
    }
}
