/*
 * Builds the panel in code: a translucent black column with the message and then three text
 * buttons, hidden at first. show() makes it visible only once enabled is true; before that it just
 * records pendingShow, and hide() clears that record. The continue and retry listeners are read
 * from their fields on each visible show, so set them before show. The back listener is attached
 * at once by setBackClickListener.
 */
package app.xfplayer.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smile.gifmaker.R;

/**
 * The error panel of a player view: a message with "continue" (play over mobile data), "retry"
 * and back buttons. It shows only once its page enabled it; a show asked for before that is kept
 * and replayed by the page.
 */
public class ErrorPanelViewModel {
    public final LinearLayout panelView;
    public final TextView messageView;
    public TextView continueButton;
    public View retryView;
    public View backView;
    public boolean enabled;
    public boolean pendingShow;
    public View.OnClickListener continueClickListener;
    public View.OnClickListener retryClickListener;
    public View.OnClickListener backClickListener;

    public ErrorPanelViewModel(Context context) {
        panelView = new LinearLayout(context);
        panelView.setId(R.id.player_error_panel);
        panelView.setOrientation(LinearLayout.VERTICAL);
        panelView.setGravity(Gravity.CENTER);
        panelView.setBackgroundColor(0xCC000000);
        messageView = new TextView(context);
        messageView.setText(R.string.video_invalid_error_message);
        messageView.setTextColor(Color.WHITE);
        panelView.addView(messageView);
        continueButton = button(context, R.id.player_error_continue, R.string.go_on_watch);
        retryView = button(context, R.id.player_error_retry, R.string.player_retry);
        backView = button(context, R.id.player_error_back, R.string.player_back);
        panelView.setVisibility(View.GONE);
    }

    /**
     * Each button is added to panelView as it is made, so the call order fixes the on-screen
     * order: message, continue, retry, back. Padding is in raw pixels.
     */
    private TextView button(Context context, int id, int text) {
        TextView button = new TextView(context);
        button.setId(id);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        button.setPadding(24, 16, 24, 16);
        panelView.addView(button);
        return button;
    }

    public void setBackClickListener(View.OnClickListener listener) {
        backClickListener = listener;
        backView.setOnClickListener(listener);
    }

    public boolean isShowing() {
        return panelView.getVisibility() == View.VISIBLE;
    }

    /**
     * While not enabled only the request is kept; whoever sets enabled must check pendingShow and
     * call show again, or the panel stays hidden.
     */
    public void show() {
        if (!enabled) {
            pendingShow = true;
            return;
        }
        pendingShow = false;
        // Listeners set after this show take effect only on the next visible show.
        continueButton.setOnClickListener(continueClickListener);
        retryView.setOnClickListener(retryClickListener);
        panelView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        // Also drops a recorded request, so a hide before enabling cancels an earlier show.
        pendingShow = false;
        panelView.setVisibility(View.GONE);
    }
}
