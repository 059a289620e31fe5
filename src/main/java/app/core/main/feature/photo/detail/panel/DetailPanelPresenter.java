package app.core.main.feature.photo.detail.panel;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import mvps.presenter.PresenterManager;

/**
 * The panel under a detail page's video: it hosts the page's child fragments in the page's
 * content view.
 */
public class DetailPanelPresenter extends PresenterManager {
    public final FragmentManager fragmentManager;
    public final View contentView;

    public DetailPanelPresenter(FragmentManager fragmentManager, View contentView) {
        this.fragmentManager = fragmentManager;
        this.contentView = contentView;
    }
}
