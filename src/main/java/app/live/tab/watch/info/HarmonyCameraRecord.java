package app.live.tab.watch.info;

/**
 * The camera's tasks as a paired watch knows them, and whether the watch's photo and video pages
 * are still to be logged as shown.
 */
public class HarmonyCameraRecord {
    public String photoTaskId = "";
    public String videoTaskId = "";
    public boolean logPhotoShow = true;
    public boolean logVideoShow = true;
}
