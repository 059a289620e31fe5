package app.detail;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;

/** What the photo pages of one detail activity or pager share: play flags and the page to log. */
public class GlobalPlayParams extends DetailGlobalParams {
    public int playFlags;
    public final LogParams logParams = new LogParams();
    /** The same log params, under the name some pages use. */
    public final LogParams logInfo = logParams;

    public void clear() {
        playFlags = 0;
        logParams.urlPackage = null;
    }

    public static class LogParams {
        public ClientEvent.UrlPackage urlPackage;
    }
}
