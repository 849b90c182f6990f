/*
 * Defines the tavoli table: its name, seven column names exported for queries, and the statement
 * that creates it with an autoincrement _id and six required columns. The helper calls onCreate
 * for a new database and onUpgrade when the version rises. onUpgrade drops the table and rebuilds
 * it empty, whatever the old and new versions are.
 */
package it.relax.database;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class TavoliTable {
          public static final String TABLE_TAVOLI = "tavoli";

        public static final String COLUMN_ID = "_id";
        public static final String COLUMN_NUMERO = "numero";
        public static final String COLUMN_SALA = "sala";
        public static final String COLUMN_SALA_NOME = "sala_nome";
        public static final String COLUMN_STATO = "stato";
        public static final String COLUMN_FORMA = "forma";
        public static final String COLUMN_STATO_COMANDA = "stato_comanda";
          /**
           * Projection in creation order, so a cursor built from it puts numero at index 1 and
           * stato_comanda at index 6.
           */
          public static String[] ALL_COLUMNS = { COLUMN_ID,COLUMN_NUMERO,COLUMN_SALA,COLUMN_SALA_NOME,COLUMN_STATO,COLUMN_FORMA,COLUMN_STATO_COMANDA };

        // Database creation SQL statement
          private static final String DATABASE_CREATE = "create table "
                  + TABLE_TAVOLI
                  + "(" + COLUMN_ID
                  + " integer primary key autoincrement, "
                  + COLUMN_NUMERO + " integer not null, "
                  + COLUMN_SALA + " text not null,"
                  + COLUMN_SALA_NOME + " text not null,"
                  + COLUMN_STATO + " integer not null,"
                  + COLUMN_FORMA + " integer not null,"
                  + COLUMN_STATO_COMANDA + " integer not null"
                  + ");";

          public static void  onCreate(SQLiteDatabase database) {
              database.execSQL(DATABASE_CREATE);
          }

          public static void onUpgrade(SQLiteDatabase database, int oldVersion,
                  int newVersion) {
              Log.w(TavoliTable.class.getName(), "Upgrading database from version "
                      + oldVersion + " to " + newVersion
                      + ", which will destroy all old data");
              // Dropping before recreating is required because the create statement has no IF NOT
              // EXISTS and would fail on an existing table.
              database.execSQL("DROP TABLE IF EXISTS " + TABLE_TAVOLI);
              onCreate(database);
          }
}
