/*
 * Contract for a detail panel host: its presenter, calls to show and hide the panel, its fragment
 * manager and its layout view.
 */
package app.detail.host;

import android.view.View;

import app.detail.presenter.panel.DetailPresenter;

import androidx.fragment.app.FragmentManager;

public interface DetailHost {
    DetailPresenter getDetailPresenter();

    void showDetailPanel();

    void hideDetailPanel();

    FragmentManager getSupportFragmentManager();

    View getDetailLayout();
}
