package social;

import com.kwai.framework.model.user.QCurrentUser;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;

import app.log.ClientLogger;
import client.log.PymkContainer;
import client.log.PymkLog;

/** The people-you-may-know lists' request and logs. */
public final class LogHelper {
    private LogHelper() {
    }

    public static PymkApi getApi() {
        return RetrofitInitModule.create(PymkApi.class);
    }

    /** A log of the list shown on the portal under the request id, from the viewer now. */
    public static PymkLog createLog(int portal, String requestId) {
        PymkLog log = new PymkLog();
        log.userId = QCurrentUser.ME.getId();
        log.clientTimestamp = System.currentTimeMillis();
        log.container = new PymkContainer();
        log.container.source = portal;
        log.container.prsid = requestId == null ? "" : requestId;
        return log;
    }

    public static void report(PymkLog log) {
        ClientLogger.logEvent("pymk_log", log.action, log.container == null ? null : log.container.prsid,
                log.users != null ? log.users.length : log.user != null ? log.user.userId : null);
    }
}
