/*
 * Holds the sale table's name, column names and create statement, plus static create and upgrade
 * hooks that the database helper calls. Upgrading uses the version numbers only in the log
 * message; it then drops the table if present and recreates it empty.
 */
package it.relax.database;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class SaleTable {
          public static final String TABLE_SALE = "sale";

        public static final String COLUMN_ID = "_id";
        public static final String COLUMN_NOME = "nome";
        public static final String COLUMN_CODICE = "codice";
        public static final String COLUMN_LISTINO_ID = "listino_id";
          public static String[] ALL_COLUMNS = { COLUMN_ID,COLUMN_CODICE,COLUMN_NOME ,COLUMN_LISTINO_ID};

        // Database creation SQL statement
          private static final String DATABASE_CREATE = "create table "
                  + TABLE_SALE
                  + "("
                  + COLUMN_ID + " INTEGER primary key autoincrement, "
                  + COLUMN_CODICE + " TEXT not null,"
                  + COLUMN_NOME + " TEXT not null,"
                  + COLUMN_LISTINO_ID + " INTEGER not null"
                  + ");";

          public static void  onCreate(SQLiteDatabase database) {
              database.execSQL(DATABASE_CREATE);
          }

          public static void onUpgrade(SQLiteDatabase database, int oldVersion,
                  int newVersion) {
              Log.w(SaleTable.class.getName(), "Upgrading database from version "
                      + oldVersion + " to " + newVersion
                      + ", which will destroy all old data");
              // IF EXISTS lets the drop succeed even when the table was never created, so the
              // recreate that follows starts from no table.
              database.execSQL("DROP TABLE IF EXISTS " + TABLE_SALE);
              onCreate(database);
          }
}
