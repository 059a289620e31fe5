package app.home.slide;

import android.view.View;
import android.view.ViewGroup;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

/** The slide home's side menu has been inflated: it is added to the page and bound. */
public class SideMenuInflateCallback implements AsyncLayoutInflater.OnInflateFinishedListener {
    public final SlideHomeTabHostFragment host;

    public SideMenuInflateCallback(SlideHomeTabHostFragment host) {
        this.host = host;
    }

    @Override
    public void onInflateFinished(View view, int resid, ViewGroup parent) {
        host.contentView = view;
        host.bindPresenters();
    }
}
