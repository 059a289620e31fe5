/*
 * Sends long clicks to the presenter's onLongClickPaste. Its result tells the view whether the
 * long click was consumed.
 */
package j.a.b.a.search;

import android.view.View;

public class LongPasteListener implements View.OnLongClickListener {
    public final VerticalSceneSearchPresenter presenter;

    public LongPasteListener(VerticalSceneSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onLongClick(View view) {
        return presenter.onLongClickPaste(view);
    }
}
