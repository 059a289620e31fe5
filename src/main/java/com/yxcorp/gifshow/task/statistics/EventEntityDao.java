/*
 * Maps EventEntity to the TASK_EVENT table for greenDAO's AbstractDao, which calls these hooks:
 * createTable builds the table, the two bindValues fill insert and update statements through one
 * shared bind routine, readEntity and readKey turn cursor rows back into entities, and
 * updateKeyAfterInsert gives a new entity its row id. Columns are read by offset in the order
 * Properties declares them, so that order, the CREATE TABLE order and the bind indexes must stay
 * in step.
 */
package com.yxcorp.gifshow.task.statistics;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The greenDAO table of task events ("TASK_EVENT"), written the way greenDAO's generator writes a
 * DAO.
 */
public class EventEntityDao extends AbstractDao<EventEntity, Long> {
    public static final String TABLENAME = "TASK_EVENT";

    /** The table's columns. */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key; each ordinal is the column's position after the cursor
         * offset that readEntity reads from.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property TimeStamp = new Property(1, long.class, "timeStamp", false, "TIME_STAMP");
        public static final Property BizType = new Property(2, String.class, "bizType", false, "BIZ_TYPE");
        public static final Property BizId = new Property(3, String.class, "bizId", false, "BIZ_ID");
        public static final Property Count = new Property(4, long.class, "count", false, "COUNT");
        public static final Property Status = new Property(5, int.class, "status", false, "STATUS");
        public static final Property Ext = new Property(6, String.class, "ext", false, "EXT");
    }

    public EventEntityDao(DaoConfig config) {
        super(config);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The _id column is an AUTOINCREMENT primary key, so a row inserted with a NULL id gets a
        // fresh id; the TEXT columns may hold NULL while the INTEGER ones may not.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"TASK_EVENT\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "\"TIME_STAMP\" INTEGER NOT NULL,"
                + "\"BIZ_TYPE\" TEXT,"
                + "\"BIZ_ID\" TEXT,"
                + "\"COUNT\" INTEGER NOT NULL,"
                + "\"STATUS\" INTEGER NOT NULL,"
                + "\"EXT\" TEXT);");
    }

    /**
     * Statement parameters are 1-based, one past the Property ordinal: id at 1, ext at 7. A null
     * id is left unbound so that, after clearBindings, it goes in as NULL and SQLite assigns the
     * key.
     */
    private static void bind(BindTarget target, EventEntity entity) {
        Long id = entity.getId();
        if (id != null) {
            target.bindLong(1, id);
        }
        target.bindLong(2, entity.getTimeStamp());
        target.bindString(3, entity.getBizType());
        target.bindString(4, entity.getBizId());
        target.bindLong(5, entity.getCount());
        target.bindLong(6, entity.getStatus());
        target.bindString(7, entity.getExt());
    }

    /** The calls both statement kinds share. */
    private interface BindTarget {
        void bindLong(int index, long value);

        void bindString(int index, String value);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, EventEntity entity) {
        // Clearing first matters on a reused statement: a null string or id skipped in bind would
        // otherwise keep the previous entity's value.
        stmt.clearBindings();
        bind(new BindTarget() {
            public void bindLong(int index, long value) {
                stmt.bindLong(index, value);
            }

            public void bindString(int index, String value) {
                // A null string stays unbound, which stores NULL after the clearBindings above.
                if (value != null) {
                    stmt.bindString(index, value);
                }
            }
        }, entity);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, EventEntity entity) {
        stmt.clearBindings();
        bind(new BindTarget() {
            public void bindLong(int index, long value) {
                stmt.bindLong(index, value);
            }

            public void bindString(int index, String value) {
                if (value != null) {
                    stmt.bindString(index, value);
                }
            }
        }, entity);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected EventEntity readEntity(Cursor cursor, int offset) {
        // Reads offset to offset + 6 in Properties order; nullable columns go through isNull so a
        // NULL column becomes null rather than a default.
        return new EventEntity(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.getLong(offset + 4),
                cursor.getInt(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected void readEntity(Cursor cursor, EventEntity entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
    }

    @Override
    protected Long updateKeyAfterInsert(EventEntity entity, long rowId) {
        // Called with SQLite's rowid after insert; with an INTEGER PRIMARY KEY that rowid is the
        // _id value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(EventEntity entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean hasKey(EventEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
