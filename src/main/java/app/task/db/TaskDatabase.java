/*
 * Opens the SQLite file on the device that holds task events and wraps it in a greenDAO data
 * access object for the event entity. Callers read and write events only through eventDao, which
 * this class builds once.
 */
package app.task.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.yxcorp.gifshow.task.statistics.EventEntity;
import com.yxcorp.gifshow.task.statistics.EventEntityDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import base.util.AppEnv;

/**
 * The task events kept on the device ("task_events.db") until they are reported.
 */
public class TaskDatabase {
    public final AbstractDao<EventEntity, Long> eventDao;

    public TaskDatabase() {
        this(AppEnv.application);
    }

    public TaskDatabase(Context context) {
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, "task_events.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The true flag has greenDAO create the event table only if it is not already
                // there.
                EventEntityDao.createTable(new StandardDatabase(db), true);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Asking for the writable database opens the file during construction, and on the first
        // open this runs onCreate. As a result, the constructor itself does disk work.
        DaoConfig config = new DaoConfig(new StandardDatabase(helper.getWritableDatabase()), EventEntityDao.class);
        // With no identity scope, each load builds fresh entity objects rather than handing back
        // cached ones.
        config.initIdentityScope(IdentityScopeType.None);
        eventDao = new EventEntityDao(config);
    }
}
