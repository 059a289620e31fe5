package app.camera.controller.base;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.yxcorp.gifshow.camera.record.base.CurrentStatus;

import app.main.core.camera.record.base.BaseGuidePresenter;
import app.page.CameraPageFragment;
import app.pagetype.CameraPageType;

/**
 * A controller of a camera page, by the page's kind: it knows whether the page is active (resumed)
 * and whether anything was recorded on it, and fills its part of the page's status.
 */
public class CameraController extends BaseGuidePresenter {
    @NonNull
    public final CameraPageType pageType;
    public boolean active;
    public boolean recorded;

    public CameraController(@NonNull CameraPageType pageType, @NonNull CameraPageFragment fragment) {
        super(pageType.recordType, fragment);
        this.pageType = pageType;
    }

    /** Runs the task once the page is set up. */
    public void addTask(Runnable task) {
        postInit(task);
    }

    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onIntentReceived(Intent intent) {
        onNewIntent(intent);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void fillStatus(CurrentStatus status) {
    }

    @Override
    public void updateStatus(CurrentStatus status) {
        fillStatus(status);
    }

    @Override
    public void onCaptureStart() {
        recorded = true;
        super.onCaptureStart();
    }

    @Override
    public void onResume() {
        active = true;
    }

    @Override
    public void onPause() {
        active = false;
    }
}
