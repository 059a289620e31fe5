package app.camera.controller.base;

import android.view.KeyEvent;

import app.page.tab.BaseFragment;

/**
 * A page that shows the camera. The activity hands it the key presses first; a page that does
 * not use a key lets the activity have it.
 */
public class CameraFragment extends BaseFragment {

    public boolean isCameraPage() {
        return true;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }
}
