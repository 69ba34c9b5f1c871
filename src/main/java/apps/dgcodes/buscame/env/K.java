/*
 * Constants shared across screens: action and result codes, Intent extra keys, preference keys,
 * share texts and ad switches.
 */
package apps.dgcodes.buscame.env;

public class K {
    public static final int ACCION_TOCAR = 1;
    public static final int ACCION_MOSTRAR = 2;
    public static final int ACCION_OCULTAR = 3;

    public static final int NIVEL_SUPERADO = 2;
    public static final int NIVEL_NO_SUPERADO = 1;
	
	public static final int NIVEL_PAUSA = 1001;

    /**
     * Passed under the ACCION extra so SeleccionarNivel can tell whether
     * HelpersFlujo.abrirSeleccionarNivel or abrirNivelAutomatico opened it.
     */
    public static final int ACCION_SELECCIONAR_NIVEL = 1000;
    public static final int ACCION_ABRIR_NIVEL_AUTOMATICO = 1001;

    public static final int BORRAR_PROGRESO = 1002;

    /**
     * Preference key strings exactly as stored; changing a value loses settings already saved
     * under the old key. SoundHelpers.sound reads PREF_EFECTOS.
     */
    public static final String PREF_MUSICA = "MUSIDA";

    public static final String PREF_EFECTOS = "EFECTOS";

    public static String URL_GOOGLE_PLAY = "https://play.google.com/store/apps/details?id=com.dgcodes.apps.buscame";
     /**
      * Both share texts end with the store link; the completed-level text carries the **nivel**
      * and **puntos** placeholders for the level and score to be substituted.
      */
     public static String MENSAJE_GRAL_SHARE="Jugando a FindMe!!! Descargate esta app y disfruta encontrando parejas!!! Es súper divertido!!! "+URL_GOOGLE_PLAY;
      public static String MENSAJE_NIVEL_COMPLETADO_SHARE="Jugando a FindMe!!! Nivel **nivel** COMPLETADO!!! Con **puntos** puntos!!! ¿Podrás superarme? Descargate esta app y disfruta encontrando parejas!!! Es súper divertido!!! "+URL_GOOGLE_PLAY;

    /**
     * Address of the app info JSON; the system property buscame.info.url points it elsewhere.
     */
    public static final String URL_INFO_APPS = System.getProperty("buscame.info.url", "http://apps.example/app/juego/info.php");

    /**
     * Intent extra key for the world number that SoundHelpers.soundBackground sends to
     * ServiceSound.
     */
    public static final String MUNDO = "MUNDO";

    public static boolean ADMOB_BANNER = true;
    public static boolean ADMOB_INTERSTICIAL = true;

    public static final String TEXTO = "TEXTO";
    /**
     * Sent under the ACCION extra by Helpers.checkInternet when it opens DialogActivity with the
     * offline message.
     */
    public static final int NO_INTERNET = 1003;
    public static final String ACCION = "ACCION";
    public static final String NIVEL = "nivel";

    public static final int TIEMPO_SPLASH = 2000;
}
