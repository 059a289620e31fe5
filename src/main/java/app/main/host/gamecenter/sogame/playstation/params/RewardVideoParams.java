package app.main.host.gamecenter.sogame.playstation.params;

/**
 * A game's reward: the ad's creative, when it played and where the game showed it.
 */
public class RewardVideoParams {
    public long adUnitId;
    public long startTime;
    public long endTime;
    public boolean isReward;
    public String positionId;
}
