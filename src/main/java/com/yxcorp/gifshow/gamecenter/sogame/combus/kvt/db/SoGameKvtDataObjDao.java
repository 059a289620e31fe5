/*
 * Maps the kept-value entity to and from one SQLite table of four columns through greenDAO's
 * hooks. createTable writes the schema, and the two bindValues fill insert or update statements.
 * readKey and readEntity rebuild entities from a cursor row, and updateKeyAfterInsert copies the
 * generated row id back. Bind index n (1 to 4) and cursor offset n-1 both follow the Properties
 * ordinals, so the column order in the CREATE statement, the binds and the reads must change
 * together.
 */
package com.yxcorp.gifshow.gamecenter.sogame.combus.kvt.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.core.main.gamecenter.play.common.kvt.model.KvtDataObject;

/**
 * The greenDAO table of the mini games' kept values ("TELLE_FEN_KVT_DATA_OBJ").
 */
public class SoGameKvtDataObjDao extends AbstractDao<KvtDataObject, Long> {
    public static final String TABLENAME = "TELLE_FEN_KVT_DATA_OBJ";

    /** The table's columns. */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Key = new Property(1, String.class, "key", false, "KEY");
        public static final Property Value = new Property(2, String.class, "value", false, "VALUE");
        public static final Property Type = new Property(3, int.class, "type", false, "TYPE");
    }

    public SoGameKvtDataObjDao(DaoConfig config) {
        super(config);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement leaves an existing table alone; TYPE is NOT NULL,
        // which matches its primitive int field that is always bound.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + TABLENAME + "\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT,\"KEY\" TEXT,\"VALUE\" TEXT,\"TYPE\" INTEGER NOT NULL);");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, KvtDataObject entity) {
        // Clearing first matters because greenDAO reuses its statements: a null id, key or value
        // is left unbound and so written as NULL, instead of keeping the previous entity's bound
        // value.
        stmt.clearBindings();
        // A null id stays NULL, letting the AUTOINCREMENT primary key pick the row id on insert.
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.key != null) {
            stmt.bindString(2, entity.key);
        }
        if (entity.value != null) {
            stmt.bindString(3, entity.value);
        }
        stmt.bindLong(4, entity.type);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, KvtDataObject entity) {
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.key != null) {
            stmt.bindString(2, entity.key);
        }
        if (entity.value != null) {
            stmt.bindString(3, entity.value);
        }
        stmt.bindLong(4, entity.type);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected KvtDataObject readEntity(Cursor cursor, int offset) {
        KvtDataObject entity = new KvtDataObject();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, KvtDataObject entity, int offset) {
        // Only id is null-checked, because it is a boxed Long; key and value come straight from
        // getString, and type from getInt.
        entity.id = cursor.isNull(offset) ? null : cursor.getLong(offset);
        entity.key = cursor.getString(offset + 1);
        entity.value = cursor.getString(offset + 2);
        entity.type = cursor.getInt(offset + 3);
    }

    @Override
    protected Long updateKeyAfterInsert(KvtDataObject entity, long rowId) {
        // Writes the new row id into the entity, so later updates and deletes of the same object
        // find its row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    protected Long getKey(KvtDataObject entity) {
        return entity == null ? null : entity.id;
    }

    @Override
    protected boolean hasKey(KvtDataObject entity) {
        return entity.id != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
