package app.sogame.spy.ready.ui;

import android.view.View;

/**
 * The rule page's start button: the player's ready state turns over.
 */
public class StartClickListener implements View.OnClickListener {
    public final SpyRuleFragment fragment;

    public StartClickListener(SpyRuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.listener != null) {
            fragment.listener.onReadyChanged(fragment.readyState == 1 ? 0 : 1);
        }
    }
}
