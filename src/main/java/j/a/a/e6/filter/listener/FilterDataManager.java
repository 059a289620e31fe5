package j.a.a.e6.filter.listener;

import com.yxcorp.gifshow.model.FilterConfig;

import java.util.List;

import app.camera.panel.callback.FilterRepository;
import app.model.FilterGroupResponse;

/**
 * The filters of a kind of camera page: their list, the one chosen last, and the intensity and
 * filter the page set aside (-1 and -3: none).
 */
public interface FilterDataManager extends FilterRepository {
    /** Reads the list and the filter chosen last again. */
    void init();

    List<FilterConfig> getFilterList();

    /** The filters that can be applied now (their resources are on the device). */
    List<FilterConfig> getAvailableConfigs();

    FilterConfig getCurrentConfig();

    float getLastIntensity();

    void setLastIntensity(float intensity);

    int getLastFilterId();

    void setLastFilterId(int filterId);

    List<FilterConfig> getFilters();

    /** The groups of the list, in its order. */
    List<FilterGroupResponse.FilterGroup> getFilterGroups();

    boolean isInitialized();

    FilterConfig getCurrentFilter();

    void setCurrentFilter(FilterConfig config);

    /** The filter as the server gave it (its default intensity), or null. */
    FilterConfig getDefaultConfig(int filterId);

    /** The panel showing the filters went away. */
    void onPause();
}
