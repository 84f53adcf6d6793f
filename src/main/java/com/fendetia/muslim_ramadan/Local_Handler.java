/*
 * Stores places as rows of id, longitude, latitude and address in SQLite. addLocal inserts a row
 * with an id chosen by the caller, updateRow rewrites the three data columns of one id,
 * readAllLocal returns every row as Local objects, and delete empties the table. addLocal,
 * updateRow and delete close the database after use. onUpgrade drops and rebuilds the table,
 * losing the saved places.
 */
package com.fendetia.muslim_ramadan;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class Local_Handler extends SQLiteOpenHelper {

	// ------------------------ Version de la DB

	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "Local";

	private static final String TABLE_local = "local";
	private static final String COLUMN_ID = "id";
	private static final String COLUMN_Longitude = "lang";
	private static final String COLUMN_Latitude = "att";
	private static final String COLUMN_Adress = "adr";

	/**
	 * readAllLocal reads columns by position in this array, so the order must stay 0 id, 1
	 * longitude, 2 latitude, 3 address.
	 */
	private String[] columns = { COLUMN_ID, COLUMN_Longitude ,
			COLUMN_Latitude , COLUMN_Adress };


	public Local_Handler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		String CREATE_TABLE = "CREATE TABLE " + TABLE_local + "("
				+ COLUMN_ID + " INTEGER PRIMARY KEY," + COLUMN_Longitude + " REAL, "
				+ COLUMN_Latitude + " REAL, " + COLUMN_Adress + " TEXT )";

		db.execSQL(CREATE_TABLE);

	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_local);
		onCreate(db);
	}

	// add informations
	public boolean addLocal(Local local) {


		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put(COLUMN_ID, local.get_id());
		values.put(COLUMN_Longitude, local.getLongitude());
		values.put(COLUMN_Latitude, local.getLatitude());
		values.put(COLUMN_Adress, local.getAdress());
		


		long insert = db.insert(TABLE_local, null, values);
		db.close();

		// insert returns -1 on failure (e.g. an already used id)
		return (insert != -1);
	}


	//update informations
	public boolean updateRow(int ID,double longitude,double latitude,String adres)

	{
		SQLiteDatabase db = this.getWritableDatabase();

		// The id is an int, so the filter reads, for example, id=3; the id itself is left
		// unchanged and only the other three columns are written.
		String where = "id"+"="+ID;

		ContentValues values = new ContentValues();
		values.put(COLUMN_Longitude, longitude);
		values.put(COLUMN_Latitude, latitude);
		values.put(COLUMN_Adress, adres);

		long result = db.update(TABLE_local, values, where, null);
		db.close();
		// update returns the count of changed rows, so false means no row has that id.
		return (result != 0);
	}


	// select all information
	public List<Local> readAllLocal() {

		List<Local> listLocal = null;

		SQLiteDatabase db = this.getWritableDatabase();


		listLocal = new ArrayList<Local>();

		Cursor cursor = db.query(TABLE_local, columns, null, null, null,
				null, null);

		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {

			Local local = new Local();
			local.set_id(Integer.parseInt(cursor.getString(0)));
			local.setLongitude(cursor.getDouble(1));
			local.setLatitude(cursor.getDouble(2));
			local.setAdress(cursor.getString(3));

			listLocal.add(local);
			cursor.moveToNext();

		}
		cursor.close();
		return listLocal;
	}

	//delete all 
	public boolean delete() 
	{
		SQLiteDatabase db = this.getWritableDatabase();

	    int delete = db.delete(TABLE_local, null, null);
	    db.close();

	    // A null where clause deletes every row and returns their count, so an already empty table
	    // gives false.
	    return (delete != 0);
	   
	}


}
