/*
 * Process-wide mutable state shared through static fields: the level list and current level, the
 * Android context and activity, the database handle, music flags, ad settings and a closing flag.
 * Only the primitives start with values, so ctx must be assigned before SoundHelpers.sound or
 * Helpers.isOnline runs.
 */
package apps.dgcodes.buscame.env;

import android.app.Activity;
import android.content.Context;

import apps.dgcodes.buscame.adapter.AdapterNiveles;
import apps.dgcodes.buscame.core.Niveles;
import apps.dgcodes.buscame.database.DBHandler;
import apps.dgcodes.lib.env.KInfoAppsWEB;

import java.util.ArrayList;

public class GlobalVars {
    public static ArrayList<Niveles> G_NIVELES;
    public static ArrayList<AdapterNiveles.ViewHolderNivel> G_VIEW_NIVELES;

    public static Niveles G_NIVEL;
    public static Context ctx;
    public static Activity G_ACTIVITY;

    public static DBHandler db;

    public static boolean PARAR_MUSICA = false;
    public static boolean MUSICA_SONANDO = false;

    public static int G_NUMERO_APARICIONES = 0;
    public static int G_MUNDO_ACTUAL;

    public static boolean G_MOSTRAR_VALORES = false;
    /**
     * Level ends between interstitials until the app info's publicidad replaces it.
     */
    public static int G_MOSTRAR_INSTERSTICIAL_CADA = 3;
    public static KInfoAppsWEB kInfoAppsWEB;
    public static boolean G_NUEVO_RECORD = false;
    public static boolean G_LOGIN_GOOGLE_GAMES = false;

    /**
     * Set by Helpers.checkInternet when no connection is found; while it is true, later internet
     * checks pass without opening another dialog.
     */
    public static boolean CERRANDO = false;
}
