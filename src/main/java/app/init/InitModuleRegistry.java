/*
 * Builds, on a call to collectTasks, a table of init module instances keyed by name, plus a
 * multimap from each module's name to the names it depends on. Each module gets a critical flag, a
 * name equal to its key and priority 0. The launch host reads both containers back through
 * getTasks and getDependencies, which return the fields themselves, so the host sees whatever
 * collectTasks left in them. Dependency targets are plain strings and are not checked against the
 * keys of modules.
 */
package app.init;

import com.kwai.framework.bugly.BuglyInitModule;
import com.kwai.framework.exceptionhandler.ExceptionHandlerInitModule;
import com.kwai.framework.initmodule.CurrentUserInitModule;
import com.kwai.framework.initmodule.FoundationInfoInitModule;
import com.kwai.framework.initmodule.GlobalConfigInitModule;
import com.kwai.framework.initmodule.MVPInitModule;
import com.kwai.framework.initmodule.PageRouterInitModule;
import com.kwai.framework.initmodule.RxJavaErrorHandlerInitModule;
import com.kwai.framework.preference.PreferenceInitModule;

import app.launch2.InitModuleBase;
import app.launch2.InitModuleHost;
import app.launch2.Profiler;
import com.google.common.collect.ArrayListMultimap;

import java.util.HashMap;

/**
 * Registers the framework init modules by name, together with the modules each one depends on.
 */
public final class InitModuleRegistry implements InitModuleHost {

    /**
     * Keyed by the same string written into each module's name field; a second put with an
     * existing key replaces the earlier instance.
     */
    public HashMap<String, InitModuleBase> modules = new HashMap<>();
    /**
     * One key can carry several dependency names, and ArrayListMultimap keeps duplicates, so
     * calling collectTasks twice lists every dependency twice while modules only has its entries
     * replaced.
     */
    public ArrayListMultimap<String, String> dependencies = ArrayListMultimap.create();

    /**
     * processName is not read, so every process gets the same nine modules and the same
     * dependencies.
     */
    @Override
    public void collectTasks(String processName) {
        new Profiler.Builder();

        MVPInitModule mvpInitModule = new MVPInitModule();
        // Of the nine modules, only MVPInitModule, PreferenceInitModule and
        // ExceptionHandlerInitModule are marked critical, and all nine get priority 0.
        mvpInitModule.critical = true;
        mvpInitModule.name = "MVPInitModule";
        mvpInitModule.priority = 0;
        modules.put("MVPInitModule", mvpInitModule);

        PageRouterInitModule pageRouterInitModule = new PageRouterInitModule();
        pageRouterInitModule.critical = false;
        pageRouterInitModule.name = "PageRouterInitModule";
        pageRouterInitModule.priority = 0;
        modules.put("PageRouterInitModule", pageRouterInitModule);

        BuglyInitModule buglyInitModule = new BuglyInitModule();
        buglyInitModule.critical = false;
        buglyInitModule.name = "BuglyInitModule";
        buglyInitModule.priority = 0;
        modules.put("BuglyInitModule", buglyInitModule);
        // Together with the ExceptionHandlerInitModule entry below, this forms a chain:
        // BuglyInitModule needs ExceptionHandlerInitModule, which in turn needs
        // LogManagerInitModule, a name this method does not register.
        dependencies.put("BuglyInitModule", "ExceptionHandlerInitModule");

        RxJavaErrorHandlerInitModule rxJavaErrorHandlerInitModule = new RxJavaErrorHandlerInitModule();
        rxJavaErrorHandlerInitModule.critical = false;
        rxJavaErrorHandlerInitModule.name = "RxJavaErrorHandlerInitModule";
        rxJavaErrorHandlerInitModule.priority = 0;
        modules.put("RxJavaErrorHandlerInitModule", rxJavaErrorHandlerInitModule);
        dependencies.put("RxJavaErrorHandlerInitModule", "DebugLogInitModule");

        PreferenceInitModule preferenceInitModule = new PreferenceInitModule();
        preferenceInitModule.critical = true;
        preferenceInitModule.name = "PreferenceInitModule";
        preferenceInitModule.priority = 0;
        modules.put("PreferenceInitModule", preferenceInitModule);

        ExceptionHandlerInitModule exceptionHandlerInitModule = new ExceptionHandlerInitModule();
        exceptionHandlerInitModule.critical = true;
        exceptionHandlerInitModule.name = "ExceptionHandlerInitModule";
        exceptionHandlerInitModule.priority = 0;
        modules.put("ExceptionHandlerInitModule", exceptionHandlerInitModule);
        dependencies.put("ExceptionHandlerInitModule", "LogManagerInitModule");

        FoundationInfoInitModule foundationInfoInitModule = new FoundationInfoInitModule();
        foundationInfoInitModule.critical = false;
        foundationInfoInitModule.name = "FoundationInfoInitModule";
        foundationInfoInitModule.priority = 0;
        modules.put("FoundationInfoInitModule", foundationInfoInitModule);
        dependencies.put("FoundationInfoInitModule", "PreferenceInitModule");

        GlobalConfigInitModule globalConfigInitModule = new GlobalConfigInitModule();
        globalConfigInitModule.critical = false;
        globalConfigInitModule.name = "GlobalConfigInitModule";
        globalConfigInitModule.priority = 0;
        modules.put("GlobalConfigInitModule", globalConfigInitModule);
        // This is a two-step chain: GlobalConfigInitModule waits on FoundationInfoInitModule,
        // which waits on PreferenceInitModule. Any order that honours these edges therefore runs
        // Preference, then FoundationInfo, then GlobalConfig, while CurrentUser only has to come
        // after Preference.
        dependencies.put("GlobalConfigInitModule", "FoundationInfoInitModule");

        CurrentUserInitModule currentUserInitModule = new CurrentUserInitModule();
        currentUserInitModule.critical = false;
        currentUserInitModule.name = "CurrentUserInitModule";
        currentUserInitModule.priority = 0;
        modules.put("CurrentUserInitModule", currentUserInitModule);
        dependencies.put("CurrentUserInitModule", "PreferenceInitModule");

    }

    @Override
    public HashMap<String, InitModuleBase> getTasks() {
        // Returns the live map, which stays empty until collectTasks has run.
        return modules;
    }

    @Override
    public ArrayListMultimap<String, String> getDependencies() {
        // Returns the live multimap, which stays empty until collectTasks has run.
        return dependencies;
    }
}
