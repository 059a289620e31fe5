package j.a.b.a.search;

import android.view.View;

/** A search item's click listener as its presenter sets it: the click reaches the listener only while the presenter is bound. */
public class ClickListenerWrapper implements View.OnClickListener {
    public final SearchClickHelper presenter;
    public final View.OnClickListener listener;

    public ClickListenerWrapper(SearchClickHelper presenter, View.OnClickListener listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (presenter.isBound() && listener != null) {
            listener.onClick(view);
        }
    }
}
