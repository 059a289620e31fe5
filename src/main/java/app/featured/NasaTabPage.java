package app.featured;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * One page per home tab. handleIntent returns true to claim an intent, and the host then calls
 * onNewIntent on the current page.
 */
public abstract class NasaTabPage {

    public Fragment fragment;
    public Fragment secondaryFragment;
    public NasaTabConfig tabConfig;
    public NasaTabContext tabInfo;
    public Fragment hostFragment;

    public abstract Fragment createFragment();

    public abstract boolean handleIntent(@NonNull Intent intent);

    /** Whether the page's fragment is made. */
    public boolean isLoaded() {
        return fragment != null;
    }

    /** Whether the page takes the back key; it does not by default. */
    public boolean onBackPressed() {
        return false;
    }

    public void onNewIntent(@NonNull Intent intent) {
    }

    public abstract void onTabSelected();

    public abstract void onTabUnselected();

    public void onVisibilityChanged(boolean z, boolean z2) {
    }

}
