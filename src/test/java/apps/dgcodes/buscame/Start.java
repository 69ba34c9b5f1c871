/*
 * Runs the app once in Robolectric and prints what its first screen shows. main starts the info
 * server and runs start() through JUnitCore, so the Robolectric runner sets up the application and
 * its Init first. start() waits for the levels, launches whatever activity the manifest names as
 * launcher, and walks its views.
 */
package apps.dgcodes.buscame;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import apps.dgcodes.buscame.env.GlobalVars;

import infoapps.InfoAppsServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.Result;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start: runs the app in its host, Robolectric, as a phone starts it (Init from the
 * manifest, then the launcher activity) and prints the screen. Not a test: `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) throws Exception {
        InfoAppsServer.iniciar();
        // Running through JUnitCore is what gives this code the Robolectric environment; calling
        // start() directly would have none.
        Result result = new JUnitCore().run(Start.class);
        if (!result.wasSuccessful()) result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // The exit status is 0 only when start() passed, so a script can test the run.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // Reuses Prueba's wait, which fails unless Init has loaded the levels within about 300
        // looper rounds.
        Prueba.esperarArranque();
        System.out.println("Levels loaded: " + GlobalVars.G_NIVELES.size()
                + ", app info: " + GlobalVars.kInfoAppsWEB);
        // The launcher activity is looked up from the manifest rather than named, so the code
        // follows whatever the manifest declares.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                .setup().get();
        System.out.println("On screen: " + activity.getClass().getName());
        imprimir(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first over the view tree: a view that is not shown is skipped with all its children,
     * and otherwise non-empty texts and clickable images, by content description, are printed.
     */
    private static void imprimir(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ImageView && view.isClickable()) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) imprimir(((ViewGroup) view).getChildAt(i));
        }
    }
}
