package app.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.widget.popup.PopupPriorityManager;

import j.a.a.listeners.BackPressListener;

/**
 * A popup shown over an activity's content: its view (made by the builder's view-state callback,
 * or by a subclass) sits in a full-screen layer with the builder's background. A tap on the layer
 * outside the view cancels it when allowed; with outsideTouchPassThrough (a tip's, a bubble's) the
 * layer takes no touch: one outside the view cancels it when allowed and goes on to the page under
 * it. It goes by itself after durationMs when that is set. Like a dialog, one that takes the page's
 * touches takes the Back key too, and is cancelled by it when allowed.
 */
public class BasePopup {
    public final Builder builder;
    public final Activity context;
    /** The full-screen layer holding the popup's view. */
    public View rootView;
    public View mContentView;
    public boolean mShowing;
    public final Handler handler = new Handler(Looper.getMainLooper());
    private final BackPressListener backListener = this::onBackPressed;

    public BasePopup(Builder builder) {
        this.builder = builder;
        this.context = builder.context;
    }

    /** Shows the popup over its activity's content; nothing when it shows already or the activity is gone. */
    public BasePopup show() {
        ViewGroup parent = context.findViewById(android.R.id.content);
        if (mShowing || parent == null || context.isFinishing()) {
            return this;
        }
        FrameLayout layer = new FrameLayout(context);
        layer.setBackground(builder.background);
        rootView = layer;
        mContentView = onCreateView(LayoutInflater.from(context), layer, null);
        if (mContentView.getParent() == null) {
            layer.addView(mContentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        mContentView.setClickable(true);
        if (builder.outsideTouchPassThrough) {
            layer.setOnTouchListener((v, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && builder.cancelable && builder.canceledOnTouchOutside) {
                    cancel(2);
                }
                return false;
            });
        } else {
            layer.setOnClickListener(v -> {
                if (builder.cancelable && builder.canceledOnTouchOutside) {
                    cancel(2);
                }
            });
        }
        parent.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mShowing = true;
        if (!builder.outsideTouchPassThrough && context instanceof GifshowActivity) {
            ((GifshowActivity) context).addBackPressInterceptor(backListener);
        }
        getPopupManager().onShow(this);
        onBindViews(null);
        onBind(null);
        if (builder.viewStateCallback != null) {
            builder.viewStateCallback.onAttachPresenter(this);
        }
        if (builder.enterAnimation != null) {
            builder.enterAnimation.onStartAnimator(mContentView, null);
        }
        if (builder.visibilityListener != null) {
            builder.visibilityListener.onShow(this);
        }
        if (builder.showListener != null) {
            builder.showListener.onShow(this);
        }
        if (builder.durationMs > 0) {
            handler.postDelayed(() -> dismiss(1), builder.durationMs);
        }
        return this;
    }

    /** The manager that keeps this popup while it shows. */
    public PopupPriorityManager getPopupManager() {
        return PopupPriorityManager.primary;
    }

    /** The popup's view: the builder's view-state callback makes it, else an empty frame. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (builder.viewStateCallback != null) {
            return builder.viewStateCallback.onCreateView(this, inflater, container, savedInstanceState);
        }
        return new FrameLayout(context);
    }

    /** The popup's views are made: bind them. */
    public void onBindViews(@Nullable Bundle savedInstanceState) {
    }

    public void onBind(@Nullable Bundle savedInstanceState) {
    }

    /** The popup is going: let go of what it held. */
    public void onDetach(@Nullable Bundle savedInstanceState) {
    }

    public void onDestroy(@Nullable Bundle savedInstanceState) {
    }

    @Nullable
    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    public boolean isShowing() {
        return mShowing;
    }

    /** Takes the popup away (after its exit animation), telling why. */
    public void dismiss(int reason) {
        if (!mShowing) {
            return;
        }
        mShowing = false;
        if (context instanceof GifshowActivity) {
            ((GifshowActivity) context).removeBackPressInterceptor(backListener);
        }
        getPopupManager().onDismiss(this);
        handler.removeCallbacksAndMessages(null);
        onDetach(null);
        onDestroy(null);
        if (builder.viewStateCallback != null) {
            builder.viewStateCallback.onDestroyView(this);
        }
        View layer = rootView;
        if (builder.exitAnimation != null && mContentView != null) {
            builder.exitAnimation.onStartAnimator(mContentView, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    removeLayer(layer);
                }
            });
        } else {
            removeLayer(layer);
        }
        if (builder.visibilityListener != null) {
            builder.visibilityListener.onDismiss(this, reason);
        }
        if (builder.dismissListener != null) {
            builder.dismissListener.onDismiss(this, reason);
        }
    }

    /** The Back key, while the popup takes the page's touches: cancels it when allowed, and goes no further. */
    boolean onBackPressed() {
        if (builder.cancelable) {
            cancel(3);
        }
        return true;
    }

    /** Dismissed by the user (tapping outside, the cancel button). */
    public void cancel(int reason) {
        dismiss(reason);
    }

    static void removeLayer(View layer) {
        if (layer != null && layer.getParent() instanceof ViewGroup) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
    }

    public static class Builder {
        public final Activity context;
        public String popupType = "";
        public Popup.ShowType showType = Popup.ShowType.SAME_TYPE;
        public Drawable background = new ColorDrawable(0);
        public PopupInterface.OnAnimatorCallback enterAnimation;
        public PopupInterface.OnAnimatorCallback exitAnimation;
        public Popup.PopupInterface popupInterface;
        public PopupInterface.OnViewStateCallback viewStateCallback;
        public PopupInterface.OnVisibilityListener visibilityListener;
        /** Also hear the popup show, and go (a panel's own listeners beside the page's). */
        public PopupInterface.OnVisibilityListener showListener;
        public PopupInterface.OnVisibilityListener dismissListener;
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;
        /** Whether a touch outside the popup's view also reaches the page under it. */
        public boolean outsideTouchPassThrough;
        /** How long the popup stays before it goes by itself; 0 until dismissed. */
        public long durationMs;

        public Builder(Activity activity) {
            this.context = activity;
        }

        public <T extends Builder> T setPopupInterface(@Nullable Popup.PopupInterface popupInterface) {
            this.popupInterface = popupInterface;
            return (T) this;
        }

        public BasePopup build() {
            return new BasePopup(this);
        }

        public BasePopup show() {
            return build().show();
        }
    }
}
