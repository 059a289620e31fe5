package app.search.longvideo;

import android.app.Activity;
import android.view.View;

import app.core.search.result.action.CardActionInfo;

/** The followed tip's button: opens the tip's link, else the user's collection. */
public class CollectBtnClickListener implements View.OnClickListener {
    public final CardActionInfo.ToastInfo toast;
    public final Activity activity;

    public CollectBtnClickListener(CardActionInfo.ToastInfo toast, Activity activity) {
        this.toast = toast;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LongVideoCardPresenter.onLinkClick(toast, activity, view);
    }
}
