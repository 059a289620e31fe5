package app.social.nearby.wire.scenes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.social.nearby.wire.model.Scene;
import app.social.nearby.wire.page.scene.SceneData;
import app.social.nearby.wire.page.scene.SceneSession;
import app.social.nearby.wire.page.scene.WireDialogFragment;

/** The wire's scene picker: the scenes there are, one row each, the shown one marked; a tap picks one. */
public class WireSceneFragment extends WireDialogFragment {
    public final ViewModel viewModel = new ViewModel();
    public SceneData sceneData;

    public static class ViewModel {
        public SceneSession session = new SceneSession();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rows = new LinearLayout(inflater.getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        String shown = viewModel.session.sceneIdSubject.getValue();
        for (Scene scene : sceneData.pagedList.getItems()) {
            TextView row = new TextView(inflater.getContext());
            row.setText(scene.mId.equals(shown) ? scene.mName + " \u2713" : scene.mName);
            row.setPadding(32, 24, 32, 24);
            row.setOnClickListener(v -> {
                viewModel.session.sceneIdSubject.onNext(scene.mId);
                listener.onSceneSelected(this, scene);
            });
            rows.addView(row);
        }
        return rows;
    }
}
