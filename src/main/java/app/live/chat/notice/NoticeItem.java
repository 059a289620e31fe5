/*
 * Holds one live notice for display, with color setters that parse strings and fall back to white
 * when the input is empty or invalid. Items are ordered with top items first and sticky items
 * after all non-sticky ones; the rest are sorted by rank, highest first.
 */
package app.live.chat.notice;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;

import com.kuaishou.livestream.message.nano.LiveCommonNoticeMessages;
import com.kwai.framework.model.user.UserInfo;

import javax.annotation.Nonnull;

public class NoticeItem implements Comparable {
    public CharSequence text;
    @Deprecated
    @ColorInt
    public int deprecatedColor = Color.WHITE;
    public int index;
    // drawable resource id
    public int iconResId = 2131234660;
    public LiveCommonNoticeMessages.SCTopBroadcastNotice notice;
    public boolean top, sticky;
    public int rank;
    public int type;
    public String title;
    public long startTime;
    public long duration;
    public int count;
    public Bitmap icon;
    public UserInfo sender;
    public UserInfo receiver;
    public int level;
    public String url;
    @ColorInt
    public int borderColor;
    @ColorInt
    public int backgroundColor;
    @ColorInt
    public int titleColor;
    public int priority;

    /**
     * index and priority start at -1 and the three colors at white until a setter or caller
     * changes them.
     */
    public NoticeItem() {
        this.borderColor = Color.WHITE;
        this.backgroundColor = Color.WHITE;
        this.index = -1;
        this.priority = -1;
        this.titleColor = Color.WHITE;
    }

    /**
     * Empty or null input returns white without parsing, and an unparseable string such as "#GGG"
     * also returns white because Color.parseColor throws.
     */
    @ColorInt
    public final int parseColor(String str) {
        if (TextUtils.isEmpty(str)) return Color.WHITE;
        try {
            return Color.parseColor(str);
        } catch (Exception e) {
            return Color.WHITE;
        }
    }

    /**
     * The setters return this so calls can be chained on a new item.
     */
    public NoticeItem setBorderColor(String str) {
        this.borderColor = parseColor(str);
        return this;
    }

    public NoticeItem setBackgroundColor(String str) {
        this.backgroundColor = parseColor(str);
        return this;
    }

    public NoticeItem setTitleColor(String str) {
        this.titleColor = parseColor(str);
        return this;
    }

    @Override public int compareTo(@Nonnull Object o) {
        // Comparing with anything other than a NoticeItem throws ClassCastException.
        NoticeItem another = (NoticeItem) o;
        // Top is checked before sticky, so an item that is both is ordered as top, and two top
        // items compare equal whatever their rank.
        if (this.top) {
            if (another.top) {
                return 0;
            } else {
                return -1;
            }
        }
        if (another.top) {
            return 1;
        }
        // Sticky items sort after every non-sticky, non-top item.
        if (this.sticky) {
            if (another.sticky) {
                return 0;
            } else {
                return 1;
            }
        }

        if (another.sticky) {
            return -1;
        }

        // Arguments are reversed for descending order: with this.rank 5 and another.rank 2,
        // Integer.compare(2, 5) is -1, so rank 5 comes first.
        return Integer.compare(another.rank, this.rank);
    }
}
