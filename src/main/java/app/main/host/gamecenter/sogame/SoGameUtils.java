package app.main.host.gamecenter.sogame;

import java.util.Map;

import app.sogame.download2.cache.GameInfoCache;
import app.sogame.download2.model.GameInfo;
import app.sogame.download2.model.PackageInfo2;

/**
 * Tells the mini games' downloads apart.
 */
public final class SoGameUtils {
    private SoGameUtils() {
    }

    /** Whether the address is one of a known game's sub-packages (other than its main package). */
    public static boolean isSubpackageUrl(String url) {
        if (url == null) {
            return false;
        }
        for (GameInfo game : GameInfoCache.getInstance().getAll()) {
            if (game.subPackageInfo == null) {
                continue;
            }
            for (Map.Entry<String, PackageInfo2> entry : game.subPackageInfo.entrySet()) {
                if (!"main".equals(entry.getKey()) && entry.getValue() != null && url.equals(entry.getValue().resourceUrl)) {
                    return true;
                }
            }
        }
        return false;
    }
}
