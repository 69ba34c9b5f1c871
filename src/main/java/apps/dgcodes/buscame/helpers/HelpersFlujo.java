/*
 * Central navigation: each method starts one game screen from the given activity. The usual order
 * is an internet check that aborts on failure, then clearing GlobalVars.PARAR_MUSICA, storing the
 * level in GlobalVars.G_NIVEL, and starting the activity. The level travels through that static
 * field, not through the Intent. abrirPreferencias keeps the check but stores no level, and
 * abrirMasApps skips both.
 */
package apps.dgcodes.buscame.helpers;

import android.app.Activity;
import android.content.Intent;

import apps.dgcodes.buscame.core.Niveles;
import apps.dgcodes.buscame.env.GlobalVars;
import apps.dgcodes.buscame.env.K;
import apps.dgcodes.buscame.ui.AjustesActivity;
import apps.dgcodes.buscame.ui.DialogActivity;
import apps.dgcodes.buscame.ui.InfoAppsActivity;
import apps.dgcodes.buscame.ui.JuegoActivity;
import apps.dgcodes.buscame.ui.MenuActivity;
import apps.dgcodes.buscame.ui.NivelCompletado;
import apps.dgcodes.buscame.ui.SeleccionarNivel;

public class HelpersFlujo {

    public static void abrirMenu(Activity activity, Niveles nivel) {
        if(!Helpers.checkInternet(activity))return;
        GlobalVars.PARAR_MUSICA = false;
        GlobalVars.G_NIVEL = nivel;
        Intent intent = new Intent(activity, MenuActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The start goes through the base context rather than the activity, which is why
        // FLAG_ACTIVITY_NEW_TASK is set; Android requires it for activity starts from a
        // non-activity context.
        activity.getBaseContext().startActivity(intent);
    }

    public static void abrirNivel(Activity activity, Niveles nivel) {
        if(!Helpers.checkInternet(activity))return;
        GlobalVars.PARAR_MUSICA = false;
        GlobalVars.G_NIVEL = nivel;
        Intent intent = new Intent(activity, JuegoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.getBaseContext().startActivity(intent);
    }

    /**
     * Same destination as abrirNivelAutomatico; the two differ only in the ACCION extra, here
     * ACCION_SELECCIONAR_NIVEL.
     */
    public static void abrirSeleccionarNivel(Activity activity, Niveles nivel) {
        if(!Helpers.checkInternet(activity))return;
        GlobalVars.PARAR_MUSICA = false;
        GlobalVars.G_NIVEL = nivel;
        Intent intent = new Intent(activity, SeleccionarNivel.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(K.ACCION, K.ACCION_SELECCIONAR_NIVEL);
        activity.getBaseContext().startActivity(intent);
    }

    public static void abrirNivelAutomatico(Activity activity, Niveles nivel) {
        if(!Helpers.checkInternet(activity))return;
        GlobalVars.PARAR_MUSICA = false;
        GlobalVars.G_NIVEL = nivel;
        Intent intent = new Intent(activity, SeleccionarNivel.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(K.ACCION, K.ACCION_ABRIR_NIVEL_AUTOMATICO);
        activity.getBaseContext().startActivity(intent);
    }

    public static void abrirNivelCompletado(Activity activity, Niveles nivel) {
        if(!Helpers.checkInternet(activity))return;
        GlobalVars.PARAR_MUSICA = false;
        GlobalVars.G_NIVEL = nivel;
        Intent intent = new Intent(activity, NivelCompletado.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.getBaseContext().startActivity(intent);
    }

    /**
     * Helpers.checkInternet calls this with a null level and K.NO_INTERNET. The dialog code goes
     * under ACCION and the message under TEXTO. From that caller, the nested internet check passes
     * because CERRANDO is already true.
     */
    public static void abrirNivelDialogo(Activity activity, Niveles nivel, int dialogo, String mensaje) {
        if(!Helpers.checkInternet(activity))return;
        GlobalVars.PARAR_MUSICA = false;
        GlobalVars.G_NIVEL = nivel;
        Intent intent = new Intent(activity, DialogActivity.class);
        intent.putExtra(K.ACCION, dialogo);
        intent.putExtra(K.TEXTO, mensaje);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.getBaseContext().startActivity(intent);
    }

    public static void abrirPreferencias(Activity activity) {
        if(!Helpers.checkInternet(activity))return;
        GlobalVars.PARAR_MUSICA = false;
        Intent intent = new Intent(activity, AjustesActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.getBaseContext().startActivity(intent);
    }

    /**
     * There is no internet check here, so this screen opens even when offline.
     */
    public static void abrirMasApps(Activity activity) {
        GlobalVars.PARAR_MUSICA = false;
        Intent intent = new Intent(activity, InfoAppsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.getBaseContext().startActivity(intent);
    }

}
