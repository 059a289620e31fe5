/*
 * Exposes camera rotation so callers can read the angle, register views and listeners, toggle
 * rotation and watch layouts.
 */
package app.camera.rotation;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.yxcorp.gifshow.camera.record.CameraRotationHelper.Listener;

public interface RotationListener {
    int getRotation();

    void addRotationView(View view);

    @UiThread
    void addRotationListener(@NonNull Listener listener);

    void setRotationEnabled(boolean needRotate);

    void observeLayout(View view);
}
