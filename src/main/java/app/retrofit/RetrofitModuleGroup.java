/*
 * Registers the Retrofit setup module with the startup launcher. `collectTasks` stores one
 * `RetrofitInitModule` under its name, set to run on a utility thread at priority 0. It also
 * records that this module depends on the foundation-info module and the current-user module. The
 * launcher reads both collections back through `getTasks` and `getDependencies`.
 */
package app.retrofit;

import com.yxcorp.gifshow.retrofit.RetrofitInitModule;

import app.launch2.InitModuleBase;
import app.launch2.InitModuleHost;
import app.launch2.Profiler;
import com.google.common.collect.ArrayListMultimap;

import java.util.HashMap;

public final class RetrofitModuleGroup implements InitModuleHost {
    public HashMap<String, InitModuleBase> modules = new HashMap<String, InitModuleBase>();
    public ArrayListMultimap<String, String> moduleDependencies = ArrayListMultimap.create();

    @Override
    public HashMap<String, InitModuleBase> getTasks() {
        return modules;
    }
    @Override
    public ArrayListMultimap<String, String> getDependencies() {
        return moduleDependencies;
    }

    @Override
    public void collectTasks(String taskName) {
        boolean isUtilityThread = true;
        String name = "RetrofitInitModule";
        int priority = 0;
        new Profiler.Builder();
        RetrofitInitModule module = new RetrofitInitModule();
        module.executeOnUtilityThread = isUtilityThread;
        module.name = name;
        module.threadPriority = priority;
        // The module map is keyed by name, so a repeated call replaces the entry.
        modules.put(name, module);

        // The multimap keeps duplicate pairs, so each extra call to `collectTasks` lists both
        // dependencies again.
        moduleDependencies.put(name, "FoundationInfoInitModule");
        moduleDependencies.put(name, "CurrentUserInitModule");
    }
}
