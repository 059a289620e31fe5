package base.account;

import com.kwai.framework.model.user.QCurrentUser;

/** The signed-in account as services ask for it. */
public class AccountService {
    public boolean isLogin() {
        return QCurrentUser.ME.isLogined();
    }
}
