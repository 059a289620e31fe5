package com.yxcorp.gifshow.detail.related;

import app.page.tab.BaseFragment;
import app.popup.BasePopup;

import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.widget.popup.PopupPriorityManager;

import j.a.a.listeners.BackPressListener;

import org.greenrobot.eventbus.EventBus;

/**
 * A related photo's detail and comments in a dialog over the page; it tells the page when it
 * opens and when it leaves. Like a dialog, it takes the Back key while it is up and leaves.
 */
public class DetailAndCommentDialog extends BaseFragment {
    public static final String TAG = "DetailAndCommentDialog";

    /** The dialog opened over the page. */
    public static class EnterEvent {
    }

    /** The dialog left the page. */
    public static class ExitEvent {
        private final DetailAndCommentDialog dialog;

        public ExitEvent(DetailAndCommentDialog dialog) {
            this.dialog = dialog;
        }

        public DetailAndCommentDialog getDialog() {
            return dialog;
        }
    }

    /** Leaves the dialog and tells the page. */
    public class ExitController {
        public void exit() {
            if (getFragmentManager() != null && isAdded()) {
                getFragmentManager().beginTransaction().remove(DetailAndCommentDialog.this).commitAllowingStateLoss();
            }
            EventBus.getDefault().post(new ExitEvent(DetailAndCommentDialog.this));
        }
    }

    public final ExitController exitController = new ExitController();
    /** The dialog among the popups shown over its activity while it is up (a guide waits for it). */
    @androidx.annotation.Nullable
    public BasePopup popup;
    private final BackPressListener backPressListener = () -> {
        exitController.exit();
        return true;
    };

    /** The dialog shows as a view over the page, in no Dialog of its own. */
    @androidx.annotation.Nullable
    public android.app.Dialog getDialog() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (popup == null) {
            popup = new BasePopup(new BasePopup.Builder(getActivity()));
            PopupPriorityManager.primary.onShow(popup);
        }
        if (getActivity() instanceof GifshowActivity) {
            ((GifshowActivity) getActivity()).addBackPressInterceptor(backPressListener);
        }
        EventBus.getDefault().post(new EnterEvent());
    }

    @Override
    public void onDestroyView() {
        PopupPriorityManager.primary.onDismiss(popup);
        popup = null;
        if (getActivity() instanceof GifshowActivity) {
            ((GifshowActivity) getActivity()).removeBackPressInterceptor(backPressListener);
        }
        super.onDestroyView();
    }
}
