/*
 * Loads the filter plugin's configs of one type, then overlays each filter's saved intensity and
 * the saved selection from shared preferences, keeping an untouched copy of each config by id.
 * Reads reach init lazily through getFilterList when the list is empty, and save and onPause write
 * the chosen filter back. Every preference key starts with the type's lower-case name, so video
 * and live filters never share values.
 */
package app.camera.filter;

import android.content.SharedPreferences;

import com.yxcorp.gifshow.model.FilterConfig;
import com.yxcorp.gifshow.plugin.impl.prettify.FilterPlugin;

import java.util.ArrayList;
import java.util.List;

import app.availability.PluginManager;
import app.model.FilterGroupResponse;
import app.prefs.provider.FilterPreferences;
import j.a.a.e6.filter.listener.FilterDataManager;

/**
 * The video camera's filters: the filter plugin's list of the kind, and the filter chosen last
 * with its intensity, kept in the filter preferences.
 */
public class DefaultFilterDataManager implements FilterDataManager {
    public final FilterPlugin.FilterType type;
    public List<FilterConfig> filters = new ArrayList<>();
    public FilterConfig currentConfig;
    public boolean initialized;
    /** The filters as the server gave them, by id. */
    public final java.util.Map<Integer, FilterConfig> defaults = new java.util.HashMap<>();

    public DefaultFilterDataManager() {
        this(FilterPlugin.FilterType.VIDEO);
    }

    public DefaultFilterDataManager(FilterPlugin.FilterType type) {
        this.type = type;
    }

    public SharedPreferences prefs() {
        return FilterPreferences.sharedPreferences;
    }

    /**
     * For example, type VIDEO and "selected_filter_id" give "video_selected_filter_id".
     */
    public String key(String name) {
        return type.name().toLowerCase() + "_" + name;
    }

    @Override
    public void init() {
        filters = PluginManager.get(FilterPlugin.class).getFilterConfigs(type);
        // -1 when nothing was saved, so currentConfig stays null unless a filter's id is -1.
        int selectedId = prefs().getInt(key("selected_filter_id"), -1);
        currentConfig = null;
        for (FilterConfig config : filters) {
            // The clone is taken only the first time an id is seen, before the saved intensity is
            // applied, so getDefaultConfig keeps the plugin's values even after init runs again.
            if (!defaults.containsKey(config.mFilterId)) {
                defaults.put(config.mFilterId, config.clone());
            }
            config.mIntensity = prefs().getFloat(key("intensity_" + config.mFilterId), config.mIntensity);
            if (config.mFilterId == selectedId) {
                currentConfig = config;
            }
        }
        initialized = true;
    }

    @Override
    public List<FilterConfig> getFilterList() {
        // An empty list, never loaded or returned empty by the plugin, triggers init, so an empty
        // plugin result is reloaded on every call.
        if (filters.isEmpty()) {
            init();
        }
        return filters;
    }

    @Override
    public List<FilterConfig> getAvailableConfigs() {
        List<FilterConfig> available = new ArrayList<>();
        FilterPlugin plugin = PluginManager.get(FilterPlugin.class);
        for (FilterConfig config : getFilterList()) {
            // Filters whose resources are not present are left out, and a new list is built on
            // each call.
            if (plugin.isFilterResExist(config)) {
                available.add(config);
            }
        }
        return available;
    }

    @Override
    public FilterConfig getCurrentConfig() {
        return currentConfig;
    }

    @Override
    public void save(FilterConfig config) {
        // A null config, or one not flagged mCanSaveAsLast, changes neither currentConfig nor the
        // preferences.
        if (config == null || !config.mCanSaveAsLast) {
            return;
        }
        currentConfig = config;
        prefs().edit().putInt(key("selected_filter_id"), config.mFilterId)
                .putFloat(key("intensity_" + config.mFilterId), config.mIntensity).apply();
    }

    @Override
    public float getLastIntensity() {
        // -1 when no intensity has been stored.
        return prefs().getFloat(key("last_intensity"), -1f);
    }

    @Override
    public void setLastIntensity(float intensity) {
        prefs().edit().putFloat(key("last_intensity"), intensity).apply();
    }

    @Override
    public int getLastFilterId() {
        return prefs().getInt(key("last_filter_id"), -3);
    }

    @Override
    public void setLastFilterId(int filterId) {
        prefs().edit().putInt(key("last_filter_id"), filterId).apply();
    }

    @Override
    public List<FilterConfig> getFilters() {
        return getFilterList();
    }

    @Override
    public List<FilterGroupResponse.FilterGroup> getFilterGroups() {
        List<FilterGroupResponse.FilterGroup> groups = new ArrayList<>();
        java.util.Set<Integer> seen = new java.util.HashSet<>();
        for (FilterConfig config : getFilterList()) {
            // Empty filters are skipped and each group id is added once, in the order its first
            // filter appears.
            if (!config.isEmptyFilter() && seen.add(config.getGroupId())) {
                groups.add(new FilterGroupResponse.FilterGroup(config.getGroupId(), config.getGroupName()));
            }
        }
        return groups;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public FilterConfig getCurrentFilter() {
        return currentConfig;
    }

    @Override
    public void setCurrentFilter(FilterConfig config) {
        currentConfig = config;
    }

    @Override
    public FilterConfig getDefaultConfig(int filterId) {
        return defaults.get(filterId);
    }

    @Override
    public void onPause() {
        // Goes through save, so a current filter that cannot be saved as last is not kept on
        // pause.
        save(currentConfig);
    }
}
