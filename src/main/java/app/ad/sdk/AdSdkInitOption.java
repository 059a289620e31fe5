package app.ad.sdk;

/** The ad SDK's start option: the app's own config (debug off, the main process's). */
public final class AdSdkInitOption {
    public static final AdSdkInitOption INSTANCE = new AdSdkInitOption();
}
