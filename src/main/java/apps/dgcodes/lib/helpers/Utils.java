package apps.dgcodes.lib.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import apps.dgcodes.lib.utils.MyExcepction;

/**
 * Funcionalidades varias
 */

public class Utils
{

    /**
     * Devuelve el Id de un recurso de nuestros layout por su nombre
     * @param name resource name
     * @param defType String like  drawable, string, layout
     * @param defPackage ej: package.id.R  --> package.id
     * @return el id del recurso o -1 si falla
     */
    public static int getResourceId(Context c,String name, String defType, String defPackage)
    {
        int id;
        try
        {
            Resources r = c.getResources();
            // getIdentifier returns 0, not -1, when the resource doesn't exist; only a thrown
            // exception gives KLib.ERR.
            id = r.getIdentifier(name,defType,defPackage);
        }catch(Exception e)
        {
            MyExcepction.e(e);
            id = KLib.ERR;
        }
        return id;
    }

    /**
     * Comprime una imagen al porcentaje seleccionado (escala)
     * @param img imagen original
     * @param porcentaje factor de escala
     */
    public static Bitmap reduceImage(Bitmap img, float porcentaje) {
        // The cast truncates, so a 99x99 image at 0.5 becomes 49x49; a factor small enough to give
        // 0 makes createScaledBitmap throw.
        int nuevoAncho = (int) (img.getWidth() * porcentaje);
        int nuevoAlto = (int) (img.getHeight() * porcentaje);
        return Bitmap.createScaledBitmap(img, nuevoAncho, nuevoAlto, true);
    }

    /**
     * Convierte un booleano a entero 1=true
     */
    public static int booleanToInt(boolean valorBoolean)
    {
        return valorBoolean?1:0;
    }
    /**
     * Convierte un entero a booleano
     * @param valor 1=true cualquier otro false
     */
    public static boolean intToBoolean(int valor)
    {
        // Only 1 maps to true, so 2 or -1 give false and booleanToInt(intToBoolean(x)) returns x
        // only for 0 and 1.
        return valor==1;
    }
}
