/*
 * Builds a vertical item in code, with the image above and the name below. bind fills both from a
 * grid item and routes the whole item's click to the given listener along with its position.
 */
package com.kwai.game.core.subbus.gamecenter.ui.moduleview.sogamegridpic;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yxcorp.gifshow.image.KwaiImageView;

import app.game.model.GridPicItem;
import app.gamecenter.homepage.moduleview.gridpic.ItemClickListener;

/**
 * A picture of a game center grid module: the mini game's picture over its name.
 */
public class ZtGameSogameGridPicItemView extends LinearLayout {
    public final KwaiImageView imageView;
    public final TextView nameView;

    public ZtGameSogameGridPicItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        imageView = new KwaiImageView(context);
        // Zero height with weight 1 makes the image take all the height that the wrap-content name
        // row leaves.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        nameView = new TextView(context);
        nameView.setGravity(Gravity.CENTER);
        addView(nameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void bind(GridPicItem item, int position, ItemClickListener listener) {
        imageView.bindUrl(item.mImageUrl);
        nameView.setText(item.mName);
        // The listener is called without a null check, so bind needs a non-null listener.
        setOnClickListener(v -> listener.onItemClick(v, item, position));
    }
}
