/*
 * Puts a hint over the player when the data-flow manager reports playback restricted on mobile
 * data, and takes it away on unbind. doBindView keeps the root as the tip's container, onBind asks
 * the manager once, and onUnbind dismisses. The tip remembers its own view, so show and dismiss
 * can each be called repeatedly.
 */
package app.detail.player.quality;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smile.gifmaker.R;

import com.yxcorp.gifshow.detail.helper.DetailDataFlowManager;

/**
 * The player's mobile-data tip: while playing over mobile data waits for the user, a tip over the
 * player says so; it goes once the video renders.
 */
public class XfDataFlowPresenter extends AbstractXfPlayerErrorPresenter {
    public final DataFlowTip dataFlowTip = new DataFlowTip();

    @Override
    public void doBindView(View view) {
        // A root that is not a ViewGroup leaves container null, and show then does nothing.
        dataFlowTip.container = view instanceof ViewGroup ? (ViewGroup) view : null;
    }

    @Override
    public void onBind() {
        super.onBind();
        if (dataFlowManager.isDataFlowRestricted()) {
            dataFlowTip.show();
        }
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        dataFlowTip.dismiss();
    }

    /** The tip over the player. */
    public static class DataFlowTip {
        ViewGroup container;
        TextView tipView;

        public void show() {
            // Returning when a tip already exists keeps repeated binds from stacking a second
            // TextView.
            if (container == null || tipView != null) {
                return;
            }
            tipView = new TextView(container.getContext());
            tipView.setId(R.id.detail_data_flow_tip);
            tipView.setText(R.string.enter_with_fee_hint);
            tipView.setGravity(Gravity.CENTER);
            container.addView(tipView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        public boolean isShowing() {
            return tipView != null;
        }

        public void dismiss() {
            if (tipView != null && container != null) {
                container.removeView(tipView);
            }
            // Cleared even without a container, so a later show can add a fresh tip.
            tipView = null;
        }
    }
}
