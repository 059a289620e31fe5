/*
 * Hosts one tab page as a child fragment. Its view is a bare frame with a generated id. Once the
 * view exists, the child class named in the arguments is built by reflection and added into that
 * frame at once.
 */
package app.feed.exposure;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.page.tab.BaseFragment;

/**
 * Holds a home tab's page as its child: the page's class is named by its "key_fragment_class"
 * argument and gets the same arguments.
 */
public class TabContainerFragment extends BaseFragment {
    public Fragment childFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(View.generateViewId());
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String className = getArguments() != null ? getArguments().getString("key_fragment_class") : null;
        // With no class name nothing is added, and a child made earlier is never added twice.
        if (className == null || childFragment != null) {
            return;
        }
        try {
            childFragment = (Fragment) Class.forName(className).newInstance();
        } catch (ReflectiveOperationException e) {
            // A class that cannot be found or built fails with its name as the message.
            throw new IllegalArgumentException(className, e);
        }
        childFragment.setArguments(getArguments());
        // commitNow runs the add before returning, so the child exists as soon as this method
        // ends.
        getChildFragmentManager().beginTransaction().add(view.getId(), childFragment).commitNowAllowingStateLoss();
    }
}
