/*
 * Fans a camera page's lifecycle calls out to child controllers in the order they were added. Most
 * overrides run the composite's own superclass handling first and then each child, so the
 * composite's active and recorded flags change before the children's. A child added after a call
 * has gone out misses that call, so children belong in the list before onCreate.
 */
package app.camera.controller.base;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.yxcorp.gifshow.camera.record.base.CurrentStatus;

import java.util.ArrayList;
import java.util.List;

import app.capture.RecordSession;
import app.page.CameraPageFragment;
import app.pagetype.CameraPageType;

/**
 * A camera controller made of child controllers: each hears the page's life with it.
 */
public class CompositeCameraController extends CameraController {
    /**
     * getChildren returns this same list, not a copy, so changes made through either reach the
     * fan-out.
     */
    public final List<CameraController> children = new ArrayList<>();

    public CompositeCameraController(@NonNull CameraPageType pageType, @NonNull CameraPageFragment fragment) {
        super(pageType, fragment);
    }

    public void addChild(CameraController child) {
        children.add(child);
    }

    public List<CameraController> getChildren() {
        return children;
    }

    @Override
    public void onCreate(Intent intent) {
        super.onCreate(intent);
        for (CameraController child : children) {
            child.onCreate(intent);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Unlike the other overrides this one does not call super, whose body is empty.
        // CameraController.onIntentReceived calls onNewIntent, so on a composite it reaches the
        // children through here.
        for (CameraController child : children) {
            child.onNewIntent(intent);
        }
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        for (CameraController child : children) {
            child.onViewCreated(view);
        }
    }

    @Override
    public void attachHost(@NonNull RecordSession recordSession) {
        super.attachHost(recordSession);
        for (CameraController child : children) {
            child.attachHost(recordSession);
        }
    }

    @Override
    public void onCaptureStart() {
        super.onCaptureStart();
        for (CameraController child : children) {
            child.onCaptureStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (CameraController child : children) {
            child.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (CameraController child : children) {
            child.onPause();
        }
    }

    @Override
    public void fillStatus(CurrentStatus status) {
        // No super call, since the base fillStatus is empty: the children alone fill the status,
        // in list order.
        for (CameraController child : children) {
            child.fillStatus(status);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for (CameraController child : children) {
            child.onDestroyView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (CameraController child : children) {
            child.onDestroy();
        }
    }
}
