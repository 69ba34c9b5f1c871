/*
 * Lists the apps from the info held in GlobalVars.kInfoAppsWEB, with each row showing the name
 * over the description. Tapping a row opens that app's url with a view intent.
 */
package apps.dgcodes.buscame.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import apps.dgcodes.buscame.R;
import apps.dgcodes.buscame.env.GlobalVars;
import apps.dgcodes.lib.env.KInfoAppsWEB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * More apps: the apps of the fetched app info; tapping one opens its url.
 */
public class InfoAppsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_apps);

        // With no fetched info the list is empty rather than null, so the screen opens blank.
        // InitTest shows kInfoAppsWEB staying null when the info service does not answer.
        final ArrayList<KInfoAppsWEB.Info> apps = GlobalVars.kInfoAppsWEB == null
                ? new ArrayList<KInfoAppsWEB.Info>() : GlobalVars.kInfoAppsWEB.apps;

        // Each row map uses the keys nombre and descripcion, which the adapter binds to text1 and
        // text2 of the two-line layout.
        List<Map<String, String>> filas = new ArrayList<>();
        for (KInfoAppsWEB.Info app : apps) {
            Map<String, String> fila = new HashMap<>();
            fila.put("nombre", app.nombre);
            fila.put("descripcion", app.descripcion);
            filas.add(fila);
        }

        ListView listApps = (ListView) findViewById(R.id.listApps);
        listApps.setAdapter(new SimpleAdapter(this, filas, android.R.layout.simple_list_item_2,
                new String[]{"nombre", "descripcion"}, new int[]{android.R.id.text1, android.R.id.text2}));
        listApps.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes apps directly because the rows were built one per app in the
                // same order.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apps.get(position).url)));
            }
        });
    }
}
