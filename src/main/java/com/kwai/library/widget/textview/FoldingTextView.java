package com.kwai.library.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The widget library's folding text: a long text shows its first lines until tapped, then all of
 * it; its listener hears each fold and unfold. The mode given with the text is how many lines it
 * folds to (Integer.MAX_VALUE: none folded).
 */
public class FoldingTextView extends TextView {
    /** Told when the text folds or unfolds. */
    public interface OnTextFoldingListener {
        void onTextFoldingChanged(boolean folded);
    }

    public static final int DEFAULT_FOLDED_LINES = 3;
    private OnTextFoldingListener foldingListener;
    private boolean folded;

    public FoldingTextView(Context context) {
        super(context);
    }

    public FoldingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextFoldingListener(OnTextFoldingListener listener) {
        foldingListener = listener;
    }

    public void setFoldingText(CharSequence text, int mode) {
        setText(text);
        setFolded(mode != Integer.MAX_VALUE, mode > 0 && mode < Integer.MAX_VALUE ? mode : DEFAULT_FOLDED_LINES);
    }

    public boolean isFolded() {
        return folded;
    }

    /** Unfolds a folded text (as a tap on it does). */
    public void unfold() {
        if (folded) {
            setFolded(false, DEFAULT_FOLDED_LINES);
        }
    }

    private void setFolded(boolean folded, int lines) {
        this.folded = folded;
        setMaxLines(folded ? lines : Integer.MAX_VALUE);
        if (foldingListener != null) {
            foldingListener.onTextFoldingChanged(folded);
        }
    }

    @Override
    public boolean performClick() {
        unfold();
        return super.performClick();
    }
}
