/*
 * Holds the state behind a pendant line view, along with helpers for laying out its entries.
 * compareByRank orders display key-values by the rank parsed from their frontStyle JSON. The size
 * helpers pass a LineContentStyle's width or height through ResourceHelper.toPixels, logging and
 * returning 0 when the style is null.
 */
package live.scorerank.pendant.line;

import android.view.View;

import com.kuaishou.live.core.show.scorerank.widget.LiveScorePendantLineView;
import com.kuaishou.livestream.message.nano.LiveStreamMessages;

import app.post.ResourceHelper;
import app.serial.FeedGsonConfig;
import live.core.LiveBasicContext;
import app.feed.util.FeedHelper;
import app.live.log.tag.biz.LiveLogTag;
import live.scorerank.pendant.style.LineContentStyle;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * 管理LiveScorePendantLineView
 */
public class PendantLinePresenter implements PendantLineMarker {

    @Nonnull
    public LiveScorePendantLineView lineView;
    @Nonnull
    public List<View> lineViews = new ArrayList<>();
    public LiveBasicContext liveContext;

    public LiveStreamMessages.LiveActivityPendantDisplayInfo displayInfo;
    public LineRenderer renderer = new DefaultLineRenderer();

    public PendantLinePresenter(@Nonnull LiveBasicContext liveContext,
                                @Nonnull LiveScorePendantLineView lineView) {
        this.liveContext = liveContext;
        this.lineView = lineView;
    }

    /**
     * Both frontStyle strings are parsed on every call. If either parses to null, both ranks count
     * as 0 and the result is 0; otherwise ranks 3 and 5, for example, give -2, so sorting puts
     * lower ranks first.
     */
    public static int compareByRank(LiveStreamMessages.LiveActivityPendantDisplayKv k1,
                                    LiveStreamMessages.LiveActivityPendantDisplayKv k2) {
        int ik1 = 0;
        int ik2 = 0;
        LineContentStyle style1 = FeedGsonConfig.GSON.fromJson(k1.frontStyle, LineContentStyle
                .class);
        LineContentStyle style2 = FeedGsonConfig.GSON.fromJson(k2.frontStyle, LineContentStyle
                .class);
        if (style1 != null && style2 != null) {
            ik1 = style1.mRank;
            ik2 = style2.mRank;

        }
        return ik1 - ik2;
    }

    public final int getStyleHeight(LineContentStyle style) {
        if (style == null) {
            FeedHelper.logEvent(LiveLogTag.SCORE_RANK, "getStyleHeight:line content style null");
            return 0;
        }
        return ResourceHelper.toPixels((float) style.mHeight);
    }

    public final int getStyleWidth(LineContentStyle style) {
        if (style == null) {
            FeedHelper.logEvent(LiveLogTag.SCORE_RANK, "getStyleWidth:line content style null");
            return 0;
        }
        return ResourceHelper.toPixels((float) style.mWidth);
    }
}
