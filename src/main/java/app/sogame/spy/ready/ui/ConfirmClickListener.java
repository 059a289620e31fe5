package app.sogame.spy.ready.ui;

import android.view.View;

/**
 * The rule page's confirm button: the rule is read.
 */
public class ConfirmClickListener implements View.OnClickListener {
    public final SpyRuleFragment fragment;

    public ConfirmClickListener(SpyRuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onConfirmClick(view);
    }
}
