package app.live.core.base.common.backpress;

import java.util.LinkedHashMap;
import java.util.Map;

import app.live.core.entry.backpress.BackPressPages;

/** The live entry page's back press: each part's handler is asked in turn until one takes it. */
public class BackPressManager {
    public interface Handler {
        /** 1 when the press was taken. */
        int onBackPressed();
    }

    public static class BackPressService {
        public final Map<BackPressPages.Page, Handler> handlers = new LinkedHashMap<>();

        public void register(Handler handler, BackPressPages.Page page) {
            handlers.put(page, handler);
        }

        public boolean onBackPressed() {
            for (Handler handler : handlers.values()) {
                if (handler.onBackPressed() == 1) {
                    return true;
                }
            }
            return false;
        }
    }
}
