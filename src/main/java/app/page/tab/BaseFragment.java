package app.page.tab;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import app.core.main.stats.LogPage;
import app.log.ClientLogger;
import app.page.PageFragment;

/**
 * The app's base fragment: a page of the client log, inflated from its layout when it gives one,
 * and selected or unselected as its tab is shown or left.
 */
public class BaseFragment extends RxFragment implements LogPage, PageFragment, app.fragment.PageSelectable {
    private final BehaviorSubject<Boolean> pageSelect = BehaviorSubject.createDefault(false);

    /** The layout the fragment's view is inflated from; 0 when the fragment makes its own view. */
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = getLayoutResId();
        return layout == 0 ? null : inflater.inflate(layout, container, false);
    }

    /** The experiment tag the page's logs carry. */
    public com.kuaishou.client.log.event.packages.nano.ClientEvent.ExpTagTrans getExpTag() {
        return app.core.main.log.PageLogHelper.getExpTagTrans(this);
    }

    /** The page's name in the logs. */
    public String getPageName() {
        return getClass().getSimpleName();
    }

    /** The page's parameters in the logs (none unless a page has some). */
    public String getPageParams() {
        return "";
    }

    @Override
    public int getPageId() {
        return 0;
    }

    /** The page's number in the logs; 0 when it has none. */
    public int getPage() {
        return 0;
    }

    /** The page's key in the app's page statistics: its class's name. */
    public String getPage2() {
        return getClass().getSimpleName();
    }

    @Override
    public boolean isStaticPage() {
        return false;
    }

    @Override
    public void logPageEnter(int pageSelect) {
        ClientLogger.enterPage(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        boolean changed = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (changed && isResumed()) {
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
        if (isPageSelect()) {
            setSelectState(false);
        }
        super.onPause();
    }

    /** Selects or unselects the page, calling onPageSelect or onPageUnSelect when it changes. */
    public void setSelectState(boolean selected) {
        if (selected == isPageSelect()) {
            return;
        }
        pageSelect.onNext(selected);
        if (selected) {
            onPageSelect();
        } else {
            onPageUnSelect();
        }
    }

    public boolean isPageSelect() {
        return pageSelect.getValue();
    }

    public Observable<Boolean> observePageSelectChanged() {
        return pageSelect.distinctUntilChanged().skip(1);
    }

    /** The page's selection as it changes (the same as observePageSelectChanged). */
    public Observable<Boolean> observePageSelect() {
        return observePageSelectChanged();
    }

    public void onPageSelect() {
    }

    public void onPageUnSelect() {
    }

    /** The host activity received a new intent while this page was shown. */
    public void onActivityNewIntent(Intent intent) {
    }

    /** A page was attached inside this one; the parent page hears of it too. */
    public void onNewFragmentAttached(Fragment fragment) {
        if (getParentFragment() instanceof BaseFragment) {
            ((BaseFragment) getParentFragment()).onNewFragmentAttached(fragment);
        }
    }
}
