package app.common.ui.widget.pager.tab;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;

/**
 * A tab of a tab pager: its tab, the fragment class of its page and that page's arguments.
 */
public class TabInfo<F extends Fragment> {
    public final PagerSlidingTabStrip.Tab tab;
    /** The tab again, under the name the game center reads its view through. */
    public final PagerSlidingTabStrip.Tab holder;
    public final Class<F> fragmentClass;
    public Bundle arguments;

    public TabInfo(PagerSlidingTabStrip.Tab tab, Class<F> fragmentClass, Bundle arguments) {
        this.tab = tab;
        this.holder = tab;
        this.fragmentClass = fragmentClass;
        this.arguments = arguments;
    }

    /**
     * Colours the tab's text: the selected colour blended from the first pair, the others' from
     * the second, by the ratio (0 the first colour of each pair, 1 the second).
     */
    public void updateColors(int selectedColor, int selectedDefault, int normalColor, int normalDefault, float ratio) {
        android.view.View view = tab.tabView != null ? tab.tabView : tab.view;
        if (view instanceof android.widget.TextView) {
            ((android.widget.TextView) view).setTextColor(new android.content.res.ColorStateList(
                    new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{app.view.util.AppUtils.blendColor(selectedColor, selectedDefault, ratio),
                            app.view.util.AppUtils.blendColor(normalColor, normalDefault, ratio)}));
        }
    }

    public PagerSlidingTabStrip.Tab getTab() {
        return tab;
    }

    public PagerSlidingTabStrip.Tab getPagerTab() {
        return tab;
    }

    /** The page's arguments, made empty when it had none. */
    public Bundle getArgs() {
        if (arguments == null) {
            arguments = new Bundle();
        }
        return arguments;
    }

    public Class<F> getFragmentClass() {
        return fragmentClass;
    }
}
