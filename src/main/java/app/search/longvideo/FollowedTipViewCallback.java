/*
 * Supplies the followed tip popup's content by handing view creation to the long video presenter,
 * together with the activity and toast info it was built with.
 */
package app.search.longvideo;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core.search.result.action.CardActionInfo;
import app.popup.BasePopup;
import app.popup.Popup;
import app.popup.PopupInterface;

/** Makes the followed tip's view (the video's cover, its texts and the button to the collection). */
public class FollowedTipViewCallback implements PopupInterface.OnViewStateCallback {
    public final LongVideoCardPresenter presenter;
    public final Activity activity;
    public final CardActionInfo.ToastInfo toast;

    public FollowedTipViewCallback(LongVideoCardPresenter presenter, Activity activity, CardActionInfo.ToastInfo toast) {
        this.presenter = presenter;
        this.activity = activity;
        this.toast = toast;
    }

    @Override
    public View onCreateView(BasePopup popup, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Casts the popup to Popup before passing it on, so a BasePopup of another class would
        // throw ClassCastException here; every other argument goes through unchanged.
        return presenter.createCoverView(activity, toast, (Popup) popup, inflater, container, savedInstanceState);
    }
}
