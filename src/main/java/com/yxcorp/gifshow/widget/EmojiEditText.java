package com.yxcorp.gifshow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import app.widget.TextDisplayHandler;

/** The editors' input: an EditText with the display handler of EmojiTextView and the editor's extra info (a picked emotion). */
public class EmojiEditText extends EditText {
    public Object extraInfo;
    public final TextDisplayHandler displayHandler = new TextDisplayHandler(this);

    public EmojiEditText(Context context) {
        super(context);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextDisplayHandler getKSTextDisplayHandler() {
        return displayHandler;
    }
}
