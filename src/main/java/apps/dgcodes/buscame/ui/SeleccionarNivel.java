/*
 * Shows one pager page per world, and each page is a fragment holding a four-column grid of that
 * world's levels from NivelesDBHelper. The intent extra K.ACCION is stored in the static
 * TIPO_ACCION and picks the mode. In level selection, a tap opens the level. In the automatic
 * mode, the pager jumps to the world of GlobalVars.G_NIVEL, animates, opens that level two seconds
 * later, and ignores taps. Each page change refreshes the world name, number and background in the
 * header panel through mostrarInfoMundo.
 */
package apps.dgcodes.buscame.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import apps.dgcodes.buscame.R;
import apps.dgcodes.buscame.adapter.AdapterNiveles;
import apps.dgcodes.buscame.core.Niveles;
import apps.dgcodes.buscame.database.NivelesDBHelper;
import apps.dgcodes.buscame.env.GlobalVars;
import apps.dgcodes.buscame.env.K;
import apps.dgcodes.buscame.helpers.Helpers;
import apps.dgcodes.buscame.helpers.HelpersFlujo;
import apps.dgcodes.lib.helpers.Utils;
import apps.dgcodes.lib.listener.ListenerGenerico;
import apps.dgcodes.lib.utils.MyLog;

import com.appolica.flubber.Flubber;

public class SeleccionarNivel extends BaseActivity {
    /**
     * Static so that the static nested fragments can read the mode. Every onCreate overwrites it,
     * so the most recently created instance decides for all fragments.
     */
    public static int TIPO_ACCION = K.ACCION_SELECCIONAR_NIVEL;
    /**
     * The {@link android.support.v4.view.PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link FragmentPagerAdapter} derivative, which will keep every
     * loaded fragment in memory. If this becomes too memory intensive, it
     * may be best to switch to a
     * {@link android.support.v4.app.FragmentStatePagerAdapter}.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;
    private LinearLayout panel;
    private TextView txtInfo1;
    private TextView txtInfo2;
    /**
     * Created while the activity is built on the main thread, so the delayed runnable runs on that
     * thread too.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seleccionar_nivel);

        Intent i = getIntent();
        Bundle b = i.getExtras();
        // A missing extra falls back to level selection. The intent's extras bundle itself must be
        // present, because getInt is called on it directly.
        TIPO_ACCION = b.getInt(K.ACCION, K.ACCION_SELECCIONAR_NIVEL);

        // getFragmentManager matches the framework Fragment type that the v13 FragmentPagerAdapter
        // works with.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getFragmentManager());
        panel = (LinearLayout) findViewById(R.id.panel);
        mViewPager = (ViewPager) findViewById(R.id.container);

        txtInfo1 = (TextView) findViewById(R.id.txtInfo1);
        txtInfo2 = (TextView) findViewById(R.id.txtInfo2);

        // Set up the ViewPager with the sections adapter.
        mViewPager.setAdapter(mSectionsPagerAdapter);


        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                mostrarInfoMundo(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Page 0 never fires onPageSelected, in either mode, so its info is filled in here by hand.
        if (TIPO_ACCION != K.ACCION_ABRIR_NIVEL_AUTOMATICO) {
            mostrarInfoMundo(0);
        } else {
            // Worlds are numbered from 1 and pages from 0, so world 3 becomes page 2.
            mViewPager.setCurrentItem(GlobalVars.G_NIVEL.getMundo() - 1);
            // Reads the page back from the pager rather than reusing the computed index, so the
            // header matches the page actually shown.
            mostrarInfoMundo(mViewPager.getCurrentItem());
            Flubber.with()
                    .animation(Flubber.AnimationPreset.MORPH) // Morph animation
                    .interpolator(Flubber.Curve.BZR_EASE_OUT) // Change the interpolator
                    .duration(1500)                           // Duration in millis
                    .autoStart(true)                          // Auto start the animation
                    .createFor(mViewPager);
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    HelpersFlujo.abrirNivel(SeleccionarNivel.this, GlobalVars.G_NIVEL);
                }
            };
            // The level opens after 2000 ms, once the 1500 ms morph has ended. onDestroy cancels
            // it if the screen is gone first.
            handler.postDelayed(runnable, 2000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The automatic level opening is dropped once the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }

    private void mostrarInfoMundo(int index) {
        // Turns the page index into a world number counted from 1, so page 0 becomes world 1.
        index += 1;
        String nombreMundo = "";
        // Only worlds 1 to 8 have names. Any other number leaves the name empty, but "World n"
        // still shows.
        switch (index) {
            case 1:
                nombreMundo = "Awaaaay";
                break;
            case 2:
                nombreMundo = "Far Far War";
                break;
            case 3:
                nombreMundo = "Sunset";
                break;
            case 4:
                nombreMundo = "Ocassey";
                break;
            case 5:
                nombreMundo = "The Long Night";
                break;
            case 6:
                nombreMundo = "Speed";
                break;
            case 7:
                nombreMundo = "Awaaake";
                break;
            case 8:
                nombreMundo = "The end!";
                break;
        }

        txtInfo1.setText(nombreMundo);
        txtInfo2.setText("World " + index);

        int resourceId = Utils.getResourceId(this, "background" + index, "drawable", getPackageName());
        // getResourceId gives 0 when no drawable matches the world (and -1 on an error), so the
        // default background is used.
        if (resourceId <= 0)
            resourceId = R.drawable.background;

        panel.setBackgroundResource(resourceId);
    }

    /**
     * Gives one page per distinct world in the database. Page p builds a fragment for world p + 1.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return PlaceholderFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            // The world count is read from the database each time the pager asks for it.
            return NivelesDBHelper.getMundosDistintos();
        }
    }

    /**
     * Static with a no-argument constructor so the framework can recreate it. The world number
     * travels in its arguments, not in fields.
     */
    public static class PlaceholderFragment extends Fragment {

        protected RecyclerView recyclerNiveles;
        private AdapterNiveles adapterNiveles;
        private Button btnVolver;

        public PlaceholderFragment() {
        }

        private static final String ARG_MUNDO = "MUNDO";


        public static PlaceholderFragment newInstance(int mundo) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_MUNDO, mundo);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {


            View rootView = inflater.inflate(R.layout.fragment_seleccionar_nivel, container, false);
            // Reads the world number set by newInstance. A fragment created without arguments
            // would fail at this line.
            int mundo = getArguments().getInt(ARG_MUNDO);
            recyclerNiveles = rootView.findViewById(R.id.recyclerNiveles);
            btnVolver = rootView.findViewById(R.id.btnVolver);
            initComponentes(mundo);
            btnVolver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The back button inside each page leaves straight to the menu, whatever the
                    // mode.
                    HelpersFlujo.abrirMenu(getActivity(), null);
                }
            });
            return rootView;
        }

        private void initComponentes(int mundo) {
            // Levels are laid out four per row, scrolling vertically.
            int columns = 4;
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), columns, GridLayoutManager.VERTICAL, false);
            recyclerNiveles.setLayoutManager(gridLayoutManager);

            // The piece size comes from the screen through Helpers.calcularSizePieza, with a fixed
            // 5 * 4 = 20 added on top.
            int sizePieza = Helpers.calcularSizePieza(getActivity().getWindowManager(), 2, 5, 150, 200) + (5 * 4);

            // The world's levels are queried once for this log line and again for the adapter.
            MyLog.d("Niveles en el mundo " + mundo + " son " + NivelesDBHelper.getNivelesMundo(mundo).size());


            adapterNiveles = new AdapterNiveles(getContext(), NivelesDBHelper.getNivelesMundo(mundo), sizePieza, new ListenerGenerico() {
                @Override
                public void accion(int posicion, Object objeto, View v) {
                    // The static mode is read at tap time, so in the automatic mode a tap does
                    // nothing.
                    if (SeleccionarNivel.TIPO_ACCION == K.ACCION_SELECCIONAR_NIVEL) {
                        Helpers.animarBotonClic(v);
                        Niveles nivel = (Niveles) objeto;
                        MyLog.d(nivel);
                        HelpersFlujo.abrirNivel(PlaceholderFragment.this.getActivity(), nivel);
                    }
                }
            });
            recyclerNiveles.setAdapter(adapterNiveles);
        }
    }

}
