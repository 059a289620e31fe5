/*
 * Builds a vertical list of text rows, one per scene in the shared scene list, and keeps a check
 * mark on the row whose id the session subject holds. A tap publishes that scene's id to the
 * subject and then passes the scene to the dialog listener. The subscription made when the view is
 * created relabels the rows on each new id, and it is disposed when the view is destroyed.
 */
package app.social.nearby.wire.scenes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.post.PostUtils;
import app.social.nearby.wire.model.Scene;
import app.social.nearby.wire.page.scene.SceneData;
import app.social.nearby.wire.page.scene.SceneSession;
import app.social.nearby.wire.page.scene.WireDialogFragment;
import io.reactivex.disposables.Disposable;

/** The wire's scene picker: the scenes there are, one row each, the shown one marked; a tap picks one. */
public class WireSceneFragment extends WireDialogFragment {
    public final ViewModel viewModel = new ViewModel();
    public SceneData sceneData;
    public Disposable markDisposable;

    public static class ViewModel {
        public SceneSession session = new SceneSession();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Rows are created in the order of getItems(), and mark pairs row i with item i by index,
        // so both rely on that same order.
        LinearLayout rows = new LinearLayout(inflater.getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        for (Scene scene : sceneData.pagedList.getItems()) {
            TextView row = new TextView(inflater.getContext());
            row.setPadding(32, 24, 32, 24);
            row.setOnClickListener(v -> {
                // The id goes to the subject first, so the rows are relabelled before the listener
                // hears of the pick.
                viewModel.session.sceneIdSubject.onNext(scene.mId);
                listener.onSceneSelected(this, scene);
            });
            rows.addView(row);
        }
        // Rows have no text until this first mark; getValue() is null when no id has been
        // published yet, and then no row gets the check mark.
        mark(rows, viewModel.session.sceneIdSubject.getValue());
        // A BehaviorSubject replays its latest value to a new subscriber, so when one exists this
        // relabels the rows again at once; each later id relabels them too.
        markDisposable = viewModel.session.sceneIdSubject.subscribe(shown -> mark(rows, shown));
        return rows;
    }

    /** Marks the shown scene's row, as the picker opens and as a pick or the peer's switch changes it. */
    public void mark(LinearLayout rows, String shown) {
        List<Scene> scenes = sceneData.pagedList.getItems();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Example: with ids "a" and "b" and shown "b", row 0 shows the plain name and row 1
            // shows the name followed by a check mark; equals is called on mId, so mId must be
            // non-null.
            Scene scene = scenes.get(i);
            ((TextView) rows.getChildAt(i)).setText(scene.mId.equals(shown) ? scene.mName + " \u2713" : scene.mName);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing ends the subscription, so later ids no longer relabel the rows of the
        // destroyed view.
        PostUtils.disposeQuietly(markDisposable);
    }
}
