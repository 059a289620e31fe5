/*
 * Keeps the camera's filter lists per page kind and manages each filter's resource file.
 * updateFilterConfig fetches a kind's list from the server, numbers each entry's position and
 * stores it in the map. hasFilterConfigs and getFilterConfigs then read that map under the
 * object's lock. Resource files live under the app's files dir in filter/<filter id>, and
 * downloadAllFilter walks the stored list to start a download for each filter still lacking its
 * file.
 */
package com.yxcorp.gifshow.plugin.impl.prettify;

import com.yxcorp.download.DownloadManager;
import com.yxcorp.download.DownloadTask;
import com.yxcorp.gifshow.model.FilterConfig;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import app.network.ResponseMapper;
import app.runtime.AppConfig;
import io.reactivex.Observable;

/**
 * The camera's filters: each kind's list as the server last answered it, and each filter's
 * resource in the app's files, downloaded from its address.
 */
public class FilterPluginImpl implements FilterPlugin {
    /**
     * One list per kind, replaced whole on each update; a kind never loaded has no entry at all.
     */
    public final Map<FilterType, List<FilterConfig>> configs = new EnumMap<>(FilterType.class);

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public synchronized boolean hasFilterConfigs(FilterType type) {
        // A kind stored with an empty list, as when the server sent none, counts as not loaded.
        return configs.containsKey(type) && !configs.get(type).isEmpty();
    }

    @Override
    public synchronized List<FilterConfig> getFilterConfigs(FilterType type) {
        List<FilterConfig> list = configs.get(type);
        // Returns the stored list itself, or a fresh empty list for a kind never loaded, so
        // callers never get null.
        return list == null ? new ArrayList<>() : list;
    }

    @Override
    public Observable<List<FilterConfig>> updateFilterConfig(FilterType type) {
        return ResponseMapper.unwrap(RetrofitInitModule.create(FilterApi.class).filters(type.name()))
                .map(response -> {
                    // A missing list from the server becomes empty, so the kind is still stored.
                    List<FilterConfig> list = response.mFilters == null ? new ArrayList<>() : response.mFilters;
                    for (int i = 0; i < list.size(); i++) {
                        // Positions follow server order, so the third filter gets mPosition 2.
                        list.get(i).mPosition = i;
                    }
                    // The map runs on whatever thread emits the response, so it takes the same
                    // lock as the synchronized readers.
                    synchronized (this) {
                        configs.put(type, list);
                    }
                    return list;
                });
    }

    @Override
    public boolean isFilterResExist(FilterConfig config) {
        // The empty filter and dividers have no file, so they always count as present.
        return config.isEmptyFilter() || config.isDivider() || new File(getFilterResourcePath(config)).exists();
    }

    @Override
    public String getFilterResourcePath(FilterConfig config) {
        // For filter id 12 the path is <files dir>/filter/12.
        return new File(new File(AppConfig.getApplication().getFilesDir(), "filter"), String.valueOf(config.mFilterId)).getPath();
    }

    @Override
    public void downloadFilterRes(FilterConfig config) {
        // Returns when there is no address or the file is already there; otherwise it starts the
        // download and returns without waiting for it.
        if (config.mResourceUrl == null || isFilterResExist(config)) {
            return;
        }
        File target = new File(getFilterResourcePath(config));
        DownloadManager.getInstance().start(new DownloadTask.DownloadRequest(config.mResourceUrl)
                .setDestinationDir(target.getParent()).setDestinationFileName(target.getName()),
                AppConfig.getApplication(), null);
    }

    @Override
    public void downloadAllFilter(FilterType type) {
        for (FilterConfig config : getFilterConfigs(type)) {
            downloadFilterRes(config);
        }
    }
}
