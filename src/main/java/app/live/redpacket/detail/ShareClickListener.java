/*
 * Removes the fragment through its own fragment manager, allowing state loss so a tap after state
 * is saved doesn't throw; when the fragment has no manager, the tap does nothing.
 */
package app.live.redpacket.detail;

import android.view.View;

/** The close button: takes the detail page off the room. */
public class ShareClickListener implements View.OnClickListener {
    public final RedPacketDetailFragment fragment;

    public ShareClickListener(RedPacketDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getFragmentManager() != null) {
            fragment.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
