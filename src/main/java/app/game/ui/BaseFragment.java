package app.game.ui;

import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * The game center's own page base: a page is selected while it is resumed and visible to the
 * user (as the page its pager shows), and hears onPageSelect and onPageUnSelect as that changes.
 */
public abstract class BaseFragment extends RxFragment {
    public boolean pageSelected;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            setSelectState(isVisibleToUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            setSelectState(true);
        }
    }

    @Override
    public void onPause() {
        setSelectState(false);
        super.onPause();
    }

    public void setSelectState(boolean selected) {
        if (selected == pageSelected) {
            return;
        }
        pageSelected = selected;
        if (selected) {
            onPageSelect();
        } else {
            onPageUnSelect();
        }
    }

    public void onPageSelect() {
    }

    public void onPageUnSelect() {
    }
}
