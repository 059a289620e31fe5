/*
 * Builds the whole bar in code with no layout file. A background view fills the frame, and a
 * horizontal row above it holds the back icon, the title and the download list icon. The public
 * fields expose each part. setTitle and setBackClickListener forward to the matching child, and
 * updateColors recolours the title, the download icon and the background together.
 */
package com.kwai.game.core.combus.ui.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kwai.game.core.subbus.gamecenter.ui.widget.ZtGameDownloadManagerIcon;
import com.smile.gifmaker.R;

/**
 * The game home's title bar: back icon, title and the download list entry over a background
 * whose colour follows the home's tab.
 */
public class ZtGameHomePageTitleBar extends FrameLayout {
    public final View backgroundView;
    public final ImageView iconView;
    public final Drawable iconDrawable;
    public final TextView titleView;
    public final ZtGameDownloadManagerIcon downloadManagerIcon;

    public ZtGameHomePageTitleBar(Context context) {
        this(context, null);
    }

    public ZtGameHomePageTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Added first, so it draws beneath the row; its GradientDrawable starts white and is the
        // drawable that updateColors later recolours.
        backgroundView = new View(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        backgroundView.setBackground(background);
        addView(backgroundView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        iconView.setId(R.id.title_bar_back);
        iconDrawable = context.getResources().getDrawable(R.drawable.game_title_back);
        iconView.setImageDrawable(iconDrawable);
        row.addView(iconView);
        titleView = new TextView(context);
        titleView.setId(R.id.title_bar_title);
        titleView.setTextSize(17);
        // Zero width with weight 1 gives the title all the space the icons leave, which pushes the
        // download icon to the row's end.
        row.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        downloadManagerIcon = new ZtGameDownloadManagerIcon(context);
        row.addView(downloadManagerIcon);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setBackClickListener(OnClickListener listener) {
        iconView.setOnClickListener(listener);
    }

    public ZtGameDownloadManagerIcon getDownloadManagerIcon() {
        return downloadManagerIcon;
    }

    /** The title's and the background's colours. */
    public void updateColors(int titleColor, int backgroundColor) {
        titleView.setTextColor(titleColor);
        downloadManagerIcon.applyColor(titleColor);
        Drawable background = backgroundView.getBackground();
        // Only a GradientDrawable is recoloured, so if another background has been set on the view
        // its colour is left as is, while the title and icon still change.
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(backgroundColor);
        }
    }
}
