package app.widget;

import android.view.View;

/**
 * A tap on one of the reasons a questionnaire offers; isGuideContext tells that the reasons sit in
 * a guide panel over the page.
 */
public abstract class ReasonClickHandler implements View.OnClickListener {
    public final boolean isGuideContext;

    public ReasonClickHandler(boolean isGuideContext) {
        this.isGuideContext = isGuideContext;
    }

    @Override
    public void onClick(View v) {
        onReasonClick(v);
    }

    public abstract void onReasonClick(View v);
}
