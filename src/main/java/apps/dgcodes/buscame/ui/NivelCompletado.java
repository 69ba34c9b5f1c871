/*
 * Shows the result screen after a level. It reads the finished level from GlobalVars.G_NIVEL and
 * paints that world's background. It shows time, points, bonus and level score, plus the total
 * over all levels from NivelesDBHelper, then fills and animates up to three stars. Buttons replay
 * the level, go on to the last active level, return to level selection, or share the score; back
 * leads to the menu. Helpers.setNivelActivo runs inside onCreate, before any button can read the
 * last active level from the database.
 */
package apps.dgcodes.buscame.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apps.dgcodes.buscame.R;
import apps.dgcodes.buscame.core.Niveles;
import apps.dgcodes.buscame.database.NivelesDBHelper;
import apps.dgcodes.buscame.env.GlobalVars;
import apps.dgcodes.buscame.env.K;
import apps.dgcodes.buscame.helpers.Helpers;
import apps.dgcodes.buscame.helpers.HelpersFlujo;
import apps.dgcodes.buscame.social.SocialMedia;
import apps.dgcodes.lib.helpers.Utils;

import com.appolica.flubber.Flubber;

public class NivelCompletado extends BaseActivity {
    protected LinearLayout backgroundNivelCompletado;
    protected ImageButton btnMenu;
    protected ImageButton btnReload;
    protected ImageButton btnSiguiente;
    protected ImageButton btnFacebook;
    protected ImageButton btnTwitter;
    protected TextView txtInfo;
    protected TextView txtInfoNivel;
    protected TextView txtTiempo;
    protected TextView txtPuntos;
    protected TextView txtBonificacionNivel;
    protected TextView txtTotalNivel;
    protected TextView txtPuntosTotal;
    protected ImageView star1;
    protected ImageView star2;
    protected ImageView star3;
    protected LinearLayout linearEstrellas;
    /**
     * The level just played, taken from GlobalVars.G_NIVEL. All texts, stars and share messages
     * come from it, so G_NIVEL must be set before this activity starts.
     */
    private Niveles nivel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //will hide the title
        getWindow().requestFeature(Window.FEATURE_NO_TITLE); // hide the title bar
        setContentView(R.layout.activity_nivel_completado);
        // Read before the views are bound. Every later line calls getters on it, so a null here
        // stops onCreate.
        nivel = GlobalVars.G_NIVEL;
        findByIds();
        // The background drawable is picked by name at runtime: world 3 becomes "background3".
        int resourceId = Utils.getResourceId(this, "background" + nivel.getMundo(), "drawable", getPackageName());
        backgroundNivelCompletado.setBackgroundResource(resourceId);
        // When the level is not marked complete, the stars row is hidden but still keeps its space
        // in the layout.
        linearEstrellas.setVisibility(nivel.isCompletado() ? View.VISIBLE : View.INVISIBLE);
        Helpers.setNivelActivo();

        // Stays empty when there is no new record, and in that case txtInfo is also removed from
        // the layout.
        String mensajeInfo = "";
        if (GlobalVars.G_NUEVO_RECORD) {
            mensajeInfo = "New Record!!!";
        } else
            txtInfo.setVisibility(View.GONE);

        txtInfoNivel.setText("Level " + nivel.getMundo() + "-" + nivel.getNivel());


        // Html.fromHtml lets the message carry simple markup.
        txtInfo.setText(Html.fromHtml(mensajeInfo));

        txtTiempo.setText("Time: " + nivel.getPuntosTiempo());
        txtPuntos.setText("Points: " + nivel.getPuntosNivel());
        txtBonificacionNivel.setText("Level Complete: " + nivel.getPuntosBonificacion());
        txtTotalNivel.setText("Level Points :" + nivel.getPuntuacion());
        // The database helper sums this total across all levels, not just this one.
        long puntosTotalTodosLosNiveles = NivelesDBHelper.getPuntuacionTotalNiveles();
        txtPuntosTotal.setText("Total Points:" + puntosTotalTodosLosNiveles);

        // A star is lit once the count reaches its position. For example, with 2 stars, star1 and
        // star2 get star and star3 gets no_star.
        star1.setImageResource(nivel.getEstrellas() >= 1 ? R.drawable.star : R.drawable.no_star);
        star2.setImageResource(nivel.getEstrellas() >= 2 ? R.drawable.star : R.drawable.no_star);
        star3.setImageResource(nivel.getEstrellas() >= 3 ? R.drawable.star : R.drawable.no_star);

        // Only lit stars flip, and all of them start together, each lasting 400 ms.
        if (nivel.getEstrellas() >= 1)
            Flubber.with()
                    .animation(Flubber.AnimationPreset.FLIP_Y) // Flip vertically
                    .autoStart(true)                          // Auto start the animation
                    .duration(400)                            // Take 400 ms to complete
                    .createFor(star1);                         // Apply it to the view
        if (nivel.getEstrellas() >= 2)
            Flubber.with()
                    .animation(Flubber.AnimationPreset.FLIP_Y) // Flip vertically
                    .autoStart(true)                          // Auto start the animation
                    .duration(400)                            // Take 400 ms to complete
                    .createFor(star2);                         // Apply it to the view
        if (nivel.getEstrellas() >= 3)
            Flubber.with()
                    .animation(Flubber.AnimationPreset.FLIP_Y) // Flip vertically
                    .autoStart(true)                          // Auto start the animation
                    .duration(400)                            // Take 400 ms to complete
                    .createFor(star3);                         // Apply it to the view

        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the finished level on to the selection screen, where the menu passes
                // null.
                HelpersFlujo.abrirSeleccionarNivel(NivelCompletado.this, nivel);
            }
        });

        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helpers.animarBotonClic(view);
                // Replays the same level object that was just completed.
                HelpersFlujo.abrirNivel(NivelCompletado.this, nivel);
            }
        });

        btnSiguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helpers.animarBotonClic(view);
                // Next opens whatever the database now holds as the last active level, which can
                // differ from nivel, and uses abrirNivelAutomatico rather than abrirNivel.
                Niveles nivelActivo = NivelesDBHelper.getUltimoActivo();
                HelpersFlujo.abrirNivelAutomatico(NivelCompletado.this, nivelActivo);
            }
        });

        btnTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri imagenCompartir = Uri.parse("android.resource://" + getPackageName()
                        + "/2131231022");

                String mensaje = K.MENSAJE_NIVEL_COMPLETADO_SHARE;

                // Fills the template placeholders. For example, score 1200 on level 2-5 turns
                // "**puntos**" into "1200" and "**nivel**" into "2-5".
                mensaje = mensaje.replace("**puntos**", String.valueOf(nivel.getPuntuacion()))
                        .replace("**nivel**", String.valueOf(nivel.getMundo()) + "-" + nivel.getNivel());

                SocialMedia.twitter(NivelCompletado.this, mensaje, imagenCompartir);
            }
        });

        btnFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String mensaje = K.MENSAJE_NIVEL_COMPLETADO_SHARE;
                // Same template filling as the Twitter share; each listener builds its own copy of
                // the text.
                mensaje = mensaje.replace("**puntos**", String.valueOf(nivel.getPuntuacion()))
                        .replace("**nivel**", String.valueOf(nivel.getMundo()) + "-" + nivel.getNivel());

                SocialMedia.facebook(NivelCompletado.this,
                        "https://play.google.com/store/apps/details?id=com.example.game",
                        mensaje,
                        "https://lh3.googleusercontent.com/rQ7zkkIq3gCUyFQSQeRpO-mNYaAuK58WMAI_gKNVgS2H5fBSXKVMV-KKYGg6B_3JC2g=w720-h310-rw");
            }
        });

    }

    /**
     * Binds every view that onCreate uses, so it must run after setContentView and before any of
     * them is touched.
     */
    private void findByIds() {

        backgroundNivelCompletado = (LinearLayout) findViewById(R.id.backgroundNivelCompletado);
        txtInfoNivel = (TextView) findViewById(R.id.txtInfoNivel);
        txtInfo = (TextView) findViewById(R.id.txtInfo);
        txtTiempo = (TextView) findViewById(R.id.txtTiempo);
        txtPuntos = (TextView) findViewById(R.id.txtPuntos);
        txtBonificacionNivel = (TextView) findViewById(R.id.txtBonificacionNivel);
        txtTotalNivel = (TextView) findViewById(R.id.txtTotalNivel);
        txtPuntosTotal = (TextView) findViewById(R.id.txtPuntosTotal);

        star1 = (ImageView) findViewById(R.id.star1);
        star2 = (ImageView) findViewById(R.id.star2);
        star3 = (ImageView) findViewById(R.id.star3);
        btnMenu = (ImageButton) findViewById(R.id.btnMenu);
        btnReload = (ImageButton) findViewById(R.id.btnReload);
        btnSiguiente = (ImageButton) findViewById(R.id.btnSiguiente);
        linearEstrellas = (LinearLayout) findViewById(R.id.linearEstrellas);
        btnFacebook = (ImageButton) findViewById(R.id.btnFacebook);
        btnTwitter = (ImageButton) findViewById(R.id.btnTwitter);

    }

    @Override
    public void onBackPressed() {
        // Back does not do the default finish; it opens the menu through HelpersFlujo.
        HelpersFlujo.abrirMenu(this, null);
    }
}
