/*
 * Holds one level's settings and results: grid size, world and level number, action count, score
 * parts, star rating, completion flags and which group sizes (2, 3 or 4 matching pieces) may
 * appear. generarPiezasNivel fills the grid with Piezas in groups that share a valor, shuffles
 * them and gives each a row and column in row-major order, replacing any earlier list.
 * calcularEstrellas turns the action count into a 0 to 3 star rating measured against the number
 * of cells. NivelesDBHelper stores and restores these fields but not the pieces, which have to be
 * generated again for each loaded level.
 */
package apps.dgcodes.buscame.core;

import apps.dgcodes.buscame.env.EstadosPieza;
import apps.dgcodes.lib.utils.MyLog;

import java.util.ArrayList;
import java.util.Collections;

public class Niveles {

    private int id;
    /**
     * Grid size; their product is the cell count that both calcularEstrellas and
     * generarPiezasNivel work from.
     */
    private int filas=0,columnas=0;
    private int mundo = 1;
    private int nivel=2,acciones = 0;
    private long puntosNivel = 0, puntosTiempo = 0 ,puntosBonificacion = 0;
    private long puntuacion=0,segundos = 30000;
    private String tiempo = "";


    private int estrellas= 2,huecos  = 0;

    /**
     * Which group sizes generarPiezasNivel may use: pairs, trios and quartets. With all three
     * false no group is ever accepted and the level gets no pieces.
     */
    private boolean parejas = true, trios = true, cuartetos = true;

    private boolean completado ,activo;

    /**
     * Lower bound for the valor numbers handed to piece groups; the first accepted group gets
     * indiceImagen + 1.
     */
    private int indiceImagen = 0;

    private int cuenta = 10;


    /**
     * Only the no-argument constructor creates this list; an object built with the full
     * constructor has a null list until setPiezas or generarPiezasNivel runs.
     */
    private ArrayList<Piezas> piezas ;


    public boolean isCompletado() {
        return completado;
    }

    public void setCompletado(boolean completado) {
        this.completado = completado;
    }

    public boolean isActivo() {
        return activo;
    }

    public void setActivo(boolean activo) {
        this.activo = activo;
    }

    public int getMundo() {
            return mundo;
    }

    public void setMundo(int mundo) {
        this.mundo = mundo;
    }

    public int getNivel() {
        return nivel;
    }

    public void setNivel(int nivel) {
        this.nivel = nivel;
    }

    public long getSegundos() {
        return segundos;
    }

    public void setSegundos(long segundos) {
        this.segundos = segundos;
    }


    public long getPuntuacion() {
        return puntuacion;
    }

    public void setPuntuacion(long puntuacion) {
        this.puntuacion = puntuacion;
    }


    public  String getTiempo() {
        return tiempo;
    }

    public void setTiempo(final String tiempo) {
        this.tiempo = tiempo;
    }

    public int getEstrellas() {
        return estrellas;
    }

    public void setEstrellas(int estrellas) {
        this.estrellas = estrellas;
    }

    public int getAcciones() {
        return acciones;
    }

    public void setAcciones(int acciones) {
        this.acciones = acciones;
    }







    public Niveles(int id, int filas, int columnas, int  mundo, int nivel, int acciones, long puntuacion, long segundos, final String tiempo, int estrellas, boolean completado, boolean activo, int huecos, boolean parejas, boolean trios, boolean cuartetos, int indice, int cuenta) {
        this.id = id;
        this.filas = filas;
        this.columnas = columnas;
        this.mundo = mundo;
        this.nivel = nivel;
        this.acciones = acciones;
        this.puntuacion = puntuacion;
        this.segundos = segundos;
        this.tiempo = tiempo;
        this.estrellas = estrellas;
        this.completado = completado;
        this.activo = activo;
        this.huecos = huecos;
        this.parejas = parejas;
        this.trios = trios;
        this.cuartetos = cuartetos;
        this.indiceImagen = indice;
        this.cuenta = cuenta;
    }

    public Niveles() {
        piezas = new ArrayList<Piezas>();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFilas() {
        return filas;
    }

    public void setFilas(int filas) {
        this.filas = filas;
    }

    public int getColumnas() {
        return columnas;
    }

    public void setColumnas(int columnas) {
        this.columnas = columnas;
    }

    public ArrayList<Piezas> getPiezas() {
        return piezas;
    }

    public int getHuecos() {
        return huecos;
    }

    public void setHuecos(int huecos) {
        this.huecos = huecos;
    }

    public void setPiezas(ArrayList<Piezas> piezas) {
        this.piezas = piezas;
    }

    public boolean isParejas() {
        return parejas;
    }

    public void setParejas(boolean parejas) {
        this.parejas = parejas;
    }

    public boolean isTrios() {
        return trios;
    }

    public void setTrios(boolean trios) {
        this.trios = trios;
    }

    public boolean isCuartetos() {
        return cuartetos;
    }

    public void setCuartetos(boolean cuartetos) {
        this.cuartetos = cuartetos;
    }

    public int getIndiceImagen() {
        return indiceImagen;
    }

    public void setIndiceImagen(int indiceImagen) {
        this.indiceImagen = indiceImagen;
    }

    public int getCuenta() {
        return cuenta;
    }

    public void setCuenta(int cuenta) {
        this.cuenta = cuenta;
    }

    public long getPuntosNivel() {
        return puntosNivel;
    }

    public void setPuntosNivel(long puntosNivel) {
        this.puntosNivel = puntosNivel;
    }

    public long getPuntosTiempo() {
        return puntosTiempo;
    }

    public void setPuntosTiempo(long puntosTiempo) {
        this.puntosTiempo = puntosTiempo;
    }

    public long getPuntosBonificacion() {
        return puntosBonificacion;
    }

    public void setPuntosBonificacion(long puntosBonificacion) {
        this.puntosBonificacion = puntosBonificacion;
    }




    /**
     * Rates how close the action count came to one action per cell: r is the distance in percent
     * from 100 %, giving 3 stars for r up to 20, 2 up to 50, 1 up to 80, else 0. Example on a 4x4
     * grid of 16 cells: 20 actions give 125 %, r = 25, two stars; 16 actions give r = 0, three
     * stars; 0 actions give r = 100, no stars.
     */
    public void calcularEstrellas() {
        int total = getFilas() * getColumnas();

        int acciones = getAcciones();
        // Float division, so a grid with zero cells does not throw: it gives Infinity or NaN,
        // every threshold test below fails and the rating is 0.
        float porcentaje = acciones * 100.0f / total;
        float r = Math.abs(porcentaje - 100);

        estrellas= 0;
        if(r<= 80) estrellas = 1;
        if(r<= 50) estrellas = 2;
        if(r<= 20) estrellas = 3;

        MyLog.d("Total:" + total + ", acciones: " + acciones + ", Porcentaje:" + porcentaje + " r:" + r + " .. Estrellas " + estrellas);
        setEstrellas(estrellas);
    }

    /**
     * Rebuilds piezas from scratch on each call. Each of up to 150 attempts rolls r in 1..4; r =
     * 1, or a size whose flag is off, leaves c = 0 and changes nothing, otherwise a group of c
     * pieces with one new shared valor is added when it fits.
     */
    public ArrayList<Piezas> generarPiezasNivel(){
        int n = getFilas()  * getColumnas();
        piezas = new ArrayList<>();

        //Obtenemos la imagen
        int intentos = 0, id=0, max, min;
        min =indiceImagen ;
        max =getFilas()  * getColumnas() / 2;
        MyLog.d(toString());
        int valor = (int) Math.random() * max + min;

        MyLog.d("Maximo: " + max + " Indice inferior :" + min + " v: "+ valor);
        do {
                intentos++;
                int r = (int)(Math.random() * 4) + 1;

                int c = 0;

                if (2 == r && isParejas()){
                    c = 2;
                }

                if (3 == r && isTrios()){
                    c = 3;
                }
                if (4 == r && isCuartetos()){
                    c = 4;
                }

                // A group is accepted only if it leaves no cells or at least c cells. Example:
                // with 6 cells left, c = 4 leaves 2 and is rejected; c = 3 leaves 3 and is
                // accepted; a second c = 3 then leaves 0 and fills the grid.
                int r_piezas = n - c;

                if (r_piezas >= c || r_piezas == 0){

                    // valor is bumped once per accepted group, before its pieces are made, so all
                    // c pieces share it and each group gets the next number; the c > 0 guard keeps
                    // empty rolls from using up a number.
                    if (c > 0) valor++;
                    for (int j=0;j<c;j++){
                        Piezas item = new  Piezas();
                        // id counts across all groups, so ids are unique within the level and run
                        // 0, 1, 2 in creation order.
                        item.setId(id);
                        MyLog.d("Valor para las piezas :" + valor);
                        item.setValor(valor);
                        item.setEstado(EstadosPieza.INICIAL);
                        piezas.add(item);
                        MyLog.d(item.toString());
                        id++;

                    }


                    MyLog.d("PIezas restantes_:" + r_piezas);
                    n = r_piezas;
                }


        }while (intentos < 150 && n >=0 );
        // Shuffling before positions are set is what scatters each group across the grid; after
        // it, ids no longer follow list order.
        Collections.shuffle(piezas);   //Barajar

        int l = 0;
       // Where the enabled group sizes can't fill the grid the list is shorter, and the cells
       // past its last piece stay empty.
       for (int f=0   ;   f < getFilas();    f++ ){
            for (int col = 0; col < getColumnas() && l < piezas.size();    col++){
                // Positions follow list order row by row: on a 3-column grid, list index 4 lands
                // at row 1, column 1.
                piezas.get(l).setFila( f);
                piezas.get(l).setColuma(col);
                l ++;
            }//for columnas
        }

        return getPiezas();
    }

    @Override
    public String toString() {
        return "Niveles{" +
                "id=" + id +
                ", filas=" + filas +
                ", columnas=" + columnas +
                ", mundo=" + mundo +
                ", nivel=" + nivel +
                ", acciones=" + acciones +
                ", puntuacion=" + puntuacion +
                ", segundos=" + segundos +
                ", tiempo='" + tiempo + '\'' +
                ", estrellas=" + estrellas +
                ", completado=" + completado +
                ", activo=" + activo +
                ", huecos=" + huecos +

                '}';
    }
}
