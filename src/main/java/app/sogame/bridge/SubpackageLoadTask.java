/*
 * Runnable that looks up the game's cached info and starts a sub-package download for it with the
 * given url, md5 and package name. If the cache holds no info for the game id, the error goes to
 * the callback through the bridge and no download starts.
 */
package app.sogame.bridge;

import app.game.subpackage.download.SubPackageDownloader;
import app.sogame.download2.cache.GameInfoCache;
import app.sogame.download2.model.GameInfo;
import ztgame.engine.GameCallback;

/**
 * Downloads one of the game's sub-packages (unpacked in the game's folder under its name).
 */
public class SubpackageLoadTask implements Runnable {
    public final SubpackageBridge bridge;
    public final String url;
    public final String md5;
    public final GameCallback callback;
    public final String packageName;

    public SubpackageLoadTask(SubpackageBridge bridge, String url, String md5, GameCallback callback, String packageName) {
        this.bridge = bridge;
        this.url = url;
        this.md5 = md5;
        this.callback = callback;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        GameInfo gameInfo = GameInfoCache.getInstance().get(bridge.gameEngine.getGameId());
        if (gameInfo == null) {
            // reportError is given code 0 and a message naming the game id.
            bridge.reportError(0, "game " + bridge.gameEngine.getGameId() + " not exists", callback);
            return;
        }
        // packageName fills both of the downloader's name arguments; the callback is used only for
        // the missing-info error above.
        SubPackageDownloader.getInstance().startDownload(gameInfo, packageName, packageName, url, md5);
    }
}
