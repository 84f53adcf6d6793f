/*
 * Keeps integer numbers in a one-table SQLite database. addDouaa inserts a Douaa's number,
 * readAllDouaa returns all rows as Douaa objects, and delete removes rows by number. Each write
 * opens and closes the database itself, and onUpgrade drops and recreates the table, losing the
 * stored rows.
 */
package com.fendetia.muslim_ramadan;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class Douaa_Handler extends SQLiteOpenHelper {
	
	private static final int DATABASE_VERSION = 1;

	private static final String DATABASE_NAME = "Douaa";

	private static final String TABLE_Douaa = "Douaa";

	private static final String COLUMN_ID = "id";

	private static final String COLUMN_Numero = "num";


	private String[] columns = { COLUMN_ID, COLUMN_Numero  };
	



	public Douaa_Handler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		String CREATE_TABLE = "CREATE TABLE " + TABLE_Douaa + "("
				+ COLUMN_ID + " INTEGER PRIMARY KEY," + COLUMN_Numero + " INTEGER )";

		db.execSQL(CREATE_TABLE);

	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_Douaa);
		onCreate(db);
	}

	// add informations
	public boolean addDouaa(Douaa douaa) {


		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		// Only the number is stored; SQLite supplies the id, and the same number can be added more
		// than once.
		values.put(COLUMN_Numero, douaa.getNumero()); 


		long insert = db.insert(TABLE_Douaa, null, values);
		db.close();

		return (insert != -1);
	}


	// select all information
	public List<Douaa> readAllDouaa() {

		List<Douaa> listDouaa = null;

		SQLiteDatabase db = this.getWritableDatabase();


		listDouaa = new ArrayList<Douaa>();

		Cursor cursor = db.query(TABLE_Douaa, columns, null, null, null,
				null, null);

		// An empty table leaves the cursor after the last row, so an empty list is returned.
		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {

			Douaa douaa = new Douaa();
			douaa.set_id(Integer.parseInt(cursor.getString(0)));
			douaa.setNumero(cursor.getInt(1));
			listDouaa.add(douaa);
			cursor.moveToNext();

		}
		cursor.close();
		return listDouaa;
	}

	public boolean delete(int val) 
	{
		SQLiteDatabase db = this.getWritableDatabase();

	    // Every row with that number is removed, so duplicates go together. The result is true if
	    // at least one row was deleted.
	    int delete = db.delete(TABLE_Douaa, "num = ?", new String[] { String.valueOf(val) });
	    db.close();

	    return (delete != 0);
	   
	}
	
}
