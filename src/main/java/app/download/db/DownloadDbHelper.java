package app.download.db;

import com.kwai.framework.model.user.QCurrentUser;

import app.GameSdk;
import app.kit.data.store.db.GameDownloadDao;

/**
 * Hands out the game download DAO of the signed-in user (a new one when the user changes).
 */
public final class DownloadDbHelper {
    private static GameDownloadDao dao;

    private DownloadDbHelper() {
    }

    public static synchronized GameDownloadDao getDao() {
        String userId = QCurrentUser.ME.isLogined() ? QCurrentUser.ME.getId() : "";
        if (dao == null || !dao.mConfig.getUserId().equals(userId)) {
            dao = new GameDownloadDao(GameSdk.appContext, userId);
        }
        return dao;
    }
}
