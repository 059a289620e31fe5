package app.main.client.gamecenter.photo.log;

import com.yxcorp.gifshow.gamecenter.gamephoto.log.GamePhotoDetailLogger;

import j.a.a.v3.g0.player.GamePlayer;

/**
 * One play of a game video and its log: the player, the logger, and what the player reported
 * of the play (set once it has started).
 */
public class GameLogSession {
    public GamePlayer player;
    public GamePhotoDetailLogger logger;
    public Object playInfo;

    public GameLogSession(GamePlayer player, GamePhotoDetailLogger logger) {
        this.player = player;
        this.logger = logger;
        player.addOnPreparedListener(prepared -> playInfo = prepared.getDataSource());
    }
}
