package app.sogame.bridge;

import com.yxcorp.gifshow.gamecenter.sogame.ztgame.ZtGameEngineLog;

import app.core.utility.Logger;
import io.reactivex.functions.Consumer;

/**
 * No reward ad could be had: the game is told the ad closed.
 */
public class RewardAdErrorConsumer implements Consumer<Throwable> {
    public final RewardAdBridge bridge;

    public RewardAdErrorConsumer(RewardAdBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void accept(Throwable error) {
        ZtGameEngineLog.log(Logger.LogLevel.ERROR, "ZtGameRewardADBridgeInt", "no ad: " + error.getMessage());
        bridge.sendCloseToGame();
        bridge.positionId = "default";
    }
}
