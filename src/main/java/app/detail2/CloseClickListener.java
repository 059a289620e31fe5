/*
 * Closes the detail pager from its close button. Inside a DetailAndCommentDialog, the dialog's
 * exit controller runs; otherwise the pager fragment removes itself through its own fragment
 * manager.
 */
package app.detail2;

import android.view.View;

import com.yxcorp.gifshow.detail.related.DetailAndCommentDialog;

/** The pager's close button: the dialog holding it leaves, or the pager itself does. */
public class CloseClickListener implements View.OnClickListener {
    private final DetailPagerFragment fragment;

    public CloseClickListener(DetailPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getParentFragment() instanceof DetailAndCommentDialog) {
            ((DetailAndCommentDialog) fragment.getParentFragment()).exitController.exit();
        } else if (fragment.getFragmentManager() != null) {
            // commitAllowingStateLoss lets the removal go through even after the host has saved
            // its state, where commit would throw.
            fragment.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
