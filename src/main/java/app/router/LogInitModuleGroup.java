/*
 * Registers the log manager setup module with the startup launcher. `collectTasks` stores one
 * `LogManagerInitModule` under its name and sets it not to use a utility thread, at priority 0. It
 * also records that this module depends on the preference module and the foundation-info module.
 * The launcher reads both collections back through `getTasks` and `getDependencies`.
 */
package app.router;

import com.kwai.framework.logger.LogManagerInitModule;

import app.launch2.InitModuleBase;
import app.launch2.InitModuleHost;
import app.launch2.Profiler;
import com.google.common.collect.ArrayListMultimap;

import java.util.HashMap;

public final class LogInitModuleGroup implements InitModuleHost {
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
		// Unlike the Retrofit group, this module is set not to run on a utility thread.
		boolean isUtilityThread = false;
		String name = "LogManagerInitModule";
		int priority = 0;
		new Profiler.Builder();
		LogManagerInitModule module = new LogManagerInitModule();
		module.executeOnUtilityThread = isUtilityThread;
		module.name = name;
		module.threadPriority = priority;
		// Keyed by name, so a repeated call overwrites the module, while the dependency multimap
		// below collects the pairs again.
		modules.put(name, module);

		moduleDependencies.put(name, "PreferenceInitModule");
		moduleDependencies.put(name, "FoundationInfoInitModule");
	}
}
