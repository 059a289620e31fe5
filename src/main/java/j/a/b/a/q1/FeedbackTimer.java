package j.a.b.a.q1;

import android.view.View;

import com.yxcorp.plugin.search.widget.FeedbackAccessView;

import j.a.z.ElapsedTimer;

/** The feedback entry's tips go away once they have been shown for the duration. */
public class FeedbackTimer extends ElapsedTimer {
    public final FeedbackAccessView view;

    public FeedbackTimer(FeedbackAccessView view, long duration) {
        super(duration);
        this.view = view;
    }

    @Override
    public void onFinish() {
        if (view.tipsView != null) {
            view.tipsView.setVisibility(View.GONE);
        }
    }
}
