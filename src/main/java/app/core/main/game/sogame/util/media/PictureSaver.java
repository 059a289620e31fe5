package app.core.main.game.sogame.util.media;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import app.base.utility.io.FileHelper;

/**
 * Saves a game's picture among the device's pictures (the app's "Pictures/tellefen").
 */
public final class PictureSaver {
    private PictureSaver() {
    }

    /** The saved copy, or null when it could not be saved. */
    public static File save(Context context, String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        File target = new File(new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "tellefen"),
                System.currentTimeMillis() + "_" + new File(path).getName());
        try {
            FileHelper.copy(new File(path), target);
            return target;
        } catch (Exception e) {
            return null;
        }
    }
}
