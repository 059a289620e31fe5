package com.yxcorp.gifshow.widget.popup;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import app.popup.BasePopup;

/**
 * Keeps the popups shown now: the primary manager holds dialogs and other popups, the secondary
 * one bubbles.
 */
public class PopupPriorityManager {
    public static final PopupPriorityManager primary = new PopupPriorityManager();
    public static final PopupPriorityManager secondary = new PopupPriorityManager();

    public final List<BasePopup> showing = new ArrayList<>();

    public void onShow(BasePopup popup) {
        showing.add(popup);
    }

    public void onDismiss(BasePopup popup) {
        showing.remove(popup);
    }

    /** The popups shown now over the activity. */
    public List<BasePopup> getShowingPopups(Activity activity) {
        List<BasePopup> popups = new ArrayList<>();
        for (BasePopup popup : showing) {
            if (popup.context == activity) {
                popups.add(popup);
            }
        }
        return popups;
    }

    /** The popups over the activity now (getShowingPopups under the name the home's bubbles use). */
    public List<BasePopup> getPopups(Activity activity) {
        return getShowingPopups(activity);
    }
}
