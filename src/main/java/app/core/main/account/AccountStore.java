package app.core.main.account;

import android.content.Context;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kwai.framework.model.user.QCurrentUser;

import java.util.ArrayList;
import java.util.List;

import app.runtime.AppConfig;

/**
 * The accounts signed in on this device, for switching between them; kept in preferences.
 */
public final class AccountStore {
    private static final String KEY = "switch_accounts";

    private AccountStore() {
    }

    public static List<AccountInfo> loadAccounts() {
        String json = AppConfig.getAppContext().getSharedPreferences("accounts", Context.MODE_PRIVATE)
                .getString(KEY, null);
        List<AccountInfo> accounts = json == null ? null
                : new Gson().fromJson(json, new TypeToken<List<AccountInfo>>() {
                }.getType());
        return accounts == null ? new ArrayList<>() : accounts;
    }

    public static void saveAccounts(List<AccountInfo> accounts) {
        AppConfig.getAppContext().getSharedPreferences("accounts", Context.MODE_PRIVATE).edit()
                .putString(KEY, new Gson().toJson(accounts)).apply();
    }

    /**
     * The accounts other than the current one (when logged in), at most max of them, and the
     * rest.
     */
    public static Pair<List<AccountInfo>, List<AccountInfo>> splitAccounts(boolean loggedIn, int max,
            List<AccountInfo> accounts) {
        List<AccountInfo> kept = new ArrayList<>();
        List<AccountInfo> rest = new ArrayList<>();
        String current = loggedIn ? QCurrentUser.me().getId() : null;
        for (AccountInfo account : accounts) {
            if (account.userId != null && account.userId.equals(current)) {
                continue;
            }
            (kept.size() < max ? kept : rest).add(account);
        }
        return new Pair<>(kept, rest);
    }

    /**
     * An account signed in on this device.
     */
    public static class AccountInfo {
        public String userId;
        public String userName;
        public String avatar;
    }
}
