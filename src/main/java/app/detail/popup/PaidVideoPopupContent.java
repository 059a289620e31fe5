/*
 * Builds the body of a paid video's popup as a single white text view with black text, reading its
 * message from the activity's resources.
 */
package app.detail.popup;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yxcorp.gifshow.entity.QPhoto;

import app.popup.BasePopup;
import app.popup.PopupInterface;

/** The content of the popup about a paid video: it must be bought to be watched whole. */
public class PaidVideoPopupContent implements PopupInterface.OnViewStateCallback {
    private final QPhoto photo;
    private final Activity activity;

    public PaidVideoPopupContent(QPhoto photo, Activity activity) {
        this.photo = photo;
        this.activity = activity;
    }

    @Override
    public View onCreateView(BasePopup popup, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built in code from the activity's context, and a new one is made on each
        // call.
        TextView view = new TextView(activity);
        view.setBackgroundColor(Color.WHITE);
        view.setTextColor(Color.BLACK);
        // Padding is 32 raw pixels on each side, so its visual size changes with screen density.
        view.setPadding(32, 32, 32, 32);
        view.setText(activity.getString(com.smile.gifmaker.R.string.paid_video_popup));
        return view;
    }
}
