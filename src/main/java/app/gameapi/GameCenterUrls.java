package app.gameapi;

import com.yxcorp.gifshow.retrofit.RetrofitInitModule;

/**
 * Where the game center's servers are: the API (the app's API address) and its web pages
 * (under "/game" there).
 */
public final class GameCenterUrls {
    private GameCenterUrls() {
    }

    public static String getBaseUrl() {
        String url = RetrofitInitModule.retrofit().baseUrl().toString();
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public static String getH5BaseUrl() {
        return getBaseUrl() + "/game";
    }

    public static String getDownloadManagerUrl() {
        return getH5BaseUrl() + "/gamecenter/download";
    }
}
