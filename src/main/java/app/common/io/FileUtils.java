/*
 * Static file helpers: making files in folders, deleting files and whole trees, moving by rename
 * with a copy fallback, unpacking a zip inside a folder, and taking a file's MD5. Recursive delete
 * goes depth first through deleteRecursively and deleteContents, which call each other. moveFile
 * and unzip share the private 8 KB stream copy. Failures mostly come back as false rather than
 * exceptions, except in unzip and the digest methods, which throw IOException.
 */
package app.common.io;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File helpers: make, move, delete (recursively), unzip and digest files.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** The file name in dir, the dir made first when missing. */
    public static File newFile(File dir, String name) {
        // A null dir skips folder creation, and new File(null, name) is then just name; the result
        // of mkdirs is not checked.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean isReadable(File file) {
        return file != null && file.isFile() && file.canRead();
    }

    /** Deletes the file, or the folder with all it holds. */
    public static boolean delete(File file) {
        return deleteRecursively(file);
    }

    public static boolean deleteFile(File file) {
        // False for null, true when the file is already gone; a non-empty folder is not emptied
        // first, so its delete fails.
        return file != null && (!file.exists() || file.delete());
    }

    public static boolean deleteDirectory(File dir) {
        return deleteRecursively(dir);
    }

    public static boolean deleteRecursively(File file) {
        // A null or missing file counts as deleted.
        if (file == null || !file.exists()) {
            return true;
        }
        // Children go first because File.delete fails on a folder that still holds anything; a
        // child that cannot be removed shows up as this delete returning false.
        deleteContents(file);
        return file.delete();
    }

    /** Deletes what the folder holds and keeps the folder. */
    public static boolean deleteContents(File dir) {
        // listFiles gives null for a plain file, so a file skips the loop; the &= keeps deleting
        // the rest after one failure.
        File[] children = dir == null ? null : dir.listFiles();
        boolean deleted = true;
        if (children != null) {
            for (File child : children) {
                deleted &= deleteRecursively(child);
            }
        }
        return deleted;
    }

    /** Moves source to target, by rename or else by copy and delete. */
    public static boolean moveFile(File source, File target) {
        if (source == null || !source.exists()) {
            return false;
        }
        // The old target is removed first because renameTo can fail onto an existing file; when
        // rename still fails (for example across file systems) the bytes are copied and the source
        // deleted, and a failed copy returns false with the source kept.
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        deleteRecursively(target);
        if (source.renameTo(target)) {
            return true;
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
        } catch (IOException e) {
            return false;
        }
        return source.delete();
    }

    /** Unpacks the zip file into dir; false when an entry would land outside dir. */
    public static boolean unzip(File zip, File dir) throws IOException {
        dir.mkdirs();
        // The separator is added so a sibling such as dir "out2" cannot pass a startsWith check
        // against "out"; an entry "../x" resolves outside and returns false, leaving earlier
        // entries written.
        String root = dir.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(zip)))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(dir, entry.getName());
                if (!target.getCanonicalPath().startsWith(root)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // The parent is made here as well, since a zip may list a file without a folder
                // entry for it.
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    // ZipInputStream reads end at the current entry's end, so copy writes exactly
                    // one entry.
                    copy(in, out);
                }
            }
        }
        return true;
    }

    public static byte[] md5Digest(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            // A missing MD5 algorithm is wrapped so callers deal with one exception type.
            throw new IOException(e);
        }
    }

    public static byte[] computeMd5(File file) throws IOException {
        return md5Digest(file);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
    }
}
