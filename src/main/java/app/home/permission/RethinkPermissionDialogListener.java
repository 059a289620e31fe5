/*
 * Does the same visibility bookkeeping as the permission-dialog listener but logs the element as
 * "PERMISSION_DIALOG_RETHINK". Showing the popup marks PermissionState shown and showing, raises
 * the login guide's pending count and subscribes to scroll-to-top. Dismissing it clears showing,
 * lowers the count, runs pending guide work and unsubscribes.
 */
package app.home.permission;

import androidx.annotation.NonNull;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;

import app.popup.BasePopup;
import app.popup.PopupInterface;
import app.main.core.event.ScrollToTopEvent;
import app.log.ClientLogger;
import app.login.guide.LoginGuideManager;
import app.main.core.prompt.dialog.state.PermissionState;
import app.post.EventBusHelper;
import app.singleton.SingletonRegistry;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class RethinkPermissionDialogListener implements PopupInterface.OnVisibilityListener {

  public BasePopup dialog;

  @Override
  public void onDismiss(@NonNull BasePopup dialogParam, int actionType) {
    SingletonRegistry.get(PermissionState.class).setShowing(false);
    LoginGuideManager loginGuideManager = LoginGuideManager.INSTANCE;
    // The count is lowered before runPendingTask, so this popup's hold is already released when
    // the guide checks for pending work.
    loginGuideManager.pendingCount--;
    loginGuideManager.runPendingTask();
    EventBusHelper.unregister(this);
  }

  @Override
  public void onShow(@NonNull BasePopup dialogParam) {
    this.dialog = dialogParam;
    ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
    elementPackage.action2 = "PERMISSION_DIALOG_RETHINK";
    elementPackage.params = ViewInflater.buildParams(1);
    ClientLogger.logEvent(4, elementPackage, null, null, null);
    SingletonRegistry.get(PermissionState.class).setShown(true);
    SingletonRegistry.get(PermissionState.class).setShowing(true);
    LoginGuideManager loginGuideManager = LoginGuideManager.INSTANCE;
    loginGuideManager.pendingCount++;
    EventBusHelper.register(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(ScrollToTopEvent event) {
    if (this.dialog != null) {
      this.dialog.dismiss(0);
    }
  }
}
