package app.core.model.account.switcher;

/**
 * An account the user can switch to, kept in the app's preferences as part of a JSON list.
 */
public class SwitchAccount {
}
