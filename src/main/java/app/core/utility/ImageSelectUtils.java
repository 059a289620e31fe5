/*
 * Runs a gallery pick through the activity's result callback. It then decodes the picked image at
 * a reduced sample size, scales it to fit the bounds, and writes it as a JPEG named from the tag's
 * hash and the index. Finally it reports either the file or a cancel. The caller's index both
 * marks the result and offsets the request code, so picks with different indexes on one activity
 * stay apart. A bound of zero or less means no bound.
 */
package app.core.utility;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.yxcorp.gifshow.activity.GifshowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/** Picks images from the phone's gallery for a caller. */
public final class ImageSelectUtils {
    private ImageSelectUtils() {
    }

    /** Told of each picked image (its file, scaled into the asked size), or of a pick that gave none. */
    public interface SelectCallback {
        void onImageSelected(int index, File image);

        void onCancelled(int index);
    }

    public enum Selector {
        INSTANCE;

        /**
         * Opens the gallery; the picked image is scaled down to fit maxWidth x maxHeight (when given),
         * written as a JPEG into the directory, and handed to the callback under the index.
         */
        public void selectImage(GifshowActivity activity, File directory, String tag, int maxWidth, int maxHeight,
                int maxFileSize, int index, SelectCallback callback) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            // The request code is 100 plus the index, so index 2 asks with 102, and this callback
            // gets the result for that code.
            activity.startActivityForCallback(pick, 100 + index, (requestCode, resultCode, data) -> {
                // A cancelled pick, a missing intent or URI, or a failed save all leave image
                // null. The same tag and index always map to the same file name, so a later pick
                // overwrites the earlier file.
                File image = resultCode == Activity.RESULT_OK && data != null && data.getData() != null
                        ? save(activity, data.getData(), new File(directory, tag.hashCode() + "_" + index + ".jpg"), maxWidth, maxHeight)
                        : null;
                // A file above maxFileSize bytes is reported as cancelled, though it stays on
                // disk; a maxFileSize of zero or less skips the check.
                if (image == null || (maxFileSize > 0 && image.length() > maxFileSize)) {
                    callback.onCancelled(index);
                } else {
                    callback.onImageSelected(index, image);
                }
            });
        }

        /**
         * Returns the written target, or null when the URI cannot be opened or decoded or the
         * write throws.
         */
        private static File save(Activity activity, Uri uri, File target, int maxWidth, int maxHeight) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image's width and height, allocating no pixels.
            options.inJustDecodeBounds = true;
            try (InputStream bounds = activity.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(bounds, null, options);
            } catch (Exception e) {
                return null;
            }
            options.inSampleSize = 1;
            // Doubles the sample size while halving once more would still reach the bound. E.g.
            // width 4000 with maxWidth 1000: 4000/2=2000 gives 2, 4000/4=1000 gives 4, 4000/8=500
            // stops, so it decodes at 1000 wide.
            while ((maxWidth > 0 && options.outWidth / (options.inSampleSize * 2) >= maxWidth)
                    || (maxHeight > 0 && options.outHeight / (options.inSampleSize * 2) >= maxHeight)) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            // The stream is opened again because the bounds pass consumed the first one.
            try (InputStream input = activity.getContentResolver().openInputStream(uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
                if (bitmap == null) {
                    return null;
                }
                // Sampling divides only by powers of two, so a bound can still be exceeded; taking
                // the smaller ratio keeps the aspect. E.g. 1500x1000 with bounds 1000x1000 gives
                // scale 0.667 and 1000x667.
                float scale = 1f;
                if (maxWidth > 0 && bitmap.getWidth() > maxWidth) {
                    scale = Math.min(scale, maxWidth / (float) bitmap.getWidth());
                }
                if (maxHeight > 0 && bitmap.getHeight() > maxHeight) {
                    scale = Math.min(scale, maxHeight / (float) bitmap.getHeight());
                }
                if (scale < 1f) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
                }
                // Creates the directory first so the output stream can open the file.
                target.getParentFile().mkdirs();
                try (FileOutputStream output = new FileOutputStream(target)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
                }
                return target;
            } catch (Exception e) {
                return null;
            }
        }
    }
}
