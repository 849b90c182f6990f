/*
 * Holds the column names and the create statement for the articoli table. Each row stores a code,
 * a category code, a name, nine integer listino values and an image URL. onCreate and onUpgrade
 * take an open SQLiteDatabase. onUpgrade drops the table and builds it again, so every stored
 * article is lost on any version change.
 */
package it.relax.database;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class ArticoliTable {
	public static final String TABLE_ARTICOLI = "articoli";
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_CODICE = "codice";
	public static final String COLUMN_CODICE_CATEGORIA = "codice_categoria";
	public static final String COLUMN_NOME = "nome";
	public static final String COLUMN_LISTINO1 = "listino1";
	public static final String COLUMN_LISTINO2 = "listino2";
	public static final String COLUMN_LISTINO3 = "listino3";
	public static final String COLUMN_LISTINO4 = "listino4";
	public static final String COLUMN_LISTINO5 = "listino5";
	public static final String COLUMN_LISTINO6 = "listino6";
	public static final String COLUMN_LISTINO7 = "listino7";
	public static final String COLUMN_LISTINO8 = "listino8";
	public static final String COLUMN_LISTINO9 = "listino9";
	public static final String COLUMN_IMG_URL = "img_url";

	/**
	 * Same order as the create statement: _id at 0, codice at 1, codice_categoria at 2, nome at 3,
	 * listino1 to listino9 at 4 to 12, and img_url at 13.
	 */
	public static String[] ALL_COLUMNS = {
		COLUMN_ID
		,COLUMN_CODICE
		,COLUMN_CODICE_CATEGORIA
		,COLUMN_NOME
		,COLUMN_LISTINO1
		,COLUMN_LISTINO2
		,COLUMN_LISTINO3
		,COLUMN_LISTINO4
		,COLUMN_LISTINO5
		,COLUMN_LISTINO6
		,COLUMN_LISTINO7
		,COLUMN_LISTINO8
		,COLUMN_LISTINO9
		,COLUMN_IMG_URL
	};

	// Database creation sql statement
	private static final String DATABASE_CREATE = "create table "
			+ TABLE_ARTICOLI 
			+ "("
			+ COLUMN_ID + " INTEGER primary key autoincrement, "
			+ COLUMN_CODICE + " TEXT not null, "
			+ COLUMN_CODICE_CATEGORIA + " TEXT not null, "
			+ COLUMN_NOME + " TEXT not null,"
			+ COLUMN_LISTINO1 + " INTEGER not null,"
			+ COLUMN_LISTINO2 + " INTEGER not null,"
			+ COLUMN_LISTINO3 + " INTEGER not null,"
			+ COLUMN_LISTINO4 + " INTEGER not null,"
			+ COLUMN_LISTINO5 + " INTEGER not null,"
			+ COLUMN_LISTINO6 + " INTEGER not null,"
			+ COLUMN_LISTINO7 + " INTEGER not null,"
			+ COLUMN_LISTINO8 + " INTEGER not null,"
			+ COLUMN_LISTINO9 + " INTEGER not null,"
			+ COLUMN_IMG_URL + " TEXT not null);";	

	public static void onCreate(SQLiteDatabase database) {
		database.execSQL(DATABASE_CREATE);
	}
	
	public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		Log.w(ArticoliTable.class.getName(), "Upgrading database from version "
				+ oldVersion + " to " + newVersion
				+ ", which will destroy all old data");
		// IF EXISTS lets this run even when the table was never created.
		database.execSQL("DROP TABLE IF EXISTS " + TABLE_ARTICOLI);
		onCreate(database);
	}
}
