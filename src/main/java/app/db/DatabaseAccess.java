/*
 * Base class for the DAOs. It opens a language-specific SQLite database and stores it in one
 * static field that every DAO instance reads, so the most recently constructed DAO decides which
 * database all DAOs use.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.base.AppUtils;
import app.base.DatabaseHelper;

public class DatabaseAccess {
	public static SQLiteDatabase database;
	
	/**
	 * Helpers are created once per language and cached in AppUtils. "ru" selects the Russian
	 * database and any other language the English one.
	 */
	public DatabaseAccess(Context context) {
		if (AppUtils.currentLanguage.equals("ru")) {
			if (AppUtils.dbHelperRu == null) {
				AppUtils.dbHelperRu = new DatabaseHelper(context, "com_replacement_android_ru");
			}
			AppUtils.dbHelper = AppUtils.dbHelperRu;
		} else {
			if (AppUtils.dbHelperEn == null) {
				AppUtils.dbHelperEn = new DatabaseHelper(context, "com_replacement_android_en");
			}
			AppUtils.dbHelper = AppUtils.dbHelperEn;
		}

		DatabaseAccess.database = AppUtils.dbHelper.getWritableDatabase();
	}
	
	public void execute(String sql) {
		DatabaseAccess.database.execSQL(sql);
	}
	
	public Cursor query(String sql) {
		return DatabaseAccess.database.rawQuery(sql, null);
	}

	public Cursor queryWithArgs(String sql, String[] args) {
		return DatabaseAccess.database.rawQuery(sql, args);
	}
}
