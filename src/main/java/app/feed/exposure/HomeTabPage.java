/*
 * A home tab page that tracks its current fragment, takes intents, toggles loading, handles back
 * presses, and reports its helper fragment and page index.
 */
package app.feed.exposure;

import android.content.Intent;

import androidx.annotation.NonNull;

import app.page.tab.BaseFragment;
import app.page.tab.CurrentFragmentProvider;

public interface HomeTabPage extends CurrentFragmentProvider {
    void handleIntent(@NonNull Intent intent);

    void setLoading(boolean loading);

    boolean onBackPressed();

    BaseFragment getPageHelper();

    int getPageIndex();
}
