/*
 * Builds the title bar from the inflated layout. onFinishInflate finds the three children by id,
 * makes any that are missing, and wires both buttons' taps to listeners that are looked up when
 * tapped. A bar made in code is never inflated, so every setter calls ensureViews first to build
 * the children on demand. The setters return the bar so calls can be chained. Setting a resource
 * or icon to 0 or null hides or clears the matching view.
 */
package com.yxcorp.gifshow.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.smile.gifmaker.R;

/**
 * A page's title bar: a left button (usually back), the title in the middle and a right button
 * with a text or an icon. It uses the children its layout gives (left_btn, title_tv, right_btn) and
 * makes those it lacks.
 */
public class KwaiActionBar extends RelativeLayout {
    public ImageButton leftButton;
    public TextView titleView;
    public TextView rightButton;
    public View.OnClickListener leftClickListener;
    public View.OnClickListener rightClickListener;
    public int style;

    public KwaiActionBar(Context context) {
        this(context, null);
    }

    public KwaiActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs at most once: after the left button exists, later calls from inflation or ensureViews
     * return early.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (leftButton != null) {
            return;
        }
        leftButton = findViewById(R.id.left_btn);
        if (leftButton == null) {
            leftButton = new ImageButton(getContext());
            leftButton.setId(R.id.left_btn);
            leftButton.setBackground(null);
            // The left button fills the bar's height at its start edge.
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            params.addRule(ALIGN_PARENT_START);
            addView(leftButton, params);
        }
        titleView = findViewById(R.id.title_tv);
        if (titleView == null) {
            titleView = new TextView(getContext());
            titleView.setId(R.id.title_tv);
            titleView.setTextSize(17);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
            addView(titleView, params);
        }
        rightButton = findViewById(R.id.right_btn);
        if (rightButton == null) {
            rightButton = new TextView(getContext());
            rightButton.setId(R.id.right_btn);
            rightButton.setGravity(Gravity.CENTER);
            // A made right button stays hidden until a setter gives it a text or an icon.
            rightButton.setVisibility(GONE);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            params.addRule(ALIGN_PARENT_END);
            addView(rightButton, params);
        }
        // The listener is read on each tap, so setLeftClickListener takes effect at any time; null
        // falls back to going back.
        leftButton.setOnClickListener(v -> {
            if (leftClickListener != null) {
                leftClickListener.onClick(v);
            } else if (getContext() instanceof Activity) {
                // a page that only sets the back icon goes back as the system Back does
                ((Activity) getContext()).onBackPressed();
            }
        });
        rightButton.setOnClickListener(v -> {
            // a frame the layout puts around the button holds its taps back while disabled
            if (rightClickListener != null && ((View) v.getParent()).isEnabled()) {
                rightClickListener.onClick(v);
            }
        });
    }

    /**
     * A bar constructed in code has no children until this builds them.
     */
    void ensureViews() {
        if (leftButton == null) {
            onFinishInflate();
        }
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public KwaiActionBar setLeftButton(int iconRes) {
        // A resource of 0 gives no icon and hides the button; any other resource shows it.
        return setLeftButton(iconRes == 0 ? null : getContext().getDrawable(iconRes), iconRes != 0);
    }

    public KwaiActionBar setLeftButton(Drawable icon, boolean visible) {
        ensureViews();
        leftButton.setImageDrawable(icon);
        leftButton.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public KwaiActionBar setLeftIcon(Drawable icon, boolean visible) {
        return setLeftButton(icon, visible);
    }

    public KwaiActionBar setNavigationIcon(Drawable icon) {
        // A null icon hides the left button.
        return setLeftButton(icon, icon != null);
    }

    /** The right button's text; 0 hides it. */
    public KwaiActionBar setRightButton(int textRes, boolean visible) {
        ensureViews();
        // A text resource of 0 clears the text, and the next line hides the button.
        rightButton.setText(textRes == 0 ? "" : getContext().getText(textRes));
        // The button shows only when asked to and when it has a text; for example, visible true
        // with textRes 0 stays hidden.
        rightButton.setVisibility(visible && textRes != 0 ? VISIBLE : GONE);
        return this;
    }

    public KwaiActionBar setRightIcon(Drawable icon, boolean visible) {
        ensureViews();
        // Clearing the text leaves only the icon. An icon set here stays when setRightButton later
        // sets a text, because that method never clears the drawable.
        rightButton.setText("");
        // The icon is drawn at the button's start side at its own intrinsic size.
        rightButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        rightButton.setVisibility(visible && icon != null ? VISIBLE : GONE);
        return this;
    }

    /** The title's text resource; 0 clears it. */
    public KwaiActionBar setTitle(int titleRes) {
        ensureViews();
        titleView.setText(titleRes == 0 ? "" : getContext().getText(titleRes));
        return this;
    }

    public KwaiActionBar setTitleRes(int titleRes) {
        return setTitle(titleRes);
    }

    public KwaiActionBar setLeftClickListener(View.OnClickListener listener) {
        // Replaces the default back action; passing null restores it.
        leftClickListener = listener;
        return this;
    }

    public KwaiActionBar setOnLeftButtonClickListener(View.OnClickListener listener) {
        return setLeftClickListener(listener);
    }
}
