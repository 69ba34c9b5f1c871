/*
 * One dialog screen serves several situations. The action code it was opened with sets the button
 * labels in onCreate and also picks what each button does. Accept retries the level, resumes the
 * paused game, or rebuilds the levels and resets the active one before closing the dialog, and for
 * any other code it closes the whole app. Cancel opens the menu except when deleting progress, and
 * for a pause it also finishes the game activity held in GlobalVars.G_ACTIVITY.
 */
package apps.dgcodes.buscame.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import apps.dgcodes.buscame.R;
import apps.dgcodes.buscame.config.Config;
import apps.dgcodes.buscame.core.Niveles;
import apps.dgcodes.buscame.env.GlobalVars;
import apps.dgcodes.buscame.env.K;
import apps.dgcodes.buscame.helpers.Helpers;
import apps.dgcodes.buscame.helpers.HelpersFlujo;

/**
 * Dialog opened by HelpersFlujo.abrirNivelDialogo: extra K.ACCION picks the buttons, K.TEXTO is
 * the HTML text, and GlobalVars.G_NIVEL is the level.
 */
public class DialogActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);

        // A missing action extra counts as NO_INTERNET, which falls to the default branch with a
        // single Close button.
        final int accion = getIntent().getIntExtra(K.ACCION, K.NO_INTERNET);
        // The level is read once here, so Retry reopens the level that was current when the dialog
        // opened even if G_NIVEL changes later.
        final Niveles nivel = GlobalVars.G_NIVEL;
        TextView txtTexto = (TextView) findViewById(R.id.txtTexto);
        Button btnAceptar = (Button) findViewById(R.id.btnAceptar);
        Button btnCancelar = (Button) findViewById(R.id.btnCancelar);

        // Html.fromHtml turns markup such as <br/> into a line break.
        txtTexto.setText(Html.fromHtml(getIntent().getStringExtra(K.TEXTO)));

        switch (accion) {
            case K.NIVEL_NO_SUPERADO:
                btnAceptar.setText("Retry");
                btnCancelar.setText("Menu");
                break;
            case K.NIVEL_PAUSA:
                btnAceptar.setText("Continue");
                btnCancelar.setText("Leave");
                break;
            case K.BORRAR_PROGRESO:
                btnAceptar.setText("Yes");
                btnCancelar.setText("No");
                break;
            default:
                btnAceptar.setText("Close");
                btnCancelar.setVisibility(View.GONE);
                break;
        }

        btnAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (accion) {
                    case K.NIVEL_NO_SUPERADO:
                        HelpersFlujo.abrirNivel(DialogActivity.this, nivel);
                        break;
                    // The pause action relies on G_ACTIVITY holding the running JuegoActivity,
                    // since the cast below needs that type.
                    case K.NIVEL_PAUSA:
                        ((JuegoActivity) GlobalVars.G_ACTIVITY).continuarPartida();
                        break;
                    case K.BORRAR_PROGRESO:
                        // After these two calls AjustesTest expects 61 levels, a total of zero
                        // points, and world 1 level 1 as the last active level.
                        Config.createNiveles();
                        Helpers.setNivelActivo();
                        break;
                    default:
                        // No internet or permissions denied: the app closes.
                        finishAffinity();
                        // The return skips the finish below, because finishAffinity already
                        // finishes this dialog together with the rest of the task.
                        return;
                }
                // Every other case closes only the dialog, after any new screen has been started.
                finish();
            }
        });

        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling a delete just closes the dialog and returns to settings, while every
                // other action opens the menu first.
                if (accion != K.BORRAR_PROGRESO) HelpersFlujo.abrirMenu(DialogActivity.this, null);
                // Leaving the paused game closes it, so its timers stop.
                if (accion == K.NIVEL_PAUSA) GlobalVars.G_ACTIVITY.finish();
                finish();
            }
        });
    }
}
