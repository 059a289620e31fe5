package app.export;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

/**
 * One media file's export: the source and its clip (milliseconds), where the crop is centered,
 * the size it is exported at, its speed, and the magic face it is made with.
 */
public class ExportTask {
    public final String path;
    public final String x264Params;
    public final int mediaWidth;
    public final int mediaHeight;
    public final long duration;
    public final long clipStart;
    public final long clipDuration;
    public final float positionX;
    public final float positionY;
    public final int exportWidth;
    public final int exportHeight;
    public final float rotation;
    public final float speed;
    public final long delay;
    public final EditorSdk2.WesterosFaceMagicParam faceMagicParam;

    public ExportTask(String path, String x264Params, int mediaWidth, int mediaHeight, long duration, long clipStart,
            long clipDuration, float positionX, float positionY, int exportWidth, int exportHeight, float rotation,
            float speed, long delay, EditorSdk2.WesterosFaceMagicParam faceMagicParam) {
        this.path = path;
        this.x264Params = x264Params;
        this.mediaWidth = mediaWidth;
        this.mediaHeight = mediaHeight;
        this.duration = duration;
        this.clipStart = clipStart;
        this.clipDuration = clipDuration;
        this.positionX = positionX;
        this.positionY = positionY;
        this.exportWidth = exportWidth;
        this.exportHeight = exportHeight;
        this.rotation = rotation;
        this.speed = speed;
        this.delay = delay;
        this.faceMagicParam = faceMagicParam;
    }
}
