/*
 * Collects a popup's settings on public fields and chainable view setters, then build() copies the
 * values into a new NegativeFeedbackParams. The photo is fixed at construction. Each build() gives
 * a separate params object, so the builder can be changed and built again without touching earlier
 * results, though the reason and feedback item lists are handed over by reference, not copied.
 */
package app.base.core.feed.negative;

import android.view.View;

import com.yxcorp.gifshow.entity.QPhoto;

import java.util.List;

/** Builds a feed's negative feedback params. */
public class NegativeFeedbackParamsBuilder {
    public final QPhoto photo;
    public int type;
    public int source;
    public int pageType;
    public List<?> reasons;
    public List<?> feedbackItems;
    public Object listener;
    public boolean longPressMode;
    public boolean showReasonList;
    public boolean showTitle = true;
    public boolean showDislike = true;
    public boolean showReport = true;
    public boolean showDivider;
    public boolean showCancel = true;
    public boolean showBackground;
    public boolean autoDismiss;
    public boolean enableFeedback;
    public int offset;
    public int verticalOffset;
    public int themeColor;
    /**
     * The views are set only through the chainable setters; the two-name anchor and target forms
     * do the same thing.
     */
    private View anchorView;
    private View targetView;
    private View containerView;

    public NegativeFeedbackParamsBuilder(QPhoto photo) {
        this.photo = photo;
    }

    public NegativeFeedbackParamsBuilder setAnchorView(View view) {
        anchorView = view;
        return this;
    }

    public NegativeFeedbackParamsBuilder anchorView(View view) {
        return setAnchorView(view);
    }

    public NegativeFeedbackParamsBuilder setTargetView(View view) {
        targetView = view;
        return this;
    }

    public NegativeFeedbackParamsBuilder targetView(View view) {
        return setTargetView(view);
    }

    public NegativeFeedbackParamsBuilder setContainerView(View view) {
        containerView = view;
        return this;
    }

    public NegativeFeedbackParams build() {
        NegativeFeedbackParams params = new NegativeFeedbackParams();
        params.photo = photo;
        params.type = type;
        params.source = source;
        params.pageType = pageType;
        params.anchorView = anchorView;
        // A missing target falls back to the anchor, so setting only anchorView(v) yields params
        // whose anchor and target are both v; with neither set, both are null.
        params.targetView = targetView != null ? targetView : anchorView;
        params.containerView = containerView;
        // Same list objects: later changes to the builder's lists show in the built params.
        params.reasons = reasons;
        params.feedbackItems = feedbackItems;
        params.listener = listener;
        params.longPressMode = longPressMode;
        params.showReasonList = showReasonList;
        params.showTitle = showTitle;
        params.showDislike = showDislike;
        params.showReport = showReport;
        params.showDivider = showDivider;
        params.showCancel = showCancel;
        params.showBackground = showBackground;
        params.autoDismiss = autoDismiss;
        params.offset = offset;
        params.verticalOffset = verticalOffset;
        params.themeColor = themeColor;
        return params;
    }
}
