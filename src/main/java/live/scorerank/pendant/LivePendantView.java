/*
 * Builds a vertical layout holding a title text over a line container, then fills both from a
 * pendant. updateData can be called again with a newer pendant, and it rebuilds every line in
 * place. Each fill ends by telling the display callback. As a PendantItem, the view answers with
 * its pendant's id and returns itself as the view.
 */
package live.scorerank.pendant;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kuaishou.live.core.show.scorerank.widget.LiveScorePendantLineView;
import com.kuaishou.livestream.message.nano.LiveStreamMessages;

import java.util.Arrays;

import app.util.CommonUtils;
import live.core.LiveBasicContext;
import live.notification.PendantItem;
import live.scorerank.pendant.line.PendantLinePresenter;
import live.scorerank.pendant.style.LineContentStyle;
import app.serial.FeedGsonConfig;

/** A campaign pendant in the room: its title over its lines, in their rank order. */
public class LivePendantView extends LinearLayout implements PendantItem {
    public final TextView titleView;
    public final LiveScorePendantLineView lineView;
    public final PendantLinePresenter linePresenter;
    public final DisplayCallback displayCallback;
    public LiveStreamMessages.SCLiveActivityPendant pendant;

    public LivePendantView(Context context, LiveBasicContext timeProvider, LiveStreamMessages.SCLiveActivityPendant pendant,
            DisplayCallback displayCallback) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xCC5A2DA0);
        setPadding(12, 8, 12, 8);
        titleView = new TextView(context);
        titleView.setTextColor(0xFFFFD000);
        addView(titleView);
        lineView = new LiveScorePendantLineView(context);
        addView(lineView);
        linePresenter = new PendantLinePresenter(timeProvider, lineView);
        this.displayCallback = displayCallback;
        updateData(pendant);
    }

    public void updateData(LiveStreamMessages.SCLiveActivityPendant pendant) {
        this.pendant = pendant;
        titleView.setText(pendant.displayInfo.title);
        linePresenter.displayInfo = pendant.displayInfo;
        // Sorting a clone leaves the pendant's own displayKv array in the order it was received.
        LiveStreamMessages.LiveActivityPendantDisplayKv[] lines = pendant.displayInfo.displayKv.clone();
        Arrays.sort(lines, PendantLinePresenter::compareByRank);
        // Both the shown views and the presenter's list are emptied, so a repeated update does not
        // stack old lines under the new ones.
        lineView.removeAllViews();
        linePresenter.lineViews.clear();
        for (LiveStreamMessages.LiveActivityPendantDisplayKv line : lines) {
            // Each line's frontStyle is parsed as JSON. When parsing yields no style, width and
            // height 0 are passed, which the LineRenderer contract treats as sizing to the
            // content.
            LineContentStyle style = FeedGsonConfig.GSON.fromJson(line.frontStyle, LineContentStyle.class);
            View view = linePresenter.renderer.render(getContext(), line,
                    style == null ? 0 : linePresenter.getStyleWidth(style),
                    style == null ? 0 : linePresenter.getStyleHeight(style));
            linePresenter.lineViews.add(view);
            lineView.addView(view);
        }
        // The callback may be null; in that case no one is told of the display.
        if (displayCallback != null) {
            displayCallback.onDisplay(pendant);
        }
    }

    @Override
    public String getPendantId() {
        return CommonUtils.getPendantId(pendant);
    }

    @Override
    public View getView() {
        return this;
    }
}
