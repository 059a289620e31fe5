/*
 * Keeps the detail page's comment bar in step with scrolling and layout. onBind registers a
 * RecyclerView scroll listener and a global layout listener on the bar, and subscribes to the
 * adjust and seek-bar subjects; each of these paths ends in onScroll or updateOffset. While
 * offsetDelta is zero, onScroll crossfades the toolbar pieces through ToolBarFadeHelper. Once
 * offsetDelta is nonzero, it moves the bar down with the anchor view, capped at maxTranslation.
 * Each translation change republishes the shown state on editorShowState, and a
 * CommentCanceledEvent for the same photo puts the cancelled draft back into the bar's text.
 */
package j.a.a.detail.comment.editor;

import com.smile.gifmaker.R;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.view.DetailToolBarButtonView;
import com.yxcorp.gifshow.detail.view.DoubleFloorsTextView;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;

import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.runtime.AppConfig;
import app.main.core.common.toolbar.ToolBarFadeHelper;
import app.comment.event.CommentCanceledEvent;
import app.utility.ScreenUtils;
import app.utility.StringUtils2;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import org.greenrobot.eventbus.EventBus;

public class CommentBarPresenter extends PresenterManager implements Injector, InjectorProvider {
    /**
     * A single field instance, so onUnbind removes exactly the listener that onBind added to the
     * bar's ViewTreeObserver.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new LayoutListener();
    public View commentBar;
    public View panelView;
    public DetailToolBarButtonView atButton;
    public DetailToolBarButtonView emojiButton;
    public DoubleFloorsTextView commentText;
    @Inject
    public QPhoto photo;
    @Inject("DETAIL_SCROLL_LISTENERS")
    public Set<RecyclerView.OnScrollListener> scrollListeners;
    @Inject("DETAIL_RECYCLER_VIEW")
    public ValueHolder<RecyclerView> recyclerView;
    @Inject("DETAIL_ADJUST_EVENT")
    public Subject<Boolean> adjustEvent;
    @Inject("DETAIL_SHOW_SEEK_BAR_EVENT")
    public Subject<Boolean> seekBarEvent;
    @Inject("DETAIL_EDITOR_SHOW_STATE_CHANGE")
    public PublishSubject<Boolean> editorShowState;
    @Inject
    public PhotoDetailParam detailParam;
    /**
     * Parent of the comment bar, taken in onBind. Its screen top is the reference for every
     * offset, and its height bounds the fade and the updateOffset check.
     */
    public View scrollParent;
    public View anchorView;
    /**
     * 50dp in pixels, set in onCreate. It caps the bar's translation in onScroll and is the
     * distance over which the fade runs.
     */
    public float maxTranslation;
    public int baseOffset;
    /**
     * Zero means the bar has not been offset, so onScroll fades instead of translating.
     * updateOffset sets it to the anchor's offset minus baseOffset.
     */
    public int offsetDelta;
    public ToolBarFadeHelper fadeHelper;

    @Override
    public void onBind() {
        // fadeHelper is built in onCreate, so onCreate has to have run before this bind. The reset
        // puts the toolbar back at full opacity before the shown state is republished.
        this.fadeHelper.reset();
        updateVisibleState();
        // Long photos and photos that disallow comments keep the bar static: no subscriptions or
        // listeners are added for them.
        if (this.photo.isLongPhotos()) {
            return;
        }
        if (!this.photo.isAllowComment()) {
            return;
        }
        this.scrollParent = (View) this.commentBar.getParent();
        // Both subscriptions go into disposables. The handlers ignore the boolean payload of
        // either subject.
        Disposable adjustDisposable = this.adjustEvent.subscribe(this::addParentLayoutListener);
        this.disposables.add(adjustDisposable);
        Disposable seekBarDisposable = this.seekBarEvent.subscribe(this::addCommentLayoutListener);
        this.disposables.add(seekBarDisposable);
        this.scrollListeners.add(new ScrollListener());
        // Every layout pass of the bar reruns onScroll, so position and fade follow size changes
        // as well as scrolls.
        this.commentBar.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

    @Override
    public void onCreate() {
        // The helper takes the panel, both buttons and the two-layer text, which are the pieces
        // onScroll fades.
        this.fadeHelper = new ToolBarFadeHelper(this.panelView, this.emojiButton, this.atButton, this.commentText);
        EventBus.getDefault().register(this);
        DetailToolBarButtonView detailToolBarButtonView = this.emojiButton;
        // mutate() gives this button its own drawable state, so fading it does not change other
        // views that use the same drawable resource.
        detailToolBarButtonView.setImageDrawable(detailToolBarButtonView.getDrawable().mutate());
        this.maxTranslation = ScreenUtils.dip2px(AppConfig.application, 50.0f);
    }

    @Override
    public void onUnbind() {
        this.commentBar.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
    }

    /** Vertical distance between the tops of two views on screen, or 0 if either is missing. */
    public final int offsetBetween(View view, View view2) {
        if (view == null || view2 == null) {
            return 0;
        }
        int[] iArr = new int[2];
        int[] iArr2 = new int[2];
        view.getLocationOnScreen(iArr);
        view2.getLocationOnScreen(iArr2);
        // Example: a view top at y=900 and a view2 top at y=600 give 300. The result is negative
        // when the first view is higher on screen.
        return iArr[1] - iArr2[1];
    }

    /**
     * True when there is no anchor or when the anchor's top sits at screen y 0; onScroll then
     * leaves both the bar and the fade untouched.
     */
    public final boolean isTopReached() {
        View view = this.anchorView;
        if (view == null) {
            return true;
        }
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        if (iArr[1] == 0) {
            return true;
        }
        return false;
    }

    public final void updateVisibleState() {
        // The editor counts as shown only while the bar is VISIBLE and untranslated. Any
        // nonzero translation reports false.
        this.editorShowState.onNext(Boolean.valueOf(this.commentBar.getVisibility() == View.VISIBLE && this.commentBar.getTranslationY() == 0.0f));
    }

    /** Moves the comment bar along with the content, or fades the toolbar buttons while the bar is still in place. */
    public void onScroll() {
        int height = this.scrollParent.getHeight();
        if (!isTopReached()) {
            // A parent that has not been laid out has height 0, and nothing is computed from it.
            if (height <= 0) {
                return;
            }
            int offset = offsetBetween(this.anchorView, this.scrollParent);
            if (this.offsetDelta != 0) {
                // Example with maxTranslation 150 and baseOffset 200: offset 300 moves the bar
                // 100px, offset 500 is capped at 150, and offset 150 gives -50, which snaps the
                // bar back to 0 and resets the fade.
                int translation = offset - this.baseOffset;
                if (translation < 0) {
                    this.commentBar.setTranslationY(0.0f);
                    this.fadeHelper.reset();
                } else {
                    float f = (float) translation;
                    float maxTranslation = this.maxTranslation;
                    if (f <= maxTranslation) {
                        this.commentBar.setTranslationY(f);
                    } else {
                        this.commentBar.setTranslationY(maxTranslation);
                    }
                }
                updateVisibleState();
                return;
            }
            // visibleHeight is the part of the parent below the anchor. Example with
            // maxTranslation 150: height 2000 and offset 1940 leave 60, so alpha is 0.4 and the
            // fade becomes (0.4, 0.6). More than 150 resets the fade.
            int visibleHeight = height - offset;
            float f = (float) visibleHeight;
            float maxTranslation = this.maxTranslation;
            if (f > maxTranslation) {
                this.fadeHelper.reset();
                return;
            }
            if (visibleHeight > 0) {
                float alpha = f / maxTranslation;
                this.fadeHelper.applyFade(alpha, 1.0f - alpha);
                return;
            }
            // The anchor is at or below the parent's bottom, so the fade is at its end state.
            this.fadeHelper.applyFade(0.0f, 1.0f);
        }
    }

    @Override
    public void doBindView(View view) {
        // ButterKnife runs first; the explicit lookups then set every view field this presenter
        // uses.
        ButterKnife.bind(this, view);
        this.atButton = (DetailToolBarButtonView) view.findViewById(R.id.at_button);
        this.emojiButton = (DetailToolBarButtonView) view.findViewById(R.id.emoji_button);
        this.commentBar = view.findViewById(R.id.comment_bar);
        this.panelView = view.findViewById(R.id.panel);
        this.commentText = (DoubleFloorsTextView) view.findViewById(R.id.comment_text);
    }

    /**
     * When z is true, the offset is always stored. Otherwise it is stored only when the anchor
     * lies strictly between baseOffset and the parent's height, or when the photo has a disclaimer
     * message. Example: baseOffset 200, offset 260 and height 2000 give offsetDelta 60 and a 60px
     * translation, which is not capped by maxTranslation.
     */
    public void updateOffset(boolean z) {
        int height = this.scrollParent.getHeight();
        int offset = offsetBetween(this.anchorView, this.scrollParent);
        if (z || (offset > this.baseOffset && offset < height) || !StringUtils2.isEmpty((CharSequence) this.photo.getDisclaimerMessage())) {
            this.offsetDelta = offset - this.baseOffset;
        }
        // A zero or negative delta leaves the bar and the fade where they are.
        if (this.offsetDelta > 0) {
            this.fadeHelper.reset();
            this.commentBar.setTranslationY((float) this.offsetDelta);
            updateVisibleState();
        }
    }

    /**
     * Defers updateOffset to the anchor's next layout pass. With no anchor, the event is dropped.
     */
    public void addParentLayoutListener(boolean z) {
        View view = this.anchorView;
        if (view == null) {
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new AnchorLayoutListener());
    }

    /**
     * Once the bar has an offset, seek-bar events are ignored. Otherwise onScroll reruns after the
     * bar's next layout.
     */
    public void addCommentLayoutListener(boolean z) {
        if (this.offsetDelta != 0) {
            return;
        }
        this.commentBar.getViewTreeObserver().addOnGlobalLayoutListener(new CommentLayoutListener());
    }

    @Override
    public Object getObjectByTag(String str) {
        // Only the "injector" tag yields an object, and each call creates a new injector.
        if (str.equals("injector")) {
            return new CommentBarPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        // The class key is present for every tag. Its value is null unless the tag is "injector".
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(CommentBarPresenter.class, new CommentBarPresenterInjector());
        } else {
            hashMap.put(CommentBarPresenter.class, null);
        }
        return hashMap;
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentCanceledEvent commentCanceledEvent) {
        QPhoto photo = this.photo;
        if (photo != null) {
            // Events for other photos are ignored. With no photo injected, nothing happens.
            if (!photo.equals(commentCanceledEvent.photo)) {
                return;
            }
            this.commentText.setText(commentCanceledEvent.text);
        }
    }

    public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            CommentBarPresenter.this.onScroll();
        }
    }

    public class ScrollListener extends RecyclerView.OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int i, int i2) {
            CommentBarPresenter.this.onScroll();
        }
    }

    public class AnchorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // Removing itself first makes this a one-shot listener, so each adjust event leads to
            // at most one updateOffset.
            CommentBarPresenter.this.anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            CommentBarPresenter.this.updateOffset(false);
        }
    }

    public class CommentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // One-shot: onScroll runs once, after the bar's next layout.
            CommentBarPresenter.this.commentBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            CommentBarPresenter.this.onScroll();
        }
    }
}
