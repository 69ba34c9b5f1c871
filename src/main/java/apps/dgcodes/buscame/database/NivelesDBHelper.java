/*
 * Static data access for the niveles table through the shared GlobalVars.db handle. add and update
 * turn a Niveles into ContentValues with one entry per column; the read methods build SQL text,
 * walk the Cursor and map each row back with convertToNivel. Rows are found by MUNDO and NIVEL
 * rather than by ID, and every cursor is closed before returning. Pieces are not stored, so a
 * loaded level starts with an empty piece list.
 */
package apps.dgcodes.buscame.database;

import android.content.ContentValues;
import android.database.Cursor;

import apps.dgcodes.buscame.core.Niveles;
import apps.dgcodes.buscame.env.GlobalVars;
import apps.dgcodes.lib.helpers.Utils;
import apps.dgcodes.lib.utils.MyLog;

import java.util.ArrayList;

public class NivelesDBHelper {


    /**
     * Inserts a new row without checking for an existing one with the same world and level, so
     * calling it twice leaves duplicates that update will then rewrite together.
     */
    public static void add( Niveles nivel) {
        ContentValues values = new ContentValues();
        values.put( "ID " , nivel.getId());
        values.put( "FILAS" , nivel.getFilas());
        values.put( "COLUMNAS " , nivel.getColumnas());
        values.put( "MUNDO" , nivel.getMundo());
        values.put( "NIVEL "  , nivel.getNivel());

        values.put( "ACCIONES"  , nivel.getAcciones());

        values.put( "PUNTOS_NIVEL"  , nivel.getPuntosNivel());
        values.put( "PUNTOS_TIEMPO"  , nivel.getPuntosTiempo());
        values.put( "PUNTOS_BONIFICACION"  , nivel.getPuntosBonificacion());

        values.put( "PUNTUACION"  , nivel.getPuntuacion());
        values.put( "SEGUNDOS"  , nivel.getSegundos());
        values.put( "TIEMPO"  , nivel.getTiempo());
        values.put( "ESTRELLAS"  , nivel.getEstrellas());

        // Booleans go in as Boolean values, which SQLite keeps as 1 or 0; getUltimoActivo relies
        // on true reading back as 1.
        values.put( "COMPLETADO"  , nivel.isCompletado());
        values.put( "ACTIVO"  , nivel.isActivo());
        values.put( "HUECOS"  , nivel.getHuecos());

        values.put( "PAREJAS"  , nivel.isParejas());
        values.put( "TRIOS"  , nivel.isTrios());
        values.put( "CUARTETOS"  , nivel.isCuartetos());

        values.put( "INDICE"  , nivel.getIndiceImagen());
        values.put( "CUENTA"  , nivel.getCuenta());

        GlobalVars.db.getWritableDatabase().insert(DBHandler.TABLA_NIVELES, null, values);
    }

    /**
     * Rewrites every column of each row whose MUNDO and NIVEL match the level; the id is written
     * too but is not used to find the row.
     */
    public static void update(final Niveles nivel) {
        ContentValues values = new ContentValues();

        values.put( "ID " , nivel.getId());
        values.put( "FILAS" , nivel.getFilas());
        values.put( "COLUMNAS " , nivel.getColumnas());
        values.put( "MUNDO" , nivel.getMundo());
        values.put( "NIVEL "  , nivel.getNivel());

        values.put( "ACCIONES"  , nivel.getAcciones());

        values.put( "PUNTOS_NIVEL"  , nivel.getPuntosNivel());
        values.put( "PUNTOS_TIEMPO"  , nivel.getPuntosTiempo());
        values.put( "PUNTOS_BONIFICACION"  , nivel.getPuntosBonificacion());

        values.put( "PUNTUACION "  , nivel.getPuntuacion());
        values.put( "SEGUNDOS "  , nivel.getSegundos());
        values.put( "TIEMPO "  , nivel.getTiempo());

        values.put( "ESTRELLAS "  , nivel.getEstrellas());

        values.put( "COMPLETADO "  , nivel.isCompletado());
        values.put( "ACTIVO "  , nivel.isActivo());
        values.put( "HUECOS "  , nivel.getHuecos());

        values.put( "PAREJAS "  , nivel.isParejas());
        values.put( "TRIOS"  , nivel.isTrios());
        values.put( "CUARTETOS"  , nivel.isCuartetos());
        values.put( "INDICE"  , nivel.getIndiceImagen());
        values.put( "CUENTA"  , nivel.getCuenta());

        final String condicion = " MUNDO = "+ nivel.getMundo() + " AND NIVEL = "+ nivel.getNivel();

        // up is the number of rows changed: 0 means the level was never added, more than 1 means
        // duplicates. The second log runs a full world query just to count rows.
        int up =GlobalVars.db.getWritableDatabase().update(DBHandler.TABLA_NIVELES, values, condicion, null);
        MyLog.d("UPd: " + up);
        MyLog.d("Elementos almacenados:" +  getNivelesMundo(nivel.getMundo()).size());

    }


    /**
     * Removes every row of the table, whatever level is passed.
     */
    public static void deleteAll( Niveles nivel) {
        GlobalVars.db.getWritableDatabase().delete(DBHandler.TABLA_NIVELES, null, null);
    }

    /**
     * Returns the active level in the highest world, and within that world the highest level. With
     * no active row it falls back to the first level in ascending order, which needs at least one
     * row: on an empty table get(0) throws IndexOutOfBoundsException.
     */
    public static Niveles getUltimoActivo(){
        final String sql ="SELECT * FROM  "+ DBHandler.TABLA_NIVELES + " WHERE ACTIVO = 1 "
                          + "ORDER BY MUNDO DESC , NIVEL DESC";

        Cursor c =GlobalVars.db.getReadableDatabase().rawQuery(sql,null);
        if (c.getCount() > 0){
            c.moveToFirst();
            Niveles niveles = convertToNivel(c);
            c.close();
            return niveles;
        }else{
            c.close();
            return  getNiveles().get(0);
        }


    }

    /**
     * Highest NIVEL stored for the world, or 0 when the world has no rows; the first row of the
     * descending sort is the maximum.
     */
    public static int getUltimoNivelMundo(int mundo){
        final String sql ="SELECT * FROM  "+ DBHandler.TABLA_NIVELES + " WHERE MUNDO = " + mundo +
                " ORDER BY NIVEL  DESC";

        Cursor c =GlobalVars.db.getReadableDatabase().rawQuery(sql,null);
        if (c.getCount() > 0){
            c.moveToFirst();
            Niveles niveles = convertToNivel(c);
            c.close();
            return niveles.getNivel();
        }else{
            c.close();
            return 0;
        }


    }




    public static ArrayList<Niveles> getNiveles(){
        ArrayList<Niveles> registros = new ArrayList<>();
        final String sql = "SELECT * FROM "+ DBHandler.TABLA_NIVELES +" ORDER BY MUNDO ASC, NIVEL ASC ";
        Cursor c  = GlobalVars.db.getReadableDatabase().rawQuery(sql, null);

        // Checking the count first keeps moveToFirst and the do-while from reading a row of an
        // empty cursor; the other list readers repeat this pattern.
        if (c.getCount() == 0) {
            c.close();
            return registros;
        }
        c.moveToFirst();

        do {
            Niveles nivel = convertToNivel(c);
            registros.add(nivel);
        }while (c.moveToNext());

        c.close();
        return registros;

    }


    /**
     * Null when no row matches; with duplicates, the first row SQLite returns wins.
     */
    public static Niveles getNivel(final int mundo,final int nivel){
        final String query = "SELECT * FROM " + DBHandler.TABLA_NIVELES + " WHERE MUNDO = " + mundo + " AND NIVEL = "+ nivel;

        Cursor c = GlobalVars.db.getReadableDatabase().rawQuery(query,null);
        if (c.getCount()==0) {
            c.close();
            return null;
        }

        c.moveToFirst();

        Niveles niveles = convertToNivel(c);
        c.close();
        return  niveles;

    }


    /**
     * The DISTINCT query returns one row per world, so its row count is the number of worlds; rows
     * for worlds 1, 1 and 2 give 2.
     */
    public static int getMundosDistintos(){
        final String q = "SELECT DISTINCT MUNDO  FROM " + DBHandler.TABLA_NIVELES;
        Cursor c = GlobalVars.db.getReadableDatabase().rawQuery(q,null);
        if (c.getCount()== 0) {
            c.close();
            return 0;
        }

        c.moveToFirst();
        int mundos = c.getCount();
        c.close();
        return mundos;

    }

    public static ArrayList<Niveles> getNivelesMundo(final int mundo){

        final ArrayList <Niveles> registros = new ArrayList<>();

        // No ORDER BY, so levels come back in whatever order SQLite gives, unlike getNiveles.
        final String q = "SELECT * FROM " + DBHandler.TABLA_NIVELES + " WHERE MUNDO = "+  mundo;

        final Cursor c = GlobalVars.db.getReadableDatabase().rawQuery(q, null);
        if ( c.getCount() == 0) {
            c.close();
            return registros;
        }

        c.moveToFirst();
        do {
            Niveles nivel = convertToNivel(c);
            registros.add(nivel);
        }while (c.moveToNext());

        c.close();
        return registros;
    }

    public static int  cuentaElementos(){
        return  GlobalVars.db.cuentaElementos(DBHandler.TABLA_NIVELES);
    }



    public static long getPuntuacionTotalNiveles(){
        // SUM yields one row even on an empty table; aliasing it as PUNTUACION lets getColumnIndex
        // find the value by that name.
        final String query = "SELECT sum(PUNTUACION) as PUNTUACION FROM " + DBHandler.TABLA_NIVELES;
        Cursor c = GlobalVars.db.getReadableDatabase().rawQuery(query, null);
        if (c.getCount() == 0) {
            c.close();
            return 0;
        }

        c.moveToFirst();
        long total = c.getLong(c.getColumnIndex("PUNTUACION"));
        c.close();
        return total;
    }





    /**
     * Maps the row the cursor is on by column name, so the caller must position the cursor first
     * and the names must match the columns in DBHandler.onCreate. The no-argument constructor
     * gives the result an empty piece list.
     */
    private static Niveles convertToNivel(final Cursor  c){
        Niveles n = new Niveles();

        n.setId(c.getInt(c.getColumnIndex("ID")));
        n.setFilas(c.getInt(c.getColumnIndex("FILAS")));
        n.setColumnas(c.getInt(c.getColumnIndex("COLUMNAS")));
        n.setMundo(c.getInt(c.getColumnIndex("MUNDO")));
        n.setNivel(c.getInt(c.getColumnIndex("NIVEL")));

        n.setAcciones(c.getInt(c.getColumnIndex("ACCIONES")));

        n.setPuntosNivel(c.getInt(c.getColumnIndex("PUNTOS_NIVEL")));
        n.setPuntosTiempo(c.getInt(c.getColumnIndex("PUNTOS_TIEMPO")));

        n.setPuntosBonificacion(c.getInt(c.getColumnIndex("PUNTOS_BONIFICACION")));

        n.setPuntuacion(c.getInt(c.getColumnIndex("PUNTUACION")));

        n.setSegundos(c.getInt(c.getColumnIndex("SEGUNDOS")));
        n.setTiempo(c.getString(c.getColumnIndex("TIEMPO")));

        n.setEstrellas(c.getInt(c.getColumnIndex("ESTRELLAS")));
        n.setHuecos(c.getInt(c.getColumnIndex("HUECOS")));

        n.setParejas(Utils.intToBoolean(c.getInt(c.getColumnIndex("PAREJAS"))));
        n.setTrios(Utils.intToBoolean(c.getInt(c.getColumnIndex("TRIOS"))));
        n.setCuartetos(Utils.intToBoolean(c.getInt(c.getColumnIndex("CUARTETOS"))));

        n.setCompletado(Utils.intToBoolean(c.getInt(c.getColumnIndex("COMPLETADO"))));
        n.setActivo(Utils.intToBoolean(c.getInt(c.getColumnIndex("ACTIVO"))));

        n.setIndiceImagen(c.getInt(c.getColumnIndex("INDICE")));
        n.setCuenta(c.getInt(c.getColumnIndex("CUENTA")));

        return  n;

    }





}
