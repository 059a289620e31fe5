package app.preload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kwai.video.hodor.Hodor;
import com.kwai.video.hodor.IHodorTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageablePreloaderTest {
    /**
     * Writes size zero bytes; the file is deleted when the JVM exits.
     */
    private static File video(String name, int size) throws Exception {
        File file = File.createTempFile(name, ".mp4");
        file.deleteOnExit();
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    /**
     * Polls up to 500 times, 20 ms apart, about ten seconds, and returns quietly on timeout; the
     * caller's assertion reports a miss.
     */
    private static void waitFor(File file, long length) throws Exception {
        for (int i = 0; i < 500 && !(file.exists() && file.length() == length); i++) {
            Thread.sleep(20);
        }
    }

    @Test
    public void selectingAPagePreloadsTheNextOnesFirstBytes() throws Exception {
        File cache = Files.createTempDirectory("hodor").toFile();
        Hodor.instance().setCacheDir(cache);
        List<File> pages = Arrays.asList(video("page0", 100), video("page1", 4096), video("page2", 100));
        // The strategy carries the 1024-byte count the test expects. Page 1 is 4096 bytes long, so
        // a full copy would leave a different length in the cache.
        PreloadConfig config = new PreloadConfig(new GlobalPreloadConfig(0L, 0L, false),
                Collections.singletonList(new PreloadStrategy(1, 1024L, 0)));
        PageablePreloader<File> preloader = new PageablePreloader<>(RuntimeEnvironment::getApplication, () -> config,
                () -> file -> Collections.singletonList(new IHodorTask("file://" + file.getPath(), file.getName())),
                () -> true);
        // The page list has to be in place before a page is selected. Selecting page 0 is expected
        // to preload page 1 only.
        preloader.onChanged(pages);
        preloader.onPageSelected(0);

        // The cache file takes its name from the task key, which is the source file's name.
        File preloaded = new File(cache, pages.get(1).getName());
        waitFor(preloaded, 1024);
        assertEquals("the next page's first 1024 bytes", 1024, preloaded.length());
        assertTrue("the selected page is not preloaded", !new File(cache, pages.get(0).getName()).exists());
    }

    @Test
    public void nothingPreloadsOffWifiWhenWifiOnlyNorOnceUnavailable() throws Exception {
        File cache = Files.createTempDirectory("hodor").toFile();
        Hodor.instance().setCacheDir(cache);
        List<File> pages = Arrays.asList(video("page0", 100), video("page1", 100));
        PreloadConfig wifiOnly = new PreloadConfig(new GlobalPreloadConfig(0L, 0L, true),
                Collections.singletonList(new PreloadStrategy(1, 50L, 0)));
        PageablePreloader<File> preloader = new PageablePreloader<>(RuntimeEnvironment::getApplication, () -> wifiOnly,
                () -> file -> Collections.singletonList(new IHodorTask("file://" + file.getPath(), file.getName())),
                () -> true);
        // Marks the active network as cellular, so a Wi-Fi-only config sees no Wi-Fi.
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities cellular = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        org.robolectric.Shadows.shadowOf(cellular).addTransportType(android.net.NetworkCapabilities.TRANSPORT_CELLULAR);
        org.robolectric.Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), cellular);
        preloader.onChanged(pages);
        preloader.preload(0, 0, false);
        // Nothing is expected to appear, so there is nothing to poll for; the fixed wait gives a
        // wrongly started download time to show up.
        Thread.sleep(200);
        assertTrue(!new File(cache, pages.get(1).getName()).exists());

        // Same strategies, but not limited to Wi-Fi, so the low-memory signal is the only thing
        // left that can stop the preload.
        PreloadConfig anyNetwork = new PreloadConfig(new GlobalPreloadConfig(0L, 0L, false), wifiOnly.getStrategies());
        PageablePreloader<File> stopped = new PageablePreloader<>(RuntimeEnvironment::getApplication, () -> anyNetwork,
                () -> file -> Collections.singletonList(new IHodorTask("file://" + file.getPath(), file.getName())),
                () -> true);
        stopped.onChanged(pages);
        // The low-memory signal is sent before preload is called, and the page must still not be
        // cached afterwards.
        RuntimeEnvironment.getApplication().onLowMemory();
        stopped.preload(0, 0, false);
        Thread.sleep(200);
        assertTrue(!new File(cache, pages.get(1).getName()).exists());
    }
}
