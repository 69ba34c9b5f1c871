/*
 * Four piece states, INICIAL, GIRADA, OCULTA and ENCONTRADA, in declaration order.
 */
package apps.dgcodes.buscame.env;

public enum EstadosPieza {
    INICIAL,
    GIRADA,
    OCULTA,
    ENCONTRADA
}
