/*
 * Passes every text given to the view through its TextDisplayHandler before the view shows it.
 * Swapping the handler re-formats the current text.
 */
package com.yxcorp.gifshow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.widget.TextDisplayHandler;

/**
 * A text view whose text goes through its display handler (length limit, mentions) before it
 * shows.
 */
public class EmojiTextView extends TextView {
    public TextDisplayHandler displayHandler;
    /**
     * Stored by setTextSizeAdjustable; nothing shown here reads it.
     */
    public boolean textSizeAdjustable = true;

    public EmojiTextView(Context context) {
        this(context, null);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The parent constructor can call setText before this line runs, which is why setText
        // allows a null handler.
        displayHandler = new TextDisplayHandler(this);
    }

    public TextDisplayHandler getKSTextDisplayHandler() {
        return displayHandler;
    }

    public void setKSTextDisplayHandler(TextDisplayHandler handler) {
        this.displayHandler = handler;
        // Re-setting the current text runs it through the new handler. The text it gets is the one
        // the old handler already formatted.
        setText(getText());
    }

    public void setTextSizeAdjustable(boolean adjustable) {
        this.textSizeAdjustable = adjustable;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // While the handler is null the text is shown unchanged.
        super.setText(displayHandler == null ? text : displayHandler.format(text), type);
    }
}
