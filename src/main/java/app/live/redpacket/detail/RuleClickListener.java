/*
 * Shows a fixed info toast with the rule text on each tap, whichever view was clicked and whatever
 * the fragment's state.
 */
package app.live.redpacket.detail;

import android.view.View;

import com.smile.gifmaker.R;

import net.toast.ToastUtil;

/** The tips button: tells the red packets' rule. */
public class RuleClickListener implements View.OnClickListener {
    public final RedPacketDetailFragment fragment;

    public RuleClickListener(RedPacketDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ToastUtil.showInfo(R.string.live_red_packet_detail_rule);
    }
}
