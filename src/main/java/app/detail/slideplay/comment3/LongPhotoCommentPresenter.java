/*
 * Moves the comment and slide panels of a long-photo detail page as the detail RecyclerView
 * scrolls: scrolling down slides them in and scrolling up slides them out, and a tap on the
 * comment entry jumps to the comments. onCreate registers with EventBus and reads dimensions,
 * doBindView fills the view fields, and onBind resets the comment panel. The DetailFragmentEvent
 * for this fragment then attaches a ScrollDetector and sizes a scale mask over the images.
 * showCommentPanel and hideCommentPanel cancel each other's running AnimatorSet and read the same
 * translations, and each change to the comment panel's translation republishes editor visibility
 * through editorShowStateEvent.
 */
package app.detail.slideplay.comment3;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.kuaishou.android.model.mix.ImageMeta;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.feature.components.legacyplayer.PhotoVideoPlayerView;
import com.kwai.library.widget.imageview.scale.PhotosScaleHelpView;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.entity.QPhoto;

import app.R;
import app.comment.PhotoCommentHelper;
import app.detail.RecyclerContext;
import app.detail.gesture.DoubleClickListener;
import app.detail.photo2.PhotoDetailFragment2;
import app.detail.touch.DetailFragmentEvent;
import app.helper.CommonHelper;
import app.log.ClientLogger;
import app.page.tab.BaseFragment;
import app.post.ResourceHelper;
import app.runtime.AppConfig;
import app.utility.ScreenUtils;
import common.widget.scroll.ScrollDetector;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import mvps.Injector;
import mvps.presenter.PresenterManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.subjects.PublishSubject;
import org.greenrobot.eventbus.EventBus;

public class LongPhotoCommentPresenter extends PresenterManager implements Injector, InjectorProvider {
    /**
     * Ten dp turned into pixels once, when the class loads.
     */
    public static final int SPACING = ResourceHelper.dpToPx(10.0f);
    /**
     * Kept so showCommentPanel can cancel it, and so hideCommentPanel does not start a second hide
     * while this one is running.
     */
    public AnimatorSet hideAnimatorSet;
    /**
     * Read in onCreate from detail_recycle_view_max_height; it is the starting value of the
     * image-height total in onEventMainThread, so the mask is never shorter than this before
     * capping.
     */
    public int maxHeight;
    public int bottomOffset;
    public View ppsSlidePlayCommentPanelContentView;
    public View ppsSlidePlayCommentPanelEntryView;
    public PhotosScaleHelpView ppsSlidePlayCommentPanelMask;
    public View ppsSlidePlayLongPhotoContentPanel;
    public View ppsSlidePlayLongPhotoSlidePanel;
    public View ppsSlidePlayLongPhotoSlidePlayCommentPanel;
    public RecyclerView recyclerView;
    public PhotoVideoPlayerView videoPlayerView;
    /**
     * Set on the mask only after a matching DetailFragmentEvent whose height total is nonzero.
     */
    public final PhotosScaleHelpView.ScaleHelper scaleHelpListener = new CommentMaskScaleHelper();
    /**
     * Added to the shared scrollListeners set in onBind, not to the RecyclerView directly.
     */
    private final ScrollListener scrollListener = new ScrollListener(this);
    /**
     * Kept so hideCommentPanel can cancel it, and so showCommentPanel does not restart a show that
     * is already running.
     */
    public AnimatorSet showAnimatorSet;
    public ValueAnimator translateAnimator;
    @Inject("DETAIL_FRAGMENT")
    public BaseFragment detailFragment;
    @Inject("DETAIL_DOUBLE_CLICK_LISTENERS")
    public Set<DoubleClickListener> doubleClickListeners;
    @Inject("DETAIL_EDITOR_SHOW_STATE_CHANGE")
    public PublishSubject<Boolean> editorShowStateEvent;
    @Inject
    public RecyclerContext recyclerContext;
    @Inject("DETAIL_RECYCLER_VIEW")
    public ValueHolder<RecyclerView> recyclerViewProvider;
    @Inject("DETAIL_SCROLL_LISTENERS")
    public Set<RecyclerView.OnScrollListener> scrollListeners;
    /**
     * Rebuilt on each matching DetailFragmentEvent; the forwarding listeners read this field on
     * every call, so they always reach the newest detector.
     */
    public ScrollDetector scrollDetector;
    public int screenWidth;
    @Inject
    public QPhoto photo;

    static {
        ResourceHelper.dpToPx(45.0f);
    }

    /**
     * Only the tag "injector" returns an object, a new LongPhotoCommentInjector on each call; any
     * other tag returns null.
     */
    @Override
    public Object getObjectByTag(String str) {
        if (str.equals("injector")) {
            return new LongPhotoCommentInjector();
        }
        return null;
    }

    /**
     * Always returns a one-entry map keyed by this class; the value is a new injector for
     * "injector" and null otherwise, so the key is present either way.
     */
    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(LongPhotoCommentPresenter.class, new LongPhotoCommentInjector());
        } else {
            hashMap.put(LongPhotoCommentPresenter.class, null);
        }
        return hashMap;
    }

    /**
     * Needs ppsSlidePlayCommentPanelContentView already found by doBindView, since the click
     * listener is set on it; the three dimensions are read only once here, and the EventBus
     * registration is undone in onDestroy.
     */
    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
        this.ppsSlidePlayCommentPanelContentView.setOnClickListener(new CommentEntryClickListener(this));
        this.bottomOffset = AppConfig.application.getResources().getDimensionPixelSize(R.dimen.detail_comment_entry_height);
        this.screenWidth = ScreenUtils.getScreenWidth(AppConfig.application);
        this.maxHeight = AppConfig.application.getResources().getDimensionPixelSize(R.dimen.detail_recycle_view_max_height);
    }

    @Override
    public void doBindView(View view) {
        // ButterKnife binds first, then each view is looked up by id; every later method reads
        // these fields, and a missing id leaves its field null.
        ButterKnife.bind(this, view);
        this.videoPlayerView = (PhotoVideoPlayerView) view.findViewById(R.id.slide_play_video);
        this.ppsSlidePlayLongPhotoContentPanel = view.findViewById(R.id.ppsSlidePlayLongPhotoContentPanel);
        this.ppsSlidePlayCommentPanelMask = (PhotosScaleHelpView) view.findViewById(R.id.ppsSlidePlayCommentPanelMask);
        this.ppsSlidePlayCommentPanelContentView = view.findViewById(R.id.ppsSlidePlayCommentPanelContentView);
        this.ppsSlidePlayCommentPanelEntryView = view.findViewById(R.id.ppsSlidePlayCommentPanelEntryView);
        this.ppsSlidePlayLongPhotoSlidePanel = view.findViewById(R.id.ppsSlidePlayLongPhotoSlidePanel);
        this.ppsSlidePlayLongPhotoSlidePlayCommentPanel = view.findViewById(R.id.ppsSlidePlayLongPhotoSlidePlayCommentPanel);
    }

    @Override
    public void onBind() {
        // Each bind adds the same listener once, and every scroll republishes visibility.
        this.scrollListeners.add(this.scrollListener);
        // The following notifyVisibility publishes false.
        this.ppsSlidePlayLongPhotoSlidePlayCommentPanel.setVisibility(View.GONE);
        notifyVisibility();
        // On every bind the content view is pushed down by comment_entry_height_long_photo pixels,
        // whatever its earlier position.
        this.ppsSlidePlayCommentPanelContentView.setTranslationY((float) getResources().getDimensionPixelSize(R.dimen.comment_entry_height_long_photo));
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DetailFragmentEvent detailFragmentEvent) {
        // Events are matched by the detail fragment's hashCode, so events posted for other detail
        // fragments are ignored.
        if (detailFragmentEvent.fragmentHash == this.detailFragment.hashCode()) {
            // The RecyclerView is taken from the holder when the event arrives; if the holder is
            // empty, nothing below runs and recyclerView stays null, so onCommentEntryClick skips
            // its scroll and isAtBottom returns false.
            RecyclerView recyclerView2 = this.recyclerViewProvider.get();
            this.recyclerView = recyclerView2;
            if (recyclerView2 != null) {
                // Each matching event adds another forwarding listener to the RecyclerView; all of
                // them call the current scrollDetector field.
                this.scrollDetector = new ScrollDetector();
                this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                        LongPhotoCommentPresenter.this.scrollDetector.onScrollStateChanged(recyclerView, i);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                        LongPhotoCommentPresenter.this.scrollDetector.onScrolled(recyclerView, i, i2);
                    }
                });
                // Downward scrolls bring the panels in and upward scrolls take them out.
                this.scrollDetector.listener = new ScrollDetector.Listener() {

                    @Override
                    public void onScrolledDown(RecyclerView recyclerView, int i, int i2) {
                        LongPhotoCommentPresenter.this.showCommentPanel();
                    }

                    @Override
                    public void onScrolledUp(RecyclerView recyclerView, int i, int i2) {
                        LongPhotoCommentPresenter.this.hideCommentPanel();
                    }
                };
                RecyclerView recyclerView3 = this.recyclerView;
                if (recyclerView3 != null) {
                    QPhoto qPhoto = this.photo;
                    if (qPhoto != null) {
                        ImageMeta.AtlasCoverSize[] atlasSizes = qPhoto.getAtlasSizes();
                        // The total starts at maxHeight. Images whose width is 0 are skipped and
                        // leave the total unchanged, and a null atlasSizes leaves it at maxHeight.
                        int i2 = this.maxHeight;
                        int screenHeight = ScreenUtils.getScreenHeight(AppConfig.application);
                        int screenWidth2 = ScreenUtils.getScreenWidth(AppConfig.application);
                        int i3 = i2;
                        if (atlasSizes != null) {
                            int length = atlasSizes.length;
                            int i4 = 0;
                            // Each scaled image height is added onto the running total.
                            while (i4 < length) {
                                ImageMeta.AtlasCoverSize coverSize = atlasSizes[i4];
                                float f = coverSize.mWidth;
                                if (f != 0.0f) {
                                    i3 = (int) CommonHelper.scaleDivideAddFloat(screenWidth2, f, coverSize.mHeight, i3);
                                }
                                i4++;
                            }
                        }
                        // The mask is left untouched only when the total is 0. Example with a 2000
                        // px screen: a total of 1500 sets the mask height to 1500, and a total of
                        // 2500 sets it to 2000.
                        if (i3 != 0) {
                            // Mask height is the total capped at screenHeight. A total above the
                            // screen height gives the screen height; a smaller total stays as is.
                            if (i3 <= screenHeight) {
                                screenHeight = i3;
                            }
                            PhotosScaleHelpView photosScaleHelpView = this.ppsSlidePlayCommentPanelMask;
                            photosScaleHelpView.setVerticalPhotosScaleHelper(this.scaleHelpListener);
                            // The mask gets the RecyclerView as its special view and spans the
                            // full screen width; the cast requires the mask's parent to be a
                            // RelativeLayout.
                            photosScaleHelpView.setSpecialView(recyclerView3);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) photosScaleHelpView.getLayoutParams();
                            layoutParams.width = ScreenUtils.getScreenWidth(AppConfig.application);
                            layoutParams.height = screenHeight;
                            photosScaleHelpView.setLayoutParams(layoutParams);
                        }
                    }
                }
            }
        }
    }

    /**
     * Scrolls smoothly to recyclerContext's item count plus one (5 items give position 6), then
     * hides the panels and the content view. Without a RecyclerView, those steps are skipped; the
     * clicked view is still hidden and the long_photo_scroll_to_comment element is still logged.
     */
    public void onCommentEntryClick(View view) {
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.smoothScrollToPosition(this.recyclerContext.getItemCount() + 1);
            hideCommentPanel();
            this.ppsSlidePlayCommentPanelContentView.setVisibility(View.GONE);
        }
        view.setVisibility(View.GONE);
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.type = 1;
        elementPackage.name = "long_photo_scroll_to_comment";
        ClientLogger.reportElement(1, elementPackage, null);
    }

    /**
     * Does nothing if the slide panel was never bound. Otherwise a running hide is always
     * cancelled first; a new show starts only if no show is running and the slide panel is not
     * already at translation 0.
     */
    public void showCommentPanel() {
        if (this.ppsSlidePlayLongPhotoSlidePanel != null) {
            AnimatorSet animatorSet = this.hideAnimatorSet;
            if (animatorSet != null && animatorSet.isRunning()) {
                this.hideAnimatorSet.cancel();
            }
            AnimatorSet animatorSet2 = this.showAnimatorSet;
            if ((animatorSet2 == null || !animatorSet2.isRunning()) && this.ppsSlidePlayLongPhotoSlidePanel.getTranslationY() != 0.0f) {
                this.showAnimatorSet = new AnimatorSet();
                View view = this.ppsSlidePlayLongPhotoSlidePanel;
                // Every animator starts from the view's current value, so a show that cuts into a
                // half-done hide continues from where the hide stopped.
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), 0.0f);
                // The comment panel's translation is driven through an update listener rather than
                // a property target.
                ValueAnimator ofFloat2 = ValueAnimator.ofFloat(this.ppsSlidePlayLongPhotoSlidePlayCommentPanel.getTranslationY(), 0.0f);
                ofFloat2.addUpdateListener(new SlideTranslationListener(this));
                View view2 = this.ppsSlidePlayCommentPanelContentView;
                ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(view2, "alpha", view2.getAlpha(), 1.0f);
                ArrayList arrayList = new ArrayList();
                arrayList.add(ofFloat);
                // The slide panel always moves; the comment panel moves only when the photo allows
                // comments, and the entry view fades in only for long photos.
                if (this.photo.isAllowComment()) {
                    arrayList.add(ofFloat2);
                }
                if (PhotoCommentHelper.isLongPhoto(this.photo)) {
                    View view3 = this.ppsSlidePlayCommentPanelEntryView;
                    ObjectAnimator ofFloat4 = ObjectAnimator.ofFloat(view3, "alpha", view3.getAlpha(), 1.0f);
                    ofFloat4.addListener(new ShowAlphaEndListener(this));
                    arrayList.add(ofFloat4);
                }
                BaseFragment baseFragment = this.detailFragment;
                // While a PhotoDetailFragment2 reports it is at the bottom, the content view's
                // fade-in is left out and its alpha stays as it is; other fragment types count as
                // not at the bottom.
                boolean isAtBottom = baseFragment instanceof PhotoDetailFragment2 ? ((PhotoDetailFragment2) baseFragment).isAtBottom() : false;
                if (!isAtBottom) {
                    ofFloat3.addListener(new ShowEndListener(this));
                    arrayList.add(ofFloat3);
                }
                // The chosen animators run together over 300 ms.
                this.showAnimatorSet.setDuration(300L);
                this.showAnimatorSet.playTogether(arrayList);
                this.showAnimatorSet.start();
            }
        }
    }

    /**
     * Works like showCommentPanel, with one extra guard: while a PhotoDetailFragment2 is at the
     * bottom, nothing happens, and a running show is not cancelled. The slide panel moves up by
     * its own height and the comment panel moves down by its height; a 120 px slide panel ends at
     * -120.
     */
    public void hideCommentPanel() {
        boolean z2;
        if (this.ppsSlidePlayLongPhotoSlidePanel != null) {
            BaseFragment fragment = this.detailFragment;
            if (fragment instanceof PhotoDetailFragment2) {
                z2 = ((PhotoDetailFragment2) fragment).isAtBottom();
            } else {
                z2 = false;
            }
            if (!z2) {
                AnimatorSet animatorSet = this.showAnimatorSet;
                if (animatorSet != null && animatorSet.isRunning()) {
                    this.showAnimatorSet.cancel();
                }
                AnimatorSet animatorSet2 = this.hideAnimatorSet;
                // No new hide starts if the slide panel already sits at minus its height; before
                // layout the height is 0, so a panel resting at 0 is not animated.
                if ((animatorSet2 == null || !animatorSet2.isRunning()) && this.ppsSlidePlayLongPhotoSlidePanel.getTranslationY() != ((float) (-this.ppsSlidePlayLongPhotoSlidePanel.getHeight()))) {
                    this.hideAnimatorSet = new AnimatorSet();
                    View view = this.ppsSlidePlayLongPhotoSlidePanel;
                    ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), (float) (-this.ppsSlidePlayLongPhotoSlidePanel.getHeight()));
                    ValueAnimator ofFloat2 = ValueAnimator.ofFloat(this.ppsSlidePlayLongPhotoSlidePlayCommentPanel.getTranslationY(), (float) this.ppsSlidePlayLongPhotoSlidePlayCommentPanel.getHeight());
                    ofFloat2.addUpdateListener(new CommentTranslationListener(this));
                    View view2 = this.ppsSlidePlayCommentPanelContentView;
                    ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(view2, "alpha", view2.getAlpha(), 0.0f);
                    ofFloat3.addListener(new HideEndListener(this));
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(ofFloat);
                    if (this.photo.isAllowComment()) {
                        arrayList.add(ofFloat2);
                    }
                    if (PhotoCommentHelper.isLongPhoto(this.photo)) {
                        View view3 = this.ppsSlidePlayCommentPanelEntryView;
                        ObjectAnimator ofFloat4 = ObjectAnimator.ofFloat(view3, "alpha", view3.getAlpha(), 0.0f);
                        ofFloat4.addListener(new HideAlphaEndListener(this));
                        arrayList.add(ofFloat4);
                    }
                    // Unlike in showCommentPanel, the content view's fade-out is always included.
                    arrayList.add(ofFloat3);
                    this.hideAnimatorSet.setDuration(300L);
                    this.hideAnimatorSet.playTogether(arrayList);
                    this.hideAnimatorSet.start();
                }
            }
        }
    }

    /**
     * Applies each animated value as the comment panel's translation and republishes visibility on
     * every frame.
     */
    public void onSlideTranslationUpdate(ValueAnimator valueAnimator) {
        this.ppsSlidePlayLongPhotoSlidePlayCommentPanel.setTranslationY(((Float) valueAnimator.getAnimatedValue()).floatValue());
        notifyVisibility();
    }

    /**
     * Does the same work as onSlideTranslationUpdate.
     */
    public void onCommentTranslationUpdate(ValueAnimator valueAnimator) {
        this.ppsSlidePlayLongPhotoSlidePlayCommentPanel.setTranslationY(((Float) valueAnimator.getAnimatedValue()).floatValue());
        notifyVisibility();
    }

    /**
     * Index of the last item, clamped at 0: 5 items give 4, and both an empty list and a missing
     * recyclerContext give 0 rather than -1.
     */
    public final int getLastItemIndex() {
        if (this.recyclerContext == null) {
            return 0;
        }
        int itemCount = ((this.recyclerContext.getItemCount() - 0) - 1) - 0;
        return itemCount < 0 ? 0 : itemCount;
    }

    /**
     * False without a RecyclerView or without a LinearLayoutManager. True when the last visible
     * position is past the last item index, e.g. position 6 with 5 items. When the two are equal,
     * the child at index last minus first minus 2 must exist and its bottom must not exceed
     * screenWidth; first 2 and last 4 read child 0, and an index out of range gives null and so
     * false.
     */
    public boolean isAtBottom() {
        View childAt;
        RecyclerView recyclerView2 = this.recyclerView;
        boolean z2 = false;
        if (recyclerView2 == null) {
            return false;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView2.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return false;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int g = linearLayoutManager.findLastVisibleItemPosition();
        if (g > getLastItemIndex()) {
            return true;
        }
        if (!(g != getLastItemIndex() || (childAt = ((ViewGroup) this.recyclerView).getChildAt((g - linearLayoutManager.findFirstVisibleItemPosition()) - 2)) == null || childAt.getBottom() > this.screenWidth)) {
            z2 = true;
        }
        return z2;
    }

    public void notifyVisibility() {
        // Publishes true only when the comment panel is VISIBLE and its translation is exactly
        // 0, so any frame partway through an animation reports false.
        this.editorShowStateEvent.onNext(Boolean.valueOf(this.ppsSlidePlayLongPhotoSlidePlayCommentPanel.getVisibility() == View.VISIBLE && this.ppsSlidePlayLongPhotoSlidePlayCommentPanel.getTranslationY() == 0.0f));
    }

    /**
     * Receives the mask's scale-gesture callbacks and mirrors them on the RecyclerView by shifting
     * it sideways.
     */
    public class CommentMaskScaleHelper implements PhotosScaleHelpView.ScaleHelper {
        public CommentMaskScaleHelper() {
        }

        @Override
        public void onColorChange(int i) {
        }

        @Override
        public boolean onCanScale(float f, float f2) {
            // Refuses only when the two values have opposite signs; a zero in either allows it.
            // Example: (2, -3) multiplies to -6 and gives false, while (0, -3) gives 0 and true.
            if (f * f2 < 0.0f) {
                return false;
            }
            return true;
        }

        @Override
        public void onAnimationStart(float f, float f2) {
            // The gesture start reaches every registered double-click listener as a double tap on
            // the mask, with both values truncated to int.
            Iterator<DoubleClickListener> it = LongPhotoCommentPresenter.this.doubleClickListeners.iterator();
            while (it.hasNext()) {
                it.next().onDoubleClick(LongPhotoCommentPresenter.this.ppsSlidePlayCommentPanelMask, (int) f, (int) f2);
            }
        }

        @Override
        public void onSingleTap(View view, int i, int i2) {
            // A single tap becomes a click on the tapped view.
            view.performClick();
        }

        @Override
        public void onAnimationEnd(float f, float f2) {
            // The listeners in scrollListeners are taken off the RecyclerView around the jump to
            // position 0 and then put back. The forwarding listener added in onEventMainThread is
            // not in that set and stays attached.
            LongPhotoCommentPresenter.this.recyclerView.offsetLeftAndRight((int) f2);
            LongPhotoCommentPresenter.this.ppsSlidePlayCommentPanelMask.setVisibility(View.GONE);
            for (RecyclerView.OnScrollListener pVar : LongPhotoCommentPresenter.this.scrollListeners) {
                LongPhotoCommentPresenter.this.recyclerView.removeOnScrollListener(pVar);
            }
            LongPhotoCommentPresenter.this.recyclerView.scrollToPosition(0);
            for (RecyclerView.OnScrollListener pVar2 : LongPhotoCommentPresenter.this.scrollListeners) {
                LongPhotoCommentPresenter.this.recyclerView.addOnScrollListener(pVar2);
            }
        }

        @Override
        public void onAnimationUpdate(float f, float f2) {
            // A first value of exactly 1 changes nothing. Any other value shows the mask and
            // shifts the list; offsetLeftAndRight adds to the current offset, so the shifts
            // accumulate from frame to frame.
            if (f != 1.0f && LongPhotoCommentPresenter.this.ppsSlidePlayCommentPanelMask != null) {
                LongPhotoCommentPresenter.this.ppsSlidePlayCommentPanelMask.setVisibility(View.VISIBLE);
                LongPhotoCommentPresenter.this.recyclerView.offsetLeftAndRight((int) f2);
            }
        }
    }

    /**
     * Only onScrolled is overridden, so changes in scroll state do not republish visibility.
     */
    public class ScrollListener extends RecyclerView.OnScrollListener {
        public final LongPhotoCommentPresenter presenter;

        @Override
        public void onScrolled(RecyclerView recyclerView, int i, int i2) {
            this.presenter.notifyVisibility();
        }

        public ScrollListener(LongPhotoCommentPresenter longPhotoCommentPresenter) {
            this.presenter = longPhotoCommentPresenter;
        }
    }
}
