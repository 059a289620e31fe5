/*
 * Tracks a permission popup's visibility. On show it logs a "PERMISSION_DIALOG" element event,
 * marks the shared PermissionState as shown and showing, holds back the login guide by raising its
 * pending count, and listens for scroll-to-top. On dismiss it clears showing, lowers the count,
 * lets the guide run any pending task and stops listening.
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

public final class PermissionDialogListener implements PopupInterface.OnVisibilityListener {

  public BasePopup dialog;

  @Override
  public void onDismiss(@NonNull BasePopup dialogParam, int actionType) {
    SingletonRegistry.get(PermissionState.class).setShowing(false);
    LoginGuideManager loginGuideManager = LoginGuideManager.INSTANCE;
    // Balances the increment in onShow; shown stays true after dismiss.
    loginGuideManager.pendingCount--;
    loginGuideManager.runPendingTask();
    EventBusHelper.unregister(this);
  }

  @Override
  public void onShow(@NonNull BasePopup dialogParam) {
    this.dialog = dialogParam;
    ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
    elementPackage.action2 = "PERMISSION_DIALOG";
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
