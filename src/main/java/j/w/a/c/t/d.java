package j.w.a.c.t;

import com.google.android.material.tabs.NasaTabLayout;

/**
 * The nasa tab bar's hold on its shoot button: the bar it was handed to, with the button views
 * the home page set on it.
 */
public class d {
    public final NasaTabLayout tabLayout;

    public d(NasaTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }
}
