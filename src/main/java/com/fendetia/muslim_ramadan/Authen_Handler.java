package com.fendetia.muslim_ramadan;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps login and password rows in their own database file, "authentification", with one table.
 */
public class Authen_Handler extends SQLiteOpenHelper {

	// ------------------------ Version de la DB

	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "authentification";

	private static final String TABLE_Authen = "authen";
	private static final String COLUMN_ID = "id";
	private static final String COLUMN_Login = "login";
	private static final String COLUMN_Password = "password";

	private String[] columns = { COLUMN_ID, COLUMN_Login,
			COLUMN_Password };
	


	public Authen_Handler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {



		String CREATE_TABLE = "CREATE TABLE " + TABLE_Authen + "("
				+ COLUMN_ID + " INTEGER PRIMARY KEY," + COLUMN_Login + " VARCHAR ,"
				+ COLUMN_Password + " VARCHAR )";

		db.execSQL(CREATE_TABLE);

	}


	/**
	 * Any version change drops the table, so every stored login is lost.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_Authen);
		onCreate(db);
	}

	// add informations
	public boolean addLogin(Login_pass log_pass) {


		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		// No id is put here, so SQLite assigns the INTEGER PRIMARY KEY itself.
		values.put(COLUMN_Login, log_pass.get_login()); 
		values.put(COLUMN_Password, log_pass.get_password());


		long insert = db.insert(TABLE_Authen, null, values);
		db.close();

		return (insert != 0);
	}


	// select all information
	public List<Login_pass> readAllLogin() {

		List<Login_pass> listLog_pass = null;

		SQLiteDatabase db = this.getWritableDatabase();


		listLog_pass = new ArrayList<Login_pass>();

		Cursor cursor = db.query(TABLE_Authen, columns, null, null, null,
				null, null);

		// On an empty table isAfterLast is already true, so the loop is skipped and an empty list
		// is returned.
		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {

			Login_pass log_pass = new Login_pass();
			// The indices follow the order of the columns array: 0 id, 1 login, 2 password.
			log_pass.set_id(Integer.parseInt(cursor.getString(0)));
			log_pass.set_login(cursor.getString(1));
			log_pass.set_password(cursor.getString(2));

			listLog_pass.add(log_pass);
			cursor.moveToNext();

		}
		cursor.close();
		return listLog_pass;
	}
}
