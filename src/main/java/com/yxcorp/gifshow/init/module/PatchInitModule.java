package com.yxcorp.gifshow.init.module;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.kuaishou.gifshow.network.degrade.RequestTiming;
import com.kwai.hotfix.entry.ApplicationLike;

import java.io.File;

import app.kwai.framework.config.DebugConfig;
import app.launch2.InitModuleBase;
import app.util.CommonUtils;
import base.util.AppEnv;
import j.a.s.patch.PatchManager;
import j.a.s.patch.PatchService;
import j.a.s.patch.StatsReporter;

/**
 * Checks for hot-fix patches: installs the hot-fix SDK, then asks the patch server for this
 * build's patch (the manifest's TINKER_ID); one found is downloaded and handed to the SDK's listener.
 */
public class PatchInitModule extends InitModuleBase {
    @Override
    public void execute() {
        Application application = AppEnv.application;
        ApplicationLike applicationLike = new ApplicationLike(application, 1, false, null);
        CommonUtils.installTinkerPatch(applicationLike, null, null, null);
        String tinkerId;
        try {
            tinkerId = application.getPackageManager().getApplicationInfo(application.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("TINKER_ID");
        } catch (Exception e) {
            return;
        }
        // no patch is loaded on this host, so the current patch's md5 is empty
        new PatchManager(applicationLike, tinkerId, "", new File(application.getFilesDir(), "patch").getPath(),
                new PatchService(), new StatsReporter(), application.getSharedPreferences("patch", Context.MODE_PRIVATE),
                DebugConfig.enabled).fetchPatch(RequestTiming.COLD_START);
    }
}
