/*
 * Robolectric tests of the settings screen opened from the menu. They check that the two check
 * boxes write their preferences and start or stop the music, and that deleting progress through
 * the dialog resets the level table. They use Prueba's menu, abrir and app helpers and its
 * recorded players in reproductores.
 */
package apps.dgcodes.buscame;

import android.widget.CheckBox;

import apps.dgcodes.buscame.database.NivelesDBHelper;
import apps.dgcodes.buscame.core.Niveles;
import apps.dgcodes.buscame.env.GlobalVars;
import apps.dgcodes.buscame.env.K;
import apps.dgcodes.buscame.servicios.ServiceSound;
import apps.dgcodes.buscame.ui.AjustesActivity;
import apps.dgcodes.buscame.ui.DialogActivity;
import apps.dgcodes.buscame.ui.MenuActivity;
import apps.dgcodes.lib.helpers.HelperPreferencias;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AjustesTest extends Prueba {

    /**
     * The menu is kept so the effects check can click a menu button while settings are open.
     */
    private MenuActivity menu;

    private AjustesActivity ajustes() {
        menu = menu();
        menu.findViewById(R.id.btnAjustes).performClick();
        // The settings screen is the activity started by the menu's btnAjustes click.
        return abrir(AjustesActivity.class);
    }

    @Test
    public void effectsAndMusicFollowTheirSwitches() {
        AjustesActivity ajustes = ajustes();
        // No player has been created before either box is turned on.
        assertTrue(reproductores.isEmpty());

        ((CheckBox) ajustes.findViewById(R.id.chkEfectos)).setChecked(true);
        assertTrue(HelperPreferencias.getBoolean(app(), K.PREF_EFECTOS));
        menu.findViewById(R.id.btnMas).performClick();
        // With effects on, one menu button click must create exactly one player, and it must be
        // playing.
        assertEquals(1, reproductores.size());
        assertTrue(reproductores.get(0).isPlaying());

        ((CheckBox) ajustes.findViewById(R.id.chkMusica)).setChecked(true);
        assertTrue(HelperPreferencias.getBoolean(app(), K.PREF_MUSICA));
        // Turning music on must start the music and set MUSICA_SONANDO, which
        // BaseActivity.startMusicBackground does only once the preference is true.
        assertNotNull(musica());
        assertTrue(GlobalVars.MUSICA_SONANDO);

        ((CheckBox) ajustes.findViewById(R.id.chkMusica)).setChecked(false);
        assertFalse(HelperPreferencias.getBoolean(app(), K.PREF_MUSICA));
        // Turning music off must stop ServiceSound specifically, as the next stopped service
        // recorded by the shadow application.
        assertEquals(ServiceSound.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        assertFalse(GlobalVars.MUSICA_SONANDO);
    }

    @Test
    public void deleteProgressBringsBackTheFirstRunLevels() {
        // World 2 level 4 is given progress first, so the reset has something to undo.
        Niveles nivel = NivelesDBHelper.getNivel(2, 4);
        nivel.setActivo(true);
        nivel.setCompletado(true);
        nivel.setPuntuacion(5000);
        NivelesDBHelper.update(nivel);

        ajustes().findViewById(R.id.btnBorrarProgreso).performClick();
        DialogActivity dialogo = abrir(DialogActivity.class);
        assertEquals(K.BORRAR_PROGRESO, dialogo.getIntent().getIntExtra(K.ACCION, 0));
        dialogo.findViewById(R.id.btnAceptar).performClick();

        // After Yes the table holds the 61 first-run levels with no points, and world 1 level 1 is
        // again the last active level, the same state InitTest checks on a fresh start.
        assertEquals(61, NivelesDBHelper.cuentaElementos());
        assertEquals(0, NivelesDBHelper.getPuntuacionTotalNiveles());
        assertEquals(1, NivelesDBHelper.getUltimoActivo().getNivel());
        assertEquals(1, NivelesDBHelper.getUltimoActivo().getMundo());
        // Yes ends in finish, so the dialog is finishing.
        assertTrue(dialogo.isFinishing());
    }
}
