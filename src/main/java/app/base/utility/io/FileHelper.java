/*
 * Copies a file or a whole folder tree to a target, creating the folders it needs. Deleting is
 * handed to FileUtils, recursively.
 */
package app.base.utility.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.common.io.FileUtils;

/**
 * Copies and deletes files and whole folders.
 */
public final class FileHelper {
    private FileHelper() {
    }

    public static void copy(File source, File target) throws IOException {
        // A folder is copied by recreating it and then copying each child under the same name,
        // recursively.
        if (source.isDirectory()) {
            target.mkdirs();
            File[] children = source.listFiles();
            // listFiles returns null when the folder can't be listed, and such a folder is copied
            // as empty.
            if (children != null) {
                for (File child : children) {
                    copy(child, new File(target, child.getName()));
                }
            }
            return;
        }
        // The target's folders must exist before the output stream can create the file.
        target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            // The copy runs in 8 KB chunks, and any I/O error is passed to the caller.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }

    public static void delete(File file) {
        FileUtils.deleteRecursively(file);
    }
}
