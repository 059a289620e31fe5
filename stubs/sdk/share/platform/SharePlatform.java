package sdk.share.platform;

/** Stand-in for the share SDK's platform type: another app a share is handed to. */
public interface SharePlatform {
    boolean isAvailable();

    void share(Object request);
}
