/*
 * Puts a gap to the left of every card in the similar photos strip except the first.
 */
package com.video.app.detail.presenter.similar.list.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifmaker.R;

/** Spaces the similar photos' cards apart. */
public class SimilarItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 gets no gap, nor does -1, which a view no longer in the adapter reports.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = view.getResources().getDimensionPixelSize(R.dimen.similar_photo_card_spacing);
        }
    }
}
