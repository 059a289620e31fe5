package app.base.view;

import android.view.View;

import com.yxcorp.gifshow.camera.record.sidebar.SideBarViewBinder;

/**
 * Hands a button's taps to its listener, whether the button sits in the side bar or not.
 */
public final class SideBarClickHelper {
    private SideBarClickHelper() {
    }

    public static void bindClick(SideBarViewBinder binder, View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
