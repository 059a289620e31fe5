package app.base.core.feed.negative;

import android.view.View;

import com.yxcorp.gifshow.entity.QPhoto;

import java.util.List;

/** How a feed's negative feedback popup shows: where, with which reasons and options. */
public class NegativeFeedbackParams {
    public QPhoto photo;
    public int type;
    public int source;
    public int pageType;
    public View anchorView;
    public View targetView;
    public View containerView;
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
    public int offset;
    public int verticalOffset;
    public int themeColor;
}
