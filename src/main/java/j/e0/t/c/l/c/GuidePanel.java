package j.e0.t.c.l.c;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.popup.BasePopup;
import app.popup.PopupInterface;

/**
 * A guide panel over a page: its view comes from the builder's viewCreator; a tap on it can close
 * it, and it can close by itself after duration. Its listener hears it show, be tapped and go.
 */
public class GuidePanel extends BasePopup {
    /** Makes the panel's view. */
    public interface ViewCreator {
        View onCreateView(GuidePanel panel, LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState);
    }

    /** Hears the panel show, be tapped, and go (autoDismiss when it went by itself). */
    public interface PanelListener extends PopupInterface.OnVisibilityListener {
        void onPanelShow();

        void onPanelClick();

        void onPanelDismiss(boolean autoDismiss);

        @Override
        default void onShow(BasePopup popup) {
            onPanelShow();
        }

        @Override
        default void onDismiss(BasePopup popup, int reason) {
            onPanelDismiss(reason == 1);
        }
    }

    public boolean showing;

    public GuidePanel(Builder builder) {
        super(builder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewCreator creator = ((Builder) builder).viewCreator;
        return creator != null ? creator.onCreateView(this, inflater, container, savedInstanceState)
                : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public GuidePanel show() {
        super.show();
        showing = mShowing;
        if (showing) {
            PanelUtils.showingPanels.add(this);
        }
        return this;
    }

    @Override
    public void onBindViews(Bundle savedInstanceState) {
        mContentView.setOnClickListener(v -> {
            if (builder.visibilityListener instanceof PanelListener) {
                ((PanelListener) builder.visibilityListener).onPanelClick();
            }
            if (((Builder) builder).dismissOnClick) {
                dismiss(4);
            }
        });
    }

    @Override
    public void dismiss(int reason) {
        showing = false;
        PanelUtils.showingPanels.remove(this);
        super.dismiss(reason);
    }

    public static class Builder extends BasePopup.Builder {
        public ViewCreator viewCreator;
        public long duration;
        public boolean autoDismiss;
        public boolean dismissOnClick;

        public Builder(Activity activity) {
            super(activity);
            // a guide leaves the page's touches to the page: its callers close it on a touch of the screen
            outsideTouchPassThrough = true;
        }

        @Override
        public GuidePanel build() {
            if (autoDismiss && duration > 0) {
                durationMs = duration;
            }
            return new GuidePanel(this);
        }
    }
}
