/*
 * Runs the main menu. onCreate inflates the layout and binds the buttons through FindByIds, then
 * gives each button a click listener. It then loads the banner ad, sets the Play Games and scores
 * buttons from the saved GOOGLE_GAMES_SERVICES flag, starts background music unless GlobalVars
 * says it is already playing, and asks Dexter for storage and network-state permissions.
 * Navigation goes through HelpersFlujo, sign-in and leaderboards through GoogleServices, and
 * sharing through SocialMedia. Results of activities started elsewhere come back through
 * onActivityResult, which hands them to GoogleServices together with container_pop_up.
 */
package apps.dgcodes.buscame.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import apps.dgcodes.buscame.R;
import apps.dgcodes.buscame.core.Niveles;
import apps.dgcodes.buscame.database.NivelesDBHelper;
import apps.dgcodes.buscame.env.GlobalVars;
import apps.dgcodes.buscame.env.K;
import apps.dgcodes.buscame.helpers.Helpers;
import apps.dgcodes.buscame.helpers.HelpersFlujo;
import apps.dgcodes.buscame.publicidad.PublicidadAdmob;
import apps.dgcodes.buscame.social.GoogleServices;
import apps.dgcodes.buscame.social.SocialMedia;
import apps.dgcodes.lib.helpers.HelperPreferencias;
import apps.dgcodes.lib.helpers.KLib;
import apps.dgcodes.lib.utils.MyLog;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Menu
 */

public class MenuActivity extends BaseActivity {
    /**
     * Popup host handed to GoogleServices.gestActivityResult. It is bound in FindByIds, so it
     * stays null until onCreate has run.
     */
    public FrameLayout container_pop_up;
    protected Button btnContinuar;
    protected Button btnSeleccionarNivel;
    protected Button btnAjustes;
    protected Button btnMas;
    protected Button btnGooglePlay;
    protected Button btnScores;
    protected Button btnMejoresPuntuacion;
    protected Button btnTwitter;
    protected Button btnFacebook;
    GoogleApiClient apiClient;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        // Must run before any listener is attached, because every button field is null until it is
        // looked up here.
        FindByIds();


        btnContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helpers.animarBotonClic(view);
                // Continue resumes from the last active level stored in the database, not from any
                // level held in memory.
                Niveles nivel = NivelesDBHelper.getUltimoActivo();
                HelpersFlujo.abrirNivel(MenuActivity.this, nivel);
            }
        });

        btnSeleccionarNivel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helpers.animarBotonClic(view);
                // null is passed as the level because the menu has no current level to hand over.
                HelpersFlujo.abrirSeleccionarNivel(MenuActivity.this, null);

            }
        });

        btnScores.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The leaderboard id comes from string resources. This button is enabled only
                // while the stored connection flag is true.
                GoogleServices.mostrarInformacion(MenuActivity.this, getString(R.string.leaderboard_scores));
            }
        });

        btnMas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helpers.animarBotonClic(view);
                HelpersFlujo.abrirMasApps(MenuActivity.this);
            }
        });

        btnAjustes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helpers.animarBotonClic(view);
                HelpersFlujo.abrirPreferencias(MenuActivity.this);

            }
        });

        btnGooglePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preference still holds the state from before this click, so the branch
                // inverts it. If connected, the icon switches to "no" and the client disconnects;
                // otherwise the icon switches to "si" and it connects. The icon changes at once,
                // without waiting for connect or disconnect to finish.
                boolean isConected = HelperPreferencias.getBoolean(MenuActivity.this, KLib.GOOGLE_GAMES_SERVICES);
                if (isConected) {
                    btnGooglePlay.setBackgroundResource(R.drawable.google_play_no);
                    GoogleServices.desconectar(MenuActivity.this);
                } else {
                    btnGooglePlay.setBackgroundResource(R.drawable.google_play_si);
                    GoogleServices.conectar(MenuActivity.this);
                }
                // Scores follows the new state. For example, isConected true before the click
                // leaves the button disabled afterwards.
                btnScores.setEnabled(!isConected);
            }
        });
        btnTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share image is addressed as an android.resource URI, built from the package
                // name and a numeric resource id.
                Uri imagenCompartir = Uri.parse("android.resource://" + getPackageName()
                        + "/2131231022");
                SocialMedia.twitter(MenuActivity.this, K.MENSAJE_GRAL_SHARE, imagenCompartir);
            }
        });

        btnFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SocialMedia.facebook(MenuActivity.this, K.URL_GOOGLE_PLAY, K.MENSAJE_GRAL_SHARE, "https://lh3.googleusercontent.com/rQ7zkkIq3gCUyFQSQeRpO-mNYaAuK58WMAI_gKNVgS2H5fBSXKVMV-KKYGg6B_3JC2g=w720-h310-rw");
            }
        });
        createBannerAdmob();


        // On start, the icon mirrors the stored connection flag, so the menu shows the state left
        // by earlier sessions.
        boolean estaConectadoAGoogle = HelperPreferencias.getBoolean(this, KLib.GOOGLE_GAMES_SERVICES);
        if (estaConectadoAGoogle)
            btnGooglePlay.setBackgroundResource(R.drawable.google_play_si);
        else
            btnGooglePlay.setBackgroundResource(R.drawable.google_play_no);

        // Reads the same flag again, so scores can only be pressed when a connection was recorded.
        btnScores.setEnabled(HelperPreferencias.getBoolean(this, KLib.GOOGLE_GAMES_SERVICES));

        // The global flag stops the music from being started again each time the menu is
        // recreated.
        if (!GlobalVars.MUSICA_SONANDO) startMusicBackground();


        // Both permissions are requested together, and the listener receives one report once the
        // user has answered.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_NETWORK_STATE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        MyLog.d(report.getDeniedPermissionResponses().toString());
                        for (PermissionDeniedResponse denied : report.getDeniedPermissionResponses()
                                ) {
                            MyLog.d(denied.getPermissionName());
                        }

                        // A single denial is enough to open the dialog with code 1003 and a
                        // restart message. Granted permissions need no handling.
                        if (report.getDeniedPermissionResponses().size() > 0) {
                            HelpersFlujo.abrirNivelDialogo(MenuActivity.this, null, 1003, "Permissions are necessary, accept the permissions and restart the application");
                        }


                    }

                    // No rationale is shown: the request goes on, and a new denial opens the dialog.
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is forwarded to GoogleServices along with the
        // popup container.
        GoogleServices.gestActivityResult(this, requestCode, data, container_pop_up);
    }

    private void createBannerAdmob() {
        // The ad view is looked up here and handed to PublicidadAdmob, which sets up the banner on
        // it.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        PublicidadAdmob.createAdMob(mAdView);

    }

    /**
     * Called once from onCreate right after setContentView. findViewById gives null for any id
     * missing from activity_menu.
     */
    protected void FindByIds() {
        btnContinuar = (Button) findViewById(R.id.btnContinuar);
        btnSeleccionarNivel = (Button) findViewById(R.id.btnSeleccionarNivel);
        btnAjustes = (Button) findViewById(R.id.btnAjustes);
        btnScores = (Button) findViewById(R.id.btnScores);
        btnMas = (Button) findViewById(R.id.btnMas);
        btnGooglePlay = (Button) findViewById(R.id.btnGooglePlay);
        btnTwitter = (Button) findViewById(R.id.btnTwitter);
        btnFacebook = (Button) findViewById(R.id.btnFacebook);
        container_pop_up = (FrameLayout) findViewById(R.id.container_pop_up);


    }
}
