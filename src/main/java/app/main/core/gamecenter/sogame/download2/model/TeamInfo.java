package app.main.core.gamecenter.sogame.download2.model;

import com.kuaishou.ztgame.hall.nano.ZtGameBase;

import app.chat.sdk.basic.ChatMessageId;

/**
 * A team of a matched room: its id and its players.
 */
public class TeamInfo {
    public String teamId;
    public long[] userIds;

    /** The team as the server's protocol sends it. */
    public static ZtGameBase.Team toPB(TeamInfo team) {
        ZtGameBase.Team pb = new ZtGameBase.Team();
        pb.teamId = team.teamId;
        pb.user = new ChatMessageId[team.userIds == null ? 0 : team.userIds.length];
        for (int i = 0; i < pb.user.length; i++) {
            pb.user[i] = new ChatMessageId();
            pb.user[i].uid = team.userIds[i];
        }
        return pb;
    }
}
