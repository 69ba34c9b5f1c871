package apps.dgcodes.buscame.ui;

import android.content.Context;
import android.content.Intent;

import apps.dgcodes.buscame.database.NivelesDBHelper;
import apps.dgcodes.buscame.env.GlobalVars;
import apps.dgcodes.buscame.env.K;
import apps.dgcodes.buscame.env.SoundHelpers;
import apps.dgcodes.buscame.servicios.ServiceSound;
import apps.dgcodes.lib.helpers.HelperPreferencias;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Base of the game's screens: the default font, and the background music, which stops when the app
 * leaves the screen but not when HelpersFlujo changes screens (it clears PARAR_MUSICA first), and
 * starts again when the app comes back.
 */
public class BaseActivity extends apps.dgcodes.lib.ui.BaseActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the context is what lets the default font apply to this screen's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so leaving the app stops the music unless a screen change clears
        // the flag first.
        GlobalVars.PARAR_MUSICA = true;
        // Keeps a screen change from restarting the melody, since a new start of the service plays
        // it from the beginning.
        if (!GlobalVars.MUSICA_SONANDO) startMusicBackground();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (GlobalVars.PARAR_MUSICA) pararMusica();
    }

    /**
     * Going back to the screen below is a screen change too, unless this is the last screen.
     */
    @Override
    public void finish() {
        // At the task root, finishing leaves the app, so the music must stop.
        if (!isTaskRoot()) GlobalVars.PARAR_MUSICA = false;
        super.finish();
    }

    /**
     * Plays the music of the world of the last active level while the music preference is on.
     */
    public void startMusicBackground() {
        if (!HelperPreferencias.getBoolean(this, K.PREF_MUSICA)) return;
        // The world comes from the last active level, so the melody follows the progress.
        SoundHelpers.soundBackground(this, NivelesDBHelper.getUltimoActivo().getMundo());
        GlobalVars.MUSICA_SONANDO = true;
    }

    public void pararMusica() {
        stopService(new Intent(this, ServiceSound.class));
        GlobalVars.MUSICA_SONANDO = false;
    }
}
