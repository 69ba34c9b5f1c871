package apps.dgcodes.lib.utils;

import android.util.Log;

/**
 * Agiliza el escribir logs
 */

public class MyLog
{
    public static final String LOG_TAG = "DEBUG_DAFNE";
    public static final boolean mostrarLog=true;
    public static final boolean numeroLinea=true;
    public static final boolean nombreMetodo=true;
    public static final boolean nombreClase=true;

    public static final String DEBUG ="d";
    public static final String INFO ="i";
    public static final String ERROR="e";

    /**
     * A null message throws a NullPointerException before anything is logged.
     */
    public static void d(Object messageReq){
        log(DEBUG,messageReq.toString());
    }
    public static void e(Object messageReq)
    {
        log(ERROR,messageReq.toString());
    }
    public static void i(Object messageReq) {
        log(INFO,messageReq.toString());
    }

    /**
     * Writes to android.util.Log under LOG_TAG, with the caller's class, method and line as the
     * flags above say.
     */
    private static void log(String tipoLog,String message){
        if(!mostrarLog) return;
        // 0 is this method, 1 is d, e or i, 2 is their caller.
        StackTraceElement llamada = new Throwable().getStackTrace()[2];
        String origen = (nombreClase ? llamada.getClassName() : "")
                + (nombreMetodo ? "." + llamada.getMethodName() : "")
                + (numeroLinea ? ":" + llamada.getLineNumber() : "");
        String texto = "[" + origen + "] " + message;
        if(ERROR.equals(tipoLog)) Log.e(LOG_TAG, texto);
        else if(INFO.equals(tipoLog)) Log.i(LOG_TAG, texto);
        else Log.d(LOG_TAG, texto);
    }

}
