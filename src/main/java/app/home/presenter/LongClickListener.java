package app.home.presenter;

import android.view.View;

import java.util.List;

/** A long press on the card: the panel of the reasons it may be reduced for. */
public class LongClickListener implements View.OnLongClickListener {
    public final PhotoNegativeFeedbackPresenter presenter;
    public final boolean isFrequentUser;
    public final List reasons;
    public final boolean isAcquaintance;

    public LongClickListener(PhotoNegativeFeedbackPresenter presenter, boolean isFrequentUser, List reasons, boolean isAcquaintance) {
        this.presenter = presenter;
        this.isFrequentUser = isFrequentUser;
        this.reasons = reasons;
        this.isAcquaintance = isAcquaintance;
    }

    @Override
    public boolean onLongClick(View view) {
        return presenter.onLongClickWithReasons(isAcquaintance, reasons, isFrequentUser, view);
    }
}
