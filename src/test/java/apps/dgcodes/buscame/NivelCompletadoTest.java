/*
 * Checks the level-complete screen. It is opened through HelpersFlujo from the menu, after
 * completar() has written scores to the database and set the new-record flag. One test reads the
 * labels and stars and follows each button to the screen it starts. The other test checks the
 * shared message.
 */
package apps.dgcodes.buscame;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apps.dgcodes.buscame.core.Niveles;
import apps.dgcodes.buscame.database.NivelesDBHelper;
import apps.dgcodes.buscame.env.GlobalVars;
import apps.dgcodes.buscame.env.K;
import apps.dgcodes.buscame.helpers.HelpersFlujo;
import apps.dgcodes.buscame.ui.JuegoActivity;
import apps.dgcodes.buscame.ui.MenuActivity;
import apps.dgcodes.buscame.ui.NivelCompletado;
import apps.dgcodes.buscame.ui.SeleccionarNivel;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NivelCompletadoTest extends Prueba {

    /**
     * Set by completar(); texto and estrella read from it, so completar must run first in each
     * test.
     */
    private NivelCompletado pantalla;

    private String texto(int id) {
        return ((TextView) pantalla.findViewById(id)).getText().toString();
    }

    private int estrella(int id) {
        // The resource id the star's drawable was created from tells a filled star from an empty
        // one.
        return shadowOf(((ImageView) pantalla.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Level 1-1 is saved completed with 500 points. Level 1-2 gets 1200 level points, 300 time
     * points and a 200 bonus, 1700 in all, and 2 stars.
     */
    private Niveles completar() {
        Niveles otro = NivelesDBHelper.getNivel(1, 1);
        otro.setCompletado(true);
        otro.setPuntuacion(500);
        NivelesDBHelper.update(otro);
        Niveles nivel = NivelesDBHelper.getNivel(1, 2);
        nivel.setCompletado(true);
        nivel.setPuntosNivel(1200);
        nivel.setPuntosTiempo(300);
        nivel.setPuntosBonificacion(200);
        nivel.setPuntuacion(1700);
        nivel.setEstrellas(2);
        NivelesDBHelper.update(nivel);
        // With this flag set, the screen shows "New Record!!!".
        GlobalVars.G_NUEVO_RECORD = true;
        MenuActivity menu = menu();
        HelpersFlujo.abrirNivelCompletado(menu, nivel);
        pantalla = abrir(NivelCompletado.class);
        return nivel;
    }

    @Test
    public void showsTheFiguresAndItsButtonsOpenTheirScreens() {
        Niveles nivel = completar();
        assertEquals("Level 1-2", texto(R.id.txtInfoNivel));
        assertEquals("New Record!!!", texto(R.id.txtInfo));
        assertEquals("Points: 1200", texto(R.id.txtPuntos));
        assertEquals("Time: 300", texto(R.id.txtTiempo));
        assertEquals("Level Complete: 200", texto(R.id.txtBonificacionNivel));
        assertEquals("Level Points :1700", texto(R.id.txtTotalNivel));
        // The total adds both completed levels: 500 + 1700 = 2200.
        assertEquals("Total Points:2200", texto(R.id.txtPuntosTotal));
        assertEquals(View.VISIBLE, pantalla.findViewById(R.id.linearEstrellas).getVisibility());
        // Two stars give star2 the filled drawable and leave star3 as no_star.
        assertEquals(R.drawable.star, estrella(R.id.star2));
        assertEquals(R.drawable.no_star, estrella(R.id.star3));

        pantalla.findViewById(R.id.btnMenu).performClick();
        assertEquals(K.ACCION_SELECCIONAR_NIVEL, siguiente().getIntExtra(K.ACCION, 0));

        pantalla.findViewById(R.id.btnReload).performClick();
        abrir(JuegoActivity.class);
        // Reload must replay the very Niveles object that was passed to abrirNivelCompletado, not
        // a fresh copy from the database.
        assertSame(nivel, GlobalVars.G_NIVEL);

        pantalla.findViewById(R.id.btnSiguiente).performClick();
        Intent siguienteNivel = siguiente();
        assertEquals(SeleccionarNivel.class.getName(), siguienteNivel.getComponent().getClassName());
        assertEquals(K.ACCION_ABRIR_NIVEL_AUTOMATICO, siguienteNivel.getIntExtra(K.ACCION, 0));
        // Next starts the selector in automatic mode with G_NIVEL already moved on from 1-2 to
        // 1-3.
        assertEquals(3, GlobalVars.G_NIVEL.getNivel());

        pantalla.onBackPressed();
        abrir(MenuActivity.class);
    }

    @Test
    public void sharesTheLevelAndItsPoints() {
        completar();
        // Only the level's own 1700 points appear, not the 2200 total; startsWith allows the text
        // that follows.
        String mensaje = "Jugando a FindMe!!! Nivel 1-2 COMPLETADO!!! Con 1700 puntos!!!";

        pantalla.findViewById(R.id.btnTwitter).performClick();
        Intent envio = siguiente().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT).startsWith(mensaje));
        assertEquals("android.resource://apps.dgcodes.buscame/2131231022",
                envio.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        pantalla.findViewById(R.id.btnFacebook).performClick();
        Uri pagina = siguiente().getData();
        assertTrue(pagina.getQueryParameter("quote").startsWith(mensaje));
    }
}
