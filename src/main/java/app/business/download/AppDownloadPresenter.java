/*
 * Drives one download card for the package and APK URL in the injected conversion info. On bind it
 * sets an icon, a status text and a click handler, and it reads the download state from the
 * install check and the download manager's task for that URL. It then logs a show event whose
 * element name comes from that state. Downloads started from the dialog callbacks go through
 * startDownload, which records the task id that onUnbind later uses to detach the shared listener.
 * An event-bus subscription, opened in onBind and closed in onUnbind, updates the text when the
 * matching package is reported installed.
 */
package app.business.download;

import android.content.DialogInterface;

import com.smile.gifmaker.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kwai.framework.model.user.AdBusinessInfo;
import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.download.DownloadManager;
import com.yxcorp.download.DownloadTask;

import app.post.EventBusHelper;
import app.apk.task.DownloadTaskStore.DownloadTask2.DownloadStatus;
import app.core.main.install.event.GameDownloadCompleteEvent;
import app.core.download.DownloadListener;
import app.core.download.DownloadListenerAdapter;
import app.utility.StringUtils2;
import biz.util.FileUtil;
import app.lib.logging.business.BusinessLog;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.subjects.PublishSubject;

public class AppDownloadPresenter extends PresenterManager implements Injector, InjectorProvider{

    @Inject
    public User user;


    @Inject
    public AdBusinessInfo.Conversion adBusinessInfo;

    public View actionView;
    public ImageView iconView;
    public TextView statusText;


    /**
     * Only refreshDownloadStatus rewrites this, so without conversion info it keeps its previous
     * value, which is INITIALIZED on the first bind.
     */
    public DownloadStatus downloadStatus = DownloadStatus.INITIALIZED;
    /**
     * Stays 0 until startDownload runs, and each enqueue overwrites it, so onUnbind detaches the
     * listener from the latest task only.
     */
    public int downloadId;

    public DownloadListenerAdapter downloadListener = new DownloadStateListener(this);

    @Override
    public void onBind() {
        iconView.setImageResource(2131236635);

        actionView.setOnClickListener(new ClickListener(this));

        // Text priority is the installed package, then an existing downloaded file, then the
        // default text; each branch checks mConversionInfo first because the calls behind it read
        // that field without a null check.
        if (adBusinessInfo.mConversionInfo != null && FileUtil.isAppInstalled(getContext(), adBusinessInfo.mConversionInfo.mPkgName)) {
            statusText.setText(2131689551);
        } else {
            // getDownloadedFile can return a path whose file does not exist yet, hence the exists
            // check.
            File downloadedFile = adBusinessInfo.mConversionInfo != null ? getDownloadedFile() : null;
            if (downloadedFile != null && downloadedFile.exists()) {
                statusText.setText(2131691993);
            } else {
                statusText.setText(2131690739);
            }
        }

        EventBusHelper.register(this);

        // Must run before getStatusLabel below, since the logged element name is taken from
        // downloadStatus.
        if (adBusinessInfo.mConversionInfo != null) {
            refreshDownloadStatus();
        }
        String id = adBusinessInfo.mConversionInfo != null ? adBusinessInfo.mConversionInfo.mConversionId : "";
        String visitedUserId = user.mId;
        String action = getStatusLabel();
        ClientContent.CustomV2 customV2 = new ClientContent.CustomV2();
        customV2.conversionId = id;
        BusinessLog builder = new BusinessLog.ShowLog("SHOW_BUSINESS_PLATFORM_CONVERSION", 3);
        builder.profilePackage.visitedUserId = visitedUserId;
        builder.setCustom(customV2);
        builder.elementPackage.name = action;
        builder.report();
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
        DownloadManager.getInstance().removeListener(downloadId, downloadListener);
    }

    public final void startDownload(DownloadTask.DownloadRequest downloadRequest) {
        downloadId = DownloadManager.getInstance().enqueue(downloadRequest, null, null, new DownloadListener[]{downloadListener});
        DownloadManager.getInstance().addListener(downloadId, new DownloadListener[]{downloadListener});
    }

    public void onDialogClick(DownloadTask.DownloadRequest downloadRequest, PublishSubject emitter, DialogInterface dialog, int which) {
        // One button id restricts the request to network type 2, emits 1 and calls the manager's
        // resumeTasks; the other starts the request unchanged and emits 0; any other id starts
        // nothing. The emitter is completed in every case, which turns a later onDialogDismiss
        // into a no-op.
        if (which == 2131692029) {
            downloadRequest.setAllowedNetworkTypes(2);
            startDownload(downloadRequest);
            emitter.onNext(Integer.valueOf(1));
            DownloadManager manager = DownloadManager.getInstance();
            getContext();
            manager.resumeTasks();
        } else if (which == 2131690484) {
            startDownload(downloadRequest);
            emitter.onNext(0);
        }

        emitter.onComplete();
    }

    public void onDialogDismiss(PublishSubject emitter, DownloadTask.DownloadRequest downloadRequest, DialogInterface dialog) {
        // Reached only when the dialog closes without a button click, and then it behaves like the
        // first button.
        if (!emitter.hasComplete()) {
            downloadRequest.setAllowedNetworkTypes(2);
            startDownload(downloadRequest);
            emitter.onNext(1);
            DownloadManager manager = DownloadManager.getInstance();
            getContext();
            manager.resumeTasks();
            emitter.onComplete();
        }
    }

    /**
     * Needs a non-null mConversionInfo. Returns null when the URL has no task, when the task is
     * gone, or when its target path is empty.
     */
    public final File getDownloadedFile() {
        String downloadUrl = adBusinessInfo.mConversionInfo.mApkDownloadUrl;
        Integer downloadTaskId = DownloadManager.getInstance().getTaskId(downloadUrl);
        if (downloadTaskId == null) {
            return null;
        } else {
            DownloadTask downloadTask = DownloadManager.getInstance().getTask(downloadTaskId);
            File downloadFile = null;
            if (downloadTask != null && !StringUtils2.isEmpty((CharSequence) downloadTask.getTargetFilePath())) {
                downloadFile = new File(downloadTask.getTargetFilePath());
            }

            return downloadFile;
        }
    }

    public final String getStatusLabel() {
        // labels are chosen by the status' position in its enum
        switch (downloadStatus.ordinal()) {
            // For example, ordinal 3 reports "install", and every ordinal other than 3 and 4
            // reports "download".
            case 4:
                return "detail";
            case 3:
                return "install";
            default:
                return "download";
        }
    }

    /**
     * Needs a non-null mConversionInfo. An installed package wins; otherwise the task status is 0
     * when no task exists. Only -3 yields COMPLETED, so a missing task or any other status resets
     * the field to INITIALIZED.
     */
    public final void refreshDownloadStatus() {
        if (FileUtil.isAppInstalled(getContext(), adBusinessInfo.mConversionInfo.mPkgName)) {
            downloadStatus = DownloadStatus.INSTALLED;
        } else {
            String apkDownloadUrl = adBusinessInfo.mConversionInfo.mApkDownloadUrl;
            Integer downloadTaskId = DownloadManager.getInstance().getTaskId(apkDownloadUrl);
            int taskStatus = 0;
            if (downloadTaskId != null) {
                DownloadTask downloadTask = DownloadManager.getInstance().getTask(downloadTaskId);
                if (downloadTask != null) {
                    taskStatus = downloadTask.getStatus();
                }
            }

            if (taskStatus == -3) {
                downloadStatus = DownloadStatus.COMPLETED;
            } else {
                downloadStatus = DownloadStatus.INITIALIZED;
            }

        }
    }

    @Override
    public void doBindView(View rootView) {
        ButterKnife.bind(this, rootView);
        actionView = rootView.findViewById(R.id.ad_app_download_action);
        iconView = (ImageView) rootView.findViewById(R.id.ad_app_download_icon);
        statusText = (TextView) rootView.findViewById(R.id.ad_app_status);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // A new injector is built on every call.
        if (tag.equals("injector")) {
            return new AppDownloadPresenterInjector();
        } else {
            return null;
        }
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // The map always holds exactly one entry keyed by this class, and its value is null for
        // any tag other than "injector".
        Map<Class, Object> emptyInjector = new HashMap<>();
        if (tag.equals("injector")) {
            emptyInjector.put(AppDownloadPresenter.class, new AppDownloadPresenterInjector());
        } else {
            emptyInjector.put(AppDownloadPresenter.class, null);
        }

        return emptyInjector;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppInstalled(GameDownloadCompleteEvent event) {
        // Ignores events for other packages and for bindings without conversion info; the status
        // is re-read so that later labels reflect the install.
        if (adBusinessInfo.mConversionInfo != null && StringUtils2.equals((CharSequence) event.packageName, (CharSequence) adBusinessInfo.mConversionInfo.mPkgName)) {
            //已安装
            statusText.setText(2131689551);
            refreshDownloadStatus();
        }
    }
}
