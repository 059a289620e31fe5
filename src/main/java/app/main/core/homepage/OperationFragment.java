/*
 * Hosts a child page named by class in its arguments. The view is an empty frame with a generated
 * id. Once it exists, the named class is created by reflection, given the same arguments and
 * placed into the frame.
 */
package app.main.core.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.page.tab.BaseFragment;

/**
 * A home host's operation tab: the page its arguments name (key_fragment_class, a web page of
 * KEY_URL), shown inside it.
 */
public class OperationFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(View.generateViewId());
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        String pageClass = arguments == null ? null : arguments.getString("key_fragment_class");
        // With no class name, the frame stays empty. A child already in the frame stops a second
        // one from being added.
        if (pageClass == null || getChildFragmentManager().findFragmentById(view.getId()) != null) {
            return;
        }
        try {
            // The class needs a no-argument constructor, and reflection failures become
            // IllegalStateException. A class that is not a Fragment fails the cast, which is not
            // caught here.
            Fragment page = (Fragment) Class.forName(pageClass).newInstance();
            page.setArguments(arguments);
            // Allowing state loss lets the commit go through even after the host's state has been
            // saved.
            getChildFragmentManager().beginTransaction().replace(view.getId(), page).commitAllowingStateLoss();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
