/*
 * Finishes the presenter's activity when the close button is tapped.
 */
package app.detail.imagepreview;

import android.view.View;

/** The close button ends the preview. */
public class CloseClickListener implements View.OnClickListener {
    public final ImagePreviewPresenter presenter;

    public CloseClickListener(ImagePreviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        // When the presenter has no activity, the tap does nothing.
        if (presenter.getActivity() != null) {
            presenter.getActivity().finish();
        }
    }
}
