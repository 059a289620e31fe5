package app.core.feature.gamecenter.minigame.playstation.event;

/**
 * The game asks for players' infos.
 */
public class UserInfoRequestEvent {
    public String[] userIds;
}
