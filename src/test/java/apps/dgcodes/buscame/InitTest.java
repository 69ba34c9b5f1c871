package apps.dgcodes.buscame;

import apps.dgcodes.buscame.core.Niveles;
import apps.dgcodes.buscame.database.NivelesDBHelper;
import apps.dgcodes.buscame.env.GlobalVars;

import infoapps.InfoAppsServer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        GlobalVars.G_NIVELES = null;
        app().onCreate();
        esperarArranque();

        assertEquals(61, GlobalVars.G_NIVELES.size());
        assertEquals(900, NivelesDBHelper.getNivel(1, 1).getPuntuacion());
        assertTrue(GlobalVars.G_NIVELES.get(1).isActivo());
        assertEquals(2, NivelesDBHelper.getUltimoActivo().getNivel());
    }

    @Test
    public void startsWhenTheInfoServiceDoesNotAnswer() throws Exception {
        InfoAppsServer.parar();
        try {
            GlobalVars.kInfoAppsWEB = null;
            GlobalVars.G_NIVELES = null;
            app().onCreate();
            esperarArranque();
            assertNull(GlobalVars.kInfoAppsWEB);
            assertEquals(61, GlobalVars.G_NIVELES.size());
        } finally {
            InfoAppsServer.iniciar();
        }
    }
}
