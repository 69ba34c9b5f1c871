/*
 * Runs one level of a memory-matching game: the level comes from GlobalVars.G_NIVEL, its pieces
 * fill a RecyclerView grid, and every piece stays visible during a memorise countdown before being
 * flipped face down for a timed play phase. Calls run in a fixed order: prepararNivel builds the
 * board, startGame runs two seconds later, and the memorise timer's finish starts the play timer
 * and sets listo. A tap flips a piece and compares it with the pieces already flipped. When every
 * copy of a value is flipped, those pieces become found and points are added. finNivel runs when
 * every piece is found or the play timer ends: it scores the run, merges it into the stored level
 * record and then opens either the completed screen or a retry dialog.
 */
package apps.dgcodes.buscame.ui;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apps.dgcodes.buscame.R;
import apps.dgcodes.buscame.adapter.AdapterPanel;
import apps.dgcodes.buscame.core.Niveles;
import apps.dgcodes.buscame.core.Piezas;
import apps.dgcodes.buscame.database.NivelesDBHelper;
import apps.dgcodes.buscame.env.EstadosPieza;
import apps.dgcodes.buscame.env.GlobalVars;
import apps.dgcodes.buscame.env.K;
import apps.dgcodes.buscame.env.SoundHelpers;
import apps.dgcodes.buscame.helpers.Helpers;
import apps.dgcodes.buscame.helpers.HelpersFlujo;
import apps.dgcodes.buscame.listener.ListenerPieza;
import apps.dgcodes.buscame.publicidad.PublicidadAdmob;
import apps.dgcodes.buscame.social.GoogleServices;
import apps.dgcodes.lib.helpers.Utils;
import apps.dgcodes.lib.listener.ListenerGenerico;
import apps.dgcodes.lib.utils.MyLog;

import com.appolica.flubber.Flubber;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Random;

public class JuegoActivity extends BaseActivity {


    protected ImageView imgInferior1, imgInferior2, imgInferior3;


    /**
     * Stays false until the memorise countdown finishes, so taps made while the pieces are still
     * shown are ignored.
     */
    public boolean listo = false;
    private Niveles nivel;
    private LinearLayout panelSuperior;
    protected RecyclerView recycler;
    private AdapterPanel adapterPanel;
    /**
     * cronometro is the play timer and cuentaMemorizar the memorise countdown. Both are cancelled
     * in onDestroy so neither fires after the screen is gone.
     */
    private CountDownTimer cronometro, cuentaMemorizar;
    /**
     * Posts the delayed startGame call. Its pending callbacks are removed in onDestroy.
     */
    private final Handler handler = new Handler();
    private TextView txtCuentaAtras, txtPuntos, txtMundo, txtTiempo;
    private InterstitialAd interstitialAd;
    /**
     * Number of matches in a row. A miss with two or more flipped pieces sets it back to zero. It
     * multiplies the points in sumarPuntuacion and picks the label in mostrarInfoAcierto.
     */
    private int aciertosSeguidos = 0;
    /**
     * Set when a tap starts a flip and cleared when a flip animation ends. While it is set, the
     * listener drops every event, including show and hide events.
     */
    private boolean animando = false;
    /**
     * Remaining play time in milliseconds, taken from the play timer's latest tick. The pause
     * button falls back to the level's getSegundos value when no play timer exists yet.
     * continuarPartida resumes from this value and finNivel turns it into time points.
     */
    private long milisCuentaAtras;
    protected ImageView star1, star2, star3, btnPause;
    /**
     * Remaining time as "mm:ss", stored on the level by finNivel.
     */
    private String tiempoRestante;
    /**
     * Match points gathered on this screen. It is copied into the level score after every
     * completed match.
     */
    private long puntuacionPartida = 0;
    private LinearLayout base;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Views must be looked up before prepararNivel and the text setup below use them.
        FindBy();

        init();

        puntuacionPartida = 0;

        //agregar sombra al texto
        BlurMaskFilter textura = new BlurMaskFilter(19, BlurMaskFilter.Blur.OUTER);
        // Blur mask filters are not drawn by hardware-accelerated rendering, so the countdown text
        // is switched to a software layer before the glow filter is applied.
        txtCuentaAtras.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        txtCuentaAtras.getPaint().setMaskFilter(textura);


        // The interstitial is created up front so it has had time to load when a level is
        // completed.
        interstitialAd = PublicidadAdmob.createIntersticial(this);

        prepararNivel();


        btnPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Helpers.animarBotonClic(view);

                // Pausing stops the play timer, while milisCuentaAtras keeps its last tick so
                // continuarPartida can restart from there. Before the play phase there is no play
                // timer, so the full play time that startGame would use is stored instead.
                if (cronometro != null) {
                    cronometro.cancel();
                } else {
                    milisCuentaAtras = nivel.getSegundos();
                }

                HelpersFlujo.abrirNivelDialogo(JuegoActivity.this, nivel, K.NIVEL_PAUSA, "StooOOOOOoop! <br/><br/>" +
                        "<big><big>¿Quieres salir de la partida?</big></big>");

            }
        });


        // Makes this activity reachable through a global field.
        GlobalVars.G_ACTIVITY = this;

        createBannerAdmob();


    }

    private void createBannerAdmob() {

        PublicidadAdmob.createAdMob((AdView) findViewById(R.id.adView));

    }

    /**
     * Restarts the play timer with the time stored at the last tick or by the pause button.
     */
    public void continuarPartida() {
        initCuentaAtras(milisCuentaAtras);
    }

    private void prepararNivel() {
        // GlobalVars.G_NIVEL must be set before this screen starts. Pieces are generated before
        // initRecycler because the adapter is built from nivel.getPiezas().
        nivel = GlobalVars.G_NIVEL;
        nivel.generarPiezasNivel();
        initRecycler();

        String mundoNivelTexto = "Level <br/> <big>" + nivel.getMundo() + "-" + nivel.getNivel() + "</big>";
        txtMundo.setText(Html.fromHtml(mundoNivelTexto));


        // The background drawable is chosen by world number; for example, world 3 looks up
        // "background3".
        int resourceId = Utils.getResourceId(this, "background" + nivel.getMundo(), "drawable", this.getPackageName());

        base.setBackgroundResource(resourceId);
        cargarImagenesInferiores();

        // Waits two seconds before the memorise countdown starts.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                startGame();

            }
        }, 2000);


    }


    /**
     * Sets up three decorative images, each with its own size and picture chosen at random. The
     * picture name is "img" plus getIndiceImagen() plus 1 to 5, so an index of 10 plus a draw of 2
     * gives "img12".
     */
    private void cargarImagenesInferiores() {
        //imagen1

        Random random1 = new Random();

        // nextInt(8) gives 0 to 7, so the size factor is 3 to 10.
        int valor = random1.nextInt(8) + 3;

        int valorImagen = random1.nextInt(5) + 1;


        // The width and height are raw pixels from 150 to 500; for example, a factor of 4 gives
        // 200 px.
        int anchoAltoPx1 = valor * 50;

        int idImagen1 = Utils.getResourceId(this, "img" + (nivel.getIndiceImagen() + valorImagen), "drawable", this.getPackageName());

        Bitmap bmp1 = BitmapFactory.decodeResource(getResources(), idImagen1);
        imgInferior1.setImageBitmap(bmp1);

        ViewGroup.LayoutParams parametrosLayout1 = imgInferior1.getLayoutParams();
        parametrosLayout1.height = anchoAltoPx1;
        parametrosLayout1.width = anchoAltoPx1;
        imgInferior1.setLayoutParams(parametrosLayout1);


        //imagen2

        Random random2 = new Random();

        // Drawn the same way as the first image: size factor 3 to 10 and picture offset 1 to 5.
        int valor2 = random2.nextInt(8) + 3;

        int valorImagen2 = random2.nextInt(5) + 1;


        int anchoAltoPx2 = valor2 * 50;

        int idImagen2 = Utils.getResourceId(this, "img" + (nivel.getIndiceImagen() + valorImagen2), "drawable", this.getPackageName());

        Bitmap bmp2 = BitmapFactory.decodeResource(getResources(), idImagen2);
        imgInferior2.setImageBitmap(bmp2);

        ViewGroup.LayoutParams parametrosLayout2 = imgInferior2.getLayoutParams();
        parametrosLayout2.height = anchoAltoPx2;
        parametrosLayout2.width = anchoAltoPx2;
        imgInferior2.setLayoutParams(parametrosLayout2);


        //imagen3

        Random random3= new Random();

        // Drawn the same way as the first image: size factor 3 to 10 and picture offset 1 to 5.
        int valor3 = random3.nextInt(8) + 3;

        int valorImagen3 = random3.nextInt(5) + 1;


        int anchoAltoPx3 = valor3 * 50;

        int idImagen3 = Utils.getResourceId(this, "img" + (nivel.getIndiceImagen() + valorImagen3), "drawable", this.getPackageName());



        Bitmap bmp3 = BitmapFactory.decodeResource(getResources(), idImagen3);
        imgInferior3.setImageBitmap(bmp3);

        ViewGroup.LayoutParams parametrosLayout3 = imgInferior3.getLayoutParams();
        parametrosLayout3.height = anchoAltoPx3;
        parametrosLayout3.width = anchoAltoPx3;
        imgInferior3.setLayoutParams(parametrosLayout3);
    }


    private void startGame() {


        // Every piece is shown face up for the length of the level's getCuenta value.
        mostrarPanelInical();

        //empezar cuenta atrás

        txtCuentaAtras.setVisibility(View.VISIBLE);

        MyLog.d("Cuenta atras: "+nivel.getCuenta());

        // Ticks once per second. Each tick shows the whole seconds left and replays the zoom-out
        // animation on the number.
        cuentaMemorizar = new CountDownTimer(nivel.getCuenta(), 1000) {
            @Override
            public void onTick(long l) {




                // Integer division drops the fraction; for example, 2999 ms shows as 2.
                final long valorCuenta = l / 1000;

                txtCuentaAtras.setText(String.valueOf(valorCuenta));

                Flubber.with()
                        .animation(Flubber.AnimationPreset.ZOOM_OUT)
                        .duration(500)
                        .autoStart(true)
                        .createFor(txtCuentaAtras);


            }

            @Override
            public void onFinish() {
                // When the memorise time ends, every adapter item is hidden, each piece's
                // background flips, and the play timer starts with the level's getSegundos value.
                txtCuentaAtras.setVisibility(View.GONE);

                //ocultado

                for (int i = 0; i < adapterPanel.getItemCount(); i++) {
                    adapterPanel.ocultar(i);
                }

                //animacion

                for (Piezas pieza : nivel.getPiezas()) {

                    Flubber.with()
                            .animation(Flubber.AnimationPreset.FLIP_Y)

                            .autoStart(true)
                            .duration(700)
                            .createFor(pieza.getViewFondo());
                }

                //inicia cuenta atras
                initCuentaAtras(nivel.getSegundos());

                // Set last, so taps only count once the pieces are hidden and the play timer is
                // running.
                listo = true;


            }
        }.start();


    }


    private void initCuentaAtras(long millis) {
        // One play timer at a time: after a pause in the memorise phase both the memorise
        // countdown and continuarPartida start one.
        if (cronometro != null) cronometro.cancel();
        cronometro = new CountDownTimer(millis, 1000) {

            public void onTick(long millisUntilFinished) {

                // Storing every tick lets a pause resume here and lets finNivel score the time
                // left.
                milisCuentaAtras = millisUntilFinished;

                // Splits the milliseconds into minutes and seconds; for example, 75500 ms gives 75
                // s, which is 1 minute and 15 seconds, shown as "01:15".
                long segundos = millisUntilFinished / 1000;
                long minutos = segundos / 60;
                segundos = segundos % 60;

                // Values below 10 get a leading zero so both fields always have at least two
                // digits.
                String minutosTexto = String.valueOf(minutos < 10 ? "0" + minutos : minutos);
                String segundosTexto = String.valueOf(segundos < 10 ? "0" + segundos : segundos);


                tiempoRestante = minutosTexto + ":" + segundosTexto;

                txtTiempo.setText(Html.fromHtml("Tiempo: <br/> <big><big>" + tiempoRestante + "</big></big>"));

                // From 10 seconds left down to 0, every tick pops the time label as a warning.
                if (minutos == 0 && segundos < 11) {
                    Flubber.with()
                            .animation(Flubber.AnimationPreset.POP)
                            .autoStart(true)
                            .duration(400)
                            .createFor(txtTiempo);
                }

            }

            public void onFinish() {

                // Time running out ends the level as well. finNivel then shows the retry dialog
                // unless every piece has already been found.
                finNivel();

            }
        };

        cronometro.start();
    }


    private void FindBy() {

        base = (LinearLayout) findViewById(R.id.base);
        panelSuperior = (LinearLayout) findViewById(R.id.panelSuperior);
        recycler = (RecyclerView) findViewById(R.id.recycler);
        txtCuentaAtras = (TextView) findViewById(R.id.txtCuentaAtras);
        txtTiempo = (TextView) findViewById(R.id.txtTiempo);
        txtPuntos = (TextView) findViewById(R.id.txtPuntos);
        txtMundo = (TextView) findViewById(R.id.txtMundo);
        imgInferior1 = (ImageView) findViewById(R.id.imgInferior1);
        imgInferior2 = (ImageView) findViewById(R.id.imgInferior2);
        imgInferior3 = (ImageView) findViewById(R.id.imgInferior3);
        star1 = (ImageView) findViewById(R.id.star1);
        star2 = (ImageView) findViewById(R.id.star2);
        star3 = (ImageView) findViewById(R.id.star3);
        btnPause = (ImageView) findViewById(R.id.btnPause);
    }

    private void initRecycler() {

        // The action count and the level's score are reset for every new board.
        nivel.setAcciones(0);
        nivel.setPuntuacion(0);

        // One grid column per level column, filled top to bottom.
        GridLayoutManager gridNiveles = new GridLayoutManager(this, nivel.getColumnas(), GridLayoutManager.VERTICAL, false);
        int huecos = nivel.getHuecos();
        if (huecos > 0) {

            int numeroCeldas = nivel.getFilas() * nivel.getColumnas();

            // Gap positions are drawn at random from 0 to numeroCeldas - 1. The same position can
            // be drawn twice, which leaves fewer wide cells than huecos.
            final ArrayList<Integer> posicionHuecos = new ArrayList<>();
            for (int i = 0; i < huecos; i++) {

                posicionHuecos.add((int) (Math.random() * numeroCeldas));

            }

            gridNiveles.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int posicion) {
                    // An item at a gap position spans two columns, which pushes the following
                    // items along and leaves empty space on the board.
                    return posicionHuecos.contains(posicion) ? 2 : 1;
                }
            });
        }


        recycler.setLayoutManager(gridNiveles);


        int maximasFilas = nivel.getFilas();

        if (huecos > 0) {

            // Each wide gap cell can push items onto another row (a whole row on a two-column
            // board), so piece size is computed for one more row per gap, and the board fits.
            maximasFilas = maximasFilas + huecos ;

        }


        // The piece size is derived from the window size and the row and column counts, with the
        // fixed 300 values passed unchanged to the helper.
        int size = Helpers.calcularSizePieza(getWindowManager(), maximasFilas, nivel.getColumnas(), 300, 300);
        // The adapter shares the level's piece list, so state changes made here are seen by the
        // adapter's pieces and the other way round.
        adapterPanel = new AdapterPanel(this, nivel.getPiezas(), size, new ListenerPieza() {


            @Override
            public void tocar(final Piezas pieza, int tipo) {


                // Any event arriving during a flip is dropped, not queued.
                if (animando) return;


                switch (tipo) {
                    case K.ACCION_TOCAR: {

                        //condiciones

                        if (listo == false) return;

                        // Taps count only in the play phase and never on pieces that are already
                        // found.
                        if (pieza.getEstado() == EstadosPieza.ENCONTRADA) return;


                        SoundHelpers.clap();


                        // Every accepted tap counts as an action, and the count is kept with a new
                        // record.
                        nivel.setAcciones(nivel.getAcciones() + 1);

                        // Stays set until girarPiezaAbrir's animation ends.
                        animando = true;

                        girarPiezaAbrir(pieza.getViewFondo(), pieza.getImagenMostrar());

                        // The state changes before the checks below so that
                        // todasPiezasIgualesGiradas counts this piece. piezaEncontrada skips it by
                        // id.
                        pieza.setEstado(EstadosPieza.GIRADA);


                        // A match means some other piece with the same value is already face up.
                        final boolean acertado = piezaEncontrada(pieza);


                        mostrarEstrellas();


                        nivel.calcularEstrellas();

                        MyLog.d("Encontrada:" + acertado);


                        if (acertado) {
                            SoundHelpers.bien();

                            // The streak is raised before sumarPuntuacion, so the match that
                            // completes a value is scored with the new streak.
                            aciertosSeguidos = aciertosSeguidos + 1;


                            mostrarInfoAcierto();


                            MyLog.d("Todas Giradas_:" + todasPiezasIgualesGiradas(pieza));

                            // A value is found only when every copy of it is face up. A value with
                            // three copies needs all three before its pieces turn grey and score.
                            if (todasPiezasIgualesGiradas(pieza)) {

                                cambiarEstadoPiezas(pieza.getValor(), EstadosPieza.ENCONTRADA);


                                //sumar puntuacion
                                sumarPuntuacion();

                                // The level is complete once every piece is in the found state.
                                if (nivelCompletado()) {

                                    nivel.setCompletado(true);

                                    MyLog.d(GlobalVars.G_NUMERO_APARICIONES + " % " + GlobalVars.G_MOSTRAR_INSTERSTICIAL_CADA);

                                    // The interstitial shows when the finished-level counter is a
                                    // multiple of G_MOSTRAR_INSTERSTICIAL_CADA. With a value of 3,
                                    // counts 0, 3 and 6 show it. In that case finNivel runs from
                                    // the ad helper's callback; otherwise it runs directly.
                                    if (K.ADMOB_INTERSTICIAL && GlobalVars.G_NUMERO_APARICIONES % GlobalVars.G_MOSTRAR_INSTERSTICIAL_CADA == 0) {

                                        MyLog.d("dentro de las apariciones");

                                        PublicidadAdmob.abrirIntersticial(interstitialAd, new ListenerGenerico() {
                                            @Override
                                            public void accion(int opcion, Object valor, View vista) {
                                                finNivel();

                                            }
                                        });

                                    } else {

                                        MyLog.d("dentro");
                                        finNivel();
                                    }

                                }

                            }


                        } else {
                            MyLog.d("Piezas giradas_:" + numeroPiezasGiradas());
                            //si hay mas de 1 pieza girada sin pareja, error
                            if (numeroPiezasGiradas() > 1) {

                                SoundHelpers.error();

                                aciertosSeguidos = 0;

                                ocultarPiezasGiradas();
                            }

                        }

                        break;
                    }
                    // A show event fades the piece's image in and makes it visible.
                    case K.ACCION_MOSTRAR: {


                        Flubber.with()
                                .animation(Flubber.AnimationPreset.ALPHA)
                                .autoStart(true)
                                .duration(500)
                                .createFor(pieza.getImagenMostrar());


                        pieza.getImagenMostrar().setVisibility(View.VISIBLE);

                        break;
                    }
                    // A hide event pops the image, then makes it invisible and clears its
                    // animation once the pop ends.
                    case K.ACCION_OCULTAR: {

                        Animator.AnimatorListener listener = new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {

                                pieza.getImagenMostrar().setVisibility(View.INVISIBLE);
                                pieza.getImagenMostrar().clearAnimation();
                                pieza.getImagenMostrar().refreshDrawableState();


                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        };


                        Flubber.with()
                                .animation(Flubber.AnimationPreset.POP)
                                .autoStart(true)
                                .duration(500)
                                .listener(listener)
                                .createFor(pieza.getImagenMostrar());


                        break;
                    }
                }


            }

            @Override
            public void animacion(Piezas pieza, int tipo) {

            }

            @Override
            public void accion(Piezas pieza, int tipo) {

            }
        });
        recycler.setAdapter(adapterPanel);


    }

    private void mostrarInfoAcierto() {

        //solo se muestra a partir de 2 aciertos seguidos

        if (aciertosSeguidos != 0 && aciertosSeguidos != 1) {

            String text = "";
            switch (aciertosSeguidos) {
                case 2:
                    text = "Double!";
                    break;
                case 3:
                    text = "TriPle!";
                    break;
                case 4:
                    text = "FUll!";
                    break;
                case 5:
                    text = "SUuuuPer!";
                    break;
                default:
                    text = "Fantastic!";
                    break;

            }

            // The countdown text view is reused for the label and is hidden again when its
            // zoom-out ends.
            final Animator.AnimatorListener listener = new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {

                    txtCuentaAtras.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            };


            txtCuentaAtras.setText(text);

            txtCuentaAtras.setVisibility(View.VISIBLE);

            Flubber.with()
                    .animation(Flubber.AnimationPreset.ZOOM_OUT)
                    .listener(listener)
                    .duration(300)
                    .autoStart(true)
                    .createFor(txtCuentaAtras);


        }


    }

    private void sumarPuntuacion() {

        // Each match is worth the world times 100 plus the level times 10; world 3, level 2 gives
        // 320.
        long puntosPorAcierto = nivel.getMundo() * 100 + nivel.getNivel() * 10;

        // The streak multiplies those points, so a third match in a row at 320 adds 960.
        long puntos = aciertosSeguidos * puntosPorAcierto;

        puntuacionPartida = puntuacionPartida + puntos;

        // The level score is the run's points so far, and the label shows it.
        nivel.setPuntuacion(puntuacionPartida);

        txtPuntos.setText(Html.fromHtml("Puntos: <br/> <big>" + String.valueOf(nivel.getPuntuacion()) + "</big>"));


        Flubber.with()
                .animation(Flubber.AnimationPreset.POP)

                .autoStart(true)
                .duration(500)
                .createFor(txtPuntos);

    }


    private void mostrarEstrellas() {

        // The level works out its star count, and each star image lights up when the count reaches
        // its threshold of 1, 2 or 3.
        nivel.calcularEstrellas();

        star1.setImageResource(nivel.getEstrellas() >= 1 ? R.drawable.star : R.drawable.no_star);
        star2.setImageResource(nivel.getEstrellas() >= 2 ? R.drawable.star : R.drawable.no_star);
        star3.setImageResource(nivel.getEstrellas() >= 3 ? R.drawable.star : R.drawable.no_star);


    }

    private void finNivel() {

        // Counts finished levels for the interstitial check in the tap handler.
        GlobalVars.G_NUMERO_APARICIONES++;

        // cronometro is set here, because finNivel runs either from the play timer or from a tap,
        // and taps only count after the play timer has started.
        cronometro.cancel();


        // milisCuentaAtras is the play timer's last tick. For example, 3000 ms gives 300, and at
        // level 2 of world 3 that becomes 300 * 2 * 3 = 1800 points.
        long centesimasFinPartida = milisCuentaAtras / 10;
        long puntosFinPartida = centesimasFinPartida * nivel.getNivel() * nivel.getMundo();

        // A fixed level bonus of level times world times 100; level 2 of world 3 gives 600.
        long puntosBonificacionNivel = nivel.getNivel() * (nivel.getMundo() * 100);

        nivel.setPuntosBonificacion(puntosBonificacionNivel);

        nivel.setPuntosTiempo(puntosFinPartida);

        // puntosNivel keeps the match points alone, before the time points and bonus are added to
        // the total below.
        nivel.setPuntosNivel(nivel.getPuntuacion());

        nivel.setPuntuacion(nivel.getPuntuacion() + puntosFinPartida + puntosBonificacionNivel);


        nivel.setTiempo(tiempoRestante);

        //guardar el nivel en la bd


        Niveles nivelBD = NivelesDBHelper.getNivel(nivel.getMundo(), nivel.getNivel());

        // A new record needs a strictly higher score; an equal score keeps the stored record.
        GlobalVars.G_NUEVO_RECORD = nivelBD.getPuntuacion() < nivel.getPuntuacion();


        // Score, actions and stars are replaced together, and only on a new record, so the stored
        // values always come from the same run.
        nivelBD.setPuntuacion(GlobalVars.G_NUEVO_RECORD
                ? nivel.getPuntuacion() : nivelBD.getPuntuacion());

        nivelBD.setAcciones(GlobalVars.G_NUEVO_RECORD
                ? nivel.getAcciones() : nivelBD.getAcciones());

        // Active and completed flags are combined with OR, so a stored level never loses them.
        nivelBD.setActivo(nivel.isActivo() || nivelBD.isActivo());
        nivelBD.setCompletado(nivel.isCompletado() || nivelBD.isCompletado());

        nivelBD.setEstrellas(GlobalVars.G_NUEVO_RECORD ? nivel.getEstrellas() : nivelBD.getEstrellas());


        SoundHelpers.ok();


        MyLog.d(nivelBD.toString());
        NivelesDBHelper.update(nivelBD);


        // The leaderboard gets the total of every level's stored score, and only after a new
        // record with the player signed in.
        if(GlobalVars.G_LOGIN_GOOGLE_GAMES) {


            //cargar la puntuacion de los niveles

            if(GlobalVars.G_NUEVO_RECORD) {


                long puntuacionTotalNiveles = NivelesDBHelper.getPuntuacionTotalNiveles();

                GoogleServices.enviarPuntuacion(this,getString(R.string.leaderboard_scores),puntuacionTotalNiveles);

            }




        }


        //esperar 2 sg

        Animator.AnimatorListener listener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                // Checked again after the two-second wait and the board's one-second fall. A level
                // that ended on time with pieces left gets the retry dialog.
                if (nivelCompletado()) {

                    marcarLogro();


                    HelpersFlujo.abrirNivelCompletado(JuegoActivity.this, nivel);
                } else {

                    HelpersFlujo.abrirNivelDialogo(JuegoActivity.this, nivel, K.NIVEL_NO_SUPERADO, "Upps! <br/> ¿Try again?");

                }

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        };

        // autoStart is off and start is called on the created animator, so the delay of 2000 ms
        // runs before the fall.
        Flubber.with()
                .animation(Flubber.AnimationPreset.FALL)
                .autoStart(false)
                .delay(2000)
                .listener(listener)
                .duration(1000)

                .createFor(recycler).start();

    }

    private void marcarLogro() {

        //descubrir el logro y marcarlo


        if (GlobalVars.G_LOGIN_GOOGLE_GAMES && nivel.getNivel() == NivelesDBHelper.getUltimoNivelMundo(nivel.getMundo())) {

            String achievement = "";

            // Worlds 1 to 8 map to their own achievement; any other world number falls back to the
            // world 1 achievement.
            switch (nivel.getMundo()) {

                case 1:
                    achievement = getString(R.string.achievement_world_1_complete);
                    break;
                case 2:
                    achievement = getString(R.string.achievement_world_2_complete);
                    break;
                case 3:
                    achievement = getString(R.string.achievement_world_3_complete);
                    break;
                case 4:
                    achievement = getString(R.string.achievement_world_4_complete);
                    break;
                case 5:
                    achievement = getString(R.string.achievement_world_5_complete);
                    break;
                case 6:
                    achievement = getString(R.string.achievement_world_6_complete);
                    break;
                case 7:
                    achievement = getString(R.string.achievement_world_7_complete);
                    break;
                case 8:
                    achievement = getString(R.string.achievement_world_8_complete);
                    break;
                default:
                    achievement = getString(R.string.achievement_world_1_complete);
                    break;

            }


            GoogleServices.realizarLogro(this, achievement);

        } else {
            MyLog.d("Nada de nada, no se ha enviado el logro");
        }


    }

    private void mostrarPanelInical() {
        // Asks the adapter to show every item, which starts the memorise view.
        for (int i = 0; i < adapterPanel.getItemCount(); i++) {
            adapterPanel.mostrar(i);
        }
    }

    private void piezasOcultar() {

        for (Piezas pieza : nivel.getPiezas()) {

            // Pieces that are not found go back to hidden; found pieces keep their state.
            if (pieza.getEstado() != EstadosPieza.ENCONTRADA) {
                pieza.setEstado(EstadosPieza.OCULTA);
            }
        }
    }

    /**
     * The background flips first for 400 ms. When the flip ends, the image becomes visible, fades
     * in, and animando is cleared so taps are accepted again.
     */
    private void girarPiezaAbrir(final View vistaFondo, final ImageView imagen) {

        Animator.AnimatorListener listener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                imagen.setVisibility(View.VISIBLE);


                Flubber.with()
                        .animation(Flubber.AnimationPreset.ALPHA)
                        .autoStart(true)
                        .duration(500)
                        .createFor(imagen);


                animando = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        };


        Flubber.with()
                .animation(Flubber.AnimationPreset.FLIP_Y)
                .autoStart(true)
                .duration(400)

                .createFor(vistaFondo)
                .addListener(listener);


    }

    /**
     * The image hides as soon as the flip starts. The 1200 ms delay leaves the wrong pieces
     * visible for a moment before they flip back over 600 ms, and animando is cleared when the
     * flip ends.
     */
    private void girarPiezaCerrar(final View vistaFondo, final ImageView imagen) {

        Animator.AnimatorListener listener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                imagen.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

                Flubber.with()
                        .animation(Flubber.AnimationPreset.FLASH)
                        .autoStart(true)
                        .duration(500)
                        .createFor(imagen);



                animando = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        };


        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Flubber.with()
                        .animation(Flubber.AnimationPreset.FLIP_Y)
                        .autoStart(true)
                        .delay(1200)
                        .duration(600)

                        .createFor(vistaFondo)
                        .addListener(listener);

            }
        });


    }

    private boolean piezaEncontrada(Piezas pieza) {



        for (Piezas itemPieza : nivel.getPiezas()) {


            // The tapped piece is skipped by id so it cannot match itself.
            if (pieza.getId() == itemPieza.getId()) continue;
            if (pieza.getValor() == itemPieza.getValor()) {
                // Only face-up pieces count, so a value already found never produces a match
                // again.
                if (itemPieza.getEstado() == EstadosPieza.GIRADA) return true;
            }

        }

        return false;
    }

    /**
     * True when no piece is left outside the found state; an empty piece list also gives true.
     */
    private boolean nivelCompletado() {
        for (Piezas itemPieza : nivel.getPiezas()) {
            if (itemPieza.getEstado() != EstadosPieza.ENCONTRADA) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only when every piece sharing the tapped piece's value is face up; a pair with both
     * pieces up gives true.
     */
    private boolean todasPiezasIgualesGiradas(Piezas pieza) {

        int valor = pieza.getValor();

        for (Piezas itemPieza : nivel.getPiezas()) {
            MyLog.d(itemPieza.toString());

            if (itemPieza.getValor() == valor) {
                if (itemPieza.getEstado() != EstadosPieza.GIRADA) {
                    return false;
                }
            }

        }


        return true;

    }

    private void cambiarEstadoPiezas(int valor, EstadosPieza estado) {


        for (Piezas pieza : nivel.getPiezas()) {


            if (pieza.getValor() == valor) {


                //ponerlo en blanco y negro
                ColorMatrix matriz = new ColorMatrix();
                // A saturation of 0 makes the colour matrix greyscale, so found pieces are shown
                // in black and white on both the image and the background.
                matriz.setSaturation(0);

                ColorMatrixColorFilter filtro = new ColorMatrixColorFilter(matriz);
                pieza.getImagenMostrar().setColorFilter(filtro);
                pieza.getViewFondo().getBackground().setColorFilter(filtro);

                // The state changes in the same pass as the grey filter, so every piece with the
                // value is found together.
                pieza.setEstado(estado);
            }


        }

    }

    /**
     * Counts face-up pieces across the whole board, including copies of a value that is only
     * partly matched.
     */
    private int numeroPiezasGiradas() {
        int piezas = 0;


        for (Piezas pieza : nivel.getPiezas()) {

            if (pieza.getEstado() == EstadosPieza.GIRADA) {

                piezas++;

            }

        }

        return piezas;
    }

    private void ocultarPiezasGiradas() {

        for (Piezas pieza : nivel.getPiezas()) {

            if (pieza.getEstado() == EstadosPieza.GIRADA) {
                // The state is set to hidden at once, before the delayed flip-back, so the
                // following checks already see these pieces as closed.
                pieza.setEstado(EstadosPieza.OCULTA);

                girarPiezaCerrar(pieza.getViewFondo(), pieza.getImagenMostrar());

            }

        }

    }

    private void abrirNivelCompletado() {

        // The level is placed in the global so the started screen can reach it.
        Intent intento = new Intent(this, NivelCompletado.class);
        GlobalVars.G_NIVEL = nivel;
        startActivity(intento);
    }


    @Override
    public void onBackPressed() {

        // Back opens the menu and closes the game screen, whose timers stop in onDestroy.
        HelpersFlujo.abrirMenu(this, null);
        finish();

    }

    private void init() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending startGame call and stops both timers, so no callback touches the
        // views after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (cuentaMemorizar != null) cuentaMemorizar.cancel();
        if (cronometro != null) cronometro.cancel();
    }

}
