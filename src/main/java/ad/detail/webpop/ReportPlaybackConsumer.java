package ad.detail.webpop;

import io.reactivex.functions.Consumer;

import java.util.Map;

/** Fills a card's stay report: how long its page took to load, how long it was viewed, how often it was shown. */
public class ReportPlaybackConsumer implements Consumer<Map<String, Object>> {
    private final WebCardController controller;
    private final long endDuration;
    private final long startDuration;
    private final int playCount;

    public ReportPlaybackConsumer(WebCardController controller, long endDuration, long startDuration, int playCount) {
        this.controller = controller;
        this.endDuration = endDuration;
        this.startDuration = startDuration;
        this.playCount = playCount;
    }

    @Override
    public void accept(Map<String, Object> params) {
        params.put("startDuration", startDuration);
        params.put("endDuration", endDuration);
        params.put("playCount", playCount);
        params.put("pageLoaded", controller.pageLoaded);
    }
}
