package app.main.core.gamecenter.sogame.download2.model;

import app.sogame.download2.model.EngineInfo;
import app.sogame.download2.model.GameInfo;

/**
 * A matched room whose game starts: its rooms, sequence, voice link, own team, other teams, game, engine and server.
 */
public class MatchRoom {
    public String bizRoomId;
    public long clientSeq;
    public String gameId;
    public String roomId;
    public String linkMicId;
    public int linkMicEngineType;
    public TeamInfo team;
    public TeamInfo[] enemies;
    public GameInfo gameInfo;
    public EngineInfo engineInfo;
    public String hostPort;
}
