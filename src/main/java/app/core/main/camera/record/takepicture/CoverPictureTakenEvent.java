package app.core.main.camera.record.takepicture;

import java.io.File;

/** Posted when the cover camera closes: the picture taken, or null when none was. */
public class CoverPictureTakenEvent {
    public final File file;

    public CoverPictureTakenEvent(File file) {
        this.file = file;
    }
}
