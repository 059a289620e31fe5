/*
 * Resizes and moves the video texture, its frame, the first-frame poster and an optional lyric
 * view as a small window rises over a slide-play page. It reacts to WindowRectEvent posts for the
 * same photo while SmallWindowConfig is enabled. The first event captures each view's resting
 * bounds. Every event then derives a progress from how much of the window is on screen, and
 * applyLayout interpolates margins and sizes between those bounds and a target fitted to the space
 * above the window, using the display location ratios. onBind registers listeners and onUnbind
 * removes them and restores the poster's layout.
 */
package app.detail.slideplay;

import com.smile.gifmaker.R;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.kuaishou.android.model.mix.PhotoDisplayLocationInfo;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.widget.ViewStubInflater2;

import app.post.EventBusHelper;
import app.post.ResourceHelper;
import app.photodetail.config.SmallWindowConfig;
import app.detail.attach.DetailAttachListener;
import app.photodetail.slide.TextureSizeAdaptListener;
import app.media.PlayerSession;
import app.comment.context.CommentContext;
import net.playerlog.PlayerEventListener;
import app.event.WindowRectEvent;
import base.util.AppEnv;
import app.utility.ScreenUtils;
import app.core.utility.Logger;
import app.helper.CommonHelper;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import detail.comment.panel.PanelCommentContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@WholeView
public class SmallWindowLayoutPresenter extends PresenterManager implements InjectorProvider {
    public final PlayerEventListener playerListener;
    public final TextureSizeAdaptListener sizeAdaptListener;
    public final DetailAttachListener attachListener;
    public View textureView;
    public KwaiImageView posterView;
    public View lyricView;
    public View textureFrameView;
    @Inject
    public QPhoto photo;
    @Inject("DETAIL_ATTACH_LISTENERS")
    public List<DetailAttachListener> attachListeners;
    @Inject
    @Nullable
    public PhotoDisplayLocationInfo displayLocationInfo;
    @Inject
    public CommentContext detailInfo;
    @Inject
    public PhotoDetailParam photoDetailParam;
    @Inject("SLIDE_TEXTURE_VIEW_SIZE_ADAPT_CHANGED_LIST")
    public List<TextureSizeAdaptListener> sizeAdaptListeners;
    @Inject("DETAIL_LYRIC_EXPAND_STATUS")
    public ValueHolder<Boolean> lyricExpandStatus;
    @Inject("DETAIL_LYRIC_VIEW_STUB_INFLATER")
    public ViewStubInflater2 lyricStubInflater;
    /**
     * Set by updateGravityCenter; picks how applyLayout moves the texture frame's top margin.
     */
    public boolean centerGravity;
    /**
     * Poster gravity captured by saveGravity and written back in onUnbind.
     */
    public int posterGravity;

    /**
     * Resting bounds captured before any resize; empty means not yet captured, which updateLayout
     * checks to measure them once.
     */
    public final RectF textureRect = new RectF();
    public final RectF textureFrameRect = new RectF();
    public final RectF posterRect = new RectF();
    public final View.OnLayoutChangeListener layoutChangeListener;

    public SmallWindowLayoutPresenter() {
        this.playerListener = new SmallWindowPlayerListener(this);
        this.layoutChangeListener = new LayoutChangeListener(this);
        this.sizeAdaptListener = new SizeAdaptListener(this);
        this.attachListener = new AttachListener(this);
    }

    @Override // mvps.core.presenter.PresenterManager
    public void onBind() {
        EventBusHelper.register(this);
        this.lyricView = this.lyricStubInflater.inflate(R.id.thanos_lyric_layout);
        this.attachListeners.add(this.attachListener);
        this.sizeAdaptListeners.add(this.sizeAdaptListener);
        // A missing or invalid location is replaced by the full frame (left 0, top 0, width 1,
        // height 1). applyLayout divides by the width and height ratios, and with these values the
        // scaled target is exactly the screen width or the target height.
        if (this.displayLocationInfo == null || !this.displayLocationInfo.isValid()) {
            this.displayLocationInfo = new PhotoDisplayLocationInfo();
            PhotoDisplayLocationInfo photoDisplayLocationInfo = this.displayLocationInfo;
            photoDisplayLocationInfo.mLeftRatio = 0.0f;
            photoDisplayLocationInfo.mTopRatio = 0.0f;
            photoDisplayLocationInfo.mWidthRatio = 1.0f;
            photoDisplayLocationInfo.mHeightRatio = 1.0f;
        }
        StringBuilder builder = CommonHelper.newBuilder("adapt photoDisplayLocationInfo left:");
        builder.append(this.displayLocationInfo.mLeftRatio);
        builder.append(" top:");
        builder.append(this.displayLocationInfo.mTopRatio);
        builder.append(" width:");
        builder.append(this.displayLocationInfo.mWidthRatio);
        builder.append(" height:");
        CommonHelper.appendFloatAndLog(builder, this.displayLocationInfo.mHeightRatio, "THANOS_SMALL_WINDOW");
    }

    @Override // mvps.core.presenter.PresenterManager
    public void onUnbind() {
        this.textureView.removeOnLayoutChangeListener(this.layoutChangeListener);
        this.posterView.removeOnLayoutChangeListener(this.layoutChangeListener);
        // detailInfo must be a PanelCommentContext here, or the cast throws.
        PanelCommentContext commentContext = (PanelCommentContext) this.detailInfo;
        PlayerSession playerSession = commentContext.playerSession;
        if (playerSession != null) {
            playerSession.listeners.remove(this.playerListener);
        }
        this.sizeAdaptListeners.remove(this.sizeAdaptListener);
        this.attachListeners.remove(this.attachListener);
        // The poster gets back width and height of -1, margins from the captured poster rect and
        // its saved gravity; this happens only for FrameLayout parameters.
        ViewGroup.LayoutParams layoutParams = this.posterView.getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            layoutParams.height = -1;
            layoutParams.width = -1;
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) layoutParams;
            RectF rectF = this.posterRect;
            layoutParams2.leftMargin = (int) rectF.left;
            layoutParams2.topMargin = (int) rectF.top;
            layoutParams2.gravity = this.posterGravity;
            this.posterView.setLayoutParams(layoutParams);
        }
        EventBusHelper.unregister(this);
    }

    public final boolean isPosterFitStartOrEnd() {
        KwaiImageView kwaiImageView = this.posterView;
        // Also true when the poster view is absent; in that case the poster rect is copied from
        // the texture rect rather than measured.
        return kwaiImageView == null || kwaiImageView.getScaleType() == ImageView.ScaleType.FIT_START || this.posterView.getScaleType() == ImageView.ScaleType.FIT_END;
    }

    @Override // mvps.core.presenter.PresenterManager
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        this.textureView = view.findViewById(R.id.slide_play_textureview);
        this.posterView = (KwaiImageView) view.findViewById(R.id.slide_play_video_first_frame);
        this.textureFrameView = view.findViewById(R.id.slide_play_textureview_frame);
        // Captures the poster's starting gravity before any layout change, so onUnbind can restore
        // it.
        saveGravity();
    }

    public final void saveGravity() {
        if (this.posterView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            this.posterGravity = ((FrameLayout.LayoutParams) this.posterView.getLayoutParams()).gravity;
        }
    }

    /**
     * A fit-start or fit-end poster keeps the texture rect that updateTextureRect copied into
     * posterRect; any other poster is measured from its own bounds.
     */
    public void updatePosterRect() {
        boolean isPosterFitStartOrEnd = isPosterFitStartOrEnd();
        if (!isPosterFitStartOrEnd) {
            this.posterRect.set((float) this.posterView.getLeft(), (float) this.posterView.getTop(), (float) this.posterView.getRight(), (float) this.posterView.getBottom());
        }
        saveGravity();
        StringBuilder builder = new StringBuilder();
        builder.append("PosterRect:");
        builder.append(this.posterRect.toShortString());
        builder.append(" posterFitStartOrEnd:");
        builder.append(isPosterFitStartOrEnd);
        builder.append(" mPosterGravity\uff1a");
        CommonHelper.appendIntAndLog(builder, this.posterGravity, "THANOS_SMALL_WINDOW");
    }

    /**
     * Reads current view bounds, so it must run before applyLayout rewrites the layout parameters;
     * updateLayout calls it only while the rect is still empty.
     */
    public void updateTextureRect() {
        RectF rectF = this.textureRect;
        rectF.set((float) this.textureView.getLeft(), (float) this.textureView.getTop(), (float) this.textureView.getRight(), (float) this.textureView.getBottom());
        RectF rectF2 = this.textureFrameRect;
        rectF2.set((float) this.textureFrameView.getLeft(), (float) this.textureFrameView.getTop(), (float) this.textureFrameView.getRight(), (float) this.textureFrameView.getBottom());
        if (isPosterFitStartOrEnd()) {
            this.posterRect.set(this.textureRect);
        }
        StringBuilder builder = CommonHelper.newBuilder("TextureRect:");
        builder.append(this.textureRect.toShortString());
        Logger.log("THANOS_SMALL_WINDOW", builder.toString());
        StringBuilder builder2 = new StringBuilder();
        builder2.append("TextureFrameRect:");
        builder2.append(this.textureFrameRect.toShortString());
        Logger.log("THANOS_SMALL_WINDOW", builder2.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WindowRectEvent event) {
        // Only events for this presenter's photo count; a rect with zero or negative height or top
        // is dropped, which also keeps updateLayout from dividing by zero.
        if (SmallWindowConfig.isEnabled() && event.photo.equals(this.photo)) {
            Rect rect = event.rect;
            int height = rect.height();
            int top = rect.top;
            if (height > 0 && top > 0) {
                updateLayout(rect.height(), rect.top);
            }
        }
    }

    public final void updateLayout(int windowHeight, int windowTop) {
        int kitKatFlag;
        // Nothing is resized while the lyric is expanded; a null status counts as not expanded.
        if (this.lyricExpandStatus.get() == null || !this.lyricExpandStatus.get().booleanValue()) {
            if (this.textureRect.isEmpty()) {
                updateTextureRect();
            }
            if (this.posterRect.isEmpty()) {
                updatePosterRect();
            }
            // Root height is the full page height used to measure how far the window has risen.
            int height = this.presenterContext.rootView.getHeight();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                kitKatFlag = 1;
            } else {
                kitKatFlag = 0;
            }
            float remainingHeight;
            if (kitKatFlag != 0 && !isKitKatOrLater()) {
                remainingHeight = ScreenUtils.getStatusBarHeight(AppEnv.appContext) + height - windowTop;
            } else {
                remainingHeight = height - windowTop;
            }
            // Progress is the share of the window above the root's bottom edge. Example: root
            // 2000, window height 800 at top 1200 gives (2000 - 1200) / 800 = 1, the window fully
            // up; at top 1600 it gives 0.5.
            float progress = remainingHeight / windowHeight;
            applyLayout(windowHeight, height, progress, this.textureView, this.textureRect, true);
            // Texture and poster use the same progress and the same texture-based aspect ratio,
            // but each interpolates from its own captured rect.
            applyLayout(windowHeight, height, progress, this.posterView, this.posterRect, false);
            View view = this.lyricView;
            // The lyric view is adjusted only when visible and both texture and frame use margin
            // parameters. It is scaled by the texture's new size over its captured size, pivoted
            // at its left edge and vertical middle, and moved by the texture's left margin.
            if (view != null && view.getVisibility() == View.VISIBLE && this.textureView != null && this.textureFrameView != null) {
                if ((this.textureView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) && (this.textureFrameView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.textureView.getLayoutParams();
                    int totalTopMargin = marginLayoutParams.topMargin + ((ViewGroup.MarginLayoutParams) this.textureFrameView.getLayoutParams()).topMargin;
                    float halfHeight = ((float) marginLayoutParams.height) / 2.0f;
                    float rectHeightRatio = CommonHelper.rectHeightRatio(this.textureRect, 2.0f, this.textureFrameRect.top + this.textureRect.top);
                    this.lyricView.setPivotX(0.0f);
                    this.lyricView.setPivotY(((float) this.lyricView.getHeight()) / 2.0f);
                    this.lyricView.setScaleY(((float) marginLayoutParams.height) / this.textureRect.height());
                    this.lyricView.setScaleX(((float) marginLayoutParams.width) / this.textureRect.width());
                    this.lyricView.setTranslationY((halfHeight + ((float) totalTopMargin)) - rectHeightRatio);
                    this.lyricView.setTranslationX((float) marginLayoutParams.leftMargin);
                }
            }
        }
    }

    /**
     * Target height is the space above the window: root height minus window height on KitKat and
     * later, where the status bar height is also taken off. Example: root 2000, window 800, status
     * bar 50 gives 1150. The width-scaled and height-scaled targets grow the full picture so that
     * the visible fraction fills the screen width or the target height.
     */
    public final void applyLayout(int windowHeight, int rootHeight, float progress, @NonNull View view, @NonNull RectF rectF, boolean isTexture) {
        float screenWidth = ResourceHelper.getScreenWidth();
        int offset = windowHeight;
        int fullHeight = rootHeight;
        if (isKitKatOrLater()) {
            fullHeight = rootHeight - windowHeight;
            offset = ScreenUtils.getStatusBarHeight(AppEnv.appContext);
        }
        float targetHeight = fullHeight - offset;
        float screenRatio = screenWidth / targetHeight;
        PhotoDisplayLocationInfo info = this.displayLocationInfo;
        float widthRatio = info.mWidthRatio;
        float scaledWidth = screenWidth / widthRatio;
        float scaledHeight = targetHeight / info.mHeightRatio;
        float textureWidth = this.textureRect.width();
        float heightRatio = this.displayLocationInfo.mHeightRatio;
        // aspect ratio of the texture content, measured on the texture rect for both views
        float contentRatio = textureWidth * widthRatio / (this.textureRect.height() * heightRatio);
        // Only the texture pass changes the frame. Its height goes from the captured frame height
        // at progress 0 to the target height at progress 1, and on KitKat and later its top margin
        // gains the status bar height times progress.
        if (isTexture) {
            View frameView = this.textureFrameView;
            if (frameView != null && frameView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.textureFrameView.getLayoutParams();
                marginLayoutParams.height = (int) (this.textureFrameRect.height() - (this.textureFrameRect.height() - targetHeight) * progress);
                int topMargin = 0;
                // Centered frames move from margin 0 to (targetHeight - frameHeight) / 2 -
                // frameTop; other frames shrink from their captured top to 0, and a frame already
                // at the top keeps margin 0.
                if (this.centerGravity) {
                    RectF frameRect = this.textureFrameRect;
                    topMargin = (int) (-(frameRect.top - (targetHeight - frameRect.height()) / 2.0f) * progress);
                } else {
                    float frameTop = this.textureFrameRect.top;
                    if (frameTop != 0.0f) {
                        topMargin = (int) ((1.0f - progress) * frameTop);
                    }
                }
                int adjustedTopMargin = topMargin;
                if (isKitKatOrLater()) {
                    adjustedTopMargin = (int) (ScreenUtils.getStatusBarHeight(AppEnv.appContext) * progress + topMargin);
                }
                marginLayoutParams.topMargin = adjustedTopMargin;
                this.textureFrameView.setLayoutParams(marginLayoutParams);
            }
        }
        ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Content wider than the target area is fitted to width. Width goes from the rect width to
        // the width-scaled target, height keeps the rect's aspect, the left margin moves to minus
        // the left ratio times the scaled width, and the top moves toward the vertically centered
        // position.
        if (contentRatio > screenRatio) {
            marginLayoutParams2.leftMargin = (int) (-(this.displayLocationInfo.mLeftRatio * scaledWidth) * progress + (1.0f - progress) * rectF.left);
            marginLayoutParams2.width = (int) (rectF.width() - (rectF.width() - scaledWidth) * progress);
            marginLayoutParams2.height = (int) (rectF.height() / (rectF.width() / marginLayoutParams2.width));
            float height = rectF.height();
            int centeredTop = (int) (targetHeight - (int) (scaledWidth / rectF.width() * height)) / 2;
            float top = rectF.top;
            marginLayoutParams2.topMargin = (int) (top - (top - centeredTop) * progress);
        } else {
            marginLayoutParams2.topMargin = (int) (-(this.displayLocationInfo.mTopRatio * scaledHeight) * progress + (1.0f - progress) * rectF.top);
            marginLayoutParams2.height = (int) (rectF.height() - (rectF.height() - scaledHeight) * progress);
            int width = (int) (rectF.width() / (rectF.height() / marginLayoutParams2.height));
            marginLayoutParams2.width = width;
            marginLayoutParams2.leftMargin = (int) ((screenWidth - width) / 2.0f);
        }
        view.setLayoutParams(marginLayoutParams2);
    }

    public final boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public void updateGravityCenter() {
        View view = this.textureFrameView;
        if (view != null && (view.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            int gravity = ((FrameLayout.LayoutParams) this.textureFrameView.getLayoutParams()).gravity;
            // Only three gravity values count as centered; any other value leaves the frame moving
            // toward the top.
            this.centerGravity = gravity == 19 || gravity == 21 || gravity == 16;
        }
    }

    @Override // mvps.inject.InjectorProvider
    public Object getObjectByTag(String str) {
        if (!str.equals("injector")) {
            return null;
        }
        return new SmallWindowLayoutPresenterInjector();
    }

    @Override // mvps.inject.InjectorProvider
    public Map<Class, Object> getObjectsByTag(String str) {
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(SmallWindowLayoutPresenter.class, new SmallWindowLayoutPresenterInjector());
            return hashMap;
        }
        hashMap.put(SmallWindowLayoutPresenter.class, null);
        return hashMap;
    }
}
