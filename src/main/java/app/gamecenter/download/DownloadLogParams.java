package app.gamecenter.download;

/**
 * Where a game download was started from, for its logs: the scene, the photo (or live stream)
 * and its author, the user and the device.
 */
public class DownloadLogParams {
    public String sceneId;
    public String photoId;
    public String authorId;
    public String userId;
    public String imeiId;
}
