/*
 * Describes one cell of a level grid: its id, row and column, state, image, the valor that decides
 * which pieces match, and the view holder that draws it. Niveles creates these, setting id, valor
 * and the INICIAL state, then row and column after shuffling; the view holder is attached
 * separately through setVista.
 */
package apps.dgcodes.buscame.core;

import android.view.View;
import android.widget.ImageView;

import apps.dgcodes.buscame.adapter.AdapterPanel;
import apps.dgcodes.buscame.env.EstadosPieza;

import java.util.Objects;

public class Piezas {

    private int id;
    private int fila;
    private int columa;
    private EstadosPieza estado;
    private  int imagen ;
    private int valor;   //Valor por el que se van a comparar las piezas

    /**
     * Null until setVista is called; getViewFondo and getImagenMostrar read through it and throw
     * NullPointerException while it is null.
     */
    private AdapterPanel.ViewHolderPieza vista;

    public Piezas() {
    }

    public int getImagen() {
        return imagen;
    }

    public void setImagen(int imagen) {
        this.imagen = imagen;
    }

    public int getValor() {
        return valor;
    }

    public void setValor(int valor) {
        this.valor = valor;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFila() {
            return fila;
    }

    public void setFila(int fila) {
        this.fila = fila;
    }

    public int getColuma() {
        return columa;
    }

    public void setColuma(int columa) {
        this.columa = columa;
    }

    public EstadosPieza getEstado() {
        return estado;
    }

    public void setEstado(EstadosPieza estado) {
        this.estado = estado;
    }

    public AdapterPanel.ViewHolderPieza getVista() {
        return vista;
    }

    public void setVista(AdapterPanel.ViewHolderPieza vista) {
        this.vista = vista;
    }

    public View getViewFondo() {
       return getVista().fondo;
    }

    public ImageView getImagenMostrar(){
        return getVista().imagen;
    }

    /**
     * Equality compares every field, including estado, position and the view holder, so two pieces
     * of one group with the same valor are still unequal; the hash changes whenever any of these
     * fields changes, which matters while a piece sits in a hash-based collection.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Piezas piezas = (Piezas) o;
        return id == piezas.id && fila == piezas.fila && columa == piezas.columa && imagen == piezas.imagen && valor == piezas.valor && estado == piezas.estado && Objects.equals(vista, piezas.vista);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, fila, columa, estado, imagen, valor, vista);
    }

    @Override
    public String toString() {
        return "Piezas{" +
                "id=" + id +
                ", fila=" + fila +
                ", columa=" + columa +
                ", estado=" + estado +
                ", imagen=" + imagen +
                ", valor=" + valor +
                ", vista=" + vista +
                '}';
    }

}
