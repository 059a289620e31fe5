/*
 * Opens the download-record database once per process and hands out one shared Session that wraps
 * its record DAO. The helper is a static singleton, and openSession builds the database, helper
 * and DAO on its first call. Later calls return the cached session and ignore the context they
 * pass. openSession is synchronized, so threads racing on the first call still create only one
 * DAO.
 */
package app.sogame.download.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.yxcorp.gifshow.gamecenter.sogame.combus.downloadmanager.db.SoGameAppDownloadRecordDataDao;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The mini games' download records on the device ("kwai_game_app_download_db").
 */
public class DownloadDbHelper {
    private static final DownloadDbHelper INSTANCE = new DownloadDbHelper();

    private Session session;

    /** The open database and its record table. */
    public static class Session {
        public final SoGameAppDownloadRecordDataDao dao;

        Session(SoGameAppDownloadRecordDataDao dao) {
            this.dao = dao;
        }
    }

    public static DownloadDbHelper getInstance() {
        return INSTANCE;
    }

    public synchronized Session openSession(Context context) {
        // The context is used only on the first call, when the session is built.
        if (session == null) {
            SQLiteOpenHelper helper = new SQLiteOpenHelper(context, "kwai_game_app_download_db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // The true flag makes table creation skip an existing table.
                    SoGameAppDownloadRecordDataDao.createTable(new StandardDatabase(db), true);
                }

                // onUpgrade does nothing, so raising the version above 1 would leave the existing
                // table as it is.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            // getWritableDatabase opens the file here, and runs onCreate when the database is
            // first created.
            DaoConfig config = new DaoConfig(new StandardDatabase(helper.getWritableDatabase()), SoGameAppDownloadRecordDataDao.class);
            // With no identity scope, every load returns new entity objects rather than shared
            // cached instances.
            config.initIdentityScope(IdentityScopeType.None);
            session = new Session(new SoGameAppDownloadRecordDataDao(config));
        }
        return session;
    }
}
