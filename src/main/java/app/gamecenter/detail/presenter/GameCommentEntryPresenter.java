/*
 * Drives the comment entry of a game photo detail page. It shows either the formatted comment
 * count or a plain comment label, and, when comments are enabled by config and allowed on the
 * photo, opens a comment panel fragment over a dim overlay. Opening sets panelOpen, shows the dim
 * and adds the fragment. A back press or a tap on the dim closes it: the panel is hidden with
 * showCommentsPanel passed as the callback, which removes the fragment and restores the stay
 * view's offset. The count is kept current through the comment manager's list-state callbacks and
 * CommentEvents from the event bus. onDestroy removes the listener, observer, event-bus and
 * back-press registrations made in onBind.
 */
package app.gamecenter.detail.presenter;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManagerImpl;

import butterknife.ButterKnife;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.comment.fragment.CommentsPanelFragment;
import com.yxcorp.gifshow.gamecenter.R;
import com.yxcorp.gifshow.gamecenter.gamephoto.log.GamePhotoDetailLogger;

import app.comment.list.CommentManager;
import j.a.a.l3.a.AnimatorUtils;
import app.detail.touch.CommentEvent;
import app.page.tab.BaseFragment;
import gamecenter.host.GameCenterConfigProvider;
import app.gamecenter.common.CommentEntry;
import app.gamecenter.detail.GameCommentPanelFragment;
import app.gamecenter.detail.GameDetailHostFragment;
import app.gamecenter.detail.model.GameDetailModel;
import app.gamecenter.model.PhotoModel;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import j.a.a.listeners.BackPressListener;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import j.a.a.paging.ListStateListener;
import app.kit.game.center.config.GameCenterConfig;
import app.singleton.SingletonRegistry;
import base.util.FontUtils;
import app.utility.StringUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class GameCommentEntryPresenter extends PresenterManager implements Injector, InjectorProvider {
    public CommentEntry commentEntry;
    @Inject("DETAIL_ATTACH_LISTENERS")
    public List<GameAttachListener> attachListeners;
    @Inject
    public PhotoModel photoModel;
    @Inject
    public GamePhotoDetailLogger photoLogger;

    @Inject
    public CommentManager commentManager;
    @Inject("FRAGMENT")
    public BaseFragment fragment;
    @Inject
    public GameDetailModel detailModel;

    @Inject("GAME_PHOTO_PAGE")
    public ValueHolder<Integer> pageValue;
    public View commentButton;
    public TextView commentCountText;
    public View panelContainer;
    @Nullable
    public View emptyView;

    /**
     * True after the last list update reported an empty list, false after a non-empty one; only
     * listStateListener sets it.
     */
    public boolean initialized;
    @Nullable public TextView commentTipText;
    public View stayView;
    public View commentArea;
    public View dimView;
    /**
     * True from a button click until hideCommentsPanel finds an added panel; onBackPressed
     * consumes the back press only while it is set.
     */
    public boolean panelOpen;
    /**
     * Set when a CommentEvent for this photo comes from another activity.
     */
    public boolean needRefresh;

    public final GameAttachListener attachListener = new GameAttachListener() {
        @Override
        protected void onFirstShow() {
        }

        @Override
        protected void onShow() {
        }

        @Override
        protected void onRefresh() {
        }

        @Override
        protected void onDestroy() {
        }
    };

    @Override
    public void onBind() {
        Fragment flexParent = fragment;
        // Walks up the parents and stops at the first GameDetailHostFragment. For fragment → A →
        // host → B it stops at host; with no host it ends at the top-level fragment, which the
        // next check replaces with fragment.
        while (flexParent.getParentFragment() != null) {
            flexParent = flexParent.getParentFragment();
            if (flexParent.getClass() == GameDetailHostFragment.class) {
                break;
            }
        }
        // without a GameDetailHostFragment ancestor the views are looked up in the activity
        if (flexParent.getClass() != GameDetailHostFragment.class) {
            flexParent = fragment;
        }
        // Even when a host is found, a host with no view falls back to the activity lookup.
        if (flexParent != fragment && flexParent.getView() != null) {
            stayView = flexParent.getView().findViewById(R.id.photo_stay_content);
            dimView = flexParent.getView().findViewById(R.id.dim_view);
            panelContainer = flexParent.getView().findViewById(R.id.comment_panel_container);
            commentTipText = flexParent.getView().findViewById(R.id.comment_tip_text);
            emptyView = flexParent.getView().findViewById(R.id.empty_view);
        } else {
            stayView = getActivity().findViewById(R.id.photo_stay_content);
            dimView = getActivity().findViewById(R.id.dim_view);
            panelContainer = getActivity().findViewById(R.id.comment_panel_container);
            commentTipText = getActivity().findViewById(R.id.comment_tip_text);
            emptyView = getActivity().findViewById(R.id.empty_view);
        }
        if (!attachListeners.contains(attachListener)) {
            attachListeners.add(attachListener);
        }
        // The text colour depends on permission: text3 when comments are allowed, text2 otherwise.
        commentCountText.setTextColor(getResources().getColor(photoModel.isAllowComment() ? R.color.text3
                : R.color.text2));
        updateCommentCount();

        GameCenterConfig config = SingletonRegistry.get(GameCenterConfigProvider.class).getConfig();
        // The button shows only when the config exists and enables comments. When the photo
        // disallows comments, the button stays visible but its area is disabled and no click
        // listener is set.
        if (config != null && config.mShowComment) {
            if (photoModel.isAllowComment()) {
                commentArea.setEnabled(true);
                commentButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // showOverlay hides panelContainer; addCommentsPanel then makes it visible
                        // again, so this order leaves the container shown.
                        panelOpen = true;
                        showOverlay();
                        addCommentsPanel();
                    }
                });
            } else {
                commentArea.setEnabled(false);
            }
            commentButton.setVisibility(View.VISIBLE);
        } else {
            commentButton.setVisibility(View.GONE);
        }

        // The observer is added before reload so that the result of this reload reaches
        // listStateListener.
        commentManager.addObserver(listStateListener);
        commentManager.reload();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ((GifshowActivity) getActivity()).addBackPressInterceptor(backPressListener);
    }

    /**
     * Adds the video's comment panel (its comments and comment box) into the container over the
     * dim, tagged with its class name as hideCommentsPanel finds it.
     */
    public void addCommentsPanel() {
        GameCommentPanelFragment panelFragment = new GameCommentPanelFragment();
        panelFragment.setPhoto(commentManager.photo);
        // commitAllowingStateLoss does not throw if the activity has already saved its state, at
        // the cost of the transaction possibly not being restored.
        panelContainer.setVisibility(View.VISIBLE);
        ((GifshowActivity) getActivity()).getSupportFragmentManager().beginTransaction()
                .add(R.id.comment_panel_container, panelFragment, GameCommentPanelFragment.class.getName())
                .commitAllowingStateLoss();
    }

    /**
     * Runs as the callback passed to hidePanel. It takes the panel down: it hides the container,
     * resets the panel view's translation, removes the fragment and moves stayView to
     * CommentsPanelFragment.stayViewTranslationY.
     */
    public void showCommentsPanel(GameCommentPanelFragment panelFragment, FragmentManager fragmentManager) {
        panelContainer.setVisibility(View.GONE);
        if (panelFragment.getView() != null) {
            panelFragment.getView().setTranslationY(0);
        }

            FragmentTransaction fragmentTransaction =
                    ((FragmentManagerImpl) fragmentManager).beginTransaction();
            fragmentTransaction.remove(panelFragment);
            fragmentTransaction.commitAllowingStateLoss();
            stayView.setTranslationY(CommentsPanelFragment.stayViewTranslationY);
    }

    public void hideCommentsPanel() {
        FragmentManager supportFragmentManager =
                ((GifshowActivity) getActivity()).getSupportFragmentManager();

        // Looks the panel up by the class-name tag that addCommentsPanel used; if none is found or
        // it is not added, nothing here changes, panelOpen included.
        GameCommentPanelFragment panelFragment =
                (GameCommentPanelFragment) supportFragmentManager.findFragmentByTag(GameCommentPanelFragment.class.getName());
        if (panelFragment != null && panelFragment.isAdded()) {
            panelContainer.setVisibility(View.VISIBLE);
            // The container is made visible before hidePanel runs; removal of the fragment is left
            // to the showCommentsPanel callback.
            panelFragment.hidePanel(() -> showCommentsPanel(panelFragment, supportFragmentManager));

            // The flag, dim and stay logging change at once, without waiting for the callback.
            panelOpen = false;
            dimView.setVisibility(View.GONE);
            photoLogger.exitStayForComments();
        }
    }

    public boolean onBackPressed() {
        if (panelOpen) {
            hideCommentsPanel();
            return true;
        }
        return false;
    }

    public void showOverlay() {
        dimView.setVisibility(View.VISIBLE);
        panelContainer.setVisibility(View.GONE);
        // Tapping the dim closes the panel through hideCommentsPanel, as a back press does.
        dimView.setOnClickListener(view -> onOverlayClick(view));
    }

    /**
     * Held in a final field so onDestroy can remove the same instance it added.
     */
    public final BackPressListener backPressListener = () -> onBackPressed();

    /**
     * Returns early if the count view was not found. A positive count with comments allowed shows
     * formatNumber's text uppercased, in the alte-din font at text_d size. A zero count, or
     * disallowed comments, shows the bold comment label at text_b size.
     */
    public void updateCommentCount() {
        if (commentCountText == null) return;
        commentCountText.setVisibility(View.VISIBLE);
        if (photoModel.numberOfComments() > 0 && photoModel.isAllowComment()) {
            commentCountText.setTypeface(FontUtils.getTypeface("alte-din.ttf", getContext()));
            commentCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_d));
            commentCountText.setText((StringUtils2.formatNumber(photoModel.numberOfComments())).toUpperCase());
        } else {
            commentCountText.setTypeface(Typeface.DEFAULT_BOLD);
            commentCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_b));
            commentCountText.setText(R.string.comment);
        }
    }

    public final FragmentManager.FragmentLifecycleCallbacks fragmentLifecycle = new FragmentManager.FragmentLifecycleCallbacks() {
    };

    public ListStateListener listStateListener = new ListStateListener() {
        @Override
        public void onLoadingChanged(boolean loading) {
        }

        @Override
        public void onItemUpdated(boolean isEmpty) {
            // For a non-empty list the count is refreshed and the empty view hidden. For an empty
            // list the count text is hidden and the empty view shown, but a missing count view
            // returns before initialized or the empty view are touched.
            if (!isEmpty) {
                updateCommentCount();
                initialized = false;
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
            } else {
                if (commentCountText == null) return;
                commentCountText.setVisibility(View.GONE);
                initialized = true;
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onListLoaded() {
        }
    };

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        commentButton = view.findViewById(R.id.comment_button);
        // These views come from the presenter's own view, unlike the panel, dim and empty views
        // that onBind finds in the host fragment or activity.
        commentCountText = (TextView) view.findViewById(R.id.count_description_text);

        commentArea = view.findViewById(R.id.comment_area);
    }

    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new GameCommentEntryPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        HashMap<Class, Object> map = new HashMap<>();
        if (tag.equals("injector")) {
            map.put(GameCommentEntryPresenter.class, new GameCommentEntryPresenterInjector());
        } else {
            map.put(GameCommentEntryPresenter.class, null);
        }
        return map;
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ((GifshowActivity) getActivity()).removeBackPressInterceptor(backPressListener);
        attachListeners.remove(attachListener);
        // Nulling after removing the observer makes a second onDestroy skip this block.
        if (commentManager != null) {
            commentManager.removeObserver(listStateListener);
            commentManager = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentEvent event) {
        // Events arriving after the presenter has lost its activity are ignored.
        if (getActivity() == null) {
            return;
        }

        // Only events for the same photo, as judged by AnimatorUtils.isSamePhoto, update this
        // entry.
        if (!AnimatorUtils.isSamePhoto(photoModel, event.photo)) {
            return;
        }

        // Copies the event's count and permission onto the shared photoModel, encoded as 0 for
        // allowed and 1 for not, before updateCommentCount reads them.
        photoModel.mCommentCount = event.photo.numberOfComments();
        photoModel.mUsC = event.photo.isAllowComment() ? 0 : 1;
        updateCommentCount();
        // An event posted from a different activity, by hash code, marks needRefresh; one from
        // this activity does not.
        if (event.activityHashCode != getActivity().hashCode()) {
            needRefresh = true;
        }
    }

    public void onOverlayClick(View view) {
        hideCommentsPanel();
    }
}
