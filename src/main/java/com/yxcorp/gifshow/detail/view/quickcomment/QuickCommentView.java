/*
 * A card builds its emoji row from mEmojiList on each show and wires the text box and the emoji
 * buttons to the click listeners. show and hide toggle visibility and tell the state listener.
 * They also add the card to, or drop it from, a static set with weak keys, which hideAll walks.
 * Because the keys are weak, a card that is referenced nowhere else can be collected even though
 * hide was never called.
 */
package com.yxcorp.gifshow.detail.view.quickcomment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.smile.gifmaker.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import app.detail.emoji.QuickCommentEmoji;

/**
 * The detail page's quick comment card: a box that opens the comment editor and a row of emojis,
 * one tap sending one as a comment. Hidden until shown.
 */
public class QuickCommentView extends LinearLayout {
    /** The cards on screen, for hiding them all once a quick comment is sent. */
    private static final Set<QuickCommentView> shownViews = java.util.Collections.newSetFromMap(new WeakHashMap<>());

    public interface OnClickCommentListener {
        void onClickComment(View view);
    }

    public interface OnClickEmojiListener {
        void onClickEmoji(QuickCommentEmoji emoji, int index);
    }

    public interface OnStateChangedListener {
        void onStateChanged(boolean shown);
    }

    /**
     * Read only when show builds the row, so a change made while the card is shown takes effect at
     * the next show after a hide.
     */
    public List<QuickCommentEmoji> mEmojiList = new ArrayList<>();
    public OnClickCommentListener mOnClickCommentListener;
    public OnStateChangedListener mOnStateChangedListener;
    public OnClickEmojiListener mOnClickEmojiListener;

    public QuickCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void hideAll() {
        // Walks a copy because hide removes each card from the set.
        for (QuickCommentView view : new ArrayList<>(shownViews)) {
            view.hide();
        }
    }

    public void show() {
        // A card that is already visible is left as it is: its row is not rebuilt and the listener
        // is not told again.
        if (getVisibility() == VISIBLE) {
            return;
        }
        findViewById(R.id.quick_comment_text).setOnClickListener(v -> {
            if (mOnClickCommentListener != null) {
                mOnClickCommentListener.onClickComment(v);
            }
        });
        LinearLayout emojis = findViewById(R.id.quick_comment_emojis);
        // Clears the old buttons so that showing again after a hide does not duplicate the row.
        emojis.removeAllViews();
        for (int i = 0; i < mEmojiList.size(); i++) {
            QuickCommentEmoji emoji = mEmojiList.get(i);
            // The index is copied into an effectively final local so that each button's lambda
            // keeps its own position.
            int index = i;
            ImageView button = new ImageView(getContext());
            button.setImageResource(emoji.drawableRes);
            button.setOnClickListener(v -> {
                if (mOnClickEmojiListener != null) {
                    mOnClickEmojiListener.onClickEmoji(emoji, index);
                }
            });
            // Zero width with weight 1 gives every emoji an equal share of the row.
            emojis.addView(button, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setVisibility(VISIBLE);
        shownViews.add(this);
        if (mOnStateChangedListener != null) {
            mOnStateChangedListener.onStateChanged(true);
        }
    }

    public void hide() {
        // Mirrors show: a card that is already gone is not reported again.
        if (getVisibility() == GONE) {
            return;
        }
        setVisibility(GONE);
        shownViews.remove(this);
        if (mOnStateChangedListener != null) {
            mOnStateChangedListener.onStateChanged(false);
        }
    }
}
