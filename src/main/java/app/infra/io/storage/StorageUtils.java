package app.infra.io.storage;

import android.os.StatFs;

/**
 * Free space of the storage holding a path.
 */
public final class StorageUtils {
    private StorageUtils() {
    }

    public static long getAvailableBytes(String path) {
        return new StatFs(path).getAvailableBytes();
    }
}
