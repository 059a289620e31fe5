package corona.serial.data;

import com.yxcorp.gifshow.corona.data.model.CoronaSerialResponse;

/**
 * Told as a serial's episodes load, earlier ones (prev) or later ones.
 */
public interface SerialPhotoListener {
    void onLoadStarted(boolean prev);

    void onLoadFinished(boolean prev, CoronaSerialResponse response);

    void onLoadError(boolean prev, Throwable error);
}
