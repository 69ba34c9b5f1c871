package apps.dgcodes.lib.listener;

/**
 * Listener que escucha cuando llegan datos de la web
 */

public interface ListenerVolley
{
    /**
     * Se llama cuando se producen datos
     * @param id identificador del servicio
     * @param data los datos que ha devuelto el servicio
     */
    void responseOK(int id, Object data);

    /**
     * Called instead of responseOK when the service fails, with the same id.
     */
    void responseError(int id, Object data);
}
