package app.main.host.gamecenter.sogame.playstation.params;

/**
 * A reward ad closed without a reward: its creative and where the game showed it.
 */
public class CloseParams {
    public long adUnitId;
    public String positionId;
}
