/*
 * Builds the tip's text from three fragments fixed at construction and shows it in a single
 * TextView that is created on first use and added to the control panel at its bottom-start corner.
 * Both show methods reuse that one view, so a later call replaces the text instead of adding a
 * second tip. Dismiss only hides the view and leaves it attached for the next show.
 */
package lib.player.ui.widget;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kwai.feed.player.ui.KwaiXfControlPanel;

/**
 * The tip a control panel shows while it switches quality: "switching to <quality>", then
 * "switched to <quality>" once the player has switched.
 */
public class QualitySwitchTip {
    public final KwaiXfControlPanel controlPanel;
    public final String startText;
    public final String messageText;
    public final String endText;
    public TextView tipView;

    public QualitySwitchTip(KwaiXfControlPanel controlPanel, String startText, String messageText, String endText) {
        this.controlPanel = controlPanel;
        this.startText = startText;
        this.messageText = messageText;
        this.endText = endText;
    }

    public void showSwitching(String label) {
        // With startText "Switching to ", label "HD" and messageText "please wait", the tip reads
        // "Switching to HD please wait".
        show(startText + label + " " + messageText);
    }

    public void showSwitched(String label) {
        show(endText + label);
    }

    private void show(String text) {
        if (tipView == null) {
            tipView = new TextView(controlPanel.getContext());
            tipView.setTextColor(Color.WHITE);
            controlPanel.addView(tipView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.BOTTOM));
        }
        tipView.setText(text);
        tipView.setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        // Before the first show there is no view yet, so dismiss does nothing.
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }
    }
}
