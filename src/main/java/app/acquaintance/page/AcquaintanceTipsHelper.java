/*
 * Shows the failed-load tip only when the first page fails while the list is still empty, and
 * wires its retry button to the configured retry action.
 */
package app.acquaintance.page;

import android.view.View;

import app.gate.EmptyState;
import app.page.TipsHelper;

/**
 * The acquaintance page's tips: a failed first load's retry runs the page's retry action.
 */
public class AcquaintanceTipsHelper extends TipsHelper {
    public final AcquaintanceTipsConfig config;

    public AcquaintanceTipsHelper(AcquaintanceFragment fragment, AcquaintanceTipsConfig config) {
        super(fragment);
        this.config = config;
    }

    @Override
    public void showError(boolean firstPage, Throwable error) {
        // A later page failing, or a failure with photos already shown, brings up no tip.
        if (!firstPage || !fragment.isListEmpty()) {
            return;
        }
        View tip = showTips(fragment.getRecyclerView(), EmptyState.LOADING_FAILED);
        View retry = tip.findViewById(com.smile.gifmaker.R.id.tips_retry);
        // The tip layout may lack a retry button.
        if (retry != null) {
            retry.setOnClickListener(v -> config.retryAction.run());
        }
    }
}
