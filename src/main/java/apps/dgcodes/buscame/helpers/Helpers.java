/*
 * Utilities used across screens: a click animation with sound, piece sizing from the display,
 * unlocking levels from saved progress, connectivity checks and resource URIs. setNivelActivo
 * reads and writes levels through NivelesDBHelper and leaves GlobalVars.G_NIVELES holding a fresh
 * copy. HelpersFlujo calls checkInternet before every navigation except abrirMasApps.
 */
package apps.dgcodes.buscame.helpers;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;

import apps.dgcodes.buscame.core.Niveles;
import apps.dgcodes.buscame.database.NivelesDBHelper;
import apps.dgcodes.buscame.env.GlobalVars;
import apps.dgcodes.buscame.env.K;
import apps.dgcodes.buscame.env.SoundHelpers;
import apps.dgcodes.lib.utils.MyLog;

import com.appolica.flubber.Flubber;

public class Helpers {



    public static void animarBotonClic(View view) {
        SoundHelpers.clap();
        Flubber.with()
                .animation(Flubber.AnimationPreset.MORPH)
                .interpolator(Flubber.Curve.BZR_EASE_OUT)
                .duration(100)                              // Last for 100 milliseconds
                .autoStart(true)
                .createFor(view);


    }


    /**
     * Fits a grid of filas by columnas square pieces into the screen, less the toolbar height and
     * the reserved width. It takes the smaller per-cell side and caps it at 300 pixels. Example: a
     * 1080x1920 screen with toolbar 200, reserved 0, 4 rows and 3 columns gives cells 360 wide and
     * 430 high, so 360, capped to 300. filas and columnas must be non-zero or the division throws.
     */
    public static int calcularSizePieza(WindowManager window, int filas, int columnas, int anchoReservado, int altoToolbar) {
        Point size = new Point();
        window.getDefaultDisplay().getSize(size);
        int alto = size.y - altoToolbar;
        int ancho = size.x - anchoReservado;

        int width = ancho / (columnas);
        int height = alto / (filas);


        int sizeDefinitivo = 0;
        if (width > height) {
            sizeDefinitivo = height;
        } else
            sizeDefinitivo = width;
        if (sizeDefinitivo > 300) {
            sizeDefinitivo = 300;
        }

        return sizeDefinitivo;
    }

    /**
     * Walks the levels in stored order; buscado records that the previous level was completed, so
     * the next one is activated and saved. Example: level 1 completed, 2 and 3 not, means level 2
     * is written as active. encontrado is tested before any change in that pass, so it shows
     * whether a level was active as loaded. With an empty list, get(0) throws.
     */
    public static void setNivelActivo() {
        // Activa el nivel siguiente a cada nivel completado
        GlobalVars.G_NIVELES = NivelesDBHelper.getNiveles();
        int encontrado = 0;
        int buscado = 0;
        for (Niveles n : GlobalVars.G_NIVELES) {

            if (n.isActivo()) {
                encontrado = 1;
            }

            if (buscado != 0) {
                MyLog.d("Activado el " + n.getNivel());
                n.setActivo(true);
                NivelesDBHelper.update(n);
                buscado = 0;
            }

            if (n.isCompletado()) {
                MyLog.d("Dentro");
                n.setActivo(true);
                buscado = 1;
            }
            MyLog.d(n.toString());

        }
        // Written to the database, so the reload on the next line keeps it.
        if (encontrado == 0) {
            GlobalVars.G_NIVELES.get(0).setActivo(true);
            NivelesDBHelper.update(GlobalVars.G_NIVELES.get(0));
        }
        GlobalVars.G_NIVELES = NivelesDBHelper.getNiveles();
    }

    public static boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager)
                GlobalVars.ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    /**
     * CERRANDO is set before opening the dialog because abrirNivelDialogo calls checkInternet
     * itself; with the flag already true, that nested call returns true and the dialog opens
     * instead of recursing.
     */
    public static boolean checkInternet(Activity activity) {
        if (!GlobalVars.CERRANDO && !isOnline()) {
            GlobalVars.CERRANDO = true;
            HelpersFlujo.abrirNivelDialogo(activity, null, K.NO_INTERNET, "No internet. Conectese y vuelva a inicial la aplicación.");
            return false;
        }

        return true;
    }

    public static Uri resourceToUri(Context context, int resID) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + context.getResources().getResourcePackageName(resID)
                + '/' + context.getResources().getResourceTypeName(resID) + '/' + context.getResources().getResourceEntryName(resID));
    }


}
