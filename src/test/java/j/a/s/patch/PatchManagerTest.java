/*
 * Runs the startup patch init module on a local data file that lists two patches. It checks that
 * only the entry matching this build's id is downloaded and handed on, and that a successful
 * result event is recorded as applied. Both entries point at the same local apk, so the downloaded
 * content cannot tell them apart; the saved path, named after the md5, shows which entry was
 * taken. The download and the result handling finish off the test thread, so the test polls with
 * sleeps.
 */
package j.a.s.patch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.kwai.hotfix.lib.service.PatchResult;
import com.yxcorp.gifshow.init.module.PatchInitModule;
import com.yxcorp.patch.tinker.MainProcessResultService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import api.server.DataStore;
import app.util.CommonUtils;

@RunWith(RobolectricTestRunner.class)
public class PatchManagerTest {
    @After
    public void tearDown() {
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void theStartupsCheckDownloadsThisBuildsPatchHandsItToTheSdkAndReportsItApplied() throws Exception {
        File dir = Files.createTempDirectory("patch").toFile();
        File apk = new File(dir, "served.apk");
        Files.write(apk.toPath(), "patch bytes".getBytes(StandardCharsets.UTF_8));
        File data = new File(dir, "data.json");
        // The other build's entry comes first, so taking the first entry blindly would fail the
        // path check.
        Files.write(data.toPath(), ("{\"patches\":[{\"tinkerId\":\"build-2\",\"md5\":\"m9\",\"url\":\"" + apk.toURI() + "\"},"
                + "{\"tinkerId\":\"gifmaker-1\",\"md5\":\"m1\",\"url\":\"" + apk.toURI() + "\"}]}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
        List<String> received = CommonUtils.getTinkerManager().receivedPatches;
        // The list belongs to a shared manager object, so it is cleared to drop paths recorded by
        // earlier tests.
        received.clear();

        new PatchInitModule().execute();
        // Polls up to 200 times at 50 ms, about ten seconds, idling the main looper each round so
        // posted work runs.
        for (int i = 0; i < 200 && received.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the build's own patch (the manifest's TINKER_ID), not another build's
        assertEquals("patch bytes", new String(Files.readAllBytes(new File(received.get(0)).toPath()), StandardCharsets.UTF_8));
        // Every received path must end in m1.apk, the md5 of the gifmaker-1 entry, and never in
        // m9.
        assertTrue(received.stream().allMatch(path -> path.endsWith("patch/m1.apk")));

        PatchResult result = new PatchResult();
        result.isSuccess = true;
        result.patchVersion = "m1";
        EventBus.getDefault().post(new MainProcessResultService.PatchResultEvent(result, ""));
        // The same array object is polled below without being fetched again.
        JsonArray applied = DataStore.get().list("appliedPatches");
        for (int i = 0; i < 200 && applied.size() == 0; i++) {
            Thread.sleep(50);
        }
        // The applied record pairs the matching entry's id with the patch version taken from the
        // result event.
        assertEquals("gifmaker-1", applied.get(0).getAsJsonObject().get("tinkerId").getAsString());
        assertEquals("m1", applied.get(0).getAsJsonObject().get("patchVersion").getAsString());
    }
}
