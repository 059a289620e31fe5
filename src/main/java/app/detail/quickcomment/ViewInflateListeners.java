package app.detail.quickcomment;

import android.view.View;

import com.yxcorp.gifshow.widget.ViewStubInflater2;

/** How an inflated quick comment view starts: hidden, until it is shown. */
public final class ViewInflateListeners {
    public static final ViewStubInflater2.InflateListener DEFAULT = view -> view.setVisibility(View.GONE);

    private ViewInflateListeners() {
    }
}
