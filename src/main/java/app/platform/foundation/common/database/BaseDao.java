/*
 * Maps one SQLite table to rows of T through the subclass's fromCursor and toValues. When
 * scopeColumn is set, selection and args append a scope condition and its value, and scoped writes
 * that value into inserted rows. Queries, inserts and deletes therefore stay inside the scope. A
 * write called with notify posts a DatabaseChangeEvent, naming the table and the database path, on
 * the default EventBus.
 */
package app.platform.foundation.common.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import common.base.data.db.event.DatabaseChangeEvent;

/**
 * One table of a database, as rows of T: queries, inserts and deletes take the caller's selection
 * (with its arguments) and, when the DAO is scoped, only touch the rows of its scope (a column's
 * value). A change asked to notify is posted as a DatabaseChangeEvent.
 */
public abstract class BaseDao<T> {
    public final SQLiteDatabase db;
    public final String table;
    public final String scopeColumn;
    public final String scopeValue;

    protected BaseDao(SQLiteDatabase db, String table, String scopeColumn, String scopeValue) {
        this.db = db;
        this.table = table;
        this.scopeColumn = scopeColumn;
        this.scopeValue = scopeValue;
    }

    protected abstract T fromCursor(Cursor cursor);

    protected abstract ContentValues toValues(T row);

    String selection(String selection) {
        if (scopeColumn == null) {
            return selection;
        }
        // The parentheses keep an OR in the caller's selection from escaping the scope: "a=? OR
        // b=?" becomes "(a=? OR b=?) AND col=?".
        return selection == null ? scopeColumn + "=?" : "(" + selection + ") AND " + scopeColumn + "=?";
    }

    String[] args(String[] args) {
        if (scopeColumn == null) {
            return args;
        }
        // The scope value goes last to match the appended placeholder. Args {"x"} become {"x",
        // scopeValue}, and null args become {scopeValue}.
        String[] all = args == null ? new String[1] : Arrays.copyOf(args, args.length + 1);
        all[all.length - 1] = scopeValue;
        return all;
    }

    ContentValues scoped(ContentValues values) {
        if (scopeColumn != null) {
            // This puts the scope value into the given values object itself, so bulkInsert's
            // caller sees the scope column added to its arrays.
            values.put(scopeColumn, scopeValue);
        }
        return values;
    }

    void changed(boolean notify, int type, List<?> rows) {
        if (notify) {
            DatabaseChangeEvent event = new DatabaseChangeEvent(table, db.getPath());
            event.setChanges(type, rows);
            EventBus.getDefault().post(event);
        }
    }

    public List<T> query(String selection, String[] args, String groupBy, String having, String orderBy, String limit) {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = db.query(table, null, selection(selection), args(args), groupBy, having, orderBy, limit)) {
            while (cursor.moveToNext()) {
                rows.add(fromCursor(cursor));
            }
        }
        return rows;
    }

    public long insert(T row, boolean notify) {
        long id = db.insert(table, null, scoped(toValues(row)));
        changed(notify, 1, java.util.Collections.singletonList(row));
        return id;
    }

    public int bulkInsert(ContentValues[] rows, boolean notify) {
        int inserted = 0;
        // All rows go in one transaction. An exception skips setTransactionSuccessful, so
        // endTransaction rolls every insert back. Inserts that return -1 are not counted.
        db.beginTransaction();
        try {
            for (ContentValues row : rows) {
                if (db.insert(table, null, scoped(row)) >= 0) {
                    inserted++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // The event carries every row that was passed, as type 1 like insert. delete posts type 3
        // with an empty list.
        changed(notify, 1, Arrays.asList(rows));
        return inserted;
    }

    public int delete(String selection, String[] args, boolean notify) {
        int deleted = db.delete(table, selection(selection), args(args));
        changed(notify, 3, new ArrayList<>());
        return deleted;
    }
}
