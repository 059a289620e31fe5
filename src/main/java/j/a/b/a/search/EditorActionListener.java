/*
 * Forwards the search input's editor actions to the presenter.
 */
package j.a.b.a.search;

import android.view.KeyEvent;
import android.widget.TextView;

public class EditorActionListener implements TextView.OnEditorActionListener {
    public final VerticalSceneSearchPresenter presenter;

    public EditorActionListener(VerticalSceneSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // The presenter's result is returned unchanged, so the presenter alone decides whether the
        // action counts as handled.
        return presenter.onEditorAction(view, actionId, event);
    }
}
