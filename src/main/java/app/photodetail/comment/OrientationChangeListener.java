/*
 * Hands each configuration change, unchanged, to the presenter's adjustForOrientation.
 */
package app.photodetail.comment;

import android.content.res.Configuration;

import app.listeners.ConfigChangeListener;

/** The screen turned: the comment bar follows the orientation. */
public class OrientationChangeListener implements ConfigChangeListener {
    /**
     * This is a strong reference, kept for as long as the listener itself is referenced.
     */
    public final OrientationCommentPresenter presenter;

    public OrientationChangeListener(OrientationCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        presenter.adjustForOrientation(configuration);
    }
}
