package app.live.audience.highlight;

import android.os.SystemClock;

import app.live.core.client.audience.comment.notice.HighlightItemService;

/**
 * A share highlight may show while the server allows it, under the day's and the stream's counts,
 * long enough after the last one and after enough interaction.
 */
public class HighlightItemServiceImpl implements HighlightItemService {
    public final AudienceHighlightPresenter presenter;

    public HighlightItemServiceImpl(AudienceHighlightPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean canShowHighlight() {
        AudienceHighlightPresenter p = presenter;
        if (!p.allowedShow || p.highlightInfo == null) {
            return false;
        }
        return p.dailyShowCount < p.highlightInfo.mMaxShowCountInOneDay
                && p.streamShowCount < p.highlightInfo.mMaxShowCountInOneStream
                && SystemClock.elapsedRealtime() - p.lastShowTime >= p.highlightInfo.mMinShowIntervalMs
                && p.interactionCount >= p.highlightInfo.mMinInteractionCount;
    }

    @Override
    public void onHighlightShown() {
        presenter.dailyShowCount++;
        presenter.streamShowCount++;
        presenter.lastShowTime = SystemClock.elapsedRealtime();
    }
}
