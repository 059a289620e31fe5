package app.gallery;

import java.io.Serializable;

/**
 * How the album looks: its title, tabs, mode, the task it belongs to, where it was opened from
 * and whether it slides up over the camera.
 */
public class AlbumUiOption implements Serializable {
    public final String title;
    public final int[] tabs;
    public final String taskId;
    public final int mode;
    public final String enterSource;
    public final boolean enableSlideUp;

    AlbumUiOption(Builder builder) {
        this.title = builder.title;
        this.tabs = builder.tabs;
        this.taskId = builder.taskId;
        this.mode = builder.mode;
        this.enterSource = builder.enterSource;
        this.enableSlideUp = builder.enableSlideUp;
    }

    public static class Builder {
        public String title;
        public int[] tabs;
        public String taskId;
        public int mode;
        public String enterSource;
        public boolean enableSlideUp;

        public AlbumUiOption build() {
            return new AlbumUiOption(this);
        }
    }
}
