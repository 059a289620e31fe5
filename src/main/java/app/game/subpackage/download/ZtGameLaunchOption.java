package app.game.subpackage.download;

import org.json.JSONObject;

import app.platform.game.engine.core.GameInstance;

/**
 * A running engine game's launch options the game's page reads: whether its screen may be
 * recorded natively ("screenRecord").
 */
public class ZtGameLaunchOption {
    public boolean screenRecordEnabled;

    public static ZtGameLaunchOption of(GameInstance game) {
        ZtGameLaunchOption option = new ZtGameLaunchOption();
        try {
            option.screenRecordEnabled = new JSONObject(game.getCurrentGame().launchOption).optBoolean("screenRecord");
        } catch (Exception e) {
            option.screenRecordEnabled = false;
        }
        return option;
    }
}
