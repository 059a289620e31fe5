package j.a.s.patch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.kuaishou.gifshow.network.degrade.RequestTiming;
import com.kwai.hotfix.entry.ApplicationLike;
import com.kwai.hotfix.lib.service.PatchResult;
import com.yxcorp.patch.tinker.MainProcessResultService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import api.server.DataStore;
import app.util.CommonUtils;

@RunWith(RobolectricTestRunner.class)
public class PatchManagerTest {
    private final List<String> received = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() {
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void thePatchForThisBuildIsDownloadedHandedToTheSdkAndReportedApplied() throws Exception {
        File dir = Files.createTempDirectory("patch").toFile();
        File apk = new File(dir, "served.apk");
        Files.write(apk.toPath(), "patch bytes".getBytes(StandardCharsets.UTF_8));
        File data = new File(dir, "data.json");
        Files.write(data.toPath(), ("{\"patches\":[{\"tinkerId\":\"build-2\",\"md5\":\"m9\",\"url\":\"" + apk.toURI() + "\"},"
                + "{\"tinkerId\":\"build-1\",\"md5\":\"m1\",\"url\":\"" + apk.toURI() + "\"}]}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
        Application app = RuntimeEnvironment.getApplication();
        CommonUtils.installTinkerPatch(new ApplicationLike(app, 1, false, null), null, null, path -> {
            received.add(path);
            return 0;
        });

        PatchManager manager = new PatchManager(new ApplicationLike(app, 1, false, null), "build-1", "",
                new File(dir, "store").getPath(), new PatchService(), new StatsReporter(),
                app.getSharedPreferences("patch", 0), false);
        manager.fetchPatch(RequestTiming.DEFAULT);
        for (int i = 0; i < 200 && received.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, received.size());
        assertEquals("patch bytes", new String(Files.readAllBytes(new File(received.get(0)).toPath()), StandardCharsets.UTF_8));
        assertEquals("m1", manager.pendingPatch.mMd5);

        PatchResult result = new PatchResult();
        result.isSuccess = true;
        result.patchVersion = "m1";
        EventBus.getDefault().post(new MainProcessResultService.PatchResultEvent(result, ""));
        JsonArray applied = DataStore.get().list("appliedPatches");
        for (int i = 0; i < 200 && applied.size() == 0; i++) {
            Thread.sleep(50);
        }
        assertEquals("m1", applied.get(0).getAsJsonObject().get("patchVersion").getAsString());
        assertTrue(new File(dir, "store/m1.apk").exists());
        EventBus.getDefault().unregister(manager);
    }
}
