package app.sogame.download2.model;

import java.util.Map;

import app.base.main.gamecenter.sogame.game.model.DynamicGameInfo;

/**
 * A mini game as the game server describes it (the data file's "miniGames"): its resource package
 * and version, the engine that runs it, how it is matched and launched, and where its resource is
 * installed on this device ("" until it is).
 */
public class GameInfo {
    public String gameId;
    public String gameName;
    public String gameIcon;
    public String appId;
    public int engineType;
    public String gameVersion;
    public String minGameVersion;
    public String upgradeUrl;
    public String md5;
    public Map<String, PackageInfo2> subPackageInfo;
    public boolean autoDownload;
    public int matchType;
    public int launchType;
    public boolean isHorizontalScreen;
    public boolean encrypt;
    public int maxAllocateMemoryMb;
    public String tagImg;
    public String bgImg;
    public String bgColor;
    public int rank;
    public String matchBg;
    public String linkUrl;
    public boolean autoLinkMicDisable;
    public boolean autoEnableSpeaker;
    public boolean inviteHide;
    public boolean disabled;
    public String searchTips;
    public boolean supportVisitor;
    /** True for an info kept from an earlier answer rather than fetched now. */
    public boolean cached;
    public String cacheKey;
    /** The installed resource folder (kept by GameInfoCache; "" while not installed). */
    public transient String installedPath;
    public transient String resource;
    public transient DynamicGameInfo dynamicGameInfo;
}
