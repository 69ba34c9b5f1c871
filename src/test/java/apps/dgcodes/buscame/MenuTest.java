/*
 * Drives the launcher screen under Robolectric, one test per menu feature: continuing a level, a
 * denied storage permission, offline handling, the list of other apps, the music service, Play
 * Games, and sharing. Each test clicks a menu view and then takes the start that the app recorded,
 * through Prueba's siguiente, abrir or musica. It checks that start's intent extras, the screen
 * built from it, or the GlobalVars and preferences it changed. GlobalVars and the levels database
 * are static and outlive a test, so the offline test puts CERRANDO back itself.
 */
package apps.dgcodes.buscame;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import apps.dgcodes.buscame.core.Niveles;
import apps.dgcodes.buscame.database.NivelesDBHelper;
import apps.dgcodes.buscame.env.GlobalVars;
import apps.dgcodes.buscame.env.K;
import apps.dgcodes.buscame.servicios.ServiceSound;
import apps.dgcodes.buscame.ui.DialogActivity;
import apps.dgcodes.buscame.ui.InfoAppsActivity;
import apps.dgcodes.buscame.ui.JuegoActivity;
import apps.dgcodes.buscame.ui.MenuActivity;
import apps.dgcodes.buscame.ui.SeleccionarNivel;
import apps.dgcodes.lib.helpers.HelperPreferencias;
import apps.dgcodes.lib.helpers.KLib;

import com.google.android.gms.games.Games;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenuTest extends Prueba {

    @Test
    public void continueOpensTheGameOnTheLastActiveLevel() {
        // Activating level 1-3 in the database sets up the level that Continue is expected to
        // resume; the assertions read it back from GlobalVars.G_NIVEL and from the "1-3" suffix on
        // txtMundo.
        Niveles nivel = NivelesDBHelper.getNivel(1, 3);
        nivel.setActivo(true);
        NivelesDBHelper.update(nivel);

        menu().findViewById(R.id.btnContinuar).performClick();
        // abrir fails unless the next activity the app started is JuegoActivity, so this also
        // checks that Continue went straight to the game.
        JuegoActivity juego = abrir(JuegoActivity.class);

        assertEquals(1, GlobalVars.G_NIVEL.getMundo());
        assertEquals(3, GlobalVars.G_NIVEL.getNivel());
        assertTrue(((TextView) juego.findViewById(R.id.txtMundo)).getText().toString().endsWith("1-3"));
    }

    @Test
    public void aDeniedPermissionOpensThePermissionsDialogOnEachStart() {
        // The denial is kept for both passes of the loop below, so each simulated start meets the
        // same refused permission.
        shadowOf(app()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Each pass builds a new MenuActivity, standing for one launch of the app, and runs the
        // whole request-and-deny round.
        for (int arranque = 0; arranque < 2; arranque++) {
            // On the second start Android asks for a rationale, as after a first denial.
            shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, arranque == 1);
            menu();
            esperar(100);
            // The menu asks through Dexter's own activity, which is built from the recorded intent
            // so that the request it makes can be answered.
            Intent intent = siguiente();
            assertEquals(DexterActivity.class.getName(), intent.getComponent().getClassName());
            Activity dexter = Robolectric.buildActivity(DexterActivity.class, intent).setup().get();
            ShadowActivity.PermissionsRequest pedido = shadowOf(dexter).getLastRequestedPermission();
            // One PERMISSION_DENIED entry for each requested permission, matching the length of
            // the request's array.
            int[] denegados = new int[pedido.requestedPermissions.length];
            Arrays.fill(denegados, PackageManager.PERMISSION_DENIED);
            dexter.onRequestPermissionsResult(pedido.requestCode, pedido.requestedPermissions, denegados);
            esperar(100);

            // On both passes, with or without a rationale, the denial must end in DialogActivity
            // carrying K.NO_INTERNET as its action.
            DialogActivity dialogo = abrir(DialogActivity.class);
            assertEquals(K.NO_INTERNET, dialogo.getIntent().getIntExtra(K.ACCION, 0));
        }
    }

    @Test
    public void offlineTheNoInternetDialogOpensOnce() {
        MenuActivity menu = menu();
        // The network is removed only after the menu has been created, so startup still saw a
        // connection and only the click meets the offline state.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        try {
            menu.findViewById(R.id.btnSeleccionarNivel).performClick();
            DialogActivity dialogo = abrir(DialogActivity.class);
            assertEquals(K.NO_INTERNET, dialogo.getIntent().getIntExtra(K.ACCION, 0));

            // A second click while still offline opens SeleccionarNivel, and the null from
            // siguiente proves no second dialog was started.
            menu.findViewById(R.id.btnSeleccionarNivel).performClick();
            abrir(SeleccionarNivel.class);
            assertNull(siguiente());
        } finally {
            // Reset in finally, so that a failed assertion cannot leave CERRANDO set for later
            // tests that share GlobalVars.
            GlobalVars.CERRANDO = false;
        }
    }

    @Test
    public void moreAppsListsTheServedAppsAndOpensOne() {
        menu().findViewById(R.id.btnMas).performClick();
        InfoAppsActivity masApps = abrir(InfoAppsActivity.class);
        ListView lista = (ListView) masApps.findViewById(R.id.listApps);
        // Idles the main looper for 10 ms so the list can be filled from the info service that
        // Prueba starts once for the class.
        esperar(10);

        // The service serves three apps; the row at index 2 is "Letras", and clicking it must
        // start ACTION_VIEW on that app's URL.
        assertEquals(3, lista.getAdapter().getCount());
        TextView fila = (TextView) lista.getChildAt(2).findViewById(android.R.id.text1);
        assertEquals("Letras", fila.getText().toString());
        lista.performItemClick(lista.getChildAt(2), 2, 2);
        Intent url = siguiente();
        assertEquals(Intent.ACTION_VIEW, url.getAction());
        assertEquals(Uri.parse("https://apps.example/letras"), url.getData());
    }

    @Test
    public void musicPlaysFromTheMenuStopsOnlyWhenTheAppLeavesAndComesBackWithIt() {
        // Music is switched on and MUSICA_SONANDO cleared, so creating the menu has to start the
        // service itself.
        HelperPreferencias.setBoolean(app(), K.PREF_MUSICA, true);
        GlobalVars.MUSICA_SONANDO = false;
        ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).setup();
        Intent musica = musica();
        assertEquals(1, musica.getIntExtra(K.MUNDO, 0));
        assertTrue(GlobalVars.MUSICA_SONANDO);
        // Robolectric only records a service start, so the test runs ServiceSound from that
        // intent; its first MediaPlayer, caught by Prueba's create listener, must loop, and
        // destroying the service must leave it in END.
        ServiceController<ServiceSound> servicio = Robolectric.buildService(ServiceSound.class, musica).create().startCommand(0, 1);
        MediaPlayer melodia = reproductores.get(0);
        assertTrue(melodia.isPlaying());
        assertTrue(melodia.isLooping());
        servicio.destroy();
        assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) Shadow.extract(melodia)).getState());

        // Going to settings counts as staying in the app, so pausing and stopping the menu here
        // must not stop the music service.
        controller.get().findViewById(R.id.btnAjustes).performClick();
        controller.pause().stop();
        assertNull(shadowOf(app()).getNextStoppedService());

        // Coming back from settings starts no new music. A plain pause afterwards is leaving the
        // app, so it stops ServiceSound and clears MUSICA_SONANDO.
        controller.start().resume();
        assertNull(musica());
        controller.pause();
        assertEquals(ServiceSound.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        assertFalse(GlobalVars.MUSICA_SONANDO);

        // Returning to the app after that starts world-1 music again and sets the flag.
        controller.stop().restart().start().resume();
        assertEquals(1, musica().getIntExtra(K.MUNDO, 0));
        assertTrue(GlobalVars.MUSICA_SONANDO);

        // With the preference off, the same return starts nothing and leaves the flag false.
        HelperPreferencias.setBoolean(app(), K.PREF_MUSICA, false);
        controller.pause().stop().restart().start().resume();
        assertNull(musica());
        assertFalse(GlobalVars.MUSICA_SONANDO);
    }

    @Test
    public void playGamesSignsInAndOutAndShowsTheLeaderboard() {
        MenuActivity menu = menu();
        menu.findViewById(R.id.btnGooglePlay).performClick();
        // The sign-in screen is started for a result; btnScores is asserted enabled even before
        // that result arrives.
        Intent signIn = shadowOf(menu).getNextStartedActivityForResult().intent;
        assertEquals(Games.ACTION_SIGN_IN, signIn.getAction());
        assertTrue(menu.findViewById(R.id.btnScores).isEnabled());
        // The Games stub signs in only when EXTRA_SIGNED_IN is true, after which the preference,
        // the login flag and the popups view must all be set.
        shadowOf(menu).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra(Games.EXTRA_SIGNED_IN, true));
        assertTrue(HelperPreferencias.getBoolean(app(), KLib.GOOGLE_GAMES_SERVICES));
        assertTrue(GlobalVars.G_LOGIN_GOOGLE_GAMES);
        assertNotNull(Games.vistaPopups);

        menu.findViewById(R.id.btnScores).performClick();
        Intent tabla = shadowOf(menu).getNextStartedActivityForResult().intent;
        assertEquals(menu.getString(R.string.leaderboard_scores), tabla.getStringExtra(Games.EXTRA_LEADERBOARD_ID));

        // A second click on the same button signs out, clearing the preference and the flag and
        // disabling btnScores.
        menu.findViewById(R.id.btnGooglePlay).performClick();
        assertFalse(HelperPreferencias.getBoolean(app(), KLib.GOOGLE_GAMES_SERVICES));
        assertFalse(GlobalVars.G_LOGIN_GOOGLE_GAMES);
        assertFalse(menu.findViewById(R.id.btnScores).isEnabled());
    }

    @Test
    public void sharesTheMessageWithTheShareImageAndTheStoreUrl() throws Exception {
        MenuActivity menu = menu();
        menu.findViewById(R.id.btnTwitter).performClick();
        // Twitter sharing goes through a chooser, so the send intent that is checked is the one
        // wrapped in its EXTRA_INTENT.
        Intent envio = siguiente().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(K.MENSAJE_GRAL_SHARE, envio.getStringExtra(Intent.EXTRA_TEXT));
        Uri imagen = envio.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("android.resource://apps.dgcodes.buscame/2131231022", imagen.toString());
        // Reading one byte through the content resolver shows that the stream URI resolves to real
        // resource data.
        assertTrue(app().getContentResolver().openInputStream(imagen).read() >= 0);

        menu.findViewById(R.id.btnFacebook).performClick();
        // Facebook opens a sharer page whose query carries the store URL as u and the message as
        // quote.
        Uri pagina = siguiente().getData();
        assertEquals(K.URL_GOOGLE_PLAY, pagina.getQueryParameter("u"));
        assertEquals(K.MENSAJE_GRAL_SHARE, pagina.getQueryParameter("quote"));
    }
}
