package app.prefs2;

import com.google.common.collect.ArrayListMultimap;

import java.util.HashMap;

import app.launch2.InitModuleBase;
import app.launch2.InitModuleHost;

/**
 * The analytics group of startup tasks. The log server can't be had, so it adds no task.
 */
public final class AnalyticsInitTask implements InitModuleHost {
    public HashMap<String, InitModuleBase> modules = new HashMap<>();
    public ArrayListMultimap<String, String> dependencies = ArrayListMultimap.create();

    @Override
    public void collectTasks(String processName) {
    }

    @Override
    public HashMap<String, InitModuleBase> getTasks() {
        return modules;
    }

    @Override
    public ArrayListMultimap<String, String> getDependencies() {
        return dependencies;
    }
}
