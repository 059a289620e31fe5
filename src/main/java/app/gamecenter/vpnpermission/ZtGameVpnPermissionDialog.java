/*
 * Shows a popup that cannot be cancelled by back or outside taps and asks first for storage
 * permission, then for VPN permission. The open and confirm buttons start the storage request; the
 * close button dismisses. The storage result moves on to the VPN request only if storage is held;
 * otherwise the dialog closes, and the VPN request closes the dialog on either success or error.
 * permissionDisposable holds the current request's subscription, which onDestroyView disposes.
 * Each show and click is logged with a status object built by buildVpnStatus.
 */
package app.gamecenter.vpnpermission;

import com.smile.gifmaker.R;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.post.PermissionHelper;
import app.common.util.AppUtils;
import app.dialog.PopupDialog;
import app.popup.BasePopup;
import app.dialog.core.PopupTypes;
import app.game.log.DownloadLogger;
import app.game.pageinfo.GameStatsReporter;
import app.home.permission.ViewInflater;
import app.widget.popup.PopupBuilder;
import app.widget.popup.PopupStyle;

import io.reactivex.disposables.Disposable;

import javax.annotation.Nonnull;

import org.json.JSONException;
import org.json.JSONObject;

public class ZtGameVpnPermissionDialog extends PopupDialog implements PopupTypes.ViewStateCallback {
    public Activity hostActivity;
    public View permissionRootView;
    public View permissionOpenButton;
    public View permissionCloseButton;
    public View permissionConfirmButton;
    public TextView titleText;
    public TextView descriptionText;
    public Disposable permissionDisposable;
    public volatile boolean isGranted;
    public volatile boolean isRequesting;

    /**
     * Builds one PopupBuilder and passes it both to the superclass and to the private
     * constructor's setup.
     */
    public ZtGameVpnPermissionDialog(@Nonnull Activity activity) {
        this(new PopupBuilder(activity), activity);
    }

    // The builder is configured after the super call because it registers this dialog as its view callback
    private ZtGameVpnPermissionDialog(PopupBuilder builder, Activity activity) {
        super(builder);
        builder.popupStyle = PopupStyle.DEFAULT;
        builder.cancelable = false;
        builder.canceledOnTouchOutside = false;
        builder.showDimBackground = true;
        builder.excludeType = PopupTypes.ExcludeType.NOT_AGAINST;
        builder.viewStateCallback = this;
        hostActivity = activity;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull BasePopup param, @NonNull LayoutInflater inflater, @NonNull ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = ViewInflater.inflate(inflater, 2131497890, container, false);
        permissionRootView = contentView.findViewById(R.id.cl_vpn_permission);
        permissionOpenButton = contentView.findViewById(R.id.vpn_permission_open_button);
        permissionCloseButton = contentView.findViewById(R.id.vpn_permission_close_button);
        permissionConfirmButton = contentView.findViewById(R.id.vpn_permission_confirm_button);
        titleText = contentView.findViewById(R.id.vpn_permission_title);
        descriptionText = contentView.findViewById(R.id.vpn_permission_description);
        permissionRootView.setOnClickListener(clickListener);
        permissionOpenButton.setOnClickListener(clickListener);
        permissionCloseButton.setOnClickListener(clickListener);
        permissionConfirmButton.setOnClickListener(clickListener);
        // Logged each time the content view is built, using the same status payload that the click
        // events carry.
        GameStatsReporter.logShowEvent("APP_GENERAL", "GC_MOBILE_ACCESS_POP", buildVpnStatus().toString());
        return contentView;
    }

    @Override
    public void onDestroyView(@NonNull BasePopup param) {
        // Disposes whichever permission subscription is current, so a result that comes after the
        // view is gone does not call dismiss or start another request.
        Disposable disposable = this.permissionDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            this.permissionDisposable.dispose();
        }
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            switch (id) {
                // The open and confirm buttons behave the same, each starting the storage request
                // with the VPN step enabled, and differ only in the click type they report.
                case R.id.vpn_permission_open_button:  // 点击开启, 请求权限
                    reportClick("open_button");
                    requestStoragePermission(true);
                    break;
                case R.id.vpn_permission_close_button:  // 点击关闭按钮
                    reportClick("close_button");
                    dismiss(4);
                    break;
                case R.id.vpn_permission_confirm_button:
                    reportClick("confirm_button");
                    requestStoragePermission(true);
                    break;
                case R.id.cl_vpn_permission:  // 拦截点击事件
                default:
                     break;
            }
        }
    };

    /**
     * Adds "click_type" to a freshly built status object; a JSONException is logged and the click
     * event is then not sent.
     */
    public void reportClick(String type) {
        JSONObject vpnStatus = buildVpnStatus(); try {
            vpnStatus.put("click_type", type);
            GameStatsReporter.logClickEvent("APP_GENERAL", "GC_MOBILE_ACCESS_POP", vpnStatus.toString());
        } catch (JSONException exception) {
           DownloadLogger.error("ZtGameVpnPermissionDialog", exception.getMessage());
        }
    }

    /**
     * Builds a new object on every call, so keys that reportClick adds never carry into later
     * events. is_open_vpn is always 0.
     */
    public final JSONObject buildVpnStatus() {
        JSONObject vpnStatus = new JSONObject();  try {
            vpnStatus.put("is_open_vpn", 0);
        } catch (JSONException exception) {
           DownloadLogger.error("ZtGameVpnPermissionDialog", exception.getMessage());
        }
        return vpnStatus;
    }

    /**
     * The argument is the requestVpn flag passed through, not the outcome of the request; whether
     * storage was granted is read from hasPermission. If storage is missing, the dialog closes; if
     * it is held but the flag is false, the dialog stays open.
     */
    public void onPermissionResult(boolean isGranted) {
        if (!PermissionHelper.hasPermission(hostActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            dismiss(4);
            return;
        }
        if (isGranted) {                                                      // 存储权限充足才会申请联网权限
            requestVpnPermission();
        }
    }

    /**
     * Any earlier storage request is disposed first, so only one subscription is live. Both the
     * success and error callbacks call onPermissionResult, so a failed request still reaches the
     * storage check.
     */
    public void requestStoragePermission(final boolean requestVpn) {
        if (permissionDisposable != null && !permissionDisposable.isDisposed()) {
            permissionDisposable.dispose();
        }
        permissionDisposable = AppUtils.requestPermission(hostActivity, "android.permission.WRITE_EXTERNAL_STORAGE", true)
                .subscribe(permission -> onPermissionResult(requestVpn),
                        throwable -> onPermissionResult(requestVpn));
    }

    public void requestVpnPermission() {
        // Replaces the held subscription with the VPN one, so onDestroyView disposes this request.
        // The dialog closes with the same dismiss code whether the request succeeds or fails.
        permissionDisposable = AppUtils.requestVpnPermission(hostActivity).subscribe(
                result -> dismiss(4),
                throwable -> {
                    DownloadLogger.error("ZtGameVpnPermissionDialog", throwable.getMessage());
                    dismiss(4);
                });
    }
}
