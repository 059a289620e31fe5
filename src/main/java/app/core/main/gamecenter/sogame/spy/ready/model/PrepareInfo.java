package app.core.main.gamecenter.sogame.spy.ready.model;

/**
 * The who-is-the-spy room's preparation: its players and who is to speak.
 */
public class PrepareInfo {
    public String roomId;
    public String[] userIds;
    public String targetUserId;
}
