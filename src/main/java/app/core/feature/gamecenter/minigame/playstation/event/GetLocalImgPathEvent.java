package app.core.feature.gamecenter.minigame.playstation.event;

/**
 * The game asks for a picture as a local file.
 */
public class GetLocalImgPathEvent {
    public String url;
}
