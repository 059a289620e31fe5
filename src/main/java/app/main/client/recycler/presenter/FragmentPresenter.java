/*
 * Passes the page's own selection changes on to its FollowSelectListener methods: true calls
 * onFragmentSelected and false calls onFragmentUnSelected.
 */
package app.main.client.recycler.presenter;

import mvps.presenter.PresenterManager;

/**
 * A list page's own presenter: while bound, the page's select listeners hear it selected.
 */
public class FragmentPresenter extends PresenterManager {
    public final androidx.fragment.app.Fragment fragment;
    public final boolean selectable;

    public FragmentPresenter(androidx.fragment.app.Fragment fragment, boolean selectable) {
        this.fragment = fragment;
        this.selectable = selectable;
    }

    @Override
    public void onBind() {
        // Only a selectable fragment that is both a BaseFragment and a FollowSelectListener is
        // subscribed. Any other fragment binds with no effect.
        if (selectable && fragment instanceof app.page.tab.BaseFragment && fragment instanceof app.fragment.FollowSelectListener) {
            disposables.add(((app.page.tab.BaseFragment) fragment).observePageSelectChanged().subscribe(selected -> {
                if (selected) {
                    ((app.fragment.FollowSelectListener) fragment).onFragmentSelected();
                } else {
                    ((app.fragment.FollowSelectListener) fragment).onFragmentUnSelected();
                }
            }));
        }
    }
}
