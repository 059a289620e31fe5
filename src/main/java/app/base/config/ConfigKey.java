package app.base.config;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.widget.TextView;

import app.detail.emoji.QuickCommentEmoji;
import app.detail.quickcomment.QuickCommentPresenter;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The emoji set's switch, a singleton (SingletonRegistry.get(ConfigKey.class)): while enabled,
 * texts show their emoji through the emoji display handler and the emoji entries show. On once
 * the emoji set is loaded.
 */
public class ConfigKey {
    private static final Pattern EMOJI_CODE = Pattern.compile("\\[[^\\[\\]]+\\]");

    public boolean enabled;
    /** The loaded emoji set: each code (as "[smile]") and its picture. */
    public final Map<String, Integer> emojis = new HashMap<>();

    /** Shows the set's emoji for their codes in the text, as tall as the text. */
    public void apply(Spannable text, TextView view, float textSize) {
        Matcher matcher = EMOJI_CODE.matcher(text);
        while (matcher.find()) {
            Integer picture = emojis.get(matcher.group());
            if (picture != null) {
                Drawable drawable = view.getResources().getDrawable(picture, null);
                drawable.setBounds(0, 0, (int) textSize, (int) textSize);
                text.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    public ConfigKey() {
        load();
    }

    public void initialize() {
        load();
    }

    /**
     * Loads the emoji set: the app's own emoji pictures (the quick comment card's), each under its
     * code; the set is on once it holds any.
     */
    public void load() {
        for (QuickCommentEmoji emoji : QuickCommentPresenter.emojiList) {
            emojis.put(emoji.getCommentText(), emoji.drawableRes);
        }
        enabled = !emojis.isEmpty();
    }

    /** Set once a page fell back to the plain editor because the emoji set was off. */
    public boolean fallback;

    public void markFallback() {
        fallback = true;
    }
}
