/*
 * Opens the app's SQLite database and delegates schema work to five table classes. A fresh
 * database file gets each table's create statement, and a rise in version number makes each table
 * drop and recreate itself, discarding stored rows.
 */
package it.relax.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RelaxDbHelper extends SQLiteOpenHelper {

    /**
     * Raising this makes the framework call onUpgrade on the next open, which wipes every table
     * listed below.
     */
    private final static int DATABASE_VERSION = 18;
    private final static String DATABASE_NAME = "relaxdb";


    public RelaxDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
  @Override
  public void onCreate(SQLiteDatabase database) {
      SaleTable.onCreate(database);
      TavoliTable.onCreate(database);
      CategorieTable.onCreate(database);
      ArticoliTable.onCreate(database);
      VariantiTable.onCreate(database);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      SaleTable.onUpgrade(db, oldVersion, newVersion);
      TavoliTable.onUpgrade(db, oldVersion, newVersion);
      CategorieTable.onUpgrade(db, oldVersion, newVersion);
      ArticoliTable.onUpgrade(db, oldVersion, newVersion);
      VariantiTable.onUpgrade(db, oldVersion, newVersion);
  }

}
