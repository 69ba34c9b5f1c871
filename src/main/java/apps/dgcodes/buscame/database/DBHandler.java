/*
 * Defines the SQLite schema for the single niveles table and rebuilds it when the version rises.
 * Each persisted Niveles field, including the three score parts, has its own column, with booleans
 * stored as INTEGER.
 */
package apps.dgcodes.buscame.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import apps.dgcodes.lib.database.BaseDatabase;

public class DBHandler extends BaseDatabase {


    //Campos globales
    public static final  int VERSION = 11;


    public static final  String TABLA_NIVELES = "niveles"  ;
    public static final String DATABASE_NOMBRE = "findme";

    /**
     * eliminarTablas drops exactly these names, so each table created in onCreate must appear here
     * for an upgrade to rebuild it.
     */
    public static final  String[] TABLAS = { TABLA_NIVELES   };


    public DBHandler( Context context) {
        super(context, DATABASE_NOMBRE, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No primary key or unique constraint, so nothing stops two rows with the same MUNDO and
        // NIVEL.
        String query = "CREATE TABLE "+ TABLA_NIVELES
                 +"(ID INTEGER,"
                + "FILAS INTEGER,"
                + "COLUMNAS INTEGER,"
                + "MUNDO INTEGER,"
                + "NIVEL INTEGER,"

                + "PUNTOS_NIVEL INTEGER,"
                + "PUNTOS_TIEMPO INTEGER,"
                + "PUNTOS_BONIFICACION INTEGER,"

                + "ACCIONES INTEGER,"
                + "PUNTUACION INTEGER,"
                + "SEGUNDOS INTEGER,"
                + "TIEMPO TEXT,"
                + "ESTRELLAS INTEGER,"
                + "HUECOS INTEGER,"
                + "COMPLETADO INTEGER,"
                + "ACTIVO INTEGER,"
                + "PAREJAS INTEGER,"
                + "TRIOS INTEGER,"
                + "CUARTETOS INTEGER,"
                + "INDICE INTEGER,"
                + "CUENTA INTEGER"
                +");";

        db.execSQL(query);
  
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any upgrade drops the tables and recreates them empty, so all saved level progress is
        // lost whenever VERSION is raised.
        if(oldVersion < newVersion){
            eliminarTablas(db);
            onCreate(db);
        }

    }

    private void eliminarTablas(SQLiteDatabase db) {
        for(String tabla :TABLAS){
            db.execSQL( " DROP TABLE "+ tabla);
        }

    }


}
