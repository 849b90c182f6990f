/*
 * Defines the varianti table: an autoincrement _id, a required codice and nome, and eight category
 * code columns. The first five category columns are required and the last three may be null. The
 * database helper creates it last on a fresh database, and on upgrade it is dropped and rebuilt
 * empty like the other tables.
 */
package it.relax.database;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class VariantiTable {
          public static final String TABLE_VARIANTI = "varianti";

        public static final String COLUMN_ID = "_id";
        public static final String COLUMN_CODICE = "codice";
        public static final String COLUMN_CODICE_CATEGORIA1 = "codice_categoria1";
        public static final String COLUMN_CODICE_CATEGORIA2 = "codice_categoria2";
        public static final String COLUMN_CODICE_CATEGORIA3 = "codice_categoria3";
        public static final String COLUMN_CODICE_CATEGORIA4 = "codice_categoria4";
        public static final String COLUMN_CODICE_CATEGORIA5 = "codice_categoria5";
        public static final String COLUMN_CODICE_CATEGORIA6 = "codice_categoria6";
        public static final String COLUMN_CODICE_CATEGORIA7 = "codice_categoria7";
        public static final String COLUMN_CODICE_CATEGORIA8 = "codice_categoria8";
        public static final String COLUMN_NOME = "nome";
          /**
           * Eleven names in creation order; a cursor from this projection puts codice at index 1,
           * the category codes at 2 through 9 and nome at 10.
           */
          public static String[] ALL_COLUMNS = { COLUMN_ID,COLUMN_CODICE,COLUMN_CODICE_CATEGORIA1,COLUMN_CODICE_CATEGORIA2,COLUMN_CODICE_CATEGORIA3,COLUMN_CODICE_CATEGORIA4,COLUMN_CODICE_CATEGORIA5,COLUMN_CODICE_CATEGORIA6,COLUMN_CODICE_CATEGORIA7,COLUMN_CODICE_CATEGORIA8,COLUMN_NOME };

        // Database creation SQL statement
          private static final String DATABASE_CREATE = "create table "
                  + TABLE_VARIANTI
                  + "(" + COLUMN_ID
                  + " integer primary key autoincrement, "
                  + COLUMN_CODICE + " text not null, "
                  + COLUMN_CODICE_CATEGORIA1 + " text not null, "
                  + COLUMN_CODICE_CATEGORIA2 + " text not null, "
                  + COLUMN_CODICE_CATEGORIA3 + " text not null, "
                  + COLUMN_CODICE_CATEGORIA4 + " text not null, "
                  + COLUMN_CODICE_CATEGORIA5 + " text not null, "
                  + COLUMN_CODICE_CATEGORIA6 + " text, "
                  + COLUMN_CODICE_CATEGORIA7 + " text, "
                  + COLUMN_CODICE_CATEGORIA8 + " text, "
                  + COLUMN_NOME + " text not null"
                  + ");";

          /**
           * Inserting a row with nome or any of codice_categoria1 to 5 left null fails the
           * not-null constraint; codice_categoria6 to 8 can be omitted.
           */
          public static void  onCreate(SQLiteDatabase database) {
              database.execSQL(DATABASE_CREATE);
          }

          public static void onUpgrade(SQLiteDatabase database, int oldVersion,
                  int newVersion) {
              Log.w(VariantiTable.class.getName(), "Upgrading database from version "
                      + oldVersion + " to " + newVersion
                      + ", which will destroy all old data");
              // Every stored row is discarded here; nothing is carried across versions.
              database.execSQL("DROP TABLE IF EXISTS " + TABLE_VARIANTI);
              onCreate(database);
          }
}
