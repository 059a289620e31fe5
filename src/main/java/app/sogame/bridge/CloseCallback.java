/*
 * Game callback that writes the game's answer to the reward ad's close message into the engine log
 * at debug level, under the reward ad bridge's tag.
 */
package app.sogame.bridge;

import com.yxcorp.gifshow.gamecenter.sogame.ztgame.ZtGameEngineLog;

import app.core.utility.Logger;
import ztgame.engine.GameCallback;

/**
 * The game's answer to the reward ad's close: logged.
 */
public class CloseCallback implements GameCallback {
    public final RewardAdBridge bridge;

    public CloseCallback(RewardAdBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onResult(String result) {
        ZtGameEngineLog.log(Logger.LogLevel.DEBUG, "ZtGameRewardADBridgeInt", "CloseCallback " + result);
    }
}
