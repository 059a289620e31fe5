/*
 * Drives the comment UI for a nasa slide-play page, choosing per photo between a combined
 * detail-and-comment dialog and the inline comment panel inherited from the base presenter. Photos
 * whose meta has mFeatureSimilarPhotoStyle 1 take the dialog path in onShowComment, in the
 * ToggleCommentEvent handler and in onUnbind; all others use showCommentPanel and
 * hideCommentPanel. Panel visibility is posted as CommentPanelVisibleEvent from two sources:
 * TabParams, handed to the dialog, reports its comments tab being selected or left, and
 * FragmentCallbacks reports the comment fragment's view being destroyed. FragmentCallbacks is
 * registered with the activity's fragment manager only between page attach and detach, through an
 * AttachListener that onBind adds to the shared list and onUnbind removes.
 */
package app.detail.slideplay.nasa;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.slideplay.nasa.NasaBizParam;
import com.yxcorp.gifshow.detail.slidev2.similarphoto.related.NasaDetailAndCommentDialog;
import com.yxcorp.gifshow.plugin.MessagePlugin;
import com.yxcorp.gifshow.plugin.impl.detail.FeedBeanPlugin;

import app.capture.AtFriendsUtils;
import app.comment.event.ToggleCommentEvent;
import app.detail.DetailPageParam;
import comment.edit.CommentTabParams;
import app.detail.similar.tab.DetailTabType;
import app.detail.attach.DetailAttachListener;
import app.detail.touch.CommentPanelVisibleEvent;
import app.detail.touch.ShowCommentEvent;
import j.a.a.paging.BasePagedList;
import j.a.a.paging.NetworkPagedList;
import mvps.Injector;
import app.inject.InjectorProvider;
import app.availability.PluginManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

public class NasaCommentFragment extends CommentBasePresenter implements Injector, InjectorProvider {

    @Inject
    public NasaBizParam bizParam;
    @Inject
    public DetailPageParam pageParam;
    /**
     * Passed into every NasaDetailAndCommentDialog.show call, so tab changes inside the dialog
     * reach onPanelVisibleChanged.
     */
    public CommentTabParams tabParams = new TabParams(this);
    /**
     * Kept as one instance so that unregisterFragmentLifecycleCallbacks on detach removes the same
     * object that was registered on attach.
     */
    public final FragmentManager.FragmentLifecycleCallbacks nasaFragmentCallbacks = new FragmentCallbacks(this);
    public final DetailAttachListener nasaAttachListener = new AttachListener(this);

    @Override
    public void onBind() {
        super.onBind();
        this.attachListeners.add(this.nasaAttachListener);
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        this.attachListeners.remove(this.nasaAttachListener);
        // Only style 1 photos open the dialog in this class, so only they have it dismissed when
        // the presenter unbinds.
        if (this.photo.getPhotoMeta() != null && this.photo.getPhotoMeta().mFeatureSimilarPhotoStyle == 1) {
            NasaDetailAndCommentDialog.dismiss((GifshowActivity) getActivity());
        }
    }

    @Override
    public void onShowComment(ShowCommentEvent showCommentEvent) {
        // similar-photo style opens the combined detail and comment dialog instead of the panel
        if (this.photo.getPhotoMeta() != null && this.photo.getPhotoMeta().mFeatureSimilarPhotoStyle == 1) {
            // A load starts only when the list is empty and not already loading: an empty idle
            // list loads, while a list with items or with a request in flight is left alone.
            if (((BasePagedList) this.commentPageList).isEmpty()) {
                NetworkPagedList pageList = this.commentPageList;
                if (!pageList.loading) {
                    pageList.load();
                }
            }
            DetailTabType tab = DetailTabType.COMMENT;
            // openFrom 1 opens the dialog on the DESCRIBE tab; every other value opens it on
            // COMMENT.
            if (showCommentEvent.openFrom == 1) {
                tab = DetailTabType.DESCRIBE;
            }
            NasaDetailAndCommentDialog.show((GifshowActivity) getActivity(), this.detailParam, this.photo, tab, this.commentPageList, this.tabParams);
            return;
        }
        // openFrom is recorded only on the panel path; the dialog path above uses it just to pick
        // a tab.
        this.openFrom = showCommentEvent.openFrom;
        if (((BasePagedList) this.commentPageList).isEmpty()) {
            NetworkPagedList pageList = this.commentPageList;
            if (!pageList.loading) {
                pageList.load();
            }
        }
        // With the fragment already added the panel shows at once; otherwise pendingShow records
        // the request before the fragment is added with false.
        if (this.fragmentHolder.isFragmentAdded()) {
            showCommentPanel();
            return;
        }
        this.pendingShow = true;
        addCommentFragment(false);
    }

    @Override
    public int getEditorBackgroundResource() {
        // The editor background follows isAllowComment, with one resource for photos that allow
        // comments and another for those that do not.
        if (this.photo.isAllowComment()) {
            return 2131235976;
        }
        return 2131235980;
    }

    @Override
    public int getFloatEditTheme() {
        return PluginManager.get(FeedBeanPlugin.class).getNasaFloatEditTheme();
    }

    @Override
    public boolean isAsideComment() {
        return false;
    }

    @Override
    public void onPanelVisibleChanged(boolean visible) {
        // The event carries detailParam and bizParam along with the flag, identifying the page
        // whose panel changed.
        EventBus.getDefault().post(new CommentPanelVisibleEvent(visible, this.detailParam, this.bizParam));
    }

    @Override
    public Object getObjectByTag(String str) {
        if (str.equals("injector")) {
            return new NasaCommentFragmentInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        // Starts from the base class's map and adds this class's entry: a fresh injector for the
        // injector tag, and null for any other tag.
        Map objectsByTag = super.getObjectsByTag(str);
        if (str.equals("injector")) {
            NasaCommentFragmentInjector injector = new NasaCommentFragmentInjector();
            ((HashMap) objectsByTag).put(NasaCommentFragment.class, injector);
            return objectsByTag;
        }
        ((HashMap) objectsByTag).put(NasaCommentFragment.class, null);
        return objectsByTag;
    }

    @Override
    public void selectAtFriends() {
        // Counts the @ mentions already present in the editor text and hands that count to the
        // friend picker along with the fixed arguments.
        int atCount = AtFriendsUtils.countAtFriends(this.editHolder.getText());
        PluginManager.get(MessagePlugin.class)
                .startSelectFriendsActivity(getActivity(), true, 115, atCount, 2131690446, new SelectFriendsCallback(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ToggleCommentEvent toggleCommentEvent) {
        // For style 1 photos, a show request opens the dialog on the COMMENT tab without starting
        // a page-list load, and a hide request dismisses it; other photos show or hide the inline
        // panel.
        if (this.photo.getPhotoMeta() != null && this.photo.getPhotoMeta().mFeatureSimilarPhotoStyle == 1) {
            if (toggleCommentEvent.show) {
                NasaDetailAndCommentDialog.show((GifshowActivity) getActivity(), this.detailParam, this.photo, DetailTabType.COMMENT, this.commentPageList, this.tabParams);
                return;
            }
            NasaDetailAndCommentDialog.dismiss((GifshowActivity) getContext());
            return;
        }
        if (toggleCommentEvent.show) {
            showCommentPanel();
            return;
        }
        hideCommentPanel();
    }

    /** While its page is the selected one, the nasa panel follows its comments fragment's going. */
    public static class AttachListener implements DetailAttachListener {
        private final NasaCommentFragment presenter;

        public AttachListener(NasaCommentFragment presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onPageAttached() {
            ((FragmentActivity) presenter.getActivity()).getSupportFragmentManager()
                    .registerFragmentLifecycleCallbacks(presenter.nasaFragmentCallbacks, false);
        }

        @Override
        public void onPageDetached() {
            ((FragmentActivity) presenter.getActivity()).getSupportFragmentManager()
                    .unregisterFragmentLifecycleCallbacks(presenter.nasaFragmentCallbacks);
        }
    }

    /** The page's comments fragment went away: the page hears its panel hidden. */
    public static class FragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
        private final NasaCommentFragment presenter;

        public FragmentCallbacks(NasaCommentFragment presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onFragmentViewDestroyed(FragmentManager fm, Fragment fragment) {
            // Compares by identity with the holder's current fragment, so the destruction of any
            // other fragment's view is ignored.
            if (fragment == presenter.fragmentHolder.fragment) {
                presenter.onPanelVisibleChanged(false);
            }
        }
    }

    /** The combined dialog's comments tab was selected or left: the page hears its panel shown or hidden. */
    public static class TabParams implements CommentTabParams {
        private final NasaCommentFragment presenter;

        public TabParams(NasaCommentFragment presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onCommentTabSelected() {
            presenter.onPanelVisibleChanged(true);
        }

        @Override
        public void onCommentTabUnselected() {
            presenter.onPanelVisibleChanged(false);
        }
    }
}
