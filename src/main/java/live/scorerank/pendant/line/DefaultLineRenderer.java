/*
 * Makes one white TextView per line. An empty key shows the value alone; otherwise the text is
 * key, a space and the value, so key "Rank" with value "3" reads "Rank 3".
 */
package live.scorerank.pendant.line;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kuaishou.livestream.message.nano.LiveStreamMessages;

/** A pendant line as text: "key value". */
public class DefaultLineRenderer implements LineRenderer {
    @Override
    public View render(Context context, LiveStreamMessages.LiveActivityPendantDisplayKv line, int width, int height) {
        TextView text = new TextView(context);
        text.setTextColor(0xFFFFFFFF);
        text.setText(line.key.isEmpty() ? line.value : line.key + " " + line.value);
        // Width and height fall back to WRAP_CONTENT independently when 0 or less, so a 120 by 0
        // request gives a fixed width and a content height.
        text.setLayoutParams(new LinearLayout.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
        return text;
    }
}
