package app.framework.base.file;

import java.io.File;

/**
 * The app's file places.
 */
public interface FileManager {
    /** The folder the app keeps its downloaded resources in. */
    File getBaseDir();
}
