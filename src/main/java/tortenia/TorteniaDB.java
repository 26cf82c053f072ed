/*
 * Wraps one SQLite table in which each row holds a name and five text values under an
 * autoincrement _id. Callers construct it, call open to get a writable database, use the insert,
 * update, delete and query methods, then call close. Every method after open works through the
 * same mDB.
 */
package tortenia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TorteniaDB {

    SQLiteDatabase mDB;
    Context mCtx;
    DatabaseHelper mDBHelper;

    static final String DATABASE_NAME = "kiddingapp-brantestDB.db";
    static final int DATABASE_VERSION = 1;

    public TorteniaDB(Context context){
        mCtx = context;
    }

    /**
     * Each call builds a new helper; getWritableDatabase runs onCreate on first use, or onUpgrade
     * when DATABASE_VERSION is higher than the stored version.
     */
    public TorteniaDB open() throws SQLException{
        mDBHelper = new DatabaseHelper(mCtx, DATABASE_NAME, null, DATABASE_VERSION);
        mDB = mDBHelper.getWritableDatabase();
        return this;
    }

    public void close(){
        // mDB is set only in open, so open must come first.
        mDB.close();
    }

    private class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase _db) {
            // All five value columns are not null, so each insert and update must supply a
            // non-null string for every value, empty strings included.
            _db.execSQL("create table TorteniaDB("
                    + "_id integer primary key autoincrement, "
                    + "name text not null, "
                    + "value1 text not null, "
                    + "value2 text not null,"
                    + "value3 text not null, "
                    + "value4 text not null, "
                    + "value5 text not null);"
            );
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // An upgrade discards all stored rows and recreates an empty table.
            db.execSQL("DROP TABLE IF EXISTS TorteniaDB");
            onCreate(db);
        }
    }

    public long insertTortenia(String name, String brainvalue1, String brainvalue2, String brainvalue3,
                                String brainvalue4, String brainvalue5) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("value1", brainvalue1);
        values.put("value2", brainvalue2);
        values.put("value3", brainvalue3);
        values.put("value4", brainvalue4);
        values.put("value5", brainvalue5);
        // Returns the new row id, or -1 when the insert fails, as SQLiteDatabase.insert does.
        return mDB.insert("TorteniaDB", null, values);
    }

    public boolean updateTortenia(long dbid, String name, String brainvalue1, String brainvalue2,
                                   String brainvalue3, String brainvalue4, String brainvalue5) {
        ContentValues args = new ContentValues();
        args.put("name", name);
        args.put("value1", brainvalue1);
        args.put("value2", brainvalue2);
        args.put("value3", brainvalue3);
        args.put("value4", brainvalue4);
        args.put("value5", brainvalue5);
        // True when at least one row with that _id was changed.
        return mDB.update("TorteniaDB", args, "_id=" + dbid, null) > 0;
    }

    public boolean deleteTortenia(long id) {
        return mDB.delete("TorteniaDB", "_id=" +id, null)> 0;
    }

    public Cursor getBraintests() {
        // Returns every row with all columns, including the _id column that SimpleCursorAdapter
        // requires.
        return mDB.query("TorteniaDB", null, null, null, null, null, null);
    }

    public Cursor getTortenia(long id) {
        // When a row matches, the cursor is moved onto it so callers can read columns at once;
        // with no match it is returned unmoved.
        Cursor c = mDB.query("TorteniaDB", null, "_id=" +id, null, null, null, null);
        if(c != null && c.getCount() != 0){
            c.moveToFirst();
        }
        return c;
    }
}
