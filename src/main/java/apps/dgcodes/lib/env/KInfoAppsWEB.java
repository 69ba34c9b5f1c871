/*
 * Plain data holder for a list of app entries plus an integer publicidad value; its toString
 * embeds the list, which prints each Info through Info's own toString.
 */
package apps.dgcodes.lib.env;

import java.util.ArrayList;

/**
 * Esta clase tiene la información acerca de las aplicaciones
 */

public class KInfoAppsWEB
{
    public ArrayList<Info> apps;
    public int publicidad;

    @Override
    public String toString() {
        return "KInfoAppsWEB{" +
                "publicidad=" + publicidad +
                ", apps=" + apps +
                '}';
    }

    /**
     * Non-static inner class, so creating an Info requires an enclosing KInfoAppsWEB instance.
     */
    public class Info
    {
        public String nombre;
        public String imagen;
        public String url;
        public String descripcion;

        @Override
        public String toString() {
            return "Info{" +
                    "nombre='" + nombre + '\'' +
                    ", imagen='" + imagen + '\'' +
                    ", url='" + url + '\'' +
                    ", descripcion='" + descripcion + '\'' +
                    '}';
        }
    }
}
