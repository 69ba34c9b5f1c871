package apps.dgcodes.lib.helpers;

/**
 * Constantes de uso general para la aplicación
 */

public class KLib
{
    /**
     * Shared sentinel for "not found" or failure results returned as int.
     */
    public static final int ERR=-1;

    public static final String GOOGLE_GAMES_SERVICES="GOOGLE_GAMES_SERVICES";
}
