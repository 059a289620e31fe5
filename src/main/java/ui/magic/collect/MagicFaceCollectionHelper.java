/*
 * Drives the collect (favorite) button for the selected magic face on a record screen. setStub
 * inflates the collect layout from the ViewStub, takes the button, frame and label, and registers
 * on the default EventBus. It sets hasCollectView only when all three views exist, and the event
 * handlers and onDestroyView skip their view work without it. Selection events go through
 * updateMagicFace, which unwraps a multi face to its first member and posts a CollectRunnable on
 * the frame. Tab show/hide MagicEvents for the matching host toggle the frame and popup and sync
 * the button with popupHelper.isCollected, caching the result in isCollected.
 */
package ui.magic.collect;

import com.smile.gifmaker.R;
import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yxcorp.gifshow.model.MagicEmoji;
import com.yxcorp.gifshow.widget.CollectAnimationView;

import app.post.PostUtils;
import app.widget.ClickHandler;
import app.core.main.widget.tips.TipsViewHolder;
import app.project.event.MagicEvent;
import app.project.event.MagicEvent.EventSourceType;
import ui.magic.tab.TabType;
import app.magic.event.MagicFaceSelectEvent;
import app.magic.event.MagicFaceEvent;
import app.magic.util.MagicFaceFiles;
import app.live.tab.icon.RecordType;
import app.live.tab.lazy.LazyViewController;
import app.core.utility.Logger;
import app.util.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;

/**
 * 魔法收藏
 */
public class MagicFaceCollectionHelper implements LazyViewController {
    /**
     * Created in the constructor; answers isCollected for a face and shows the popup anchored on
     * guideView.
     */
    public CollectPopupHelper popupHelper;

    public Context context;
    public CollectAnimationView collectView;
    public View guideView;
    public TextView collectText;
    /**
     * Cached collect state for the current face, reset to false whenever no collectable face is
     * shown.
     */
    public boolean isCollected = false;
    public MagicEmoji.MagicFace magicFace;
    /**
     * MagicEvents carrying any other host are ignored.
     */
    public RecordType fragmentHost;
    public String tabKey = "";
    public TabType tabType = TabType.VIDEO;

    /**
     * Disposed only in onDestroyView, and only when hasCollectView is true.
     */
    public Disposable subscription;

    public boolean hasCollectView = false;
    /**
     * Updated by MAGIC tab events even without a collect view; updateGuideVisibility reveals the
     * frame only while this is true.
     */
    public boolean isTabShown = false;

    public MagicFaceCollectionHelper(MagicEmoji.MagicFace magicFace, Context context, RecordType host) {
        this.magicFace = magicFace;
        this.context = context;
        this.fragmentHost = host;
        popupHelper = CollectPopupHelper.newInstance(false);
    }

    /**
     * Field initializers run before the constructor body, so this listener exists before
     * magicFace, context and popupHelper are assigned.
     */
    public ClickHandler collectListener = new CollectListener(this);

    @Override
    public void inflate() {
        // Only dismisses an open popup; nothing is inflated here.
        if (popupHelper != null) {
            PopupWindow popupWindow = popupHelper.popupWindow;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    }

    public void bindCollectView(View view) {
        collectListener.handleClick(view);
    }

    @Override
    public void setStub(ViewStub viewStub) {
        // A missing stub leaves hasCollectView false, so later events do no view work.
        if (viewStub == null) {
            hasCollectView = false;
            Logger.info("MagicFaceCollectionHelper", "onViewCreated view stub init fail");
            return;
        }

        viewStub.setLayoutResource(R.layout.magic_kmoji_collect_layout);
        TipsViewHolder tipsHolder = new TipsViewHolder(viewStub);
        collectView = (CollectAnimationView) tipsHolder.getView(R.id.magic_face_btn_collect);

        guideView = tipsHolder.getView(R.id.magic_face_btn_collect_frame);
        collectText = (TextView) tipsHolder.getView(R.id.magic_face_btn_collect_text);
        // The isRegistered guard matters because EventBus throws when the same subscriber
        // registers twice, for example when setStub runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (guideView == null || collectView == null || collectText == null) {
            hasCollectView = false;
        } else {
            hasCollectView = true;
        }
        if (!hasCollectView) {
            return;
        }
        // The frame starts hidden and is revealed only by tab-show handling.
        guideView.setVisibility(View.GONE);
        collectView.initState(3, false);
        guideView.setOnClickListener(new CollectClickListener(this));
        if (magicFace != null) {
            updateMagicFace(magicFace);
        }
    }

    public final void updateMagicFace(MagicEmoji.MagicFace magicFace) {
        // A multi face is replaced by its first member when the list is non-empty and that member
        // is not excluded; with a list [a, b], magicFace becomes a.
        if (MagicEmoji.MagicFace.isMultiMagicFace(magicFace) && !CommonUtils.isEmptyCollection(magicFace.mMagicFaceList)
                && !MagicFaceFiles.isExcluded(magicFace.mMagicFaceList.get(0))) {
            this.magicFace = magicFace.mMagicFaceList.get(0);
        } else {
            this.magicFace = magicFace;
        }
        // This checks the argument, not the unwrapped field, so any multi face hides the frame and
        // clears isCollected even after unwrapping.
        if (magicFace != null && MagicEmoji.MagicFace.isMultiMagicFace(magicFace)) {
            guideView.setVisibility(View.GONE);
            isCollected = false;
        }
        // The rest of the update runs later on the main thread through CollectRunnable posted on
        // the frame; guideView must be non-null here, which both callers ensure through
        // hasCollectView.
        guideView.post(new CollectRunnable(this));
    }

    /**
     * startAnim picks between the animated transition and setting the state directly; in both
     * cases the label switches to the cancel text when collected.
     */
    public void updateCollectState(boolean isCollected, boolean startAnim) {
        if (isCollected) {
            if (startAnim) {
                collectView.playCollectAnimation();
            } else {
                collectView.setFavoriteState(true);
            }
            collectText.setText(R.string.favorite_cancel);
        } else {
            if (startAnim) {
                collectView.playCancelCollectAnimation();
            } else {
                collectView.setFavoriteState(false);
            }
            collectText.setText(R.string.favorite);
        }
    }

    public void updateGuideVisibility() {
        // A Kmoji item, a null face or an excluded face hides the frame and clears the collect
        // state.
        if (MagicEmoji.MagicFace.isKmojiMagicFaceItem(magicFace)
                || (magicFace == null ? true : MagicFaceFiles.isExcluded(magicFace))) {
            guideView.setVisibility(View.GONE);
            isCollected = false;
        } else {
            // resource type 3 shows the popup with a delay
            if (magicFace.mResourceType == 3) {
                guideView.postDelayed(new DelayedPopupRunnable(popupHelper, guideView), 1000L);
            } else {
                popupHelper.showPopup(guideView);
            }
            if (isTabShown) {
                guideView.setVisibility(View.VISIBLE);
            }
            isCollected = popupHelper.isCollected(magicFace);
            // The button is redrawn without animation only when the cached state differs from the
            // view's favoriteState.
            if (isCollected != collectView.favoriteState) {
                updateCollectState(isCollected, false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (!hasCollectView) {
            return;
        }
        // Runs only when the views were bound, so a helper that registered but found no views
        // stays registered.
        PostUtils.disposeQuietly(subscription);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MagicEvent event) {
        // The host check comes before the isTabShown update, so events for another host leave the
        // tab flag unchanged.
        if (event.host != fragmentHost) {
            return;
        }
        if (event.sourceType == EventSourceType.MAGIC) {
            isTabShown = event.isShown;
        }
        if (event.sourceType != EventSourceType.MAGIC
                || !hasCollectView) {
            return;
        }
        // Refreshed on both show and hide, so the cached state matches popupHelper before the
        // button is redrawn.
        isCollected = popupHelper.isCollected(magicFace);
        if (event.isShown) {
            boolean isSelectedMagicFace = magicFace != null;
            boolean isKmoji = MagicEmoji.MagicFace.isKmojiMagicFaceItem(magicFace);
            if (isSelectedMagicFace && !isKmoji) {
                if (magicFace.mResourceType == 3) {
                    guideView.postDelayed(new DelayedPopupRunnable(popupHelper, guideView), 1000L);
                } else {
                    popupHelper.showPopup(guideView);
                }
                guideView.setVisibility(View.VISIBLE);

                // The button is reinitialized with the current state and then the label is synced
                // without animation.
                collectView.initState(3, isCollected);
                updateCollectState(isCollected, false);
            } else {
                guideView.setVisibility(View.GONE);
            }
            Logger.info("MagicFaceCollectionHelper", "magic tab show hide event isSelectedMagicFace:" + isSelectedMagicFace + ",isKmoji:" + isKmoji);
        } else {
            // Hiding the tab also closes any open popup, in the same way inflate does.
            guideView.setVisibility(View.GONE);
            if (popupHelper != null) {
                PopupWindow popupWindow = popupHelper.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        }
        Logger.info("MagicFaceCollectionHelper", "magic tab show hide event isCollectec:" + isCollected + ",tabShow:" + event.isShown);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MagicFaceSelectEvent event) {
        if (!hasCollectView) {
            return;
        }
        updateMagicFace(event.magicFace);
        // tabKey is stored after updateMagicFace and is only logged here.
        tabKey = event.tabKey;
        Logger.info("MagicFaceCollectionHelper", "tabKey:" + tabKey + ",isCollected:" + isCollected);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MagicFaceEvent magicFaceEvent) {
        if (!hasCollectView) {
            return;
        }
        // Only a null face hides the frame; a non-null face leaves the visibility unchanged.
        if (magicFaceEvent.magicFace == null) {
            guideView.setVisibility(View.GONE);
        }
    }

}
