package app.share.helper;

/* Stand-in for the push SDK: the account the push server registered the app under. */

public class PushAccount {
    public final String accountId;
    public final String token;
    public final String security;
    public final String appId;
    public final String appToken;
    public final String packageName;
    public final int envType;

    public PushAccount(String accountId, String token, String security, String appId, String appToken, String packageName, int envType) {
        this.accountId = accountId;
        this.token = token;
        this.security = security;
        this.appId = appId;
        this.appToken = appToken;
        this.packageName = packageName;
        this.envType = envType;
    }
}
