/*
 * Runs an exit callback once a specific dialog reports that its exit has finished. startExitAnim
 * stores the callback and asks the dialog's exit controller to exit. The event bus later delivers
 * ExitEvent on the main thread, and the handler posts the callback only when the event's dialog
 * matches. After the first matching event the helper clears both callback references and
 * unregisters, so it stops listening.
 */
package app.detail2;

import com.yxcorp.gifshow.detail.related.DetailAndCommentDialog;

import kotlin.jvm.internal.Intrinsics;

import app.post.EventBusHelper;
import app.utility.ThreadUtils;
import app.widget.panel.core.anim.exit.ExitAnimHandler;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public final class DetailDialogAnimHelper implements ExitAnimHandler {
    /**
     * The dialog is held weakly, so this helper does not keep it alive. The callback is also held
     * strongly until the exit event, so it runs even if the caller keeps no reference to it.
     */
    public WeakReference<Runnable> pendingAnimEnd;

    private Runnable pendingAnimEndStrong;

    public final WeakReference<DetailAndCommentDialog> dialogRef;

    @Override
    public final void startExitAnim(@NotNull Runnable runnable) {
        this.pendingAnimEnd = new WeakReference<>(runnable);
        this.pendingAnimEndStrong = runnable;
        DetailAndCommentDialog dialog = this.dialogRef.get();
        // If the dialog has already been collected, exit() is not requested, and the callback
        // stays pending until a matching event arrives.
        if (dialog != null) {
            dialog.exitController.exit();
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onEventMainThread(@NotNull DetailAndCommentDialog.ExitEvent event) {
        // Exit events from other dialogs are ignored, so several helpers can share the bus.
        if (!Intrinsics.areEqual(event.getDialog(), this.dialogRef.get())) {
            return;
        }

        WeakReference ref = this.pendingAnimEnd;
        Runnable runnable;
        if (ref != null) {
            runnable = (Runnable) ref.get();
            if (runnable != null) {
                // The callback is posted through ThreadUtils rather than run inline inside the
                // event dispatch.
                ThreadUtils.post(runnable);
            }
        }

        // Both references are dropped before unregistering so the callback cannot run twice.
        this.pendingAnimEnd = null;
        this.pendingAnimEndStrong = null;
        EventBusHelper.unregister(this);
    }

    public DetailDialogAnimHelper(@NotNull DetailAndCommentDialog dialog) {
        this.dialogRef = new WeakReference<>(dialog);
        EventBusHelper.register(this);
    }
}
