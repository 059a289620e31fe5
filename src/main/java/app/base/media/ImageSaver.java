/*
 * Copies the local file behind an image request to a target path and reports success or failure
 * through a callback. Only requests whose source uri uses the file scheme are copied, on the
 * calling thread.
 */
package app.base.media;

import android.content.Context;
import android.net.Uri;

import com.facebook.imagepipeline.request.ImageRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves the picture of an image request to a file. There is no network here: a local picture
 * (file: uri) is copied, any other fails.
 */
public final class ImageSaver {
    public interface Callback {
        void onResult(boolean success);
    }

    private ImageSaver() {
    }

    public static void save(Context context, ImageRequest request, String path, Callback callback) {
        Uri uri = request != null ? request.getSourceUri() : null;
        // A missing request, a non-file scheme or a uri with no path fails at once, and nothing is
        // created on disk.
        if (uri == null || !"file".equals(uri.getScheme()) || uri.getPath() == null) {
            callback.onResult(false);
            return;
        }
        File target = new File(path);
        // A bare file name has no parent folder, so there is nothing to create in that case.
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(uri.getPath()); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            // The copy runs in 8 KB chunks until read returns -1 at the end of the stream.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            callback.onResult(true);
        } catch (Exception e) {
            // Any error fails the save, including a missing source or an unwritable target, and a
            // partly written target is left in place.
            callback.onResult(false);
        }
    }
}
