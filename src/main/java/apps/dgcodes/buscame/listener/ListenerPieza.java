package apps.dgcodes.buscame.listener;

import apps.dgcodes.buscame.core.Piezas;

/**
 * Events of a board piece, sent by AdapterPanel with an action code.
 */
public interface ListenerPieza {
    /**
     * Each event carries the piece and the action code sent with it.
     */
    void tocar(Piezas pieza, int tipo);

    void animacion(Piezas pieza, int tipo);

    void accion(Piezas pieza, int tipo);
}
