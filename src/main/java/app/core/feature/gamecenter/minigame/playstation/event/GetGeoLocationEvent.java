package app.core.feature.gamecenter.minigame.playstation.event;

/**
 * The game asks where the device is.
 */
public class GetGeoLocationEvent {
    public String gameId;
}
