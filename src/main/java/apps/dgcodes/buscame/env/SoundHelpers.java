/*
 * Plays game audio. Background music is handed to ServiceSound with the world number as an extra.
 * Each short effect gets a fresh MediaPlayer that releases itself when playback ends. Effects are
 * skipped when the EFECTOS preference is off, and they need GlobalVars.ctx to be set.
 */
package apps.dgcodes.buscame.env;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;

import apps.dgcodes.buscame.R;
import apps.dgcodes.buscame.servicios.ServiceSound;
import apps.dgcodes.lib.helpers.HelperPreferencias;
import apps.dgcodes.lib.utils.MyLog;

public class SoundHelpers {

    public static void soundBackground(Activity a, int mundo) {

        Intent i = new Intent(a, ServiceSound.class);
        i.putExtra(K.MUNDO, mundo);
        MyLog.d("Sonando melodia para el mundo " + mundo);
        a.startService(i);
    }

    /**
     * A new player per call lets effects overlap; the completion listener resets and releases it
     * so its native resources are freed.
     */
    public static void sound(int sonido) {
        if (!HelperPreferencias.getBoolean(GlobalVars.ctx, K.PREF_EFECTOS)) {
            return;
        }
        MediaPlayer player;

        player = MediaPlayer.create(GlobalVars.ctx, sonido);


        player.start();

        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer player) {
                player.reset();
                player.release();
            }
        });
    }

    public static void bien() {
        sound(R.raw.bien);
    }

    public static void clap() {
        sound(R.raw.clap);
    }

    public static void error() {
        sound(R.raw.error);
    }

    public static void ok() {
        sound(R.raw.ok);
    }

    public static void glup() {
        sound(R.raw.glup);
    }

}
