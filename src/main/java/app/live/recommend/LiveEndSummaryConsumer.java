package app.live.recommend;

import io.reactivex.functions.Consumer;

/** Shows the ended stream's summary in the end page's state line: how long it ran, how many watched. */
public class LiveEndSummaryConsumer implements Consumer<Object> {
    public final LiveAudienceEndFragment fragment;

    public LiveEndSummaryConsumer(LiveAudienceEndFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object answer) {
        LiveEndSummaryResponse response = (LiveEndSummaryResponse) answer;
        if (fragment.stateText != null && response != null) {
            fragment.stateText.setText(fragment.getString(com.smile.gifmaker.R.string.live_end_summary,
                    response.mDisplayDuration, response.mDisplayWatchingCount));
        }
    }
}
