package app.middleware.framework.params;

/* Stand-in for the logging SDK (azeroth): the app's start values: the signed-in user's id and service token. */

import com.kwai.framework.model.user.QCurrentUser;

import app.middleware.logger.azeroth.init.InitCommonParams;

public class KwaiInitParams extends InitCommonParams {
    @Override
    public String getServiceToken() {
        String token = QCurrentUser.ME.getApiServiceToken();
        return token == null ? "" : token;
    }

    public String getUserId() {
        return QCurrentUser.ME.isLogined() ? QCurrentUser.ME.getId() : "";
    }
}
