package app.core.main.login;

/**
 * Posted when a user signs in; isSwitchAccount when one account replaced another.
 */
public class LoginEvent {
    public final boolean isSwitchAccount;

    public LoginEvent(boolean isSwitchAccount) {
        this.isSwitchAccount = isSwitchAccount;
    }
}
