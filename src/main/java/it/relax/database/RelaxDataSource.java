/*
 * Wraps the app's SQLite database for the sale, tavoli, categorie, articoli and varianti tables.
 * open must be called before any other method, because every query and insert uses the database
 * that open stores; close releases the connection through the helper. Each table has a clear
 * method that deletes all rows and an insert method that maps one object to ContentValues. Read
 * methods walk a cursor from the first row to the last and turn each row into an object through a
 * private cursorTo method that reads columns by position, so the column lists and those mappers
 * must stay in step.
 */
package it.relax.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import java.util.ArrayList;

/**
 * This class creates and manages Database connection
 * 
 */

public class RelaxDataSource {

	// Database fields
	private SQLiteDatabase database;
	/**
	 * Owns the connection; close goes through the helper, not through the database field.
	 */
	private RelaxDbHelper dbHelper;

	public RelaxDataSource(Context context) {
		dbHelper = new RelaxDbHelper(context);
	}

	public void open() throws SQLException {

		// Sets the field that every other method uses; calling them before open leaves that field
		// null.
		database = dbHelper.getWritableDatabase();
	}

	/**
	 * The database field keeps its old value, so open must run again before any further call.
	 */
	public void close() {
		dbHelper.close();
	}
	
	/**
	 * Removes every row but keeps the table itself.
	 */
	public void clearSale() {
		database.execSQL("delete from sale");		
	}
	
	public void insertSala(Sala sala) {
		ContentValues values = new ContentValues();
		values.put("codice", sala.getCodice());
		values.put("nome", sala.getNome());
        values.put("listino_id", sala.getListinoId());
		database.insert("sale", null, values);
	}
	
	/**
	 * Only the sala code goes in as a bound argument; the new state and the table number are ints
	 * written straight into the SQL text. For example, sala "A", tavolo 4 and nuovoStato 2 set
	 * stato to 2 on the row where sala = 'A' and numero = 4.
	 */
	public void modificaStatoTavolo(String sala, int tavolo, int nuovoStato) {
		database.execSQL("Update Tavoli"
				+ " Set stato = " + nuovoStato
				+ " where sala = ?"
				+ " and numero =" + tavolo,
				new Object[] { String.valueOf(sala) });				
	}
	
	public void clearTavoli() {
		database.execSQL("delete from tavoli");		
	}
	
	public void insertTavolo(Tavolo tavolo) {
		ContentValues values = new ContentValues();
		values.put("numero", tavolo.numero);
		values.put("sala", tavolo.sala);
		values.put("sala_nome", tavolo.salaNome);
		values.put("stato", tavolo.stato);
		values.put("forma", tavolo.forma);
		values.put("stato_comanda", tavolo.statoComanda);
		database.insert("tavoli", null, values);
	}
	
	public void clearCategorie() {
		database.execSQL("delete from " + CategorieTable.TABLE_CATEGORIE);		
	}
	
	public void insertCategoria(Categoria categoria) {
		ContentValues values = new ContentValues();
		values.put(CategorieTable.COLUMN_CODICE, categoria.getCodice());
		values.put(CategorieTable.COLUMN_NOME, categoria.getNome());
		values.put(CategorieTable.COLUMN_IMG, categoria.getImg());
		database.insert(CategorieTable.TABLE_CATEGORIE, null, values);
	}
	
	public void clearArticoli() {
		database.execSQL("delete from " + ArticoliTable.TABLE_ARTICOLI);		
	}

	/**
	 * Each listino is written to its own column; the getters return Long, so ContentValues stores
	 * them as integers.
	 */
	public void insertArticolo(Articolo articolo) {
		ContentValues values = new ContentValues();
		values.put(ArticoliTable.COLUMN_CODICE, articolo.getCodice());
		values.put(ArticoliTable.COLUMN_CODICE_CATEGORIA, articolo.getCodiceCategoria());
		values.put(ArticoliTable.COLUMN_NOME, articolo.getNome());
		values.put(ArticoliTable.COLUMN_LISTINO1, articolo.getListino1());
		values.put(ArticoliTable.COLUMN_LISTINO2, articolo.getListino2());
		values.put(ArticoliTable.COLUMN_LISTINO3, articolo.getListino3());
		values.put(ArticoliTable.COLUMN_LISTINO4, articolo.getListino4());
		values.put(ArticoliTable.COLUMN_LISTINO5, articolo.getListino5());
		values.put(ArticoliTable.COLUMN_LISTINO6, articolo.getListino6());
		values.put(ArticoliTable.COLUMN_LISTINO7, articolo.getListino7());
		values.put(ArticoliTable.COLUMN_LISTINO8, articolo.getListino8());
		values.put(ArticoliTable.COLUMN_LISTINO9, articolo.getListino9());
		values.put(ArticoliTable.COLUMN_IMG_URL, articolo.getImgURL());		
		database.insert(ArticoliTable.TABLE_ARTICOLI, null, values);
	}

	public void clearVarianti() {
		database.execSQL("delete from varianti");
	}

	public void insertVariante(Variante variante) {
		ContentValues values = new ContentValues();
		values.put("codice", variante.getCodice());
		// A variant can belong to up to eight categories, one code per column, and getVarianti
		// matches a category against all eight.
		values.put("codice_categoria1", variante.getCodiceCategoria1());
		values.put("codice_categoria2", variante.getCodiceCategoria2());
		values.put("codice_categoria3", variante.getCodiceCategoria3());
		values.put("codice_categoria4", variante.getCodiceCategoria4());
		values.put("codice_categoria5", variante.getCodiceCategoria5());
		values.put("codice_categoria6", variante.getCodiceCategoria6());
		values.put("codice_categoria7", variante.getCodiceCategoria7());
		values.put("codice_categoria8", variante.getCodiceCategoria8());
		values.put("nome", variante.getNome());
		database.insert("varianti", null, values);
	}

	public ArrayList<Sala> getSale() {
		ArrayList<Sala> result = new ArrayList<Sala>();
		
		Cursor cursor = database.query("sale",
			SaleTable.ALL_COLUMNS, null, null, null, null, null);

	    // On an empty result, moveToFirst leaves the cursor after the last row, so the loop is
	    // skipped and an empty list is returned; the other read methods behave the same way.
	    cursor.moveToFirst();
	    while (!cursor.isAfterLast()) {
	      Sala sala = cursorToSala(cursor);
	      result.add(sala);
	      cursor.moveToNext();
	    }

	    cursor.close();
	    return result;
	}
	
	public ArrayList<Tavolo> getTavoli(String sala) {
		ArrayList<Tavolo> result = new ArrayList<Tavolo>();
		
		// Returns only the tavoli rows whose sala column equals the given code.
		Cursor cursor = database.query("tavoli",
				TavoliTable.ALL_COLUMNS, "sala = ?", new String[] { String.valueOf(sala) }, null, null, null);

	    cursor.moveToFirst();
	    while (!cursor.isAfterLast()) {
	      Tavolo tavolo = cursorToTavolo(cursor);
	      result.add(tavolo);
	      cursor.moveToNext();
	    }

	    cursor.close();
	    return result;
	}
	
	public ArrayList<Categoria> getCategorie() {
		ArrayList<Categoria> result = new ArrayList<Categoria>();
		
		Cursor cursor = database.query(CategorieTable.TABLE_CATEGORIE,
			CategorieTable.ALL_COLUMNS, null, null, null, null, null);

	    cursor.moveToFirst();
	    while (!cursor.isAfterLast()) {
	      Categoria categoria = cursorToCategoria(cursor);
	      result.add(categoria);
	      cursor.moveToNext();
	    }

	    cursor.close();
	    return result;
	}

	public ArrayList<Articolo> getArticoli() {
		// Null means no category filter, so every article is returned.
		return getArticoli(null);
	}
	
	public ArrayList<Articolo> getArticoli(String categoria) {
		ArrayList<Articolo> result = new ArrayList<Articolo>();

		
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
	    // The LEFT JOIN keeps articles whose category code has no matching category; for those
	    // articles the category name comes back null.
	    builder.setTables(ArticoliTable.TABLE_ARTICOLI
	    				  + " LEFT JOIN " 
	    				  + CategorieTable.TABLE_CATEGORIE 
	    				  + " ON " + ArticoliTable.TABLE_ARTICOLI
	    				  	+ "." + ArticoliTable.COLUMN_CODICE_CATEGORIA
	    				  	+ " = " + CategorieTable.TABLE_CATEGORIE 
	    				  		+ "." + CategorieTable.COLUMN_CODICE);
	    

	    // Listed here instead of ArticoliTable.ALL_COLUMNS because position 3 must hold the
	    // category name. cursorToArticolo reads the article name at 4, the prices at 5 to 13 and
	    // the image URL at 14, so this order must match that method.
	    String[] columns = new String[] {
	    	  ArticoliTable.TABLE_ARTICOLI + "." + ArticoliTable.COLUMN_ID
	          , ArticoliTable.TABLE_ARTICOLI + "." + ArticoliTable.COLUMN_CODICE
		      , ArticoliTable.TABLE_ARTICOLI + "." + ArticoliTable.COLUMN_CODICE_CATEGORIA
		      , CategorieTable.TABLE_CATEGORIE + "." + CategorieTable.COLUMN_NOME
		      , ArticoliTable.TABLE_ARTICOLI + "." + ArticoliTable.COLUMN_NOME
		      , ArticoliTable.TABLE_ARTICOLI + "." + ArticoliTable.COLUMN_LISTINO1
		      , ArticoliTable.TABLE_ARTICOLI + "." + ArticoliTable.COLUMN_LISTINO2
		      , ArticoliTable.TABLE_ARTICOLI + "." + ArticoliTable.COLUMN_LISTINO3
		      , ArticoliTable.TABLE_ARTICOLI + "." + ArticoliTable.COLUMN_LISTINO4
		      , ArticoliTable.TABLE_ARTICOLI + "." + ArticoliTable.COLUMN_LISTINO5
		      , ArticoliTable.TABLE_ARTICOLI + "." + ArticoliTable.COLUMN_LISTINO6
		      , ArticoliTable.TABLE_ARTICOLI + "." + ArticoliTable.COLUMN_LISTINO7
		      , ArticoliTable.TABLE_ARTICOLI + "." + ArticoliTable.COLUMN_LISTINO8
		      , ArticoliTable.TABLE_ARTICOLI + "." + ArticoliTable.COLUMN_LISTINO9
		      , ArticoliTable.TABLE_ARTICOLI + "." + ArticoliTable.COLUMN_IMG_URL
	    };
	    
	    // With no category, the empty selection and empty argument array give a query with no
	    // WHERE clause.
	    String selection = "";
	    String[] selectionArgs = {};


	    if (categoria != null)
	    {
	    	selection = ArticoliTable.TABLE_ARTICOLI 
	    					+ "." + ArticoliTable.COLUMN_CODICE_CATEGORIA +" = ? ";
	        selectionArgs = new String[1];
	    	selectionArgs[0] = categoria;
	    }

	    Cursor cursor = builder.query(database, 
	    								columns, 
	    								selection, 
	    								selectionArgs, 
	    								null, 
	    								null, 
	    								null);
		
	    cursor.moveToFirst();
	    while (!cursor.isAfterLast()) {
	      Articolo articolo = cursorToArticolo(cursor);
	      result.add(articolo);
	      cursor.moveToNext();
	    }

	    cursor.close();
	    return result;
	}

	/**
	 * Returns null when no article has the given code; if several rows match, only the first one
	 * is used.
	 */
	public Articolo getArticolo(String codiceArticolo) {
		// The same columns as getArticoli, category name at 3, since cursorToArticolo reads those.
		Cursor cursor = database.rawQuery("select a._id, a.codice, a.codice_categoria, c.nome, a.nome,"
				+ " a.listino1, a.listino2, a.listino3, a.listino4, a.listino5, a.listino6, a.listino7,"
				+ " a.listino8, a.listino9, a.img_url from articoli a left join categorie c"
				+ " on a.codice_categoria = c.codice where a.codice = ?", new String[] { String.valueOf(codiceArticolo) });

	    cursor.moveToFirst();
	    // On an empty result the cursor is closed before null is returned.
	    if (cursor.isAfterLast()) {
	    	cursor.close();
	    	return null;
	    }

	    Articolo articolo = cursorToArticolo(cursor);
	    cursor.close();
	    return articolo;
	}

	/**
	 * A variant is returned when any one of its eight category columns equals the given code; each
	 * row is read once, so a variant appears once even when several of its columns match.
	 */
	public ArrayList<Variante> getVarianti(String codiceCategoriaArticolo) {
		ArrayList<Variante> result = new ArrayList<Variante>();

		String params = "codice_categoria1 = ?"
					  + " or codice_categoria2 = ?"
					  + " or codice_categoria3 = ?"
					  + " or codice_categoria4 = ?"
					  + " or codice_categoria5 = ?"
					  + " or codice_categoria6 = ?"
					  + " or codice_categoria7 = ?"
					  + " or codice_categoria8 = ?";
		// The same category code is matched against each of the 8 columns
		String codice = String.valueOf(codiceCategoriaArticolo);
		// The array needs one entry for each ? in params, in the same order.
		String[] paramsArgs = { codice, codice, codice, codice, codice, codice, codice, codice };
		Cursor cursor = database.query("varianti",
				VariantiTable.ALL_COLUMNS, params , paramsArgs, null, null, null);

	    cursor.moveToFirst();
	    while (!cursor.isAfterLast()) {
	      Variante variante = cursorToVariante(cursor);
	      result.add(variante);
	      cursor.moveToNext();
	    }

	    cursor.close();
	    return result;
	}

	/**
	 * Reads SaleTable.ALL_COLUMNS by position and skips position 0: codice at 1, nome at 2 and the
	 * listino id at 3 as an int.
	 */
	private Sala cursorToSala(Cursor cursor) {
		Sala sala = new Sala();
		sala.setCodice(cursor.getString(1));
	    sala.setNome(cursor.getString(2));
        sala.setListinoId(cursor.getInt(3));
	    return sala;
	  }
	
	/**
	 * Reads TavoliTable.ALL_COLUMNS positions 1 to 5 into numero, sala, salaNome, stato and forma,
	 * and skips position 0.
	 */
	private Tavolo cursorToTavolo(Cursor cursor) {
		Tavolo tavolo = new Tavolo();
		tavolo.numero = cursor.getInt(1);
	    tavolo.sala = cursor.getString(2);
	    tavolo.salaNome = cursor.getString(3);
	    tavolo.stato = cursor.getInt(4);
	    tavolo.forma = cursor.getInt(5);
	    return tavolo;
	}

	private Categoria cursorToCategoria(Cursor cursor) {
		Categoria categoria = new Categoria();
		categoria.setCodice(cursor.getString(1));
		categoria.setNome(cursor.getString(2));
		categoria.setImg(cursor.getString(3));
		return categoria;
	  }

	/**
	 * Expects the column layout built in getArticoli and getArticolo: position 0, the article _id,
	 * is skipped, and position 3 holds the joined category name, which is null when no category
	 * matched.
	 */
	private Articolo cursorToArticolo(Cursor cursor) {
		Articolo articolo = new Articolo();
	    articolo.setCodice(cursor.getString(1));
		articolo.setCodiceCategoria(cursor.getString(2));
		articolo.setCategoria(cursor.getString(3));
	    articolo.setNome(cursor.getString(4));
	    articolo.setListino1(cursor.getLong(5));
	    articolo.setListino2(cursor.getLong(6));
	    articolo.setListino3(cursor.getLong(7));
	    articolo.setListino4(cursor.getLong(8));
	    articolo.setListino5(cursor.getLong(9));
	    articolo.setListino6(cursor.getLong(10));
	    articolo.setListino7(cursor.getLong(11));
	    articolo.setListino8(cursor.getLong(12));
	    articolo.setListino9(cursor.getLong(13));
	    articolo.setImgURL(cursor.getString(14));
	    return articolo;
	}

	/**
	 * Reads VariantiTable.ALL_COLUMNS by position: codice at 1, the eight category codes at 2 to 9
	 * and nome at 10, with position 0 skipped.
	 */
	private Variante cursorToVariante(Cursor cursor) {
		Variante variante = new Variante();
		variante.setCodice(cursor.getString(1));
		variante.setCodiceCategoria1(cursor.getString(2));
		variante.setCodiceCategoria2(cursor.getString(3));
		variante.setCodiceCategoria3(cursor.getString(4));
		variante.setCodiceCategoria4(cursor.getString(5));
		variante.setCodiceCategoria5(cursor.getString(6));
		variante.setCodiceCategoria6(cursor.getString(7));
		variante.setCodiceCategoria7(cursor.getString(8));
		variante.setCodiceCategoria8(cursor.getString(9));
		variante.setNome(cursor.getString(10));
		return variante;
	}
}
