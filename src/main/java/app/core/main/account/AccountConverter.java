/*
 * Builds one new User per stored account, in the same order, carrying only the account's id and
 * name; the avatar is not copied over.
 */
package app.core.main.account;

import com.kwai.framework.model.user.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The users of stored accounts.
 */
public final class AccountConverter {
    private AccountConverter() {
    }

    public static List<User> toUsers(List<AccountStore.AccountInfo> accounts) {
        List<User> users = new ArrayList<>();
        for (AccountStore.AccountInfo account : accounts) {
            User user = new User();
            user.mId = account.userId;
            user.setName(account.userName);
            users.add(user);
        }
        return users;
    }
}
