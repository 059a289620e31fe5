/*
 * Opens the database lazily on the first getDaoSession call, once through the shared instance, and
 * wraps its single DAO in a DaoSession. find queries that DAO by key and type.
 */
package app.core.main.gamecenter.play.common.kvt.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.yxcorp.gifshow.gamecenter.sogame.combus.kvt.db.SoGameKvtDataObjDao;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

import app.core.main.gamecenter.play.common.kvt.model.KvtDataObject;
import app.runtime.AppConfig;

/**
 * The mini games' kept values on the device ("tellefen_kvt.db").
 */
public class KvtDbHelper {
    private static final KvtDbHelper INSTANCE = new KvtDbHelper();

    private DaoSession session;

    /** The open database's table. */
    public static class DaoSession {
        public final SoGameKvtDataObjDao kvtDataObjDao;

        DaoSession(SoGameKvtDataObjDao kvtDataObjDao) {
            this.kvtDataObjDao = kvtDataObjDao;
        }
    }

    public static KvtDbHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that concurrent first calls open the database only once. Later calls return
     * the same session.
     */
    public synchronized DaoSession getDaoSession() {
        if (session == null) {
            SQLiteOpenHelper helper = new SQLiteOpenHelper(AppConfig.getAppContext(), "tellefen_kvt.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // Creates the table only if it is missing.
                    SoGameKvtDataObjDao.createTable(new StandardDatabase(db), true);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            DaoConfig config = new DaoConfig(new StandardDatabase(helper.getWritableDatabase()), SoGameKvtDataObjDao.class);
            // With no identity scope, each query builds new objects instead of returning cached
            // ones for the same row.
            config.initIdentityScope(IdentityScopeType.None);
            session = new DaoSession(new SoGameKvtDataObjDao(config));
        }
        return session;
    }

    /** The value kept under the key and type, or null. */
    public KvtDataObject find(String key, int type) {
        List<KvtDataObject> found = getDaoSession().kvtDataObjDao.queryBuilder()
                .where(SoGameKvtDataObjDao.Properties.Key.eq(key), SoGameKvtDataObjDao.Properties.Type.eq(type)).list();
        // When several rows share the key and type, the first one the query returns is used.
        return found.isEmpty() ? null : found.get(0);
    }
}
