/*
 * Keeps notes and favorites in a local SQLite database with two tables that are built on first
 * open and rebuilt when the version changes. Each method opens the database through the helper,
 * runs one statement and copies the columns into a notes or favorite object. Inserts bind their
 * values as parameters. Lookups pick a row by primary key or by topic id, and the list methods
 * return every row.
 */
package com.norrelin.Khalidalmosleh.data_base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;

public class MySQLiteHelper extends SQLiteOpenHelper 
{
 	/**
 	 * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which wipes both
 	 * tables.
 	 */
 	private static final int DATABASE_VERSION = 1;
 	private static final String DATABASE_NAME = "notes_favorite";

	public MySQLiteHelper(Context context) 
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
 
	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		// The readers below fetch columns by index in this order: 0 is id, 1 is id_topic, 2 is
		// id_section, and so on up to 6 for url.
		String CREATE_FAVORITE_TABLE = "CREATE TABLE table_favorite ( "+
				"id INTEGER PRIMARY KEY AUTOINCREMENT, "+
				"id_topic INTEGER, "+
				"id_section INTEGER, "+
				"title TEXT, "+
				"topic TEXT, "+
				"date TEXT, "+
				"url TEXT )";
		db.execSQL(CREATE_FAVORITE_TABLE);
		
		// Index order for notes is id, id_topic, title_topic, title, topic, matching getNote and
		// getAllNotes.
		String CREATE_NOTES_TABLE = "CREATE TABLE table_notes ( "+
				"id INTEGER PRIMARY KEY AUTOINCREMENT, "+
				"id_topic INTEGER, "+
				"title_topic TEXT, "+
				"title TEXT, "+
				"topic TEXT )";
		db.execSQL(CREATE_NOTES_TABLE);
	}
 
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion,int newVersion) 
	{
		// Every stored note and favorite is discarded, and onCreate then creates both tables
		// again, empty.
		db.execSQL("DROP TABLE IF EXISTS table_favorite");
		db.execSQL("DROP TABLE IF EXISTS table_notes");
		onCreate(db);
	}
	
	// Notes
	public void insertItemNote(int id_topic, String title_topic, 
								String title,String topic)
	{
 		SQLiteDatabase db = this.getWritableDatabase();
		String sql1 = "insert into table_notes " +
				"(id_topic, title_topic, title, topic) values(?, ?, ?, ?);";
		try
		{
			Log.i("sql1=", sql1);
			// The four values are bound to the placeholders in order. A SQLException is caught and
			// only logged, so the caller gets no sign that the insert failed.
			db.execSQL(sql1, new Object[] { id_topic, title_topic, title, topic });
			Log.d("done", new notes().toString());
		} 
		catch (SQLException e)
		{
			Log.d("exception", new notes().toString());
		} 
	}
	
	public notes getNote(int id, int id_topic) 
	{
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor;  
		// A positive id takes precedence and id_topic is ignored. Zero or a negative id falls back
		// to id_topic, so getNote(0, 7) returns the lowest-id note of topic 7.
		if (id > 0)
		{
			cursor = db.rawQuery("SELECT * FROM table_notes WHERE id = '" + id + "' order by id asc", null);  
		}
		else
		{
			cursor = db.rawQuery("SELECT * FROM table_notes " +
					"WHERE id_topic = '" + id_topic + "' order by id asc", null);
		}		

		notes note = new notes();
		// When no row matches, the caller still gets a freshly constructed notes object, never
		// null. When several rows match, only the first in id order is copied.
		if (cursor.getCount() > 0) 
		{
			cursor.moveToFirst();
			note.setId(Integer.parseInt(cursor.getString(0)));
			note.setIdTopic(Integer.parseInt(cursor.getString(1)));
			note.setTitleTopic(cursor.getString(2));
			note.setTitle(cursor.getString(3));
			note.setTopic(cursor.getString(4));
		}
		cursor.close();  
		db.close();

		Log.d("getNote(" + id + ")", id + " - " + id_topic + " - " + note.toString());
		return(note);
	}

	public List<notes> getAllNotes() 
	{
		List<notes> Notes = new LinkedList<notes>();

		String query = "SELECT  * FROM table_notes";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);

		// loop through our result and add to notes list
		if (cursor.moveToFirst()) 
		{
			// moveToFirst returns false on an empty table, so this loop is skipped and an empty
			// list is returned.
			do 
			{
				notes note = new notes();
				note.setId(Integer.parseInt(cursor.getString(0)));
				note.setIdTopic(Integer.parseInt(cursor.getString(1)));
				note.setTitleTopic(cursor.getString(2));
				note.setTitle(cursor.getString(3));
				note.setTopic(cursor.getString(4));
				
				// Add note to Notes
				Notes.add(note);
			} while (cursor.moveToNext());
		}
		cursor.close();

		Log.d("getAllNotes()", Notes.toString());

		// return Notes
		return Notes;
	}
	
	/**
	 * Only title and topic are rewritten, and the row is found by the note's id. The return value
	 * is the number of rows changed, 0 when no row has that id.
	 */
	public int updatenote(notes note)
	{
		// get reference to writable DB
		SQLiteDatabase db = this.getWritableDatabase();

		// create ContentValues to add key "column"/value
		ContentValues values = new ContentValues();
		values.put("title", note.getTitle()); // get title 
		values.put("topic", note.getTopic()); // get topic 

		// updating row
		int i = db.update("table_notes", // table
				values, // column/value
				"id = ?", // selections
				new String[] { String.valueOf(note.getId()) }); // selection arg

		// close
		db.close();

		return i;
	}

	public void deleteNote(int id) 
	{
		SQLiteDatabase db = this.getWritableDatabase();
		// Matches the primary key, so at most one row is removed, and an unknown id removes
		// nothing.
		db.delete("table_notes", " id = '" + id + "'", null);
		db.close();

		Log.d("deleteNote", "" + id);
	}
	
	// Favorite
	public void insertItemFavorite(int id_topic, int id_section, String title,
								String topic,String date, String url)
	{
 		SQLiteDatabase db = this.getWritableDatabase();
		String sql1 = "insert into table_favorite " +
				"(id_topic ,id_section ,title ,topic ,date ,url) values(?, ?, ?, ?, ?, ?);";
		try
		{
			Log.i("sql1=", sql1);
			// The six values are bound in the column order listed in the statement.
			db.execSQL(sql1, new Object[] { id_topic, id_section, title, topic, date, url });
			Log.d("exception", new favorite().toString());
		} 
		catch (SQLException e)
		{
			Log.d("exception", new favorite().toString());
		} 
	}
	
	public List<favorite> getAllFavorite() 
	{
		List<favorite> favorites = new LinkedList<favorite>();

		String query = "SELECT  * FROM table_favorite";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);

		// loop through our result and add to favorite list
		if (cursor.moveToFirst()) 
		{
			// Each row becomes one favorite, added in the order the cursor returns them.
			do 
			{
				favorite fav = new favorite();
				fav.setId(Integer.parseInt(cursor.getString(0)));
				fav.setIdTopic(Integer.parseInt(cursor.getString(1)));
				fav.setIdSection(Integer.parseInt(cursor.getString(2)));
				fav.setTitle(cursor.getString(3));
				fav.setTopic(cursor.getString(4));
				fav.setDate(cursor.getString(5));
				fav.setUrl(cursor.getString(6));

				// Add favorite to list
				favorites.add(fav);
			} while (cursor.moveToNext());
		}
		cursor.close();

		// return favorites
		return favorites;
	}
	
	public favorite getFavorite(int id, int id_topic) 
	{
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor;
		// The same precedence as getNote applies: a positive id selects by primary key, otherwise
		// the first favorite with the given id_topic is returned, or an empty favorite if none
		// exists.
		if (id > 0)
		{
			cursor = db.rawQuery("SELECT * FROM table_favorite WHERE id = '" + id + "' order by id asc", null);
		}
		else
		{
			cursor = db.rawQuery("SELECT * FROM table_favorite " +
					"WHERE id_topic = '" + id_topic + "' order by id asc", null);
		}

		favorite fav = new favorite();
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			fav.setId(Integer.parseInt(cursor.getString(0)));
			fav.setIdTopic(Integer.parseInt(cursor.getString(1)));
			fav.setIdSection(Integer.parseInt(cursor.getString(2)));
			fav.setTitle(cursor.getString(3));
			fav.setTopic(cursor.getString(4));
			fav.setDate(cursor.getString(5));
			fav.setUrl(cursor.getString(6));
		}
		cursor.close();
		db.close();
		return (fav);
	}

	public void deleteFavorite(int id)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		// The argument is compared with id_topic, not the primary key, so deleteFavorite(7)
		// removes every favorite whose id_topic is 7.
		db.delete("table_favorite", " id_topic = '" + id + "'", null);
		db.close();
	}
}
