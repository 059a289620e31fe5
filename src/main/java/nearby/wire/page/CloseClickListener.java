/*
 * Ends the wire on a close tap: the presenter's wire state is set to 5 and its window callback is
 * dismissed.
 */
package nearby.wire.page;

import android.view.View;

/** A tap on close ends the wire. */
public class CloseClickListener implements View.OnClickListener {
    public final NearbyWirePresenter presenter;

    public CloseClickListener(NearbyWirePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.wireState.setState(5);
        presenter.clearWindowCallback.dismiss();
    }
}
