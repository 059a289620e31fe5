/*
 * Rebuilds a vertical list of plain text rows from the streamers passed to bind, one row per item
 * showing its name. Each row's tap reads the listener field at tap time, so a listener set after
 * binding still receives taps.
 */
package com.kwai.game.core.subbus.gamecenter.ui.moduleview.fake;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.game.page.AnchorClickListener;
import app.gamecenter.data.anchor.AnchorItem;

/**
 * The streamers of a game on its detail page, one row each; a tap on a row goes to the
 * listener.
 */
public class ZtGameDetailAnchorModuleView extends LinearLayout {
    public AnchorClickListener listener;

    public ZtGameDetailAnchorModuleView(Context context) {
        this(context, null);
    }

    public ZtGameDetailAnchorModuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnZtGameDetailAnchorItemClickListener(AnchorClickListener listener) {
        this.listener = listener;
    }

    public void bind(List<AnchorItem> anchors) {
        removeAllViews();
        // The old rows are cleared first, so an earlier binding never stays on screen, and the
        // view is hidden for a null or empty list.
        setVisibility(anchors == null || anchors.isEmpty() ? GONE : VISIBLE);
        // A null list has nothing to iterate; an empty one just adds no rows.
        if (anchors == null) {
            return;
        }
        for (AnchorItem anchor : anchors) {
            TextView row = new TextView(getContext());
            row.setText(anchor.anchorName);
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAnchorClick(anchor);
                }
            });
            addView(row);
        }
    }
}
