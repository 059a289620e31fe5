package app.post;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;
import android.media.AudioManager;
import android.view.View;

import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.util.swipe.GenericGestureDetector;
import com.yxcorp.gifshow.widget.SwipeLayout;

import app.post.gesture.GestureListener;

import java.util.ArrayList;

import io.reactivex.Observable;

/**
 * Colours from the page's theme, a view's visibility, images bound from a url, and a page's swipe gestures.
 */
public final class GestureDetectorFactory {

    /** The directions a page's swipe may take (app.post.swipe.SwipeHelper's modes): a swipe back. */
    public static int swipeMode = app.post.swipe.SwipeHelper.MODE_RIGHT;

    private GestureDetectorFactory() {
    }

    /** Puts the swipe layout around the activity's content, so that it follows the touches on the page. */
    public static void bindSwipeLayout(Activity activity, SwipeLayout swipeLayout) {
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null || swipeLayout.getParent() != null) {
            return;
        }
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            swipeLayout.addView(child);
        }
        content.addView(swipeLayout, new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static int themeColor(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        try {
            return array.getColor(0, 0);
        } finally {
            array.recycle();
        }
    }

    /**
     * The page's swipe gestures over its swipe layout: a swipe back is handed to the detector's
     * gesture listeners instead of closing the page at once.
     */
    public static GenericGestureDetector create(Activity activity, SwipeLayout swipeLayout) {
        GenericGestureDetector detector = new GenericGestureDetector();
        swipeLayout.setOnSwipedListener(() -> {
            for (Object listener : new ArrayList<>(detector.gestureListeners)) {
                if (listener instanceof GestureListener) {
                    ((GestureListener) listener).onSwipedBack();
                }
            }
        });
        return detector;
    }

    /** Flashes the view's background to draw the eye to it; nothing without a view. */
    public static void highlightView(android.app.Activity activity, View view) {
        if (view == null || activity == null) {
            return;
        }
        android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofArgb(0x66FFC107, 0x00FFC107);
        animator.setDuration(800);
        animator.addUpdateListener(a -> view.setForeground(new android.graphics.drawable.ColorDrawable((int) a.getAnimatedValue())));
        animator.start();
    }

    /** The colour highlighted words of a text take: the theme's accent. */
    public static int getHighlightColor(Context context) {
        return getAccentColor(context);
    }

    public static int getAccentColor(Context context) {
        return themeColor(context, android.R.attr.colorAccent);
    }

    public static int resolveColor(Context context) {
        return themeColor(context, android.R.attr.colorAccent);
    }

    public static int getTextColor(Context context) {
        return themeColor(context, android.R.attr.textColorPrimary);
    }

    public static int getLinkColor(Application application) {
        return themeColor(application, android.R.attr.textColorLink);
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows the image at the url; fitXY stretches it over the whole view. */
    public static void bindImage(KwaiImageView view, String url, boolean fitXY) {
        if (fitXY) {
            view.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
        }
        view.bindUrl(url);
    }

    /** Whether a headset is plugged in: a wired one with wired, else a bluetooth one. */
    public static Observable<Boolean> observe(Context context, boolean wired) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return Observable.fromCallable(() -> wired ? audioManager.isWiredHeadsetOn() : audioManager.isBluetoothA2dpOn());
    }

    /** The music of a photo, if it has one. */
    @androidx.annotation.Nullable
    public static com.kuaishou.android.model.music.Music getMusic(com.yxcorp.gifshow.entity.QPhoto photo) {
        return photo == null ? null : photo.getMusic();
    }

    /** The bubble over a photo's card that is new in a refreshed feed. */
    public static void showBubble(androidx.fragment.app.FragmentActivity activity, View card) {
        if (activity != null && card != null) {
            app.bubble.GuideBubbleDialog.show(card, activity.getString(com.smile.gifmaker.R.string.home_new_photo_bubble),
                    true, 0, 0, "new_photo", null, 3000);
        }
    }

    /** How far the floating comment editor sits from the top: the status bar's height. */
    public static int forContext(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The gesture detector a text display handler reads taps with (mentions, tags). */
    public static android.view.GestureDetector create(Context context) {
        return new android.view.GestureDetector(context, new android.view.GestureDetector.SimpleOnGestureListener());
    }

    public static android.graphics.drawable.Drawable getTintedDrawable(int drawableRes, int colorRes) {
        return DrawableUtils.getTintedDrawable(drawableRes, colorRes);
    }
}
