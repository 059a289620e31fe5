package nearby.wire.page;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.social.nearby.wire.model.Scene;

/**
 * The wire page's scene: the background picture behind the local camera's preview (none for the
 * empty scene), with the views the page hands it (remote render, camera, cover, preview).
 */
public class NearbySceneView {
    public ViewGroup renderContainer;
    public View cameraView;
    public ImageView coverView;
    public View previewContainer;
    /** The camera takes half the screen (the peer's render the other). */
    public boolean layoutAdjusted;
    public Scene scene = Scene.EMPTY;

    public void setScene(Scene scene, Bitmap background) {
        this.scene = scene;
        if (previewContainer == null) {
            return;
        }
        if (background == null) {
            previewContainer.setBackground(null);
        } else {
            previewContainer.setBackground(new android.graphics.drawable.BitmapDrawable(previewContainer.getResources(), background));
        }
    }

    /** The views as they are before a call: the cover shown over the camera, no scene. */
    public void resetViews() {
        if (coverView != null) {
            coverView.setVisibility(View.VISIBLE);
        }
        setScene(Scene.EMPTY, null);
    }
}
