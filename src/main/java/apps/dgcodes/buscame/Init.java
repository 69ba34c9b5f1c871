/*
 * Starts the application process: it fills the shared GlobalVars, quits when there is no
 * connection, and otherwise requests remote app info before running lanzarApp. lanzarApp runs from
 * the request callback, on success or on error. So level data and the default font are set up only
 * after the request finishes, not by the time onCreate returns.
 */
package apps.dgcodes.buscame;

import android.app.Application;
import android.content.Intent;
import android.widget.Toast;

import apps.dgcodes.buscame.comunicaciones.WS;
import apps.dgcodes.buscame.config.Config;
import apps.dgcodes.buscame.database.DBHandler;
import apps.dgcodes.buscame.database.NivelesDBHelper;
import apps.dgcodes.buscame.env.GlobalVars;
import apps.dgcodes.buscame.helpers.Helpers;
import apps.dgcodes.buscame.servicios.ServiceSound;
import apps.dgcodes.lib.env.KInfoAppsWEB;
import apps.dgcodes.lib.helpers.HelperPreferencias;
import apps.dgcodes.lib.helpers.KLib;
import apps.dgcodes.lib.listener.ListenerVolley;
import apps.dgcodes.lib.utils.MyLog;

import com.google.gson.Gson;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class Init extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        MyLog.d("Inicializando la app, ");
        // The context and database handler are set first because later steps read them from
        // GlobalVars, including WS.getAppsWeb and the level queries.
        GlobalVars.ctx = getApplicationContext();
        GlobalVars.db = new DBHandler(getApplicationContext());
        GlobalVars.G_LOGIN_GOOGLE_GAMES = HelperPreferencias.getBoolean(this, KLib.GOOGLE_GAMES_SERVICES);

        // With no connection the process ends right after the toast is queued, so lanzarApp never
        // runs.
        if(!Helpers.isOnline()){
            Toast.makeText(GlobalVars.ctx, "Sin internet. Conectecse y vuelva a iniciar la aplicacion", Toast.LENGTH_LONG).show();
            System.exit(0);
        }else{
            WS.getAppsWeb(new ListenerVolley() {
                @Override
                public void responseOK(int codigo, Object mensaje) {
                    GlobalVars.kInfoAppsWEB = new Gson().fromJson(mensaje.toString(), KInfoAppsWEB.class);
                    GlobalVars.G_MOSTRAR_INSTERSTICIAL_CADA = GlobalVars.kInfoAppsWEB.publicidad;
                    lanzarApp();
                }

                @Override
                public void responseError(int codigo, Object mensaje) {
                    // A failed request still launches the app, and kInfoAppsWEB and
                    // G_MOSTRAR_INSTERSTICIAL_CADA keep whatever values they held before.
                    lanzarApp();
                }
            });
        }

    }

    public void lanzarApp(){
        // Levels are seeded only when the table is empty; otherwise the existing rows are loaded
        // as they are.
        if(NivelesDBHelper.cuentaElementos() == 0){
            Config.createNiveles();
        }
        GlobalVars.G_NIVELES = NivelesDBHelper.getNiveles();
        Helpers.setNivelActivo();

        MyLog.d("niveles encontrados: " + GlobalVars.G_NIVELES.size());

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("font/cris.otf")
                .setFontAttrId(R.attr.fontPath)
                .build());


        GlobalVars.MUSICA_SONANDO = false;
    }

    // Called when the application is terminating!
    @Override
    public void onTerminate() {
        super.onTerminate();

        stopService(new Intent(getApplicationContext(), ServiceSound.class));
    }

}
