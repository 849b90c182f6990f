/*
 * Defines the categorie table and its column names, and creates the table. On a version change it
 * drops the table and creates it again, which discards every stored category.
 */
package it.relax.database;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class CategorieTable {
	public static final String TABLE_CATEGORIE = "categorie";
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_CODICE = "codice";
	public static final String COLUMN_NOME = "nome";
	public static final String COLUMN_IMG = "img";

	/**
	 * cursorToCategoria in RelaxDataSource reads this order by position: codice at 1, nome at 2
	 * and img at 3, with _id at 0 skipped.
	 */
	public static String[] ALL_COLUMNS = {
		COLUMN_ID
		,COLUMN_CODICE
		,COLUMN_NOME
		,COLUMN_IMG
	};

	// Database creation sql statement
	private static final String DATABASE_CREATE = "create table "
			+ TABLE_CATEGORIE
			+ "("
			+ COLUMN_ID + " integer primary key autoincrement, "
			+ COLUMN_CODICE + " text not null, "
			+ COLUMN_NOME + " text not null, "
			+ COLUMN_IMG + " text not null " 
			+ ");";	

	public static void onCreate(SQLiteDatabase database) {
		database.execSQL(DATABASE_CREATE);
	}
	
	public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		Log.w(CategorieTable.class.getName(), "Upgrading database from version "
				+ oldVersion + " to " + newVersion
				+ ", which will destroy all old data");
		database.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORIE);
		onCreate(database);
	}
}
