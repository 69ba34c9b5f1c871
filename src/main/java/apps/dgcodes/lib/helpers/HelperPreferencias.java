package apps.dgcodes.lib.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Funcionalidades para trabajar con las preferencias (Datos compartidos)
 */

public class HelperPreferencias
{
    private static SharedPreferences preferences;

    /**
     * The static field is reassigned on every call; all entries go to the file named after the app
     * package, in private mode.
     */
    private static SharedPreferences _getSharedPreferences(Context context)
    {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return preferences;
    }

    /**
     * Devuelve un valor guardado en las preferencias con la clave especificada por parametro
     * @return -1 si no hay
     */
    public static int gInt(Context c,String clave)
    {
        SharedPreferences prefs = _getSharedPreferences(c);
        // An unsaved key returns KLib.ERR, so a stored -1 can't be told apart from a missing
        // value.
        return prefs.getInt(clave,KLib.ERR);
    }

    /**
     * Guarda el valor con Clave en las preferencias
     */
    public static void setInt(Context c,String clave, int value)
    {
        SharedPreferences prefs = _getSharedPreferences(c);
        // apply writes to disk asynchronously; the in-memory value is visible at once, but a
        // failed write is not reported.
        prefs.edit().putInt(clave,value).apply();
    }


    /**
     * Devuelve un dato booleano de las prederencias
     */
    public static boolean getBoolean(Context c,String clave)
    {
        SharedPreferences prefs = _getSharedPreferences(c);
        // A missing key reads as false, the same as a stored false.
        return prefs.getBoolean(clave,false);
    }

    /**
     * Establece un valor para las preferencias
     */
    public static void setBoolean(Context c,String clave, boolean value)
    {
        SharedPreferences prefs = _getSharedPreferences(c);
        prefs.edit().putBoolean(clave,value).apply();
    }
}
