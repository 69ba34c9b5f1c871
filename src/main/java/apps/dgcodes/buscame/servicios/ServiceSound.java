/*
 * Plays looping background music as a started service: each start command releases any current
 * player, then builds and starts a new one from the raw resource named melodia plus the world
 * number sent in the intent; destroying the service releases the player again.
 */
package apps.dgcodes.buscame.servicios;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import apps.dgcodes.buscame.env.K;
import apps.dgcodes.lib.helpers.Utils;

/**
 * Background music: plays the melody of the world given under K.MUNDO in a loop until stopped.
 */
public class ServiceSound extends Service {

    private MediaPlayer player;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        liberar();
        // Without the extra the world is 1, so the resource looked up is melodia1.
        int mundo = intent.getIntExtra(K.MUNDO, 1);
        player = MediaPlayer.create(this, Utils.getResourceId(this, "melodia" + mundo, "raw", getPackageName()));
        player.setLooping(true);
        player.start();
        // START_NOT_STICKY keeps Android from restarting the service with a null intent after
        // killing it, which the extra lookup above could not handle.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        liberar();
        super.onDestroy();
    }

    private void liberar() {
        if (player == null) return;
        player.stop();
        player.release();
        player = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
