/*
 * Drives hot patches on the main process. fetchPatch queries the patch service with the running
 * tinker id and patch MD5, and handlePatchResult then either rolls back or records the offered
 * patch as pending and submits a download task. Query, rollback, download and composite outcomes
 * are logged, with toasts in test environments. The volatile pendingPatch links the steps: the
 * query handler sets it, and the download-failure and composite-failure handlers reset it.
 */
package j.a.s.patch;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.util.Log;

import com.kuaishou.client.log.task.detail.packages.nano.ClientTaskDetail;
import com.kuaishou.gifshow.network.degrade.RequestTiming;
import com.kwai.hotfix.entry.ApplicationLike;
import com.yxcorp.patch.tinker.MainProcessResultService;

import app.runtime.AppConfig;
import app.framework.network.NetworkUtils;
import app.log.ServiceWarmup;
import app.core.common.log.task.TaskLogEvent;
import app.core.common.patch.PatchStatsReporter;
import app.core.patch.model.PatchInfo;
import app.core.patch.model.PatchQueryResult;
import app.core.patch.model.RestartMode;
import app.core.util.DeviceUtils;
import app.utility.StringUtils2;
import app.singleton.SingletonRegistry;
import app.helper.CommonHelper;
import app.util.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatchManager {
	public final SharedPreferences preferences;
	public PatchService patchService;

	public volatile PatchInfo pendingPatch;

	public final String tinkerId;
	public final String patchMd5;
	public final PatchDownloader downloadManager;
	public final StatsReporter statsReporter;

	public PatchManager(ApplicationLike applicationLike, String currentTinkerId, String currentPatchMd5,
						String patchStoreDir, PatchService patchService,
						StatsReporter statsReporter, SharedPreferences preferences,
						boolean debugMode) {
		// Construction off the main process throws, so any subprocess that creates this fails
		// immediately.
		if (!DeviceUtils.isMainProcess(applicationLike.getApplication())) {
			throw new RuntimeException("Must run on main process!");
		}
		this.statsReporter = statsReporter;
		this.tinkerId = currentTinkerId;
		this.patchMd5 = currentPatchMd5;
		this.patchService = patchService;
		// The download callback wraps this instance, so the downloader can report back to the
		// manager.
		this.downloadManager = new PatchDownloader(patchStoreDir, new PatchDownloadCallback(this));
		this.preferences = preferences;
		if (debugMode) {
			// In debug mode the stored preferences are wiped before anything else can read them.
			preferences.edit().clear().apply();
		}
		// Registration comes last, so the composite-result handler can only fire after every field
		// is assigned.
		EventBus.getDefault().register(this);
	}

	@SuppressLint("CheckResult")
	public void fetchPatch(final RequestTiming timing) {
		// No query when Tinker is disabled, or while a patch is pending; here pendingPatch is
		// cleared only after a failed download or a failed composite.
		if (!CommonUtils.getTinkerManager().isTinkerEnabled()) {
			return;
		}
		if (pendingPatch != null) {
			return;
		}
		// The query is keyed by the running tinker id and patch MD5; the result goes to
		// PatchQueryConsumer and the error to PatchQueryErrorConsumer.
		Observable resp = patchService.getApi().queryPatch(tinkerId, patchMd5, timing);
		CommonHelper.mapObservable(resp).subscribe(new PatchQueryConsumer(this), new PatchQueryErrorConsumer(this));
	}

	public final void handlePatchResult(PatchQueryResult result) {
		// The lock makes the compare-and-set on pendingPatch atomic when two results arrive
		// together.
		synchronized (this) {
			// Stats are reported before the Tinker check, so results received while Tinker is
			// disabled are still counted.
			this.statsReporter.onQueryResult(this.tinkerId, this.patchMd5, result);

			if (!CommonUtils.getTinkerManager().isTinkerEnabled()) return;

			// A rollback flag takes precedence, and any patch offered in the same result is
			// ignored.
			if (result.mRollback) {
				this.reportRollback();
			} else if (result.mAvailablePatch != null) {
				final PatchInfo availablePatch = result.mAvailablePatch;
				// An offer is dropped if its tinker id differs, if it matches the running MD5, or
				// if it matches the pending one. For example, with running "a" and pending "b", an
				// offer of "b" returns here, while "c" replaces the pending patch and starts a
				// second download.
				if (!StringUtils2.isEqual(availablePatch.mTinkerId, this.tinkerId)) return;
				if (StringUtils2.isEqual(availablePatch.mMd5, this.patchMd5)) return;
				if (this.pendingPatch != null && StringUtils2.isEqual(availablePatch.mMd5, this.pendingPatch.mMd5)) return;
				pendingPatch = availablePatch;
				downloadManager.executor.submit(new PatchDownloadTask(downloadManager, availablePatch));
			}
		}
	}

	public final void reportRollback() {
		// Does nothing when no patch is applied, because an empty MD5 means there is nothing to
		// roll back or log.
		if (!StringUtils2.isEmpty(this.patchMd5)) {
			CommonUtils.getTinkerManager().cleanPatch();
			ClientTaskDetail.AndroidPatchRollbackPackage rollbackPackage = new ClientTaskDetail.AndroidPatchRollbackPackage();
			rollbackPackage.currentPatchMd5 = StringUtils2.nullToEmpty(this.patchMd5);
			rollbackPackage.currentTinkerId = StringUtils2.nullToEmpty(this.tinkerId);
			ClientTaskDetail.TaskDetailPackage taskDetailPackage = new ClientTaskDetail.TaskDetailPackage();
			taskDetailPackage.androidPatchRollbackPackage = rollbackPackage;
			TaskLogEvent taskEvent = new TaskLogEvent(7, 1064);
			taskEvent.taskDetailPackage = taskDetailPackage;
			SingletonRegistry.get(ServiceWarmup.class).logTaskEvent(taskEvent);
			if (NetworkUtils.isTestEnv()) {
				CommonUtils.showToast(AppConfig.application, "\u70ed\u66f4\u65b0-\u56de\u6eda: " + this.patchMd5, 1);
			}
			// After the patch is cleaned, the KILL_ON_BACKGROUND restart mode is applied so that
			// the rollback can take effect.
			RestartMode.KILL_ON_BACKGROUND.mApplier.apply(CommonUtils.getTinkerManager().getContext());
		}
	}

	public void onQueryFailed(Throwable e) throws Exception {
		ClientTaskDetail.AndroidPatchQueryPackage queryPackage = new ClientTaskDetail.AndroidPatchQueryPackage();
		queryPackage.success = false;
		queryPackage.currentPatchMd5 = StringUtils2.nullToEmpty(this.patchMd5);
		queryPackage.currentTinkerId = StringUtils2.nullToEmpty(this.tinkerId);
		// Newlines become ';' so that the stack trace fits in one log field; a null error gives an
		// empty string.
		queryPackage.errorMessage = e != null ? Log.getStackTraceString(e).replace('\n', ';') : "";
		ClientTaskDetail.TaskDetailPackage taskDetailPackage = new ClientTaskDetail.TaskDetailPackage();
		taskDetailPackage.androidPatchQueryPackage = queryPackage;
		TaskLogEvent taskEvent = new TaskLogEvent(8, 1061);
		taskEvent.taskDetailPackage = taskDetailPackage;
		SingletonRegistry.get(ServiceWarmup.class).logTaskEvent(taskEvent);
		if (NetworkUtils.isTestEnv()) {
			CommonUtils.showToast(AppConfig.application, "\u70ed\u66f4\u65b0-\u67e5\u8be2\u5931\u8d25: " + Log.getStackTraceString(e), 1);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	@SuppressLint("CheckResult")
	public void onEventMainThread(MainProcessResultService.PatchResultEvent event) {
		// 校验 dex 合成耗时，格式类似于 dex composite time =115417
		if (event.mExtraException.startsWith("dex composite time =")) {
			try {
				Long.parseLong(event.mExtraException.substring(20));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// On success pendingPatch stays set, so fetchPatch issues no further queries in this
		// process.
		if (event.mResult.isSuccess) {
			String patchVersion = event.mResult.patchVersion;
			ClientTaskDetail.AndroidPatchCompositePackage compositePackage = new ClientTaskDetail.AndroidPatchCompositePackage();
			compositePackage.success = true;
			compositePackage.patchMd5 = StringUtils2.nullToEmpty(patchVersion);
			compositePackage.cost = event.mResult.costTime;
			// The reported version goes into patchMd5, while patchVersion is sent empty.
			compositePackage.patchVersion = "";
			compositePackage.currentTinkerId = StringUtils2.nullToEmpty(this.tinkerId);
			ClientTaskDetail.TaskDetailPackage taskDetailPackage = new ClientTaskDetail.TaskDetailPackage();
			taskDetailPackage.androidPatchCompositePackage = compositePackage;
			TaskLogEvent taskEvent = new TaskLogEvent(7, 1062);
			taskEvent.taskDetailPackage = taskDetailPackage;
			SingletonRegistry.get(ServiceWarmup.class).logTaskEvent(taskEvent);
			if (NetworkUtils.isTestEnv()) {
				CommonUtils.showToast(AppConfig.application, "\u70ed\u66f4\u65b0-\u5408\u6210\u6210\u529f: " + patchVersion, 1);
			}
			//noinspection ResultOfMethodCallIgnored
			this.patchService.getApi().reportPatchApplied(this.tinkerId, event.mResult.patchVersion)
					.subscribe(Functions.emptyConsumer(), ReportErrorConsumer.INSTANCE);
		} else {
			String patchVersion = event.mResult.patchVersion;
			Throwable error = event.mResult.e;
			String errorMessage = event.mExtraException;
			ClientTaskDetail.AndroidPatchCompositePackage compositePackage = new ClientTaskDetail.AndroidPatchCompositePackage();
			compositePackage.success = false;
			compositePackage.patchMd5 = StringUtils2.nullToEmpty(patchVersion);
			compositePackage.cost = event.mResult.costTime;
			compositePackage.patchVersion = "";
			compositePackage.currentTinkerId = StringUtils2.nullToEmpty(this.tinkerId);
			// A stack trace from the result's exception replaces mExtraException; mExtraException
			// is assumed non-null, since startsWith has already been called on it.
			if (error != null) {
				errorMessage = Log.getStackTraceString(error);
			}
			compositePackage.errorMessage = errorMessage.replace('\n', ';');
			ClientTaskDetail.TaskDetailPackage taskDetailPackage = new ClientTaskDetail.TaskDetailPackage();
			taskDetailPackage.androidPatchCompositePackage = compositePackage;
			TaskLogEvent taskEvent = new TaskLogEvent(8, 1062);
			taskEvent.taskDetailPackage = taskDetailPackage;
			SingletonRegistry.get(ServiceWarmup.class).logTaskEvent(taskEvent);
			if (NetworkUtils.isTestEnv()) {
				CommonUtils.showToast(AppConfig.application,
						"\u70ed\u66f4\u65b0-\u5408\u6210\u5931\u8d25: " + patchVersion + "\n" + Log.getStackTraceString(error), 1);
			}
			// Clearing pendingPatch lets a later fetchPatch query for a patch again.
			this.pendingPatch = null;
		}
	}

	public void onDownloadFailed(PatchInfo patch, long totalSizeBytes, long downloadedSizeBytes, long timeMillis, Throwable e) {
		PatchStatsReporter.reportDownload(patch.mUrl, totalSizeBytes, downloadedSizeBytes, timeMillis, e, false);
		if (NetworkUtils.isTestEnv()) {
			CommonUtils.showToast(AppConfig.application, "\u70ed\u66f4\u65b0-\u4e0b\u8f7d\u5931\u8d25: " + patch.mUrl, 1);
		}
		// Clearing lets the next fetchPatch query again.
		this.pendingPatch = null;
	}

}
