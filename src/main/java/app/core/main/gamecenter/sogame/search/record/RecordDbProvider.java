/*
 * Gives access to the search_record table of the shared search database, for the "userId" column
 * and SearchSettings.user(). The user is read when getDao is called, so an object made before a
 * user switch keeps the user it was made with.
 */
package app.core.main.gamecenter.sogame.search.record;

import android.content.ContentValues;
import android.database.Cursor;

import app.core.main.gamecenter.sogame.search.manager.table.SearchDbProvider;
import app.platform.foundation.common.database.BaseDao;

/**
 * The game search history of the user whose history is kept (SearchSettings).
 */
public final class RecordDbProvider {
    private RecordDbProvider() {
    }

    public static BaseDao<SearchRecord> getDao() {
        return new BaseDao<SearchRecord>(SearchDbProvider.database(), "search_record", "userId", SearchSettings.user()) {
            @Override
            protected SearchRecord fromCursor(Cursor cursor) {
                SearchRecord record = new SearchRecord(cursor.getString(cursor.getColumnIndexOrThrow("gameId")),
                        cursor.getString(cursor.getColumnIndexOrThrow("recordtxt")));
                // The stored time replaces the creation time the constructor set.
                record.searchTime = cursor.getLong(cursor.getColumnIndexOrThrow("searchtime"));
                return record;
            }

            @Override
            protected ContentValues toValues(SearchRecord row) {
                // This method writes only the game, the text and the time; it does not put the
                // userId column.
                ContentValues values = new ContentValues();
                values.put("gameId", row.gameId);
                values.put("recordtxt", row.recordText);
                values.put("searchtime", row.searchTime);
                return values;
            }
        };
    }
}
