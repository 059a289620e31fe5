/*
 * A tap on the guide logs the click, then simulates a tap on the identification button. The guide
 * therefore goes through the button's own on/off path.
 */
package app.camera.discern;

import android.view.View;

/**
 * A tap on the identification guide turns identification on.
 */
public class GuideBubbleClickListener implements View.OnClickListener {
    public final IntelligentIdentifyPresenter presenter;

    public GuideBubbleClickListener(IntelligentIdentifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        IntelligentIdentifyPresenter.logClickEvent(null);
        // With no button yet, only the click is logged.
        if (presenter.intelligentButton != null) {
            presenter.intelligentButton.performClick();
        }
    }
}
