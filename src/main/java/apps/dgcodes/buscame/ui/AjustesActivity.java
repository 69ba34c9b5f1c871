/*
 * Settings screen whose two check boxes mirror the music and effects preferences and whose button
 * asks before wiping progress. The boxes are set from the stored values before their listeners are
 * attached, so loading them neither writes back nor starts music. Toggling music saves the choice
 * and then starts or stops the service through BaseActivity. The delete button hands off to the
 * shared dialog with action BORRAR_PROGRESO and no level.
 */
package apps.dgcodes.buscame.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import apps.dgcodes.buscame.R;
import apps.dgcodes.buscame.env.K;
import apps.dgcodes.buscame.helpers.HelpersFlujo;
import apps.dgcodes.lib.helpers.HelperPreferencias;

/**
 * Settings: music, sound effects and deleting the progress.
 */
public class AjustesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ajustes);

        CheckBox chkMusica = (CheckBox) findViewById(R.id.chkMusica);
        CheckBox chkEfectos = (CheckBox) findViewById(R.id.chkEfectos);
        Button btnBorrarProgreso = (Button) findViewById(R.id.btnBorrarProgreso);

        chkMusica.setChecked(HelperPreferencias.getBoolean(this, K.PREF_MUSICA));
        chkEfectos.setChecked(HelperPreferencias.getBoolean(this, K.PREF_EFECTOS));

        chkMusica.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean activo) {
                // The preference is saved before startMusicBackground runs, because that method
                // returns at once while the music preference is off.
                HelperPreferencias.setBoolean(AjustesActivity.this, K.PREF_MUSICA, activo);
                if (activo) startMusicBackground();
                else pararMusica();
            }
        });

        chkEfectos.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean activo) {
                // Effects are only stored here, and no sound is started or stopped.
                HelperPreferencias.setBoolean(AjustesActivity.this, K.PREF_EFECTOS, activo);
            }
        });

        btnBorrarProgreso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The level is null because deleting progress concerns no level, and
                // DialogActivity performs the reset only when Yes is tapped.
                HelpersFlujo.abrirNivelDialogo(AjustesActivity.this, null, K.BORRAR_PROGRESO, "¿Delete all your progress?");
            }
        });
    }
}
