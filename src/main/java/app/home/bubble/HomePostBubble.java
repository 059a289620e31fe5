/*
 * Base for home-page bubbles: it holds the host fragment, anchor view and dismissal callback, and
 * can hold a show back until the anchor is laid out. sBubbleShowing is static, so all subclass
 * instances share one flag.
 */
package app.home.bubble;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.core.view.ViewCompat;

import app.page.tab.BaseFragment;
import app.core.utility.Logger;

public abstract class HomePostBubble {

  @NonNull
  public BubbleCallback callback;
  public BaseFragment host;
  public static boolean sBubbleShowing = false;

  @NonNull
  public View targetView;

  public HomePostBubble(BaseFragment host, @NonNull View targetView,
      @NonNull BubbleCallback callback) {
    this.host = host;
    this.targetView = targetView;
    this.callback = callback;
  }

  @UiThread
  public void showAfterLaidOut(Runnable runnable) {
    if (targetView.getVisibility() != View.VISIBLE) {
      Logger.info("HomePostBubble", "showAfterLaidOut but view not VISIBLE");
      return;
    }
    if (ViewCompat.isLaidOut(targetView)) {
      Logger.info("HomePostBubble", "mTargetView isLaidOut when show bubble !!!");
      runnable.run();
      return;
    }
    targetView.getViewTreeObserver()
        .addOnGlobalLayoutListener(new ShowAfterLayoutListener(this, runnable));
  }

  public abstract boolean show();

  public abstract void dismiss();

  public boolean canShowBubble() {
    return false;
  }
}
