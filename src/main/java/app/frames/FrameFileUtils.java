package app.frames;

import java.io.File;

public final class FrameFileUtils {
    private FrameFileUtils() {
    }

    /**
     * A file that frames can be fetched from: it exists and is not empty.
     */
    public static boolean isValidFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }
}
