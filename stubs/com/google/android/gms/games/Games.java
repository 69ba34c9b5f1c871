package com.google.android.gms.games;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Play Games (com.google.android.gms:play-services-games is not served): the
 * sign-in, leaderboard and achievement calls that social.GoogleServices makes. There is no Play
 * Games here: sign-in is answered by whoever returns the sign-in screen's result, and what the app
 * submits and unlocks is kept in memory, so a run can see what was sent.
 */
public class Games {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.games.SIGN_IN";
    public static final String ACTION_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    /** Extra of the sign-in screen's result: true when the player signed in. */
    public static final String EXTRA_SIGNED_IN = "signed_in";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";

    public static final Map<String, Long> puntuaciones = new LinkedHashMap<>();
    public static final List<String> logros = new ArrayList<>();
    public static boolean conectado;
    public static View vistaPopups;

    public static Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    public static boolean signIn(Intent result) {
        conectado = result != null && result.getBooleanExtra(EXTRA_SIGNED_IN, false);
        return conectado;
    }

    public static void signOut() {
        conectado = false;
    }

    public static void setViewForPopups(View view) {
        vistaPopups = view;
    }

    public static Intent getLeaderboardIntent(String leaderboardId) {
        return new Intent(ACTION_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
    }

    public static void submitScore(String leaderboardId, long score) {
        // Nothing is sent to Play Games, unlike the real leaderboard call. The score only replaces
        // this id's entry in memory.
        puntuaciones.put(leaderboardId, score);
    }

    public static void unlock(String achievementId) {
        logros.add(achievementId);
    }
}
