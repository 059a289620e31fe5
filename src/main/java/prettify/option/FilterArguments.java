package prettify.option;

import android.util.SparseBooleanArray;

import j.a.a.e6.filter.listener.FilterDataManager;
import j.a.a.e6.filter.listener.FilterSelectionListener;
import j.a.a.e6.panel.callback.PanelLifecycleListener;

/**
 * What the prettify panel's filter tab is built with: the filters' data, its layout, who hears the
 * choices and the panel's life, and its options.
 */
public class FilterArguments {
    public FilterDataManager dataManager;
    public int layoutId;
    public FilterSelectionListener filterListener;
    public PanelLifecycleListener lifecycleListener;
    public final SparseBooleanArray options = new SparseBooleanArray();
    /** The guide the filter tab opens on, and the options forbidden now. */
    public prettify.config.GuideOption guideOption;
    public com.yxcorp.gifshow.prettify.options.ForbidOption forbidOption;
    /** The option the panel was opened with, or null. */
    public FilterOptionEvent optionEvent;

    public void setDataManager(FilterDataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void setFilterListener(FilterSelectionListener filterListener) {
        this.filterListener = filterListener;
    }
}
