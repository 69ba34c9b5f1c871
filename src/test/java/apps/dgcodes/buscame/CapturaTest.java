/*
 * Checks that HelperCaptureScreen.capturar writes the menu window to a .jpg file larger than 1000
 * bytes that begins with the JPEG start-of-image bytes FF D8.
 */
package apps.dgcodes.buscame;

import apps.dgcodes.buscame.helpers.HelperCaptureScreen;
import apps.dgcodes.buscame.ui.MenuActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Native graphics mode makes Robolectric draw real pixels, so the capture holds actual image data.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CapturaTest extends Prueba {

    @Test
    public void writesAJpegOfTheWindow() throws Exception {
        MenuActivity menu = menu();
        File captura = HelperCaptureScreen.capturar(menu);

        assertTrue(captura.getName().endsWith(".jpg"));
        assertTrue(captura.length() > 1000);
        try (FileInputStream in = new FileInputStream(captura)) {
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }
}
