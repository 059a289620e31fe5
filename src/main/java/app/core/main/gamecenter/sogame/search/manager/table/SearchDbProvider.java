/*
 * Opens the game search database once, on first use, and hands out access objects for its index
 * table. database() is synchronized, so the helper opens the writable database once, and every
 * later caller shares that handle, the history's provider included. On first open, at version 1,
 * it creates two tables: the index and the search records, which hold a user id column. getDao
 * builds a new access object on each call, turning rows into SearchIndexItem and back.
 */
package app.core.main.gamecenter.sogame.search.manager.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.platform.foundation.common.database.BaseDao;
import app.runtime.AppConfig;

/**
 * The game search database ("tellefen_search.db": the index and the search history) and its index
 * table.
 */
public final class SearchDbProvider {
    private static SQLiteDatabase database;

    private SearchDbProvider() {
    }

    public static synchronized SQLiteDatabase database() {
        if (database == null) {
            database = new SQLiteOpenHelper(AppConfig.getAppContext(), "tellefen_search.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE search_index (_id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, gameId TEXT,"
                            + " gameName TEXT, pinyin TEXT, keywords TEXT)");
                    db.execSQL("CREATE TABLE search_record (_id INTEGER PRIMARY KEY AUTOINCREMENT, gameId TEXT, recordtxt TEXT,"
                            + " searchtime INTEGER, userId TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            }.getWritableDatabase();
        }
        return database;
    }

    public static BaseDao<SearchIndexItem> getDao() {
        // It passes no column and value, where the history's access object passes the "userId"
        // column and the current user.
        return new BaseDao<SearchIndexItem>(database(), "search_index", null, null) {
            @Override
            protected SearchIndexItem fromCursor(Cursor cursor) {
                // Columns are looked up by name, so a missing column throws instead of reading the
                // wrong one.
                SearchIndexItem item = new SearchIndexItem(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
                item.gameId = cursor.getString(cursor.getColumnIndexOrThrow("gameId"));
                item.gameName = cursor.getString(cursor.getColumnIndexOrThrow("gameName"));
                item.pinyin = cursor.getString(cursor.getColumnIndexOrThrow("pinyin"));
                item.keywords = cursor.getString(cursor.getColumnIndexOrThrow("keywords"));
                return item;
            }

            @Override
            protected ContentValues toValues(SearchIndexItem row) {
                return row.toContentValues();
            }
        };
    }
}
