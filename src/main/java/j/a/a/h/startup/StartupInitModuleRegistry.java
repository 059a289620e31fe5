/*
 * Supplies the startup framework with init modules and their links. collectTasks fills a
 * name-keyed map of four module instances and a multimap pairing module names with other module
 * names. The getters return these same collections, not copies, and they stay empty until
 * collectTasks runs. Every module gets priority 0; WifiState and Patch are marked parallel, while
 * DebugLog and DeviceInfo are not.
 */
package j.a.a.h.startup;

import com.yxcorp.gifshow.init.module.DebugLogInitModule;
import com.yxcorp.gifshow.init.module.DeviceInfoInitModule;
import com.yxcorp.gifshow.init.module.PatchInitModule;
import com.yxcorp.gifshow.init.module.WifiStateInitModule;

import app.launch2.InitModuleBase;
import app.launch2.InitModuleHost;
import app.launch2.Profiler;
import com.google.common.collect.ArrayListMultimap;

import java.util.HashMap;

public final class StartupInitModuleRegistry implements InitModuleHost {
    public HashMap<String, InitModuleBase> modules = new HashMap<>();
    /**
     * ArrayListMultimap keeps several values per key in insertion order, so PatchInitModule maps
     * to LogManagerInitModule and then RetrofitInitModule. A second collectTasks call would append
     * duplicate pairs here, while the module map would just replace its entries.
     */
    public ArrayListMultimap<String, String> moduleDependencies = ArrayListMultimap.create();

    @Override
    public void collectTasks(String tag) {
        new Profiler.Builder();

        WifiStateInitModule wifiStateModule = new WifiStateInitModule();
        wifiStateModule.parallel = true;
        wifiStateModule.name = "WifiStateInitModule";
        wifiStateModule.priority = 0;
        this.modules.put("WifiStateInitModule", wifiStateModule);
        this.moduleDependencies.put("WifiStateInitModule", "ExceptionHandlerInitModule");

        DebugLogInitModule debugLogModule = new DebugLogInitModule();
        debugLogModule.parallel = false;
        debugLogModule.name = "DebugLogInitModule";
        debugLogModule.priority = 0;
        this.modules.put("DebugLogInitModule", debugLogModule);
        this.moduleDependencies.put("DebugLogInitModule", "PreferenceInitModule");

        PatchInitModule patchModule = new PatchInitModule();
        patchModule.parallel = true;
        patchModule.name = "PatchInitModule";
        patchModule.priority = 0;
        this.modules.put("PatchInitModule", patchModule);
        this.moduleDependencies.put("PatchInitModule", "LogManagerInitModule");
        this.moduleDependencies.put("PatchInitModule", "RetrofitInitModule");

        DeviceInfoInitModule deviceInfoModule = new DeviceInfoInitModule();
        deviceInfoModule.parallel = false;
        deviceInfoModule.name = "DeviceInfoInitModule";
        deviceInfoModule.priority = 0;
        this.modules.put("DeviceInfoInitModule", deviceInfoModule);
        this.moduleDependencies.put("DeviceInfoInitModule", "LogManagerInitModule");
    }

    @Override
    public HashMap<String, InitModuleBase> getTasks() {
        return this.modules;
    }

    @Override
    public ArrayListMultimap<String, String> getDependencies() {
        return this.moduleDependencies;
    }
}
