/*
 * Stores login records in SQLite. addLogin hashes the password with a fresh random salt before
 * inserting a row, and readAllLogin returns every row as Login_pass objects whose password field
 * holds the stored salt:hash string. onCreate builds the table on first use, and onUpgrade drops
 * and rebuilds it, so a version change erases every stored login.
 */
package com.fendetia.muslim_ramadan;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Keeps login and password rows in their own database file, "authentification", with one table.
 * The password column holds "salt:hash" (Base64, PBKDF2WithHmacSHA1), never the password itself.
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

		// No id is put, so SQLite assigns the INTEGER PRIMARY KEY itself. Nothing checks for an
		// existing login, so the same login can be inserted more than once.
		values.put(COLUMN_Login, log_pass.get_login()); 
		values.put(COLUMN_Password, hash(log_pass.get_password()));


		long insert = db.insert(TABLE_Authen, null, values);
		db.close();

		return (insert != -1);
	}

	/**
	 * Each call draws a new 16-byte salt, so hashing the same password twice gives different
	 * strings, and a check must split the stored value at ':' and re-derive with that salt. With a
	 * 256-bit key, the result is 24 Base64 characters of salt, a colon and 44 characters of hash,
	 * 69 in all.
	 */
	private static String hash(String password) {
		byte[] salt = new byte[16];
		new SecureRandom().nextBytes(salt);
		try {
			byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(
					new PBEKeySpec(password.toCharArray(), salt, 100000, 256)).getEncoded();
			return Base64.encodeToString(salt, Base64.NO_WRAP) + ":"
					+ Base64.encodeToString(key, Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			// This is reached if the key factory cannot be created or cannot derive the key;
			// addLogin then throws instead of returning false.
			throw new IllegalStateException(e);
		}
	}


	// select all information
	public List<Login_pass> readAllLogin() {

		List<Login_pass> listLog_pass = null;

		SQLiteDatabase db = this.getWritableDatabase();


		listLog_pass = new ArrayList<Login_pass>();

		Cursor cursor = db.query(TABLE_Authen, columns, null, null, null,
				null, null);

		// On an empty table the cursor already sits after the last row, so the loop is skipped and
		// an empty list is returned.
		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {

			Login_pass log_pass = new Login_pass();
			// The indices follow the order of the columns array: 0 id, 1 login, 2 password (salt:hash).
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
