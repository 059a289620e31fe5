/*
 * Shows a one-time tip next to a photo's count text, only for the photo's owner and only once the
 * view count reaches a positive threshold. onCreate builds a scroll listener and registers on the
 * EventBus, but only while the tip has not been marked shown. onBind attaches that listener to the
 * comment list's RecyclerView when the viewer qualifies, and unregisters otherwise. A
 * FansTopTipEvent triggers showTipIfNeeded, which checks the count text's on-screen position, lays
 * out the tip, shows it and stores the shown flag. onDestroy unregisters and detaches the
 * listener.
 */
package j.a.a.detail.comment.editor;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.kuaishou.android.model.mix.PhotoMeta;
import com.kwai.framework.model.user.QCurrentUser;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.entity.QPhoto;

import app.common.event.FansTopTipEvent;
import app.detail.helper.FollowButtonHelper;
import app.detail.comment.CommentPageContext;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.helper.CommonHelper;
import app.prefs.provider.FilterPreferences;
import app.utility.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FansTopTipPresenter extends PresenterManager implements Injector, InjectorProvider{
@Nullable
public TextView tipText;
@Inject
public PhotoMeta photoMeta;
@Inject
public QPhoto photo;
@Inject
        public CommentPageContext listContext;
@Nullable
public View anchorView;
/**
 * Taken from listContext, either in onBind or lazily on the first event.
 */
public RecyclerView recyclerView;
/**
 * Stays null when the tip was already shown at onCreate, so every attach and detach below checks
 * it.
 */
public RecyclerView.OnScrollListener scrollListener;
/**
 * Rect fields are reused across calls to avoid allocating a new one each time; visibleRect holds
 * the count text's global bounds.
 */
public Rect visibleRect = new Rect();
public Rect anchorRect = new Rect();
@Nullable
public ImageView tipArrow;
@Nullable
public TextView countText;

@Override
public void onBind() {
        // A threshold of 0 or less disables the tip regardless of the view count.
        long threshold = FollowButtonHelper.getFansTopViewThreshold(this.photo);
        if (this.listContext != null && !FilterPreferences.isFansTopTipShown() && QCurrentUser.ME.getId().equals(this.photo.getUserId()) && this.photoMeta.mViewCount >= threshold && threshold > 0L) {
            this.recyclerView = this.listContext.recyclerView;
            if (this.recyclerView != null && this.scrollListener != null) {
                // Removing before adding keeps the listener registered once, even when onBind runs
                // again for the same RecyclerView.
                this.recyclerView.removeOnScrollListener(this.scrollListener);
                this.recyclerView.addOnScrollListener(this.scrollListener);
            }

        } else {
            // A viewer who does not qualify stops receiving FansTopTipEvent for this presenter.
            EventBus.getDefault().unregister(this);
        }
    }
@Override
public void onCreate() {
        if (!FilterPreferences.isFansTopTipShown()) {
            this.scrollListener = new FansTopScrollListener(this);
            EventBus.getDefault().register(this);
        }
    }

/**
 * Has no null checks, unlike showTipIfNeeded, so it expects all three views to have been bound.
 */
public void hideTip() {
        this.tipText.setVisibility(View.GONE);
        this.tipArrow.setVisibility(View.GONE);
    }
public void showTipIfNeeded() {
        if (this.tipText != null && this.tipArrow != null && this.countText != null) {
            // A tip that is already visible is left as it is, and no second delayed hide is
            // scheduled.
            if (!this.tipText.isShown()) {
                long threshold = FollowButtonHelper.getFansTopViewThreshold(this.photo);
                // When an anchor exists, the count text must be at least partly visible on screen,
                // which getGlobalVisibleRect reports while filling visibleRect.
                if (!FilterPreferences.isFansTopTipShown() && QCurrentUser.ME.getId().equals(this.photo.getUserId()) && this.photoMeta.mViewCount >= threshold && threshold > 0L && (this.countText.getGlobalVisibleRect(this.visibleRect) || this.anchorView == null)) {
                    if (this.anchorView != null) {
                        this.anchorView.getGlobalVisibleRect(this.anchorRect);
                    }

                    // && binds tighter than ||: with an anchor, the count text's top must lie
                    // above the anchor's top; without one, its top must lie above the screen
                    // height. anchorRect is never null, so the first null test always passes.
                    if (this.anchorRect != null && this.visibleRect.top < this.anchorRect.top || this.anchorView == null && this.visibleRect.top < ScreenUtils.getScreenHeight(this.getActivity())) {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)this.tipText.getLayoutParams();
                        // Integer.MIN_VALUE is the AT_MOST mode bit, so the tip may take up to the
                        // screen width minus twice the dimension, e.g. 1080 − 2 × 32 = 1016 px.
                        int widthSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(this.getActivity()) - this.getResources().getDimensionPixelSize(2131167204) * 2, Integer.MIN_VALUE);
                        int heightSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenHeight(this.getActivity()), Integer.MIN_VALUE);
                        this.tipText.measure(widthSpec, heightSpec);
                        // place the tip right above its anchor
                        layoutParams.topMargin = -this.tipText.getMeasuredHeight();
                        this.tipText.setVisibility(View.VISIBLE);
                        this.tipArrow.setVisibility(View.VISIBLE);
                        // hide the tip again after ten seconds
                        this.tipText.postDelayed(new FansTopHideTask(this), 10000L);
                        // Stored immediately, so the tip counts as shown even if it is hidden by
                        // the delayed task or the page closes.
                        CommonHelper.savePrefBoolean(FilterPreferences.preferences, "fansTopDataTipsShown", true);
                        return;
                    }
                }

                // Reached whenever eligibility or position fails, so a stale tip never stays
                // visible.
                this.tipText.setVisibility(View.GONE);
                this.tipArrow.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void doBindView(android.view.View view) {
        ButterKnife.bind(this, view);
        this.countText = (android.widget.TextView)view.findViewById(2131305907);
        this.tipText = (android.widget.TextView)view.findViewById(2131298815);
        this.anchorView = view.findViewById(2131298521);
        this.tipArrow = (android.widget.ImageView)view.findViewById(2131298816);
    }

    @Override
    public java.lang.Object getObjectByTag(java.lang.String tag) {
        if (tag.equals("injector")) {
            return new FansTopInjector();
        } else {
            return null;
        }
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(java.lang.String tag) {
        java.util.HashMap objects = new java.util.HashMap();
        if (tag.equals("injector")) {
            objects.put(FansTopTipPresenter.class, new FansTopInjector());
        } else {
            objects.put(FansTopTipPresenter.class, null);
        }

        return objects;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (this.recyclerView != null && this.scrollListener != null) {
            this.recyclerView.removeOnScrollListener(this.scrollListener);
        }
    }

/**
 * Can arrive before onBind set recyclerView; the lazy lookup needs listContext to be non-null.
 */
@Subscribe(threadMode = ThreadMode.MAIN)
public void onEventMainThread(FansTopTipEvent event) {
    if (this.recyclerView == null) {
        this.recyclerView = this.listContext.recyclerView;
    }

    this.showTipIfNeeded();
    // The listener is re-added after each event, again removed first to prevent duplicates.
    if (this.recyclerView != null && this.scrollListener != null) {
        this.recyclerView.removeOnScrollListener(this.scrollListener);
        this.recyclerView.addOnScrollListener(this.scrollListener);
    }

}
}
