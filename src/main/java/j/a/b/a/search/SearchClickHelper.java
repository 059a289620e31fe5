/*
 * Presenter base that routes click handling through ClickListenerWrapper, built with this
 * presenter, for the root view or for a child view found by id; onBind forwards to bind(), which
 * subclasses override with their own binding.
 */
package j.a.b.a.search;

import android.view.View;

import mvps.presenter.PresenterManager;

public class SearchClickHelper extends PresenterManager {
    /** The item's own binding, run on each bind. */
    public void bind() {
    }

    @Override
    public void onBind() {
        bind();
    }

    public void bindDefaultClick(View.OnClickListener onClickListener) {
        setClick(getRootView(), onClickListener);
    }

    public void setClick(View view, View.OnClickListener onClickListener) {
        view.setOnClickListener(new ClickListenerWrapper(this, onClickListener));
    }

    public void setClickById(View view, View.OnClickListener onClickListener, int viewId) {
        setClick(view.findViewById(viewId), onClickListener);
    }
}
