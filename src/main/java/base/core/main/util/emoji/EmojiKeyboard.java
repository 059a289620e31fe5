/*
 * Holds a fixed array of emoji strings and an adapter that shows one emoji per grid cell. The
 * adapter's count, item and id all come from the array's index.
 */
package base.core.main.util.emoji;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** The emoji keyboard of the text editors: its grid's emoji, one cell each. */
public final class EmojiKeyboard {
    public static final String[] EMOJIS = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDE0E", "\uD83D\uDE22", "\uD83D\uDE21", "\uD83D\uDE31",
            "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83D\uDE4F", "\u2764\uFE0F", "\uD83D\uDD25", "\uD83C\uDF89", "\uD83C\uDF39"};

    private EmojiKeyboard() {
    }

    /** The grid's adapter: getItem(position) is the emoji a cell types. */
    public static class EmojiAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return EMOJIS.length;
        }

        @Override
        public String getItem(int position) {
            return EMOJIS[position];
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused only when it is a TextView, else a new one is made;
            // gravity and size are set on every call, so reused and new cells look the same.
            TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(24);
            cell.setText(getItem(position));
            return cell;
        }
    }
}
