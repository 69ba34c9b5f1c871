/*
 * Exercises the level selector. One test opens it from the menu and checks its world pages and
 * which tiles open a game. The other opens it in automatic mode and times the delay before the
 * game starts. Tiles are told apart by the drawable behind them, read with fondo.
 */
package apps.dgcodes.buscame;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import apps.dgcodes.buscame.core.Niveles;
import apps.dgcodes.buscame.database.NivelesDBHelper;
import apps.dgcodes.buscame.env.GlobalVars;
import apps.dgcodes.buscame.helpers.HelpersFlujo;
import apps.dgcodes.buscame.ui.JuegoActivity;
import apps.dgcodes.buscame.ui.MenuActivity;
import apps.dgcodes.buscame.ui.SeleccionarNivel;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class SeleccionarNivelTest extends Prueba {

    /**
     * Gives the resource id of the tile's background drawable: level marks an open level and
     * level_block a locked one.
     */
    private static int fondo(View tile) {
        return shadowOf(tile.findViewById(R.id.fondo).getBackground()).getCreatedFromResId();
    }

    @Test
    public void showsAPagePerWorldAndOpensOnlyActiveLevels() {
        MenuActivity menu = menu();
        menu.findViewById(R.id.btnSeleccionarNivel).performClick();
        SeleccionarNivel selector = abrir(SeleccionarNivel.class);
        esperar(100);

        ViewPager pager = (ViewPager) selector.findViewById(R.id.container);
        // The first world's page holds 5 level tiles, and 8 pages are expected in all.
        assertEquals(8, pager.getAdapter().getCount());
        assertEquals("Awaaaay", ((TextView) selector.findViewById(R.id.txtInfo1)).getText().toString());
        assertEquals("World 1", ((TextView) selector.findViewById(R.id.txtInfo2)).getText().toString());

        RecyclerView niveles = (RecyclerView) pager.getChildAt(0).findViewById(R.id.recyclerNiveles);
        assertEquals(5, niveles.getAdapter().getItemCount());
        // On a freshly seeded database only the first tile is open; the second is locked and has
        // its stars hidden.
        View abierto = niveles.getChildAt(0);
        View cerrado = niveles.getChildAt(1);
        assertEquals(R.drawable.level, fondo(abierto));
        assertEquals(R.drawable.level_block, fondo(cerrado));
        assertEquals(View.GONE, cerrado.findViewById(R.id.layoutEstrellas).getVisibility());

        cerrado.performClick();
        // Clicking a locked tile must start no activity at all.
        assertNull(siguiente());
        abierto.performClick();
        abrir(JuegoActivity.class);
        assertEquals(1, GlobalVars.G_NIVEL.getNivel());

        // Moving to index 2 must update the header to "World 3" once the looper has run.
        pager.setCurrentItem(2);
        esperar(100);
        assertEquals("World 3", ((TextView) selector.findViewById(R.id.txtInfo2)).getText().toString());

        pager.getChildAt(0).findViewById(R.id.btnVolver).performClick();
        abrir(MenuActivity.class);
    }

    @Test
    public void autoModeOpensTheLevelAfterItsDelay() {
        Niveles nivel = NivelesDBHelper.getNivel(2, 3);
        MenuActivity menu = menu();
        HelpersFlujo.abrirNivelAutomatico(menu, nivel);
        long creado = SystemClock.uptimeMillis();
        SeleccionarNivel selector = abrir(SeleccionarNivel.class);
        // Level 2-3 belongs to world 2, so the pager opens on index 1.
        assertEquals(1, ((ViewPager) selector.findViewById(R.id.container)).getCurrentItem());

        // The looper runs until 1900 ms after creado with no game started, then 200 ms more starts
        // it, so the delay lies between 1900 and 2100 ms.
        esperar(creado + 1900 - SystemClock.uptimeMillis());
        assertNull(siguiente());
        esperar(200);
        abrir(JuegoActivity.class);
        assertSame(nivel, GlobalVars.G_NIVEL);
    }
}
