package app.core.main.widget.tips;

import android.view.View;
import android.view.ViewStub;

/**
 * A tip kept in a view stub until it is first shown.
 */
public class TipsViewHolder {
    public final ViewStub stub;
    public View tipView;

    public TipsViewHolder(ViewStub stub) {
        this.stub = stub;
    }

    public boolean isInflated() {
        return tipView != null;
    }

    /** The view with the id in the tip, inflating it first. */
    public <T extends View> T findView(int id) {
        if (tipView == null) {
            tipView = stub.inflate();
        }
        return tipView.findViewById(id);
    }

    public <T extends View> T findTipView(int id) {
        return findView(id);
    }

    /** Whether the tip is inflated and visible. */
    public boolean isShown() {
        return tipView != null && tipView.getVisibility() == View.VISIBLE;
    }

    public <T extends View> T getView(int id) {
        return findView(id);
    }
}
