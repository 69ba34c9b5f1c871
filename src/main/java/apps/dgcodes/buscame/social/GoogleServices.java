/*
 * Wraps the Games calls for Play Games sign-in, leaderboard display, score submission and
 * achievement unlocks. Sign-in takes two steps: conectar starts the sign-in screen under
 * RC_SIGN_IN, and the activity must pass its result to gestActivityResult, which records the
 * outcome. desconectar records false after signing out.
 */
package apps.dgcodes.buscame.social;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import apps.dgcodes.buscame.env.GlobalVars;
import apps.dgcodes.lib.helpers.HelperPreferencias;
import apps.dgcodes.lib.helpers.KLib;

import com.google.android.gms.games.Games;

/**
 * Play Games: sign in and out, leaderboard and achievements. The signed-in state is kept in the
 * preference KLib.GOOGLE_GAMES_SERVICES and in GlobalVars.G_LOGIN_GOOGLE_GAMES.
 */
public class GoogleServices {

    /**
     * These request codes let onActivityResult tell the sign-in result from the leaderboard
     * screen's return, and only RC_SIGN_IN is acted on.
     */
    public static final int RC_SIGN_IN = 9001;
    public static final int RC_LEADERBOARD = 9002;

    public static void conectar(Activity activity) {
        activity.startActivityForResult(Games.getSignInIntent(), RC_SIGN_IN);
    }

    public static void desconectar(Activity activity) {
        Games.signOut();
        guardarEstado(activity, false);
    }

    /**
     * Completes a sign-in from the result of the sign-in screen; pop-ups show in container.
     */
    public static void gestActivityResult(Activity activity, int requestCode, Intent data, View container) {
        // Results of other requests, such as RC_LEADERBOARD, leave the stored state untouched.
        if (requestCode != RC_SIGN_IN) return;
        boolean conectado = Games.signIn(data);
        guardarEstado(activity, conectado);
        // Pop-ups are attached only after a successful sign-in, while a failed one still stores
        // false.
        if (conectado) Games.setViewForPopups(container);
    }

    public static void mostrarInformacion(Activity activity, String leaderboardId) {
        activity.startActivityForResult(Games.getLeaderboardIntent(leaderboardId), RC_LEADERBOARD);
    }

    public static void enviarPuntuacion(Activity activity, String leaderboardId, long puntuacion) {
        Games.submitScore(leaderboardId, puntuacion);
    }

    public static void realizarLogro(Activity activity, String achievementId) {
        Games.unlock(achievementId);
    }

    /**
     * Both copies are written together, so the stored preference and the in-memory flag always
     * agree after a sign-in or sign-out.
     */
    private static void guardarEstado(Activity activity, boolean conectado) {
        HelperPreferencias.setBoolean(activity, KLib.GOOGLE_GAMES_SERVICES, conectado);
        GlobalVars.G_LOGIN_GOOGLE_GAMES = conectado;
    }
}
