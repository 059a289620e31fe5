package detail.plc.helper;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;

import app.download.DownloadInfo;
import base.detail.plc.entry.PlcActionBinder;

/** The binder of a PLC entry that offers an app: its action button says open once the app is installed, else install. */
public class PlcAppInstallBinder implements PlcActionBinder {
    public final DownloadInfo downloadInfo;

    public PlcAppInstallBinder(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void bind(View entryView, Object bindParams) {
        TextView action = entryView.findViewById(R.id.plc_entry_action);
        if (action != null) {
            action.setText(isInstalled(entryView) ? R.string.plc_entry_open : R.string.plc_entry_install);
        }
    }

    private boolean isInstalled(View view) {
        try {
            view.getContext().getPackageManager().getPackageInfo(downloadInfo.mPackageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
