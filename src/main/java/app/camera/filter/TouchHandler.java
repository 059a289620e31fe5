package app.camera.filter;

import android.content.Context;
import android.view.View;

import com.yxcorp.gifshow.camera.record.widget.FilterTextSwitcherView;
import com.yxcorp.gifshow.model.FilterConfig;
import com.yxcorp.gifshow.plugin.impl.prettify.FilterPlugin;

import app.availability.PluginManager;
import app.capture.effect.EffectLoader;
import app.capture.effect.westeros.controller.LookupController;

/**
 * Follows a finger sliding a filter across the camera's preview: where it went down and where the
 * slide is now (x), whether a slide runs or the gesture is done with. The first move past the
 * threshold picks the next filter that way (finger to the left: the next one) and slides it in;
 * the end of the slide keeps it or brings the one before back.
 */
public class TouchHandler {
    /** How far (px) a finger moves before a slide starts. */
    public static final float THRESHOLD = 30f;

    public final Context context;
    public final FilterController controller;
    public boolean handled;
    public boolean scrolling;
    public float downX = -1f;
    public float currentX = -1f;
    public float progress;

    public TouchHandler(Context context, FilterController controller) {
        this.context = context;
        this.controller = controller;
    }

    public boolean exceeds(float from, float to, float distance) {
        return Math.abs(to - from) > distance;
    }

    public float getSlideWidth() {
        View view = controller.cameraView;
        int width = view == null ? 0 : view.getWidth();
        return width > 0 ? width : context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Moves the slide to progress (-1 to 1); the first move starts it with the filter that way. */
    public void setProgress(float progress) {
        if (!scrolling) {
            FilterConfig target = ((FilterController2) controller).findNextFilter(progress < 0);
            if (target == null) {
                handled = true;
                return;
            }
            controller.pendingFilter = target;
            scrolling = true;
            controller.setFilterEffectSlide2(true);
            controller.onSlideStart();
            FilterTextSwitcherView textView = controller.filterTextView;
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
                textView.setAlpha(1f);
                textView.startSwitch(FilterController.displayNameOf(target), target.getDisplayType());
            }
        }
        this.progress = progress;
        FilterConfig pending = controller.pendingFilter;
        EffectLoader.EffectRequest request = pending.isEmptyFilter() ? null : new EffectLoader.EffectRequest(
                PluginManager.get(FilterPlugin.class).getFilterResourcePath(pending), pending.mImageType,
                pending.mDimension, pending.mRatioIntensity * pending.mIntensity, pending.mSourceType, pending.mFileMd5CheckList);
        if (controller.effectController != null) {
            ((LookupController) controller.effectController).slideFilter(request, Math.abs(progress));
        }
        if (controller.filterTextView != null) {
            controller.filterTextView.slideProgress = progress;
        }
    }

    /** Ends the slide at once; no finishing animation runs here, so it never takes the end over. */
    public boolean handle(FilterTextSwitcherView view, boolean apply) {
        return false;
    }

    /** Ends the slide run by the user's finger: the filter slid in is kept (apply) or dropped. */
    public void finish(boolean apply, boolean force) {
        scrolling = false;
        progress = 0f;
        controller.endSlide(apply, force, true);
        controller.onSlideStop();
    }

    public void cancel() {
        if (scrolling) {
            finish(false, true);
        }
    }

    /** A new gesture starts at x (-1: none); a slide still running is dropped. */
    public void reset(float x) {
        cancel();
        handled = false;
        downX = x;
        currentX = x;
    }
}
