package apps.dgcodes.buscame.publicidad;

import android.app.Activity;

import apps.dgcodes.buscame.env.K;
import apps.dgcodes.lib.listener.ListenerGenerico;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * AdMob banner and interstitial.
 */
public class PublicidadAdmob {

    /**
     * Ad unit id of the interstitial: a placeholder.
     */
    public static final String ID_INTERSTICIAL = "ca-app-pub-0000000000000000/0000000001";

    public static void createAdMob(AdView adView) {
        // The banner loads only while the K.ADMOB_BANNER switch is on; otherwise the view stays
        // empty.
        if (K.ADMOB_BANNER) adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loading starts at once, so the ad may be ready by the time abrirIntersticial checks
     * isLoaded.
     */
    public static InterstitialAd createIntersticial(Activity activity) {
        InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(ID_INTERSTICIAL);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        return interstitialAd;
    }

    /**
     * Shows the interstitial and calls the listener when it closes; with no ad loaded it calls the
     * listener at once.
     */
    public static void abrirIntersticial(InterstitialAd interstitialAd, final ListenerGenerico listener) {
        if (!interstitialAd.isLoaded()) {
            listener.accion(0, null, null);
            return;
        }
        // The listener is set just before show, so the caller is called back only after the ad
        // closes.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                listener.accion(0, null, null);
            }
        });
        interstitialAd.show();
    }
}
