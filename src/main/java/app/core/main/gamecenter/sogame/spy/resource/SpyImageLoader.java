package app.core.main.gamecenter.sogame.spy.resource;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.File;

import app.sogame.download2.cache.GameInfoCache;
import app.sogame.download2.model.GameInfo;

/**
 * A picture of a native game's resource: from a folder, or from the installed folder of a game
 * (by its id); null when it is not there.
 */
public final class SpyImageLoader {
    private SpyImageLoader() {
    }

    public static Drawable loadDrawable(Context context, String dirOrGameId, String fileName) {
        if (dirOrGameId == null) {
            return null;
        }
        String dir = dirOrGameId;
        if (!new File(dirOrGameId).isAbsolute()) {
            GameInfo game = GameInfoCache.getInstance().get(dirOrGameId);
            dir = game == null ? "" : game.installedPath;
        }
        File file = new File(dir, fileName);
        return file.exists() ? Drawable.createFromPath(file.getAbsolutePath()) : null;
    }
}
