package com.yxcorp.gifshow.widget;

import android.view.View;
import android.view.ViewStub;

/**
 * Inflates a ViewStub under rootView the first time one of its views is asked for, giving the
 * inflated layout inflatedId; later calls find the views in what was inflated.
 */
public class ViewStubInflater2 {
    /** Hears the layout once it is inflated. */
    public interface InflateListener {
        void onInflate(View view);
    }

    public final int stubId;
    public final int inflatedId;
    public View rootView;
    public View inflatedView;
    public InflateListener inflateListener;

    public ViewStubInflater2(int stubId) {
        this(stubId, 0);
    }

    public ViewStubInflater2(int stubId, int inflatedId) {
        this.stubId = stubId;
        this.inflatedId = inflatedId;
    }

    /** The inflated layout, inflating it first when needed; null when there is nothing to inflate. */
    public View ensureInflated() {
        if (inflatedView == null && rootView != null) {
            View stub = rootView.findViewById(stubId);
            if (stub instanceof ViewStub) {
                if (inflatedId != 0) {
                    ((ViewStub) stub).setInflatedId(inflatedId);
                }
                inflatedView = ((ViewStub) stub).inflate();
                if (inflateListener != null) {
                    inflateListener.onInflate(inflatedView);
                }
            } else if (inflatedId != 0) {
                inflatedView = rootView.findViewById(inflatedId);
            }
        }
        return inflatedView;
    }

    /** The view with the id in the inflated layout (the layout itself when it has the id). */
    public View getView(int id) {
        View view = ensureInflated();
        if (view == null) {
            return null;
        }
        return view.getId() == id ? view : view.findViewById(id);
    }

    public View inflate(int id) {
        return getView(id);
    }

    /** Shows the layout, inflating it, or hides it if it was inflated. */
    public void setVisible(boolean visible) {
        View view = visible ? ensureInflated() : inflatedView;
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
