/*
 * Wraps the file of one cover picture; the file cannot be changed once built.
 */
package app.base.main.media.cover;

import java.io.File;

/** A cover picture. */
public class CoverInfo {
    public final File file;

    public CoverInfo(File file) {
        this.file = file;
    }
}
