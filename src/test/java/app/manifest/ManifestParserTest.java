/*
 * Checks, under Robolectric, that the manifest parser reads the application class name, the
 * activity names and the service names from the manifest compiled into the test application, and
 * that the parser finds no broadcast receivers.
 */
package app.manifest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kwai.plugin.dva.repository.model.ActivityInfo;
import com.kwai.plugin.dva.repository.model.ComponentInfo;
import com.kwai.plugin.dva.repository.model.ServiceInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ManifestParserTest {
    @Test
    public void readsTheApplicationAndItsComponentsFromTheCompiledManifest() throws Exception {
        // The parser gets the asset manager of Robolectric's application, so it reads the same
        // compiled manifest that this test run is built with.
        ComponentInfo info = new ManifestParser().parseManifest(RuntimeEnvironment.getApplication().getAssets());

        assertEquals("com.yxcorp.gifshow.App", info.application);
        // The names are first copied into a list so that membership can be checked by string.
        List<String> activities = new ArrayList<>();
        for (ActivityInfo activity : info.activities) {
            activities.add(activity.name);
        }
        // Only this first check passes the whole list as its message, so a failure here prints
        // every activity name that was found.
        assertTrue(activities.toString(), activities.contains("com.yxcorp.gifshow.HomeActivity"));
        assertTrue(activities.contains("com.yxcorp.gifshow.detail.PhotoDetailActivity"));
        List<String> services = new ArrayList<>();
        for (ServiceInfo service : info.services) {
            services.add(service.name);
        }
        assertTrue(services.contains("com.yxcorp.gifshow.log.service.LogJobService"));
        assertTrue(info.broadcasts.isEmpty());
    }
}
