/*
 * Wraps the SQLite table of saved entries. open() builds a helper and gets a writable database,
 * and insert, delete and the queries all go through mDB, so open must be called first and close
 * after. The table has an autoincrement id and four text columns that must not be null. A version
 * change drops and recreates the table, which loses every stored row.
 */
package selverix;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public class Selverix_DB {

    /**
     * Raising this value makes onUpgrade drop the table and recreate it empty.
     */
    static final int DATABASE_VERSION = 1; //DATABASE VERSION
    static final String DATABASE_NAME = "kiddingapp-kakadoFishDB.db"; //DATABASE NAME

    Context mCtx;
    DatabaseHelper mDBHelper;
    SQLiteDatabase mDB;

    public class Selverix {

        public class selverixDB implements BaseColumns {
            public final static String _ID = "_id"; //primary key
            public final static String _TABLENAME = "SelverixDB";
            public final static String TEXT = "textt";
            public final static String TEXTLAST = "textlast";
            public final static String IMGURL = "imgurl";
            public final static String IMGINTERNALPATH = "imginternalpath";
            /**
             * The not null constraints make any insert with a missing value fail, and
             * insertSelveRix then returns -1.
             */
            public final static String _CREATE = "create table " + _TABLENAME + "("+_ID+" integer primary key autoincrement, "+TEXT+" text not null, "+TEXTLAST+" text not null, "+IMGURL+" text not null, "+IMGINTERNALPATH+" text not null );";


        }
    }

    public Selverix_DB(Context con) {
        this.mCtx = con;
    }

    private class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(Selverix.selverixDB._CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            db.execSQL("DROP TABLE IF EXISTS "+Selverix.selverixDB._TABLENAME);
            onCreate(db);
        }
    }

    /**
     * Each call creates a new helper. Callers such as the list adapter open and close a connection
     * around every single delete.
     */
    public Selverix_DB open() throws SQLException {
        mDBHelper = new DatabaseHelper(mCtx, DATABASE_NAME, null, DATABASE_VERSION);
        mDB = mDBHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        mDB.close();
    }

    public long insertSelveRix(String text,String textLast,String url,String path){

        ContentValues values = new ContentValues();
        values.put(Selverix.selverixDB.TEXT,text);
        values.put(Selverix.selverixDB.TEXTLAST,textLast);
        values.put(Selverix.selverixDB.IMGURL,url);
        values.put(Selverix.selverixDB.IMGINTERNALPATH,path);

        // Returns the new row id, or -1 if the insert fails.
        return mDB.insert(Selverix.selverixDB._TABLENAME,null,values);
    }

    public boolean deleteSelveRix(long rowId) {
        // The numeric id is written straight into the WHERE clause, and the result is true only
        // when at least one row was deleted.
        return mDB.delete(Selverix.selverixDB._TABLENAME, Selverix.selverixDB._ID + "=" + rowId, null) > 0;
    }

    public Cursor getSelveRixDB() {
        // Returns every column of every row, in no particular order.
        return mDB.query(Selverix.selverixDB._TABLENAME, null, null, null, null, null, null);
    }

    public Cursor getSelveRixDB(long rowId) {

        Cursor c = mDB.query(Selverix.selverixDB._TABLENAME, null,
                Selverix.selverixDB._ID + "=" + rowId, null, null, null, null);

        // The cursor is moved to the first row only when it has rows, so callers must check the
        // count before reading from it.
        if (c != null && c.getCount() != 0) {
            c.moveToFirst();
        }
        return c;
    }
}
