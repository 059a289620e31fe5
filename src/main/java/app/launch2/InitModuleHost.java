package app.launch2;

import com.google.common.collect.ArrayListMultimap;

import java.util.HashMap;

/**
 * A group of startup tasks: collects them for a process, by name, with the names each one
 * depends on.
 */
public interface InitModuleHost {
    void collectTasks(String processName);

    HashMap<String, InitModuleBase> getTasks();

    ArrayListMultimap<String, String> getDependencies();
}
