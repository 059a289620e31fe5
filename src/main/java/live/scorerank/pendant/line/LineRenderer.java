package live.scorerank.pendant.line;

import android.view.View;

import com.kuaishou.livestream.message.nano.LiveStreamMessages;

/** Draws one line of a pendant into a view of the given size (0: as the line needs). */
public interface LineRenderer {
    View render(android.content.Context context, LiveStreamMessages.LiveActivityPendantDisplayKv line, int width,
            int height);
}
