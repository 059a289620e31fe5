package live.pk.match;

import com.kuaishou.livestream.message.nano.LivePkMessages;

import live.config.startup.LiveStartupConfig;
import live.core.LiveBasicContext;

/**
 * The PK rank game of a room: the game's id and its last score, and the game's settings.
 */
public class PkRankGameState {
    public String pkId;
    public LivePkMessages.SCPkRankGameScore pkInfo;
    public LiveStartupConfig.PkRankSettings config;

    public void onReceiveScore(LiveBasicContext host, LivePkMessages.SCPkRankGameScore message) {
        pkId = message.pkId;
        pkInfo = message;
    }
}
