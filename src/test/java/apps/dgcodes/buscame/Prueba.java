package apps.dgcodes.buscame;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import apps.dgcodes.buscame.database.NivelesDBHelper;
import apps.dgcodes.buscame.env.GlobalVars;
import apps.dgcodes.buscame.servicios.ServiceSound;
import apps.dgcodes.buscame.ui.MenuActivity;

import infoapps.InfoAppsServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app as the manifest joins it: Robolectric creates Init, the info service stand-in answers on
 * this machine, and each screen is opened from the intent that the app itself started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Prueba {

    /** Every MediaPlayer that the app created in this test. */
    protected static final List<MediaPlayer> reproductores = new ArrayList<>();

    /**
     * Started once per class, so the info list has its server before any screen asks it.
     */
    @BeforeClass
    public static void servicio() throws Exception {
        InfoAppsServer.iniciar();
    }

    @Before
    public void arrancar() throws Exception {
        // Granted so a plain menu start does not go to the permission screen. MenuTest denies one
        // to test that path.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_NETWORK_STATE);
        // Every source reports 500 ms and no preparation delay. Without it, ShadowMediaPlayer
        // rejects sources it has no info for.
        ShadowMediaPlayer.setMediaInfoProvider(fuente -> new ShadowMediaPlayer.MediaInfo(500, 0));
        reproductores.clear();
        // Registered anew each test, after the clear, so reproductores holds only this test's
        // players.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> reproductores.add(player));
        // Init loads the levels in the background, so no screen may start before they exist.
        esperarArranque();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until Init has seeded and loaded the levels. */
    protected static void esperarArranque() throws InterruptedException {
        // At most 300 rounds of about 10 ms each. Both the list and the table must be loaded.
        for (int i = 0; i < 300 && !(GlobalVars.G_NIVELES != null && NivelesDBHelper.cuentaElementos() > 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("Init did not load the levels", NivelesDBHelper.cuentaElementos() > 0);
    }

    /** Starts the app again, as a new process does, and waits until it has loaded the levels. */
    protected static void reiniciar() throws InterruptedException {
        // Cleared first so the wait sees the new load, and does not pass on the old list.
        GlobalVars.G_NIVELES = null;
        app().onCreate();
        esperarArranque();
    }

    protected static void esperar(long millis) {
        // Advances the looper's clock and runs the delayed tasks due in that time. A sleep would
        // run none of them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The launcher screen, created and shown. */
    protected static MenuActivity menu() {
        return Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    /** The next screen that the app started, which must be cls, created and shown. */
    protected static <T extends Activity> T abrir(Class<T> cls) {
        Intent intent = siguiente();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next start of the music service, passing over the services that the ads library starts. */
    protected static Intent musica() {
        // Passes over starts without a component or of another class. It gives null once none are
        // left.
        Intent intent;
        do {
            intent = shadowOf(app()).getNextStartedService();
        } while (intent != null && (intent.getComponent() == null
                || !ServiceSound.class.getName().equals(intent.getComponent().getClassName())));
        return intent;
    }

    protected static Intent siguiente() {
        // Each call takes the intent off the queue, and it gives null when nothing was started.
        return shadowOf(app()).getNextStartedActivity();
    }
}
