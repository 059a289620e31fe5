package com.yxcorp.gifshow.util;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.json.JsonUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Keeps a list the server hands out in two steps (a brief list, then the details of its items) and
 * its copy on the device. A load reads the kept copy and shows it (onUpdated with 0), asks the
 * server for the list and the details of what changed, merges them, shows the result (onUpdated
 * with 1) and keeps it; a failure is told with onFailed.
 */
public abstract class PostBaseInfoManager<T> {
    /** The brief list as the server gives it and the device keeps it. */
    public static class InfoResponse {
    }

    /** The details of a list's items. */
    public static class DetailResponse {
    }

    public interface Listener<T> {
        void onUpdated(List<T> list, int source);

        void onFailed();
    }

    /** The version of the kept copy's format. */
    public final int cacheVersion;
    public List<T> dataList = new ArrayList<>();
    public Listener<T> listener;
    public Disposable loading;

    public PostBaseInfoManager(int cacheVersion) {
        this.cacheVersion = cacheVersion;
    }

    public abstract File getCacheDir();

    public abstract InfoResponse createResponse();

    public abstract InfoResponse getCachedInfo();

    public abstract List<T> loadFilteredTemplates(InfoResponse data) throws Exception;

    public abstract Observable fetchTemplates(InfoResponse data) throws Exception;

    public abstract void mergeTemplateGroups(DetailResponse result) throws Exception;

    public abstract void handleError(Throwable e);

    public abstract Consumer<DetailResponse> createPageLoader();

    public abstract Function<InfoResponse, List<T>> createResultMapper();

    public abstract Function<List<T>, Observable<InfoResponse>> createGroupMapper();

    public abstract Function<InfoResponse, Observable<DetailResponse>> createNextPageRequester();

    public abstract boolean isHasMore();

    public File getCacheFile() {
        return new File(getCacheDir(), "info_v" + cacheVersion + ".json");
    }

    /** The kept copy, or an empty list when there is none. */
    public InfoResponse readCache() {
        InfoResponse empty = createResponse();
        File file = getCacheFile();
        try {
            if (file.exists()) {
                InfoResponse cached = JsonUtils.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), empty.getClass());
                if (cached != null) {
                    return cached;
                }
            }
        } catch (Exception e) {
            file.delete();
        }
        return empty;
    }

    public void writeCache() {
        InfoResponse info = getCachedInfo();
        if (info == null) {
            return;
        }
        try {
            getCacheDir().mkdirs();
            Files.write(getCacheFile().toPath(), JsonUtils.toJson(info).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            getCacheFile().delete();
        }
    }

    /** Loads the list: the kept copy first, then the server's. */
    public void load() {
        if (loading != null && !loading.isDisposed()) {
            return;
        }
        Consumer<DetailResponse> pageLoader = createPageLoader();
        loading = Observable.fromCallable(this::readCache)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(createResultMapper())
                .observeOn(Schedulers.io())
                .flatMap(createGroupMapper())
                .flatMap(createNextPageRequester())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    pageLoader.accept(result);
                    writeCache();
                }, this::handleError);
    }

    public void reset() {
        if (loading != null) {
            loading.dispose();
        }
        loading = null;
        dataList = new ArrayList<>();
    }
}
