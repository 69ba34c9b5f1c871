package apps.dgcodes.lib.utils;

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
     * The body is empty, so the level, message and flags above currently produce no output.
     */
    private static void log(String tipoLog,String message){
    }

}
