package app.core.main.post.span;

import android.content.SharedPreferences;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;

import com.yxcorp.gifshow.entity.QPhoto;
import com.kuaishou.android.model.mix.TagItem;

import java.util.ArrayList;
import java.util.List;

/** Marks a caption's topics (#name) that name one of its photo's tags in the tag colour. */
public class TagHandler {
    public List<TagItem> tags;
    public int color;
    public int style;
    public SharedPreferences prefs;
    public boolean enabled;
    /** The tag names marked: those of the photo bound, at most the count it was bound with. */
    public final List<String> names = new ArrayList<>();

    public void bind(QPhoto photo, int maxCount) {
        names.clear();
        if (tags == null) {
            return;
        }
        for (TagItem tag : tags) {
            if (names.size() < maxCount && tag.mName != null) {
                names.add(tag.mName);
            }
        }
    }

    public void apply(Spannable text) {
        if (!enabled) {
            return;
        }
        String plain = text.toString();
        for (String name : names) {
            int start = plain.indexOf("#" + name);
            while (start >= 0 && isTopicChar(plain, start + name.length() + 1)) {
                start = plain.indexOf("#" + name, start + 1);
            }
            if (start >= 0) {
                text.setSpan(new ForegroundColorSpan(color), start, start + name.length() + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private static boolean isTopicChar(String s, int i) {
        return i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || s.charAt(i) == '_');
    }
}
