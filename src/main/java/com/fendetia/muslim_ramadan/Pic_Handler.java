/*
 * Keeps pictures in a local SQLite database: one table, with an integer id, two image blobs and a
 * name in each row. Callers insert a whole Picture with addPic, change one column of a row by id
 * with the update methods, read every row back as Picture objects, or clear the table. Each write
 * method opens the writable database, runs one statement and closes the database. It then turns
 * the affected-row count or new row id into a boolean.
 */
package com.fendetia.muslim_ramadan;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class Pic_Handler extends SQLiteOpenHelper{
	
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME="Picture";
	private static final String TABLE_Pic="Pic";
	private static final String COLUMN_ID="id";
	private static final String COLUMN_Pic="pic";
	private static final String COLUMN_Pic_couv="pic_couv";
	private static final String COLUMN_Name="name";
	/**
	 * The order here fixes the cursor indexes that readAllPic uses: 0 id, 1 pic, 2 pic_couv, 3
	 * name.
	 */
	private String [] columns={COLUMN_ID,COLUMN_Pic,COLUMN_Pic_couv,COLUMN_Name};

	public Pic_Handler(Context context) {
		// Raising DATABASE_VERSION makes Android call onUpgrade on a database that already exists.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	@Override
    public void onCreate(SQLiteDatabase db) {
		
		// Because the id is an INTEGER PRIMARY KEY, SQLite uses it as the rowid and rejects a
		// second row with the same value.
		String CREATE_TABLE="CREATE TABLE " +
		TABLE_Pic + "("
		+ COLUMN_ID + " INTEGER PRIMARY KEY,"
		+ COLUMN_Pic + " BLOB, "+ COLUMN_Pic_couv + " BLOB, "
		+ COLUMN_Name + " TEXT )";
		db.execSQL(CREATE_TABLE);
	}
	
	   /**
	    * Runs only when the stored version is lower than DATABASE_VERSION; the table is rebuilt
	    * empty, so every saved picture and name is lost.
	    */
	   @Override
	    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		 // Drop older table if existed
		    db.execSQL("DROP TABLE IF EXISTS " + TABLE_Pic);
		 // Creating tables again
		    onCreate(db);
	    }
	   
	   public boolean updateRowPic(int ID, byte[] img) { 
		    SQLiteDatabase db = this.getWritableDatabase();
		    // ID is an int, so the where clause always holds a plain number; an id with no row
		    // matches nothing.
		    String where = COLUMN_ID + "=" + ID;
		    ContentValues vals = new ContentValues();
		    vals.put(COLUMN_Pic, img);
		    @SuppressWarnings("static-access")
			long result = db.update(TABLE_Pic, vals, where, null);
		    db.close(); // Closing database connection
		    // update returns the number of changed rows, so an unknown id gives 0 and therefore
		    // false.
		    return (result == 0 ? false : true);
	}
	   
	   /**
	    * Works like updateRowPic but changes only the name column, leaving both blobs as they
	    * were.
	    */
	   public boolean updateName(int ID, String name) { 
		    SQLiteDatabase db = this.getWritableDatabase();
		    String where = COLUMN_ID + "=" + ID;
		    ContentValues vals = new ContentValues();
		    vals.put(COLUMN_Name, name);
		    @SuppressWarnings("static-access")
			long result = db.update(TABLE_Pic, vals, where, null);
		    db.close(); // Closing database connection
		    return (result == 0 ? false : true);
	}
	   
	   /**
	    * Same pattern again, this time for the second image column, pic_couv.
	    */
	   public boolean updateRowPic_couv(int ID, byte[] img) { 
		    SQLiteDatabase db = this.getWritableDatabase();
		    String where = COLUMN_ID + "=" + ID;
		    ContentValues vals = new ContentValues();
		    vals.put(COLUMN_Pic_couv, img);
		    @SuppressWarnings("static-access")
			long result = db.update(TABLE_Pic, vals, where, null);
		    db.close(); // Closing database connection
		    return (result == 0 ? false : true);
	}
	  
	   
		/**
		 * The id comes from the Picture rather than from SQLite, so it must not match an existing
		 * row's primary key: insert then returns -1 and this returns false.
		 */
		public boolean addPic(Picture pic) {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put(COLUMN_ID, pic.get_id());
			values.put(COLUMN_Pic,pic.getImage());
			values.put(COLUMN_Pic_couv,pic.getImage_couv());
			values.put(COLUMN_Name,pic.getName());
			
			@SuppressWarnings("static-access")
			long result =db.insert(TABLE_Pic, null, values);
			db.close();
			// insert returns the new rowid, or -1 when the insert fails.
			return(result==-1? false:true);
		}
		
		
		public List<Picture> readAllPic() {
			SQLiteDatabase db = this.getWritableDatabase();
			List<Picture> listes= new ArrayList<>();
			// build query
			Cursor cursor = db.query(TABLE_Pic, // a. table
					columns, // b. column names
					null, // c. selections
					null, // d. selections args
					null, // e. group by
					null, // f. having
					null); // g. order by
	
			 // On an empty table, moveToFirst finds no row and isAfterLast is true at once, so the
			 // loop is skipped and an empty list is returned.
			 cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				Picture list = new Picture();
				// The id column is read as a string and parsed back into an int.
				list.set_id(Integer.parseInt(cursor.getString(0)));
				list.setImage(cursor.getBlob(1));
				list.setImage_couv(cursor.getBlob(2));
				list.setName(cursor.getString(3));
				listes.add(list);
				cursor.moveToNext();
			}
			cursor.close();
		
		return listes;
		
		}
		
		public boolean delete() {
			SQLiteDatabase db = this.getWritableDatabase();
			// A null where clause deletes every row, and result counts them, so an already empty
			// table returns false.
			int result=db.delete(TABLE_Pic, null, null);
			db.close();
			return (result==0? false:true);
		}
		
}
