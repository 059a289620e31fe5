/*
 * Turns a sub-package load's outcome into one custom event with three params; the two public entry
 * points differ only in the success flag and message they pass to log.
 */
package app.core.main.game.sogame;

import app.post.ParamsBuilder;
import com.yxcorp.gifshow.gamecenter.sogame.nativegame.whospy.enums.WhoSpyUserRoleEnum;

/**
 * Logs the end of a game's sub-package load.
 */
public final class BridgeLogger {
    private BridgeLogger() {
    }

    public static void logSuccess(String packageName) {
        log(packageName, 1, "");
    }

    public static void logFailure(String packageName, String errorMsg) {
        log(packageName, 0, errorMsg);
    }

    static void log(String packageName, int success, String errorMsg) {
        ParamsBuilder builder = new ParamsBuilder();
        builder.params.put("name", String.valueOf(packageName));
        // The flag is 1 or 0, not a boolean; String.valueOf turns a null name or message into the
        // text "null", so every param is present.
        builder.params.put("is_success", success);
        builder.params.put("errorMsg", String.valueOf(errorMsg));
        WhoSpyUserRoleEnum.logCustomEvent("KS_TELLEFEN_COMMON_PAGE", "KS_TELLEFEN_LOAD_SUBPACKAGE", builder.build());
    }
}
