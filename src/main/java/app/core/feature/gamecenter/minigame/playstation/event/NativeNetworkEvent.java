package app.core.feature.gamecenter.minigame.playstation.event;

/**
 * The game's request to its server: the command's parts ("<x>.<command>.<roomId>") and bytes.
 */
public class NativeNetworkEvent {
    public String[] cmd;
    public byte[] data;
}
