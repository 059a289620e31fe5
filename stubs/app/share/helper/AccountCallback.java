package app.share.helper;

/* Stand-in for the push SDK: told when its account changes. */

public class AccountCallback {
}
