package j.a.s.patch;

import java.io.File;
import java.util.concurrent.ExecutorService;

import net.jaldazo.ExecutorProvider;

/** Downloads patches, one at a time, into the patch store directory. */
public class PatchDownloader {
    public final ExecutorService executor = ExecutorProvider.newExecutor("patch-download");
    public final File storeDir;
    public final PatchDownloadCallback callback;

    public PatchDownloader(String storeDir, PatchDownloadCallback callback) {
        this.storeDir = new File(storeDir);
        this.callback = callback;
    }
}
