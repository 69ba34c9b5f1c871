/*
 * Plays real levels in JuegoActivity under Robolectric, tapping pieces through the board's
 * RecyclerView and using esperar to let the game's timers run. The scenarios are a full win with
 * its score, stars, stored progress, leaderboard score, achievement and level complete screen,
 * then a miss, a board fitting the screen, running out of time, pause and continue, and leaving a
 * game early. G_NUMERO_APARICIONES shows whether a level ended once or not at all. jugar sets the
 * fields juego and nivel, which tocar and tiempo then use.
 */
package apps.dgcodes.buscame;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import apps.dgcodes.buscame.core.Niveles;
import apps.dgcodes.buscame.core.Piezas;
import apps.dgcodes.buscame.database.NivelesDBHelper;
import apps.dgcodes.buscame.env.EstadosPieza;
import apps.dgcodes.buscame.env.GlobalVars;
import apps.dgcodes.buscame.env.K;
import apps.dgcodes.buscame.helpers.HelpersFlujo;
import apps.dgcodes.buscame.ui.DialogActivity;
import apps.dgcodes.buscame.ui.JuegoActivity;
import apps.dgcodes.buscame.ui.MenuActivity;
import apps.dgcodes.buscame.ui.NivelCompletado;
import apps.dgcodes.lib.helpers.HelperPreferencias;
import apps.dgcodes.lib.helpers.KLib;

import com.google.android.gms.games.Games;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class JuegoTest extends Prueba {

    private JuegoActivity juego;
    private Niveles nivel;

    /** Opens the level from the menu and waits until the pieces are hidden and taps count. */
    private void jugar(int mundo, int numero) {
        MenuActivity menu = menu();
        HelpersFlujo.abrirNivel(menu, NivelesDBHelper.getNivel(mundo, numero));
        juego = abrir(JuegoActivity.class);
        nivel = GlobalVars.G_NIVEL;
        // The loop polls the activity's listo flag every 100 ms up to 100 times, so for about ten
        // seconds at most.
        for (int i = 0; i < 100 && !juego.listo; i++) esperar(100);
        assertTrue(juego.listo);
        esperar(800);
    }

    private void tocar(Piezas pieza) {
        RecyclerView recycler = (RecyclerView) juego.findViewById(R.id.recycler);
        // A piece's index in getPiezas is its adapter position, so the click goes to that piece's
        // item view.
        recycler.findViewHolderForAdapterPosition(nivel.getPiezas().indexOf(pieza)).itemView.performClick();
        // Half a second lets the game handle the tap before the next one.
        esperar(500);
    }

    private String tiempo() {
        return ((TextView) juego.findViewById(R.id.txtTiempo)).getText().toString();
    }

    @Test
    public void aWholeLevelPlayedByTapsEndsInTheLevelCompleteScreen() throws Exception {
        // The preference is set before reiniciar and the global is cleared, so any signed-in state
        // the game sees must come from start-up reading the preference. The leaderboard and
        // achievement checks below depend on it.
        HelperPreferencias.setBoolean(app(), KLib.GOOGLE_GAMES_SERVICES, true);
        GlobalVars.G_LOGIN_GOOGLE_GAMES = false;
        reiniciar();
        // Counting endings from zero makes the later check of exactly 1 mean this win alone.
        GlobalVars.G_NUMERO_APARICIONES = 0;
        // The Games used here records submitted scores in puntuaciones and unlocked achievements
        // in logros, which the asserts read.
        Games.puntuaciones.clear();
        Games.logros.clear();
        try {
            jugar(1, 5);
            esperar(7000);
            List<Piezas> piezas = nivel.getPiezas();
            // Ten pieces make five pairs, which gives the five streaks the scoring check counts.
            assertEquals(10, piezas.size());
            for (Piezas pieza : piezas) {
                // Found pieces are skipped, and tapping every piece that shares a value plays the
                // whole group in a row.
                if (pieza.getEstado() == EstadosPieza.ENCONTRADA) continue;
                for (Piezas pareja : piezas) {
                    if (pareja.getValor() == pieza.getValor()) tocar(pareja);
                }
            }
            Niveles guardado = NivelesDBHelper.getNivel(1, 5);
            assertTrue(guardado.isCompletado());
            // Streaks 1 to 5 at 150 each. The time bonus is the play timer's last tick / 10 * 5 * 1,
            // so it holds 500 points for each whole second that the timer showed.
            String[] reloj = tiempo().replaceAll("(?s).*(\\d\\d):(\\d\\d).*", "$1 $2").split(" ");
            // At 500 points per whole second, 83 seconds on the timer would mean getPuntosTiempo
            // returns 41500.
            assertEquals(Long.parseLong(reloj[0]) * 60 + Long.parseLong(reloj[1]), nivel.getPuntosTiempo() / 500);
            // 150 * (1 + 2 + 3 + 4 + 5) = 2250.
            assertEquals(2250, nivel.getPuntosNivel());
            // The stored score is the streaks plus the time plus a further 500, for example 2250 +
            // 41500 + 500 = 44250 with 83 seconds shown.
            assertEquals(2250 + nivel.getPuntosTiempo() + 500, guardado.getPuntuacion());
            assertEquals(3, guardado.getEstrellas());
            // The level ended exactly once.
            assertEquals(1, GlobalVars.G_NUMERO_APARICIONES);
            // The leaderboard receives the database's total over all levels, not just this level's
            // score.
            assertEquals(NivelesDBHelper.getPuntuacionTotalNiveles(),
                    (long) Games.puntuaciones.get(juego.getString(R.string.leaderboard_scores)));

            // About three more seconds let the achievement unlock and the level complete screen
            // start.
            esperar(3100);
            // Winning level 5 of world 1 unlocks the world 1 achievement, and world 2 level 1
            // becomes active below.
            assertEquals(juego.getString(R.string.achievement_world_1_complete), Games.logros.get(0));
            NivelCompletado completado = abrir(NivelCompletado.class);
            assertEquals("Level Points :" + guardado.getPuntuacion(),
                    ((TextView) completado.findViewById(R.id.txtTotalNivel)).getText().toString());
            assertTrue(NivelesDBHelper.getNivel(2, 1).isActivo());
        } finally {
            // The global is cleared again so later tests start signed out.
            GlobalVars.G_LOGIN_GOOGLE_GAMES = false;
        }
    }

    @Test
    public void aMissFlipsBothPiecesBack() {
        jugar(1, 2);
        Piezas primera = nivel.getPiezas().get(0);
        Piezas otra = nivel.getPiezas().get(1);
        // This keeps the last piece whose value differs from the first, so the two taps are a
        // certain miss.
        for (Piezas pieza : nivel.getPiezas()) {
            if (pieza.getValor() != primera.getValor()) otra = pieza;
        }
        tocar(primera);
        assertEquals(View.VISIBLE, primera.getImagenMostrar().getVisibility());
        tocar(otra);
        // Two seconds let the miss flip both pieces back.
        esperar(2000);

        assertEquals(EstadosPieza.OCULTA, primera.getEstado());
        assertEquals(EstadosPieza.OCULTA, otra.getEstado());
        assertEquals(View.INVISIBLE, primera.getImagenMostrar().getVisibility());
        assertEquals(View.INVISIBLE, otra.getImagenMostrar().getVisibility());
        // Both taps count as actions even though they missed.
        assertEquals(2, nivel.getAcciones());
    }

    @Test
    public void aBoardWithWideGapCellsFitsTheScreen() {
        // The level is opened five times, and every time each piece must end up with a bound view.
        for (int i = 0; i < 5; i++) {
            jugar(4, 8);
            for (Piezas pieza : nivel.getPiezas()) assertNotNull(pieza.getVista());
        }
    }

    @Test
    public void whenTheTimeRunsOutTheRetryDialogOpens() {
        Niveles guardado = NivelesDBHelper.getNivel(1, 1);
        guardado.setPuntuacion(500);
        NivelesDBHelper.update(guardado);
        jugar(1, 1);
        // The wait covers the level's time plus a margin, so the play timer runs out and the retry
        // dialog opens.
        esperar(nivel.getSegundos() + 3500);

        DialogActivity dialogo = abrir(DialogActivity.class);
        assertEquals(K.NIVEL_NO_SUPERADO, dialogo.getIntent().getIntExtra(K.ACCION, 0));
        // A lost level stores nothing: it stays not completed, keeps its earlier 500 points, and
        // flags no new record.
        assertFalse(NivelesDBHelper.getNivel(1, 1).isCompletado());
        assertEquals(500, NivelesDBHelper.getNivel(1, 1).getPuntuacion());
        assertFalse(GlobalVars.G_NUEVO_RECORD);
    }

    @Test
    public void aPauseWhileMemorisingStillEndsTheLevelOnce() {
        MenuActivity menu = menu();
        HelpersFlujo.abrirNivel(menu, NivelesDBHelper.getNivel(1, 1));
        juego = abrir(JuegoActivity.class);
        nivel = GlobalVars.G_NIVEL;
        // The pause comes 2.5 s after opening, inside the memorising phase named by the test.
        esperar(2500);
        juego.findViewById(R.id.btnPause).performClick();
        // Continue resumes the game from the pause dialog.
        abrir(DialogActivity.class).findViewById(R.id.btnAceptar).performClick();
        esperar(2500);
        int apariciones = GlobalVars.G_NUMERO_APARICIONES;
        // Every piece is tapped and then the level's time is waited out, and whichever way the
        // level ends, it must end only once.
        for (Piezas pieza : nivel.getPiezas()) tocar(pieza);
        esperar(nivel.getSegundos());

        // Exactly one more ending was recorded.
        assertEquals(apariciones + 1, GlobalVars.G_NUMERO_APARICIONES);
    }

    @Test
    public void aGameLeftBeforeOrDuringPlayNeverEnds() {
        int apariciones = GlobalVars.G_NUMERO_APARICIONES;
        MenuActivity menu = menu();
        // Left by Back before the board shows and while playing, by the pause's Leave while memorising.
        for (long antes : new long[]{1000, 3000, 5000}) {
            HelpersFlujo.abrirNivel(menu, NivelesDBHelper.getNivel(1, 1));
            // The game is built by hand from the intent siguiente returns, so the controller can
            // take it through pause, stop and destroy afterwards.
            ActivityController<JuegoActivity> partida = Robolectric.buildActivity(JuegoActivity.class, siguiente()).setup();
            esperar(antes);
            if (antes == 3000) {
                partida.get().findViewById(R.id.btnPause).performClick();
                abrir(DialogActivity.class).findViewById(R.id.btnCancelar).performClick();
            } else {
                partida.get().onBackPressed();
            }
            // Each way of leaving must lead back to the menu and finish the game.
            abrir(MenuActivity.class);
            assertTrue(partida.get().isFinishing());
            // The remaining lifecycle runs as Android would run it after the game finishes.
            partida.pause().stop().destroy();
        }
        // The long wait gives any timer still scheduled by the three games time to fire.
        esperar(260000);

        // None of the three games recorded an ending.
        assertEquals(apariciones, GlobalVars.G_NUMERO_APARICIONES);
        // No activity, such as a dialog or the level complete screen, was started late.
        assertNull(siguiente());
    }

    @Test
    public void pauseStopsTheTimerAndContinueResumesIt() {
        jugar(1, 1);
        juego.findViewById(R.id.btnPause).performClick();
        // The time text is read at the moment of pausing.
        String pausado = tiempo();
        DialogActivity dialogo = abrir(DialogActivity.class);
        assertEquals(K.NIVEL_PAUSA, dialogo.getIntent().getIntExtra(K.ACCION, 0));
        esperar(10000);
        // Ten seconds later the shown time has not changed.
        assertEquals(pausado, tiempo());

        dialogo.findViewById(R.id.btnAceptar).performClick();
        esperar(3000);
        // Three seconds after Continue the timer has moved on and the dialog has closed.
        assertNotEquals(pausado, tiempo());
        assertTrue(dialogo.isFinishing());
    }
}
