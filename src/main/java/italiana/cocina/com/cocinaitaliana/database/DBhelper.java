/*
 * Stores Italian dishes in a local SQLite database named MiBase and exposes insert, read and
 * update helpers over it. onCreate builds two tables, platos for full dish records and
 * comprobacion for titles only. Callers read platos through leer or leerUno and get back a cursor
 * whose columns follow the order of columnaPlatos, so code that reads by position depends on that
 * order. Each helper method opens the database on its own through getReadableDatabase or
 * getWritableDatabase, and cerar closes the helper.
 */
package italiana.cocina.com.cocinaitaliana.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBhelper extends SQLiteOpenHelper {

    /**
     * Column order here matches columnaPlatos, so a query cursor has _id at 0, imagen 1, titulo 2,
     * preparacion 3, ingredientes 4, porciones 5, favorito 6 and miniatura 7; fragments read those
     * indexes directly.
     */
    private static final String platos=
            "CREATE TABLE platos (_id INTEGER PRIMARY KEY AUTOINCREMENT, imagen TEXT, titulo TEXT, preparacion TEXT, ingredientes TEXT, porciones TEXT, favorito TEXT, miniatura TEXT );";

    private static final String[]columnaPlatos= new String[]
            {"_id", "imagen","titulo","preparacion","ingredientes","porciones","favorito", "miniatura" };

    private static final String comprobacion=
            "CREATE TABLE comprobacion (_id INTEGER PRIMARY KEY AUTOINCREMENT, titulo TEXT);";

    private static final String []columnasComprobacion= new String[]
            {"_id", "titulo"};

    /**
     * Schema version 1; opening the database with a higher version number makes SQLiteOpenHelper
     * call onUpgrade.
     */
    public DBhelper(Context context) {
        super(context, "MiBase", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(platos);
        db.execSQL(comprobacion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops both tables and rebuilds them, so an upgrade deletes every stored dish and title.
        Log.w("TAG ACTUALIZA BD", "actualiza base de datos");
        db.execSQL("DROP TABLE IF EXISTS platos");
        db.execSQL("DROP TABLE IF EXISTS comprobacion");
        onCreate(db);
    }

    /**
     * All values are stored as TEXT, including porciones and favorito; _id is assigned by
     * AUTOINCREMENT.
     */
    public void insertarRegistroPlatos(String imagen, String titulo, String preparacion, String ingredientes, String porciones, String favorito, String miniatura){
        ContentValues valores= new ContentValues();
        valores.put("imagen",imagen);
        valores.put("titulo",titulo);
        valores.put("preparacion",preparacion);
        valores.put("ingredientes",ingredientes);
        valores.put("porciones",porciones);
        valores.put("favorito",favorito);
        valores.put("miniatura",miniatura);
        this.getWritableDatabase().insert("platos",null,valores);
    }

    public void insertarRegistrosComprobacion(String titulo){
        ContentValues valores=new ContentValues();
        valores.put("titulo",titulo);
        this.getWritableDatabase().insert("comprobacion",null,valores);
    }


    public Cursor leer(){
        String tableName="platos";
        return this.getReadableDatabase().query(tableName,columnaPlatos,null,null,null,null,null);

    }

    /**
     * Filters by _id and moves to the first row, so the caller can read columns at once; if no row
     * matches, moveToFirst leaves the cursor with no current row.
     */
    public Cursor leerUno(String id){
        String tableName="platos";
        String []args= new String[]
                {id};
        Cursor cursor= this.getReadableDatabase().query(tableName,columnaPlatos,"_id=?",args,null,null,null);
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Converts the id to a row position instead of filtering on _id, for example "3" gives
     * position 2 in the unfiltered platos query; a non-numeric id makes Integer.parseInt throw
     * NumberFormatException.
     */
    public String leerFavoritos(String cadena_Id){
        int numEntero= Integer.parseInt(cadena_Id);
        int posicion=numEntero-1;
        String tableName ="platos";
        Cursor cursorFavorito=this.getReadableDatabase().query(tableName,columnaPlatos,null,null,null,null,null);
        int indiceFavorito=cursorFavorito.getColumnIndex("favorito");
        cursorFavorito.moveToPosition(posicion);
        String vof= cursorFavorito.getString(indiceFavorito);
        return vof;
    }

    /**
     * Looks up the row by its _id and returns that row's favorito text.
     */
    public String leerFavorito(String cadena_Id){
        String condicion="_id=?";
        String tableName ="platos";
        String []args= new String[]{cadena_Id};
        Cursor cursorFavorito=this.getReadableDatabase().query(tableName,columnaPlatos,condicion,args,null,null,null);
        int indiceFavorito=cursorFavorito.getColumnIndex("favorito");
        cursorFavorito.moveToFirst();
        String vof= cursorFavorito.getString(indiceFavorito);
        return vof;
    }

    public Cursor leerComprobacion(){
        return this.getReadableDatabase().query("comprobacion",columnasComprobacion,null,null,null,null,null);
    }

    /**
     * Overwrites favorito with entrada for the single row whose _id equals cadena_Id.
     */
    public void actualizarFavoritos(String entrada, String cadena_Id){
        ContentValues valores= new ContentValues();
        valores.put("favorito",entrada);

        String[] args= new String[]
                {cadena_Id};

        this.getWritableDatabase().update("platos", valores, "_id=?", args);

    }

    /**
     * Calling getWritableDatabase opens the database, and creates the tables through onCreate on
     * first use.
     */
    public void abrir(){
        this.getWritableDatabase();
    }

    public void cerar(){
        this.close();
    }
}
