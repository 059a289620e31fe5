package app.sogame.download2.model;

/**
 * A mini-game engine package: its type, version, address and checksum, and where it is installed
 * on this device ("" until it is).
 */
public class EngineInfo {
    public int engineType;
    public String version;
    public String upgradeUrl;
    public String md5;
    public transient String installedPath;
}
