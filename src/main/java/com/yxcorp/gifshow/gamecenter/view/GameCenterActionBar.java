package com.yxcorp.gifshow.gamecenter.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smile.gifmaker.R;

/**
 * The action bar over the game video pages: the game's icon and title; its listener gives the
 * resources it draws with.
 */
public class GameCenterActionBar extends LinearLayout {
    /** Hands the bar the resources to draw with. */
    public interface Listener {
        Resources getResources(Context context);
    }

    public Listener listener;
    public final TextView titleView;

    public GameCenterActionBar(Context context) {
        this(context, null);
    }

    public GameCenterActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setId(R.id.title_bar_title);
        addView(titleView);
    }

    public TextView getTitleView() {
        return titleView;
    }
}
