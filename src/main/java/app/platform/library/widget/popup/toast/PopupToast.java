/*
 * Shows a Builder's text as a centered Toast and cancels it after the builder's duration. show
 * picks the current activity or the application as context, builds the view in createView and
 * shows it. It then runs showCallback and posts dismiss on a main-looper Handler. dismiss cancels
 * the toast and the pending callbacks and runs dismissCallback. The showing flag ties the two
 * together, so dismiss acts only once per show.
 */
package app.platform.library.widget.popup.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.kwai.framework.activitycontext.ActivityContext;

import app.runtime.AppConfig;

/**
 * A short message shown over the app for its duration, built from a Builder: its text with an
 * optional icon, in the builder's layout or a plain text bubble.
 */
public class PopupToast {
    public final Builder builder;
    public Toast toast;
    public boolean showing;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public PopupToast(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        public CharSequence text;
        public CharSequence subText;
        public Drawable secondaryIcon;
        public int type;
        public boolean animated;
        public boolean persistent;
        public boolean withIcon;
        public boolean withAction;
        public Drawable icon;
        public Drawable iconDrawable;
        public int iconRes;
        public int style;
        public boolean textOnly;
        public boolean singleLine;
        public boolean showTopSpacing = true;
        public boolean showBottomSpacing = true;
        public int layoutRes;
        /**
         * This is the number of milliseconds until the posted dismiss. Above 2000, the toast also
         * asks for Toast.LENGTH_LONG.
         */
        public int duration = 2000;
        public int textColor = Color.WHITE;
        public int backgroundColor = 0xCC000000;
        public int backgroundColorRes;
        public int enterAnim;
        public int exitAnim;
        public Runnable showCallback;
        public Runnable dismissCallback;

        /**
         * A non-zero resource set here replaces backgroundColor in createView.
         */
        public Builder setBackgroundColorRes(int colorRes) {
            backgroundColorRes = colorRes;
            return this;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setIcon(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder newBuilder() {
        return builder();
    }

    /** Builds the toast and shows it. */
    public static PopupToast show(Builder builder) {
        PopupToast toast = new PopupToast(builder);
        toast.show();
        return toast;
    }

    public static PopupToast fromBuilder(Builder builder) {
        return show(builder);
    }

    /**
     * Prefers the current activity. If neither that nor AppConfig.application is set, show returns
     * without a toast.
     */
    public static Context context() {
        Context current = ActivityContext.instance.getCurrentActivity();
        return current != null ? current : AppConfig.application;
    }

    public void show() {
        Context context = context();
        if (context == null) {
            return;
        }
        toast = new Toast(context);
        toast.setView(createView(context));
        // The toast ends at whichever comes first: the platform's length or the cancel posted for
        // duration ms. For example, duration 3000 gives LENGTH_LONG, which is cancelled after 3
        // seconds.
        toast.setDuration(builder.duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        showing = true;
        // showCallback runs right after the toast is queued, not when it appears on screen.
        if (builder.showCallback != null) {
            builder.showCallback.run();
        }
        handler.postDelayed(this::dismiss, builder.duration);
    }

    View createView(Context context) {
        // A layoutRes is inflated without a parent. Otherwise a bare TextView is the whole view.
        View view = builder.layoutRes != 0 ? LayoutInflater.from(context).inflate(builder.layoutRes, null) : new TextView(context);
        TextView text = findText(view);
        if (text != null) {
            text.setText(builder.text);
            text.setTextColor(builder.textColor);
            text.setSingleLine(builder.singleLine);
            text.setGravity(Gravity.CENTER);
            // icon takes precedence over iconDrawable, which takes precedence over iconRes. The
            // chosen icon sits above the text unless textOnly is set.
            Drawable icon = builder.icon != null ? builder.icon : builder.iconDrawable != null ? builder.iconDrawable
                    : builder.iconRes != 0 ? context.getDrawable(builder.iconRes) : null;
            if (icon != null && !builder.textOnly) {
                text.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            }
        }
        if (builder.backgroundColorRes != 0) {
            view.setBackgroundColor(context.getResources().getColor(builder.backgroundColorRes));
        } else {
            view.setBackgroundColor(builder.backgroundColor);
        }
        // This is 12 dp in pixels, so at density 3.0 it is 36 px. The spacing flags set the top or
        // bottom padding to 0.
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, builder.showTopSpacing ? padding : 0, padding, builder.showBottomSpacing ? padding : 0);
        return view;
    }

    /**
     * Searches depth-first, checking the view itself first. It returns null when there is no
     * TextView, and createView then sets no text.
     */
    static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView text = findText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    public boolean isShowing() {
        return showing;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        // Drops the posted delayed dismiss so that it does not fire after a manual dismiss.
        handler.removeCallbacksAndMessages(null);
        if (toast != null) {
            toast.cancel();
        }
        if (builder.dismissCallback != null) {
            builder.dismissCallback.run();
        }
    }
}
