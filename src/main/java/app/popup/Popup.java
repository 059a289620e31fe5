package app.popup;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The app's popups (dialogs, bubbles, toasts over a page): how a popup is shown beside the others,
 * the callbacks it can be wrapped with, and a popup whose view a tap can answer.
 */
public class Popup extends BasePopup {
    /** Which shown popups a new popup waits for: those of its own type. */
    public enum ShowType {
        SAME_TYPE
    }

    /** The callbacks a popup is wrapped with. */
    public interface PopupInterface {
    }

    public Popup(Builder builder) {
        super(builder);
    }

    @Override
    public void onBindViews(Bundle savedInstanceState) {
        View.OnClickListener listener = ((Builder) builder).popupListener;
        if (listener != null && mContentView != null) {
            mContentView.setOnClickListener(listener);
        }
    }

    public static class Builder extends BasePopup.Builder {
        /** Hears a tap on the popup's view. */
        public View.OnClickListener popupListener;

        public Builder(Activity activity) {
            super(activity);
        }

        @Override
        public Popup build() {
            return new Popup(this);
        }
    }

    /** Makes a popup's view from a layout. */
    public static class LayoutViewFactory implements app.popup.PopupInterface.OnViewStateCallback {
        public final int layoutRes;

        public LayoutViewFactory(int layoutRes) {
            this.layoutRes = layoutRes;
        }

        @Override
        public View onCreateView(BasePopup popup, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(layoutRes, container, false);
        }
    }
}
