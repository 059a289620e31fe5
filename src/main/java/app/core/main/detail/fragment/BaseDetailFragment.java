package app.core.main.detail.fragment;

import android.view.View;

import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;

import org.greenrobot.eventbus.EventBus;

import app.detail.attach.DetailAttachListener;
import app.detail.touch.DetailCreateEvent;
import app.log.LogSupplier;
import app.detail.PhotoDetailFragment;
import j.a.a.paging.PagedListLoader;

/**
 * Base of a photo's detail page. A page in a slide pager is attached when the pager selects it;
 * a page on its own is the current page and attaches once it is created. Attaching and detaching
 * are told to the page (becomesAttachedOnPageSelected, onAttachedAfterScroll and their detach
 * counterparts) only while the page is ready.
 */
public abstract class BaseDetailFragment extends PhotoDetailFragment implements DetailAttachListener,
        app.page.FragmentPage<androidx.fragment.app.Fragment> {
    public View rootView;
    public SlidePlayViewPager slidePlayViewPager;
    public boolean profileFeedOn;
    /** The page is attached: it is the one its user sees. */
    public boolean attached;
    /** The page is the selected one of its pager, or stands alone. */
    public boolean selected;

    /** The page's own attach listeners (its player's among them), told by the handle* hooks below. */
    public final java.util.List<DetailAttachListener> fragmentListeners = new java.util.ArrayList<>();
    /** The page's listeners were told it is attached (handlePageAttached), until handlePageDetached. */
    public boolean pageAttached;

    // The hooks of a slide page (the music station's) that hands attaching to its own listeners.
    public boolean isPageVisible() {
        return isCurrentPage();
    }

    public boolean isPageActive() {
        return attached;
    }

    public LogSupplier getPageLogger() {
        return getPhotoLogger();
    }

    public void handlePageAttached() {
        pageAttached = true;
        for (DetailAttachListener listener : new java.util.ArrayList<>(fragmentListeners)) {
            listener.becomesAttachedOnPageSelected();
        }
    }

    public void handlePageDetached() {
        pageAttached = false;
        for (DetailAttachListener listener : new java.util.ArrayList<>(fragmentListeners)) {
            listener.becomesDetachedOnPageSelected();
        }
        onFulfillUrlPackage();
    }

    /** The page settled in view: its listeners are told. */
    public void handlePageStart() {
        for (DetailAttachListener listener : new java.util.ArrayList<>(fragmentListeners)) {
            listener.onAttachedAfterScroll();
        }
    }

    /** The page's presenters are bound: a current page attaches now. */
    public void handleActivityCreated() {
        afterActivityCreated();
    }

    public void openDetailPage() {
        handleOpenDetailPage();
    }

    public void handleOpenDetailPage() {
    }

    /** The page's url package is complete (as it is left). */
    public void onFulfillUrlPackage() {
    }

    @Override
    public androidx.fragment.app.Fragment asFragment() {
        return this;
    }

    public LogSupplier getDetailLogger() {
        return getPhotoLogger();
    }

    public boolean isPageReady() {
        return isDataReady();
    }

    public void destroyPresenter() {
        releaseLoader();
    }

    public PagedListLoader getPresenter() {
        return getCommentView();
    }

    public void onFinishPage() {
        onShare();
    }

    // The same hooks under the names a list detail page (PhotoDetailFragment2) gives them.
    @Override
    public void becomesAttachedOnPageSelected() {
        DetailAttachListener.super.becomesAttachedOnPageSelected();
        onShow();
    }

    @Override
    public void becomesDetachedOnPageSelected() {
        DetailAttachListener.super.becomesDetachedOnPageSelected();
        onHide();
    }

    @Override
    public void onAttachedAfterScroll() {
        onPageStart();
    }

    @Override
    public void onDetachedAfterScroll() {
        DetailAttachListener.super.onDetachedAfterScroll();
        onPageHide();
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void onPageHide() {
    }

    public LogSupplier getPhotoLogger() {
        return null;
    }

    public boolean isDataReady() {
        return false;
    }

    public void releaseLoader() {
    }

    public PagedListLoader getCommentView() {
        return null;
    }

    public void onShare() {
    }

    public boolean isPageSelected() {
        return isCurrentPage();
    }

    public void afterActivityCreated() {
        onPageCreated();
    }

    /** A page in a slide pager fills the screen. */
    public boolean isFullScreen() {
        return slidePlayViewPager != null;
    }

    public boolean isCurrentPage() {
        return slidePlayViewPager == null || selected;
    }

    /** The page's presenters are bound: a current page attaches now. */
    public void onPageCreated() {
        if (isCurrentPage()) {
            selected = true;
            attachPage();
        }
    }

    public void attachPage() {
        if (attached || !isPageReady()) {
            return;
        }
        attached = true;
        becomesAttachedOnPageSelected();
        onAttachedAfterScroll();
    }

    public void detachPage() {
        if (!attached || !isPageReady()) {
            return;
        }
        attached = false;
        becomesDetachedOnPageSelected();
        onDetachedAfterScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null && getActivity().isFinishing()) {
            onFinishPage();
        }
    }

    @Override
    public void onDestroyView() {
        detachPage();
        super.onDestroyView();
    }

    /** Other detail pages of other activities count this one (and release their players past a limit). */
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            EventBus.getDefault().post(new DetailCreateEvent(true, getActivity().hashCode()));
        }
    }

    @Override
    public void onDestroy() {
        destroyPresenter();
        if (getActivity() != null) {
            EventBus.getDefault().post(new DetailCreateEvent(false, getActivity().hashCode()));
        }
        super.onDestroy();
    }
}
