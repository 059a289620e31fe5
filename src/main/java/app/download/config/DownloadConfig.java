package app.download.config;

import app.config.RemoteConfig;

/**
 * The game downloader's switches, from the server's startup config: the concurrent download
 * limit, which downloader runs, when downloads resume, and the install protection service.
 */
public final class DownloadConfig {
    public static final DownloadConfig INSTANCE = new DownloadConfig();
    /** The same switches under the name the download manager reads them by. */
    public static final DownloadConfig settings = INSTANCE;

    private DownloadConfig() {
    }

    /** Whether the server's limit of concurrent downloads applies. */
    public boolean useRemoteLimit() {
        return RemoteConfig.getBoolean("gameDownloadUseRemoteLimit", false);
    }

    /** A positive value replaces the concurrent download limit. */
    public int getPermitCountOverride() {
        return RemoteConfig.getInt("gameDownloadPermitCount", 0);
    }

    public boolean isDownloaderSelectEnabled() {
        return RemoteConfig.getBoolean("gameDownloaderSelectEnabled", false);
    }

    public boolean isNormalDownloaderEnabled() {
        return RemoteConfig.getBoolean("gameNormalDownloaderEnabled", true);
    }

    public boolean isKeepAliveDownloaderEnabled() {
        return RemoteConfig.getBoolean("gameKeepAliveDownloaderEnabled", false);
    }

    public boolean isCustomDownloaderTypeEnabled() {
        return RemoteConfig.getBoolean("gameCustomDownloaderTypeEnabled", false);
    }

    public int getCustomDownloaderType() {
        return RemoteConfig.getInt("gameCustomDownloaderType", 0);
    }

    public boolean isResumeAfterLoginEnabled() {
        return RemoteConfig.getBoolean("gameDownloadResumeAfterLogin", true);
    }

    public boolean isResumeOnNetworkChangeEnabled() {
        return RemoteConfig.getBoolean("gameDownloadResumeOnNetworkChange", true);
    }

    /** The keep-alive downloader needs its service, which this device build supports. */
    public static boolean isKeepAliveSupported() {
        return RemoteConfig.getBoolean("gameKeepAliveSupported", false);
    }

    public static boolean isVpnServiceEnabled() {
        return RemoteConfig.getBoolean("gameVpnServiceEnabled", false);
    }
}
