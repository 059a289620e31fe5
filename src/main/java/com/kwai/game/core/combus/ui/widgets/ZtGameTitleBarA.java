package com.kwai.game.core.combus.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smile.gifmaker.R;

/**
 * A game page's title bar: a left icon (its tap goes to the left click listener, or back without one), the title,
 * and a right view made from a layout.
 */
public class ZtGameTitleBarA extends LinearLayout {
    public final ImageView leftView;
    public final TextView titleView;
    public final FrameLayout rightContainer;
    public OnClickListener leftClickListener;

    public ZtGameTitleBarA(Context context) {
        this(context, null);
    }

    public ZtGameTitleBarA(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        leftView = new ImageView(context);
        leftView.setId(R.id.title_bar_back);
        leftView.setOnClickListener(v -> {
            if (leftClickListener != null) {
                leftClickListener.onClick(v);
            } else if (getContext() instanceof Activity) {
                // a page that only sets the back icon goes back as the system Back does
                ((Activity) getContext()).onBackPressed();
            }
        });
        addView(leftView);
        titleView = new TextView(context);
        titleView.setId(R.id.title_bar_title);
        titleView.setTextSize(17);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        rightContainer = new FrameLayout(context);
        addView(rightContainer);
    }

    public void setLeftIcon(Drawable drawable) {
        leftView.setImageDrawable(drawable);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setRightLayout(int layoutRes) {
        rightContainer.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, rightContainer, true);
    }

    public void setRightViewLayout(int layoutRes) {
        setRightLayout(layoutRes);
    }

    public View getRightView() {
        return rightContainer.getChildCount() > 0 ? rightContainer.getChildAt(0) : null;
    }
}
