/*
 * Stores one user's game download records in a local SQLite table keyed by user id and game id,
 * with each record held whole as Gson JSON. Writes go through write, an insert that replaces any
 * row with the same key. add and both update methods post a change only after a successful write,
 * and delete posts after its delete call; each post hands FileUtil a DbChangeEvent carrying a copy
 * of the record under its change kind. Reads parse the JSON back into ZtGameDownloadInfo, and the
 * field update reads, patches and rewrites that JSON.
 */
package app.kit.data.store.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.kit.data.store.db.event.DbChangeEvent;
import biz.util.FileUtil;

/**
 * The game download tasks of one user, kept in the app's SQLite database (one row per game, the
 * task as JSON). Every change posts a {@link DbChangeEvent}.
 */
public class GameDownloadDao {
    public static final String TABLE = "game_download";
    /** Kinds of change a {@link DbChangeEvent} carries. */
    public static final int UPDATE = 1;
    public static final int INSERT = 2;
    public static final int DELETE = 3;
    /**
     * One Gson serves every read and write; Gson instances can be shared across threads.
     */
    private static final Gson GSON = new Gson();

    /** Which user's rows and which table this DAO reads and writes. */
    public static class Config {
        public final String userId;
        public final Target target = new Target();

        Config(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }

        public Target getTarget() {
            return target;
        }
    }

    /** The table, named under the key change events carry. */
    public static class Target {
        /**
         * Holds the table name in a field called gameId, the same constant post passes as the
         * event's gameId.
         */
        public final String gameId = TABLE;
    }

    static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            // Schema version 1. Raising the version runs onUpgrade, which changes nothing, so the
            // existing table stays as it is.
            super(context, "game_download.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The composite primary key keeps one row per user and game, and write relies on it to
            // replace a row instead of adding a second one.
            db.execSQL("CREATE TABLE " + TABLE + " (userId TEXT NOT NULL, gameId TEXT NOT NULL, json TEXT NOT NULL, "
                    + "PRIMARY KEY (userId, gameId))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public final Config mConfig;
    /**
     * SQLiteOpenHelper opens or creates the database file only on the first getReadableDatabase or
     * getWritableDatabase call.
     */
    final Helper helper;

    public GameDownloadDao(Context context, String userId) {
        this.mConfig = new Config(userId);
        this.helper = new Helper(context);
    }

    /** Stores a new task (or replaces the stored one); true when it was written. */
    public boolean add(ZtGameDownloadInfo info) {
        // The lookup has to come before the write, because afterwards the row exists either way;
        // it decides whether the event is INSERT or UPDATE.
        boolean existed = find(info.getGameId()) != null;
        // A failed write returns false and posts nothing.
        if (!write(info)) {
            return false;
        }
        post(existed ? UPDATE : INSERT, info);
        return true;
    }

    /** Stores the task's current state. */
    public void update(ZtGameDownloadInfo info) {
        // Replaces the whole stored record, inserting it if it is absent; the event is UPDATE in
        // both cases.
        if (write(info)) {
            post(UPDATE, info);
        }
    }

    /**
     * Sets the given fields of the task whose game id the selection names (selection "gameId =? "
     * with the id as its argument); notify posts the change.
     */
    public void update(ContentValues values, String selection, String[] args, boolean notify) {
        // The row is found by args[0] as the game id for this DAO's user; when there is no such
        // row, nothing is written or posted.
        ZtGameDownloadInfo info = find(args[0]);
        if (info == null) {
            return;
        }
        // The patch works on the JSON tree: the record is serialised, each value overwrites the
        // property named by its key, and Gson parses the result back, so keys must match the JSON
        // property names Gson writes.
        JsonObject json = GSON.toJsonTree(info).getAsJsonObject();
        for (String key : values.keySet()) {
            Object value = values.get(key);
            if (value instanceof Number) {
                json.add(key, new JsonPrimitive((Number) value));
            } else if (value instanceof Boolean) {
                json.add(key, new JsonPrimitive((Boolean) value));
            } else if (value != null) {
                json.add(key, new JsonPrimitive(value.toString()));
            }
        }
        ZtGameDownloadInfo updated = GSON.fromJson(json, ZtGameDownloadInfo.class);
        // The write happens whether or not notify is set; notify only decides whether the event is
        // posted.
        if (write(updated) && notify) {
            post(UPDATE, updated);
        }
    }

    public void delete(ZtGameDownloadInfo info) {
        // Deletes by user and game id whether or not the row exists, and the DELETE event is
        // posted in both cases.
        helper.getWritableDatabase().delete(TABLE, "userId = ? AND gameId = ?",
                new String[]{mConfig.userId, info.getGameId()});
        post(DELETE, info);
    }

    public ZtGameDownloadInfo find(String gameId) {
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"json"},
                "userId = ? AND gameId = ?", new String[]{mConfig.userId, gameId}, null, null, null)) {
            // The key allows at most one matching row; when the user has no record for that game,
            // the result is null. Try-with-resources closes the cursor.
            return cursor.moveToFirst() ? GSON.fromJson(cursor.getString(0), ZtGameDownloadInfo.class) : null;
        }
    }

    public List<ZtGameDownloadInfo> queryAll() {
        List<ZtGameDownloadInfo> infos = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"json"},
                "userId = ?", new String[]{mConfig.userId}, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                infos.add(GSON.fromJson(cursor.getString(0), ZtGameDownloadInfo.class));
            }
        }
        return infos;
    }

    boolean write(ZtGameDownloadInfo info) {
        ContentValues row = new ContentValues();
        row.put("userId", mConfig.userId);
        row.put("gameId", info.getGameId());
        row.put("json", GSON.toJson(info));
        // insertWithOnConflict returns -1 on failure, so true means the row is now stored.
        return helper.getWritableDatabase().insertWithOnConflict(TABLE, null, row, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    void post(int type, ZtGameDownloadInfo info) {
        List<ZtGameDownloadInfo> rows = new ArrayList<>();
        // The event carries a copy made by a JSON round trip, so listeners never hold the caller's
        // object.
        rows.add(GSON.fromJson(GSON.toJson(info), ZtGameDownloadInfo.class));
        Map<Integer, List<?>> items = new HashMap<>();
        items.put(type, rows);
        // Each event carries one change kind, with a one-item list under that kind's key, and the
        // table name as its gameId.
        FileUtil.post(new DbChangeEvent(mConfig.userId, TABLE, items));
    }
}
