/*
 * Turns a tap on the download card into one action based on the presenter's freshly refreshed
 * download status: launch, install or start a download. It reads the presenter's adBusinessInfo
 * and downloadStatus fields, and it calls back into the presenter to start the download and to
 * handle the choice sheet's item clicks and its dismissal. The same request and PublishSubject go
 * to both sheet callbacks.
 */
package app.business.download;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.yxcorp.download.DownloadTask;

import app.apk.task.DownloadTaskStore.DownloadTask2.DownloadStatus;
import app.business.KtvMusicUtil;
import app.download.concurrency.GameInstallManager;
import app.widget.sheet.ActionSheet;
import io.reactivex.subjects.PublishSubject;

/**
 * The download card's button: opens the installed app, installs the downloaded one, or downloads
 * it (at once on Wi-Fi; elsewhere the viewer chooses now or on Wi-Fi, Wi-Fi when the choice is closed).
 */
public class ClickListener implements View.OnClickListener {
    private final AppDownloadPresenter presenter;

    public ClickListener(AppDownloadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        // Without conversion info there is no package name or download URL, so the tap does
        // nothing.
        if (presenter.adBusinessInfo.mConversionInfo == null) {
            return;
        }
        // Refreshing first makes the checks below use the current status rather than one saved
        // earlier.
        presenter.refreshDownloadStatus();
        if (presenter.downloadStatus == DownloadStatus.INSTALLED) {
            Intent launch = view.getContext().getPackageManager()
                    .getLaunchIntentForPackage(presenter.adBusinessInfo.mConversionInfo.mPkgName);
            // getLaunchIntentForPackage returns null when the package has no launch entry, and the
            // tap then does nothing.
            if (launch != null) {
                view.getContext().startActivity(launch);
            }
            return;
        }
        if (presenter.downloadStatus == DownloadStatus.COMPLETED) {
            GameInstallManager.startInstallIntent(presenter.getDownloadedFile(), false);
            return;
        }
        // The request is built once here, so the immediate download and both sheet callbacks
        // receive the same object.
        DownloadTask.DownloadRequest request =
                new DownloadTask.DownloadRequest(presenter.adBusinessInfo.mConversionInfo.mApkDownloadUrl);
        if (KtvMusicUtil.getNetworkType(view.getContext()) == KtvMusicUtil.NETWORK_WIFI) {
            presenter.startDownload(request);
            return;
        }
        // A new subject on each tap. It is handed to both the item click callback and the dismiss
        // callback.
        PublishSubject<Integer> choice = PublishSubject.create();
        ActionSheet sheet = new ActionSheet(view.getContext());
        sheet.items.add(item(2131690484));
        sheet.items.add(item(2131692029));
        sheet.listener = (dialog, which) -> presenter.onDialogClick(request, choice, dialog, which);
        Dialog dialog = sheet.show();
        // The listener is set on the Dialog that show() returns, so it fires on any dismissal of
        // that dialog.
        dialog.setOnDismissListener(closed -> presenter.onDialogDismiss(choice, request, closed));
    }

    /**
     * Builds a text item whose id equals its text resource, so the two items differ by id as well
     * as by text.
     */
    private static ActionSheet.ActionSheetItem item(int textRes) {
        ActionSheet.ActionSheetItem item = ActionSheet.ActionSheetItem.ofText(textRes);
        item.id = textRes;
        return item;
    }
}
