package common.util.view;

import android.view.TextureView;

/**
 * The texture listeners of a video page's surface, which presenters join.
 */
public interface TextureListenerSet extends TextureView.SurfaceTextureListener {
}
