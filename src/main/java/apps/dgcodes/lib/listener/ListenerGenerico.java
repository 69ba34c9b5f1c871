package apps.dgcodes.lib.listener;

import android.view.View;

/**
 * Implementa este listener si se desea hacer algo cuando se produce algún evento
 */

public interface ListenerGenerico
{
    /**
     * Es llamado cuando el objeto implementado es informado que una acción ha ocurrido
     * @param accion definida por el objeto que realizó la llamada
     * @param data datos que se considera oportuno compartir
     */
    void accion(int accion, Object data, View v);
}
