/*
 * Sends one GET to K.URL_INFO_APPS and reports either the parsed JSONObject or the VolleyError to
 * the given ListenerVolley, always with code 0.
 */
package apps.dgcodes.buscame.comunicaciones;

import apps.dgcodes.buscame.env.GlobalVars;
import apps.dgcodes.buscame.env.K;
import apps.dgcodes.lib.listener.ListenerVolley;
import apps.dgcodes.lib.utils.MyExcepction;
import apps.dgcodes.lib.utils.MyLog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

public class WS {

    public static void getAppsWeb(final ListenerVolley listenerVolley){
        JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, K.URL_INFO_APPS, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                MyLog.d(response.toString());
                // The listener receives the JSONObject itself; Init turns it into text with
                // toString before parsing.
                listenerVolley.responseOK(0, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MyExcepction.e(error);
                listenerVolley.responseError(0, error);
            }
        });

        // A new request queue is built from GlobalVars.ctx on each call, so ctx must be set
        // beforehand; Volley delivers both callbacks on the main thread.
        Volley.newRequestQueue(GlobalVars.ctx).add(jr);
    }
}
