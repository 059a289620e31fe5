/*
 * Builds the startup task graph for the core group: registerTasks fills taskLists with module
 * hosts, and launchTasks gathers each host's named tasks and dependency names, then feeds every
 * task with its upstream tasks into a Profiler.Builder. getLauncher is the entry point and accepts
 * only gid "core" with pid "main". registerTasks must run before launchTasks; otherwise Guava's
 * multimap yields an empty list for "core" and a Profiler with no tasks is built.
 */
package app.launch2;

import com.smile.gifshow.annotation.invoker.annotation.ForInvoker;

import app.config.ConfigInitTask;
import app.init.InitModuleRegistry;
import app.prefs2.AnalyticsInitTask;
import app.retrofit.RetrofitModuleGroup;
import app.router.LogInitModuleGroup;
import app.kwai.framework.config.DebugConfig;
import j.a.a.h.startup.StartupInitModuleRegistry;

import com.google.common.collect.ArrayListMultimap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class TaskLauncher {
    /**
     * Keyed by group name; ArrayListMultimap keeps insertion order per key and allows duplicate
     * entries, so each extra registerTasks call appends another copy of every host.
     */
    public static final ArrayListMultimap<String, InitModuleHost> taskLists = ArrayListMultimap.create();
    public static HashMap<String, InitModuleBase> tasks = new HashMap();

    /**
     * Any other gid/pid pair throws, and a null gid throws NullPointerException from equals.
     */
    public static Profiler getLauncher(String gid, String pid) {
        if (gid.equals("core") && pid.equals("main")) {
            return launchTasks();
        }
        throw new RuntimeException("not support now");
    }

    @ForInvoker(methodId = "TaskSupplierProvider")
    public static void registerTasks() {
        // launchTasks walks the hosts in this order, so when two hosts expose a task with the same
        // name, the later host's instance replaces the earlier one in the task map.
        taskLists.put("core", new ConfigInitTask());
        taskLists.put("core", new InitModuleRegistry());
        taskLists.put("core", new LogInitModuleGroup());
        taskLists.put("core", new RetrofitModuleGroup());
        taskLists.put("core", new AnalyticsInitTask());
        taskLists.put("core", new StartupInitModuleRegistry());
    }

    public static Profiler launchTasks() {
        Profiler.Builder builder = new Profiler.Builder();
        List<InitModuleHost> taskEntryList = taskLists.get("core");
        if (taskEntryList != null) {
            HashMap<String, InitModuleBase> tasks = new HashMap();
            // Maps each task name to the names of the tasks it must wait for, merged from all
            // hosts; duplicate names are kept.
            ArrayListMultimap<String, String> dependency = ArrayListMultimap.create();
            for (InitModuleHost entry : taskEntryList) {
                if (entry != null) {
                    // a host without tasks collects them for the main process first
                    if (entry.getTasks().isEmpty()) {
                        entry.collectTasks("main");
                    }
                    tasks.putAll(entry.getTasks());
                    dependency.putAll(entry.getDependencies());
                }
            }
            if (DebugConfig.enabled) {
                for (Map.Entry<String, InitModuleBase> taskEntry : tasks.entrySet()) {
                    String key = taskEntry.getKey();
                }
            }
            try {
                // HashMap key order is unspecified, so the order of addTask calls does not follow
                // registration order.
                Iterator it = tasks.keySet().iterator();
                while (it.hasNext()) {
                    String taskName = (String) it.next();
                    InitModuleBase task = tasks.get(taskName);
                    List<String> uprstreams = dependency.get(taskName);
                    String str = task.name;
                    // dependOn is called right after addTask for the same task, with no other
                    // builder call in between.
                    builder.addTask(task);
                    if (!uprstreams.isEmpty()) {
                        // Example: task "B" with upstream names ["A", "C"] gets dms = [task A,
                        // task C]. If "C" was never collected, get returns null and the loop
                        // throws naming C. i only advances on a hit, so every slot is filled or
                        // the method throws.
                        InitModuleBase[] dms = new InitModuleBase[uprstreams.size()];
                        int i = 0;
                        int n = uprstreams.size();
                        while (i < n) {
                            dms[i] = tasks.get(uprstreams.get(i));
                            if (dms[i] != null) {
                                i++;
                            } else {
                                throw new RuntimeException("Task " + uprstreams.get(i) + " not clollected");
                            }
                        }
                        builder.dependOn(dms);
                    }
                }
            } catch (Exception e) {
                // The failure is printed and then rethrown unchanged, so callers of launchTasks
                // and getLauncher still see it.
                e.printStackTrace();
                throw e;
            }
            return builder.build();
        }
        throw new RuntimeException("launch task list can not be null");
    }
}
