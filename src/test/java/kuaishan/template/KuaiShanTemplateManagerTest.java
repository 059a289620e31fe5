/*
 * Loads template groups through the template manager on the camera data file and checks which
 * groups and templates reach the listener, and from which source. load builds a new manager and
 * records every group of each update as a line of the form source, group name, template names. It
 * then waits until the newest line starts with 1. A second load on a new manager is expected to
 * report source 0 first and then source 1.
 */
package kuaishan.template;

import static org.junit.Assert.assertEquals;

import com.kuaishou.gifshow.kuaishan.network.KSTemplateDetailInfo;
import com.yxcorp.gifshow.util.PostBaseInfoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import j.c.c.a.i.TemplateGroup;

@RunWith(RobolectricTestRunner.class)
public class KuaiShanTemplateManagerTest {
    /**
     * Shared by every load call in one test, so a later load appends after the earlier lines.
     */
    final List<String> updates = new ArrayList<>();

    @Before
    public void setUp() {
        System.setProperty("start.data", "data/camera.json");
        api.server.DataStore.reset();
    }

    @After
    public void tearDown() {
        System.clearProperty("start.data");
        api.server.DataStore.reset();
    }

    /** Loads the templates with a new manager; each update is listed as "source: group [templates]". */
    void load() throws Exception {
        KuaiShanTemplateManager manager = new KuaiShanTemplateManager(new TemplateManagerConfig());
        manager.listener = new PostBaseInfoManager.Listener<TemplateGroup>() {
            @Override
            public void onUpdated(List<TemplateGroup> groups, int source) {
                for (TemplateGroup group : groups) {
                    List<String> names = new ArrayList<>();
                    for (KSTemplateDetailInfo info : group.mTemplateDetailInfoList) {
                        names.add(info.mName);
                    }
                    // One line per group, so an update with two groups adds two lines.
                    updates.add(source + ": " + group.mGroupName + " " + names);
                }
            }

            @Override
            public void onFailed() {
                updates.add("failed");
            }
        };
        // Counts the existing lines so the wait ends only on a line added by this load.
        int before = updates.size();
        manager.load();
        // Stops once the newest line starts with 1; a failed line does not end the wait, so a
        // failure runs the full 1000 rounds of a 10 ms sleep plus 10 ms of looper time.
        for (int i = 0; i < 1000 && (updates.size() == before || !updates.get(updates.size() - 1).startsWith("1")); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void templatesComeWithUsableDetailsOnlyAndShowFromTheKeptCopyFirst() throws Exception {
        load();
        // t2 has no demo, t3 needs a newer engine, group "Next" is of a later version
        assertEquals("[1: Hot [Summer trip]]", updates.toString());

        updates.clear();
        load();
        // The second load reports the kept copy as source 0 before the fresh source 1 update.
        assertEquals("[0: Hot [Summer trip], 1: Hot [Summer trip]]", updates.toString());
    }

    @Test
    public void aGroupWithoutTemplatesLeavesTheOtherGroupsShown() throws Exception {
        File data = File.createTempFile("templates", ".json");
        data.deleteOnExit();
        String camera = new String(Files.readAllBytes(Paths.get("data/camera.json")), StandardCharsets.UTF_8);
        // Inserts an empty group with no templates ahead of the existing groups by text
        // replacement, which only works if the data file has this exact spacing.
        Files.write(data.toPath(), camera.replace("\"templateGroups\": [",
                "\"templateGroups\": [{\"groupId\": \"g0\", \"groupName\": \"Empty\", \"version\": 0}, ").getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        api.server.DataStore.reset();
        load();
        // Only the last line is checked: the empty group must not stop the Hot group from showing.
        assertEquals("1: Hot [Summer trip]", updates.get(updates.size() - 1));
    }
}
