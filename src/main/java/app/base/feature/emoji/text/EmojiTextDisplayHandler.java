package app.base.feature.emoji.text;

import com.yxcorp.gifshow.widget.EmojiTextView;

import app.widget.TextDisplayHandler;

/**
 * The display handler an emoji text view takes when the emoji config is on: the text is formatted
 * as by the base handler (length limit, mentions).
 */
public class EmojiTextDisplayHandler extends TextDisplayHandler {
    public EmojiTextDisplayHandler(EmojiTextView textView) {
        super(textView);
    }
}
