/*
 * Maps DownloadTask2 records to a greenDAO table whose 13 columns follow the order of Properties.
 * values lists the record's fields in that order, and the bindValues methods bind them as 1-based
 * parameters. readEntity reads them back by offset from the key column. The key from an insert
 * goes into both id and taskId, just as readEntity fills both.
 */
package com.yxcorp.gifshow.gamecenter.sogame.combus.downloadmanager.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.sogame.download.model.DownloadTask2;

/**
 * The greenDAO table of mini-game download records ("TELLE_FEN_APP_DOWNLOAD_RECORD"). A record
 * read back carries each value under all the names the record gives it.
 */
public class SoGameAppDownloadRecordDataDao extends AbstractDao<DownloadTask2, Long> {
    public static final String TABLENAME = "TELLE_FEN_APP_DOWNLOAD_RECORD";

    /** The table's columns. */
    public static class Properties {
        /**
         * Ordinals 0 to 12 must match the column order in createTable, the order in values and the
         * offsets in readEntity.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property DownloadType = new Property(1, int.class, "downloadType", false, "DOWNLOAD_TYPE");
        public static final Property ResourceId = new Property(2, String.class, "resourceId", false, "RESOURCE_ID");
        public static final Property Url = new Property(3, String.class, "url", false, "URL");
        public static final Property Version = new Property(4, String.class, "version", false, "VERSION");
        public static final Property DownloadingPath = new Property(5, String.class, "downloadingPath", false, "DOWNLOADING_PATH");
        public static final Property TargetPath = new Property(6, String.class, "targetPath", false, "TARGET_PATH");
        public static final Property ParamsJson = new Property(7, String.class, "paramsJson", false, "PARAMS_JSON");
        public static final Property DownloadId = new Property(8, int.class, "downloadId", false, "DOWNLOAD_ID");
        public static final Property Status = new Property(9, int.class, "status", false, "STATUS");
        public static final Property ErrorMessage = new Property(10, String.class, "errorMessage", false, "ERROR_MESSAGE");
        public static final Property StartTime = new Property(11, long.class, "startTime", false, "START_TIME");
        public static final Property EndTime = new Property(12, long.class, "endTime", false, "END_TIME");
    }

    public SoGameAppDownloadRecordDataDao(DaoConfig config) {
        super(config);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, the statement is a no-op for an existing table instead of failing. _id
        // is the autoincrementing row key.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + TABLENAME + "\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT,\"DOWNLOAD_TYPE\" INTEGER NOT NULL,\"RESOURCE_ID\" TEXT,"
                + "\"URL\" TEXT,\"VERSION\" TEXT,\"DOWNLOADING_PATH\" TEXT,\"TARGET_PATH\" TEXT,\"PARAMS_JSON\" TEXT,"
                + "\"DOWNLOAD_ID\" INTEGER NOT NULL,\"STATUS\" INTEGER NOT NULL,\"ERROR_MESSAGE\" TEXT,"
                + "\"START_TIME\" INTEGER NOT NULL,\"END_TIME\" INTEGER NOT NULL);");
    }

    private static Object[] values(DownloadTask2 task) {
        // The ints are widened to long so the bind loops treat every numeric column as a Long. id
        // stays null for a record not yet inserted.
        return new Object[] {task.id, (long) task.downloadType, task.resourceId, task.url, task.version, task.downloadingPath,
                task.targetPath, task.paramsJson, (long) task.downloadId, (long) task.status, task.errorMessage, task.startTime,
                task.endTime};
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, DownloadTask2 entity) {
        // Clearing first stops a reused statement from keeping an earlier record's values, and
        // null values stay unbound and so write NULL. For example, index 0 (id) binds parameter 1
        // and index 9 (status) binds parameter 10.
        stmt.clearBindings();
        Object[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            // Longs bind as longs and every other non-null value is a String. The NOT NULL columns
            // all come from primitive fields, so they are never null here.
            if (values[i] instanceof Long) {
                stmt.bindLong(i + 1, (Long) values[i]);
            } else if (values[i] != null) {
                stmt.bindString(i + 1, (String) values[i]);
            }
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DownloadTask2 entity) {
        // Same binding as the DatabaseStatement version, for a plain SQLiteStatement.
        stmt.clearBindings();
        Object[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            if (values[i] instanceof Long) {
                stmt.bindLong(i + 1, (Long) values[i]);
            } else if (values[i] != null) {
                stmt.bindString(i + 1, (String) values[i]);
            }
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // A null key column reads as a null key rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected DownloadTask2 readEntity(Cursor cursor, int offset) {
        DownloadTask2 task = new DownloadTask2();
        readEntity(cursor, task, offset);
        return task;
    }

    @Override
    protected void readEntity(Cursor cursor, DownloadTask2 task, int offset) {
        // Each value read is also copied into the record's other named fields, and only the key
        // column is checked for null.
        task.id = task.taskId = cursor.isNull(offset) ? null : cursor.getLong(offset);
        task.downloadType = task.type = cursor.getInt(offset + 1);
        task.resourceId = cursor.getString(offset + 2);
        task.url = cursor.getString(offset + 3);
        task.version = task.gameVersion = cursor.getString(offset + 4);
        task.downloadingPath = task.tempPath = task.tempFilePath = cursor.getString(offset + 5);
        task.targetPath = task.filePath = cursor.getString(offset + 6);
        task.paramsJson = task.extra = cursor.getString(offset + 7);
        task.downloadId = cursor.getInt(offset + 8);
        task.status = cursor.getInt(offset + 9);
        task.errorMessage = cursor.getString(offset + 10);
        task.startTime = cursor.getLong(offset + 11);
        task.endTime = cursor.getLong(offset + 12);
    }

    @Override
    protected Long updateKeyAfterInsert(DownloadTask2 entity, long rowId) {
        // The new row id is stored in both key fields, as readEntity does.
        entity.id = entity.taskId = rowId;
        return rowId;
    }

    @Override
    protected Long getKey(DownloadTask2 entity) {
        // A null record gives a null key.
        return entity == null ? null : entity.id;
    }

    @Override
    protected boolean hasKey(DownloadTask2 entity) {
        // A record without an id has no key yet.
        return entity.id != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
