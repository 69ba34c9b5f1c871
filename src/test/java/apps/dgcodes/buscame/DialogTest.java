/*
 * Drives DialogActivity the way the game opens it, through HelpersFlujo.abrirNivelDialogo from the
 * menu, and checks each action's button labels and where each button leads. Retry reopens the same
 * level object and Menu goes back to the menu. No on delete progress only closes the dialog and
 * keeps progress. The no-internet dialog shows just Close.
 */
package apps.dgcodes.buscame;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import apps.dgcodes.buscame.core.Niveles;
import apps.dgcodes.buscame.database.NivelesDBHelper;
import apps.dgcodes.buscame.env.GlobalVars;
import apps.dgcodes.buscame.env.K;
import apps.dgcodes.buscame.helpers.HelpersFlujo;
import apps.dgcodes.buscame.ui.DialogActivity;
import apps.dgcodes.buscame.ui.JuegoActivity;
import apps.dgcodes.buscame.ui.MenuActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class DialogTest extends Prueba {

    private DialogActivity dialogo(Niveles nivel, int accion) {
        MenuActivity menu = menu();
        // The text contains a <br/> so the HTML rendering can be checked.
        HelpersFlujo.abrirNivelDialogo(menu, nivel, accion, "Upps! <br/> ¿Try again?");
        return abrir(DialogActivity.class);
    }

    private static String boton(DialogActivity dialogo, int id) {
        return ((Button) dialogo.findViewById(id)).getText().toString();
    }

    @Test
    public void theLevelNotPassedDialogRetriesTheLevelOrGoesToTheMenu() {
        Niveles nivel = NivelesDBHelper.getNivel(3, 2);
        DialogActivity dialogo = dialogo(nivel, K.NIVEL_NO_SUPERADO);
        // fromHtml turns "<br/> " into a newline and drops the following space, so "Upps! <br/>
        // ¿Try again?" shows as "Upps! \n¿Try again?".
        assertEquals("Upps! \n¿Try again?", ((TextView) dialogo.findViewById(R.id.txtTexto)).getText().toString());
        assertEquals("Retry", boton(dialogo, R.id.btnAceptar));
        dialogo.findViewById(R.id.btnAceptar).performClick();
        abrir(JuegoActivity.class);
        // assertSame proves Retry passes the captured object itself, so the game gets the very
        // instance the dialog was given.
        assertSame(nivel, GlobalVars.G_NIVEL);

        // A fresh dialog is opened because the first one has already finished.
        dialogo = dialogo(nivel, K.NIVEL_NO_SUPERADO);
        assertEquals("Menu", boton(dialogo, R.id.btnCancelar));
        dialogo.findViewById(R.id.btnCancelar).performClick();
        abrir(MenuActivity.class);
        assertTrue(dialogo.isFinishing());
    }

    @Test
    public void deleteProgressNoKeepsItAndNoInternetClosesTheApp() {
        Niveles nivel = NivelesDBHelper.getNivel(1, 2);
        nivel.setActivo(true);
        NivelesDBHelper.update(nivel);
        // Level 2 of world 1 is made active so the last check can show that progress survived.
        DialogActivity dialogo = dialogo(null, K.BORRAR_PROGRESO);
        assertEquals("No", boton(dialogo, R.id.btnCancelar));
        dialogo.findViewById(R.id.btnCancelar).performClick();
        assertTrue(dialogo.isFinishing());
        // No starts nothing else, so siguiente finds no started activity.
        assertNull(siguiente());
        assertEquals(2, NivelesDBHelper.getUltimoActivo().getNivel());

        dialogo = dialogo(null, K.NO_INTERNET);
        assertEquals(View.GONE, dialogo.findViewById(R.id.btnCancelar).getVisibility());
        assertEquals("Close", boton(dialogo, R.id.btnAceptar));
        dialogo.findViewById(R.id.btnAceptar).performClick();
        // Close calls finishAffinity, which finishes the dialog as well.
        assertTrue(dialogo.isFinishing());
    }
}
