/*
 * Checks that TaskLauncher runs the modules of "core" in process "main" in dependency order with
 * none run twice. It also checks that getLauncher throws when a task depends on a name that no
 * host collected. The second test puts its own host into the static taskLists and removes that
 * entry in a finally block, so a failure does not leave it there for other tests.
 */
package app.launch2;

import com.google.common.collect.ArrayListMultimap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TaskLauncherTest {

    @Test
    public void runsTheRegisteredModulesInDependencyOrder() {
        // start() runs the tasks; getExecutedTasks returns the names in the order they ran.
        Profiler profiler = TaskLauncher.getLauncher("core", "main");
        profiler.start();
        List<String> order = profiler.getExecutedTasks();
        // Each check puts a dependency before the module that needs it; a name that never ran
        // gives an index of -1.
        assertTrue(order.indexOf("PreferenceInitModule") < order.indexOf("FoundationInfoInitModule"));
        assertTrue(order.indexOf("FoundationInfoInitModule") < order.indexOf("GlobalConfigInitModule"));
        assertTrue(order.indexOf("LogManagerInitModule") < order.indexOf("ExceptionHandlerInitModule"));
        assertTrue(order.indexOf("ExceptionHandlerInitModule") < order.indexOf("BuglyInitModule"));
        assertTrue(order.indexOf("RetrofitInitModule") < order.indexOf("PatchInitModule"));
        // The distinct count equals the size only if no task ran twice.
        assertEquals(order.size(), order.stream().distinct().count());
    }

    @Test
    public void failsOnADependencyThatNoHostCollects() {
        // A host with one task, "Orphan", that depends on "MissingInitModule", which no host
        // provides.
        InitModuleHost host = new InitModuleHost() {
            final HashMap<String, InitModuleBase> tasks = new HashMap<>();
            final ArrayListMultimap<String, String> dependencies = ArrayListMultimap.create();

            @Override
            public void collectTasks(String processName) {
                InitModuleBase task = new InitModuleBase() {
                    @Override
                    public void execute() {
                    }
                };
                // The task's name is the same as its key in the map.
                task.name = "Orphan";
                tasks.put("Orphan", task);
                dependencies.put("Orphan", "MissingInitModule");
            }

            @Override
            public HashMap<String, InitModuleBase> getTasks() {
                return tasks;
            }

            @Override
            public ArrayListMultimap<String, String> getDependencies() {
                return dependencies;
            }
        };
        // Registers this host under "core" before getLauncher resolves the dependencies.
        TaskLauncher.taskLists.put("core", host);
        try {
            RuntimeException e = assertThrows(RuntimeException.class, () -> TaskLauncher.getLauncher("core", "main"));
            // The exact message is compared, text as thrown.
            assertEquals("Task MissingInitModule not clollected", e.getMessage());
        } finally {
            // Removes only this host's entry under "core".
            TaskLauncher.taskLists.remove("core", host);
        }
        // Runs after the removal; asking for process "other" of "core" also throws.
        assertThrows(RuntimeException.class, () -> TaskLauncher.getLauncher("core", "other"));
    }
}
