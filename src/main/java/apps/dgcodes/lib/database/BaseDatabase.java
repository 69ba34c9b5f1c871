package apps.dgcodes.lib.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Utilidades para usar una base de datos
 */

public class BaseDatabase extends SQLiteOpenHelper
{
    public BaseDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
    {
        super(context, name, factory, version);
    }

    /**
     * Metodo que se llama cuando se esta creando la base de datos
     */
    @Override
    public void onCreate(SQLiteDatabase db)
    {

    }

    /**
     * metodo que nos llama cuando actualizamos la base de datos
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {

    }

    /**
     * Devuelve el tamaño de filas de una tabla dada
     */
    public int cuentaElementos(String tableName)
    {
        // getReadableDatabase opens or creates the file and runs onCreate or onUpgrade, which do
        // nothing here, so any table counted must already exist.
        SQLiteDatabase db = this.getReadableDatabase();
        // The table name is joined into the SQL text, so it must be a valid identifier.
        Cursor c=db.rawQuery("SELECT * FROM "+tableName,null);
        int size =c.getCount();
        c.close();
        return size;
    }

}
