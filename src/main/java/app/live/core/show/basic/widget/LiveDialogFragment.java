package app.live.core.show.basic.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.KwaiDialogFragment;

/**
 * A panel over the live room: a dialog showing its content page (a child fragment), or its title
 * when it has no page.
 */
public class LiveDialogFragment extends KwaiDialogFragment {
    public Fragment contentFragment;
    public CharSequence title;
    /** The id of the view the content page goes in; a new id when not set, kept for a later showing. */
    public int containerId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        if (containerId == 0) {
            containerId = View.generateViewId();
        }
        root.setId(containerId);
        if (contentFragment == null && title != null) {
            TextView text = new TextView(inflater.getContext());
            text.setText(title);
            root.addView(text);
        }
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // a panel over the room takes the room's width (its content's grids lay out on it)
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (contentFragment != null && contentFragment.getHost() == null) {
            getChildFragmentManager().beginTransaction().replace(view.getId(), contentFragment).commitAllowingStateLoss();
        }
    }
}
