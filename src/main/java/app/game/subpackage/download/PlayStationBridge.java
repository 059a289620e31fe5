package app.game.subpackage.download;

import java.util.Arrays;
import java.util.List;

import app.core.main.game.sogame.EventSerializer;
import app.game.subpackage.download.event.AdEvent;
import app.platform.game.engine.core.GameBridge;
import app.platform.game.engine.core.GameInstance;
import app.sogame.bridge.AdStatReporter;
import app.sogame.bridge.BridgeMessage;
import app.sogame.bridge.LoginBridge;
import app.sogame.bridge.PayBridge;
import app.sogame.bridge.RewardAdBridge;
import app.sogame.bridge.SubpackageBridge;
import app.sogame.bridge.UiInfoBridge;
import app.sogame.bridge.ZtGameBridgeBase;
import app.sogame.bridge.ZtGameVideoRecordBridge;
import ztgame.engine.GameCallback;

/**
 * The app's bridge for an engine game: hands each call of the game to the first of the app's
 * bridges that supports it (set up for the game at its first call), and logs the game's actions.
 */
public class PlayStationBridge implements GameBridge {
    public final List<ZtGameBridgeBase> bridges = Arrays.asList(new LoginBridge(), new PayBridge(), new RewardAdBridge(),
            new SubpackageBridge(), new UiInfoBridge(), new ZtGameVideoRecordBridge());
    public GameInstance game;

    @Override
    public boolean onBridgeCall(GameInstance game, String name, String params, GameCallback callback) {
        if (this.game != game) {
            this.game = game;
            for (ZtGameBridgeBase bridge : bridges) {
                bridge.register();
                bridge.attachGame(game);
            }
        }
        if ("ActionLog".equals(name)) {
            AdEvent event = EventSerializer.deserialize(params, AdEvent.class);
            if (event != null) {
                AdStatReporter.report(event);
            }
            return true;
        }
        for (ZtGameBridgeBase bridge : bridges) {
            if (bridge.isSupported(name, params)) {
                bridge.handleBridgeCall(new BridgeMessage(game, name, params, callback));
                return true;
            }
        }
        return false;
    }
}
