/*
 * Checks the start-up state. The level table is seeded once with 61 levels over 8 worlds and
 * mirrored in GlobalVars.G_NIVELES, the app info is read from the local InfoAppsServer, and a
 * restart through reiniciar keeps stored progress and activates the next level. The tests also
 * check every level's board generation, and that start-up copes with a silent info service and
 * with a table that has no active level.
 */
package apps.dgcodes.buscame;

import apps.dgcodes.buscame.core.Niveles;
import apps.dgcodes.buscame.core.Piezas;
import apps.dgcodes.buscame.database.NivelesDBHelper;
import apps.dgcodes.buscame.env.GlobalVars;
import apps.dgcodes.lib.helpers.Utils;

import infoapps.InfoAppsServer;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class InitTest extends Prueba {

    @Test
    public void seedsTheLevelsOnceReadsTheInfoAndKeepsProgressOnTheNextStart() throws Exception {
        assertEquals(61, NivelesDBHelper.cuentaElementos());
        assertEquals(61, GlobalVars.G_NIVELES.size());
        assertEquals(8, NivelesDBHelper.getMundosDistintos());
        assertTrue(GlobalVars.G_NIVELES.get(0).isActivo());
        assertFalse(GlobalVars.G_NIVELES.get(1).isActivo());
        assertEquals(2, GlobalVars.G_MOSTRAR_INSTERSTICIAL_CADA);
        assertEquals("Colores", GlobalVars.kInfoAppsWEB.apps.get(1).nombre);

        Niveles primero = NivelesDBHelper.getNivel(1, 1);
        primero.setCompletado(true);
        primero.setPuntuacion(900);
        NivelesDBHelper.update(primero);
        // 1-1 is completed with 900 points before the restart, so afterwards the points must
        // remain and level 2 must be active.
        reiniciar();

        assertEquals(61, GlobalVars.G_NIVELES.size());
        assertEquals(900, NivelesDBHelper.getNivel(1, 1).getPuntuacion());
        assertTrue(GlobalVars.G_NIVELES.get(1).isActivo());
        assertEquals(2, NivelesDBHelper.getUltimoActivo().getNivel());
    }

    @Test
    public void everyLevelDealsAFullBoardOfGroupsWithAPictureEach() {
        for (Niveles nivel : GlobalVars.G_NIVELES) {
            Map<Integer, Integer> grupos = new HashMap<>();
            // Pieces are grouped by value, and merge adds 1 for each piece carrying that value.
            for (Piezas pieza : nivel.generarPiezasNivel()) grupos.merge(pieza.getValor(), 1, Integer::sum);
            // After generation, getPiezas must hold rows times columns pieces, and the level's
            // toString labels any failure.
            assertEquals(nivel.toString(), nivel.getFilas() * nivel.getColumnas(), nivel.getPiezas().size());
            for (Map.Entry<Integer, Integer> grupo : grupos.entrySet()) {
                int tamano = grupo.getValue();
                // Every group must have a size the level allows: 2 for pairs, 3 for trios, 4 for
                // quartets. A level with several flags on may mix sizes.
                assertTrue(nivel.toString(), tamano == 2 && nivel.isParejas() || tamano == 3 && nivel.isTrios()
                        || tamano == 4 && nivel.isCuartetos());
                // An id of 0 would mean there is no drawable named img plus that value.
                assertNotEquals(0, Utils.getResourceId(app(), "img" + grupo.getKey(), "drawable", app().getPackageName()));
            }
        }
    }

    @Test
    public void aStartWithNoActiveLevelActivatesAndStoresTheFirst() throws Exception {
        // Every level is deactivated and stored, so the restart finds no active level.
        for (Niveles nivel : NivelesDBHelper.getNiveles()) {
            nivel.setActivo(false);
            NivelesDBHelper.update(nivel);
        }
        reiniciar();

        assertTrue(NivelesDBHelper.getNivel(1, 1).isActivo());
        assertTrue(GlobalVars.G_NIVELES.get(0).isActivo());
    }

    @Test
    public void groupSizesThatCannotFillTheGridLeaveItsLastCellsEmpty() {
        // Only trios on a 4x4 grid: four trios, and four cells left over.
        Niveles trios = new Niveles(99, 4, 4, 3, 9, 0, 0, 100000, "", 0, false, false, 0,
                false, true, false, 46, 5000);
        assertEquals(12, trios.generarPiezasNivel().size());
    }

    @Test
    public void startsWhenTheInfoServiceDoesNotAnswer() throws Exception {
        // Stopping the local info server leaves the start-up's fetch unanswered, and the finally
        // block starts it again so later tests still get the info.
        InfoAppsServer.parar();
        try {
            // The value is cleared first, so the null check proves this start read nothing and no
            // value was left over from setup.
            GlobalVars.kInfoAppsWEB = null;
            reiniciar();
            assertNull(GlobalVars.kInfoAppsWEB);
            // Levels still load without the info.
            assertEquals(61, GlobalVars.G_NIVELES.size());
        } finally {
            InfoAppsServer.iniciar();
        }
    }
}
