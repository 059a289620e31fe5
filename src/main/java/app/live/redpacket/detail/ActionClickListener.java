package app.live.redpacket.detail;

import android.view.View;

/** The action button: loads the room's red packets again, to see the latest grabs. */
public class ActionClickListener implements View.OnClickListener {
    public final RedPacketDetailFragment fragment;

    public ActionClickListener(RedPacketDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.refresh();
    }
}
