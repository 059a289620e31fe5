/*
 * Keeps a short list of recently viewed cities in preferences as JSON, and caches the full roam
 * city response in CacheManager with a one-year expiry. saveRecentCity reads the list through
 * loadRecentCities, moves the given city to the front and writes it back. observeCityInfo first
 * emits any cached response and then the network response, which is cached after it is emitted. If
 * the request fails, the cache is read again. It also has string helpers that strip lowercase
 * ASCII letters and get a pinyin initial.
 */
package nearby.roam.cache;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.google.gson.Gson;
import com.kuaishou.gifshow.network.degrade.RequestTiming;
import com.kwai.framework.cache.CacheManager;

import lib.base.app.reduce.helper.CityMapper;
import app.log.ClientLogger;
import app.core.utility.Logger;
import app.base.utility.PinyinUtils;
import app.utility.StringUtils2;
import app.singleton.SingletonRegistry;
import app.network.ResponseMapper;
import app.prefs.provider.PrefsHolder;
import app.nearby.roam.data.RoamCityResponse;
import app.nearby.roam.data.api.RoamApiService;
import net.jaldazo.ThreadPools;
import app.shared.feature.city.model.CityInfo;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import io.reactivex.Observable;
import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import com.google.gson.reflect.TypeToken;

public class RecentCityHelper {

  /**
   * The key is picked once, when the class loads, from CacheVersion.isV3(), so the V2 and V3 lists
   * are stored separately.
   */
  public static final String RECENT_VISIT_KEY = CacheVersion.isV3() ?
      "key_recent_visit_city_V3" : "key_recent_visit_city_V2";
  public static final String CITY_INFO_CACHE_KEY = CacheVersion.isV3() ?
      "key_city_info_cache_v3" : "key_city_info_cache_v2";
  /**
   * 365 days is 31,536,000,000 ms. It is added to the current time to give the absolute expiry
   * passed to CacheManager.put.
   */
  public static final long CACHE_EXPIRE_MILLIS = TimeUnit.DAYS.toMillis(365);

  /**
   * 保存最近浏览城市
   */
  public static void saveRecentCity(@NonNull CityInfo city) {
    // The list from loadRecentCities must be mutable, because the next steps filter it in place
    // and insert at index 0.
    List<CityInfo> originList = loadRecentCities();
    // isDifferentCity is true for entries not equal to city, so equal entries are singled out and
    // city appears once, at the head.
    CommonUtils.filterCollection(originList, item -> isDifferentCity(city, item));
    originList.add(0, city);

    // The list is capped at four entries. For example, five entries after the insert keep indices
    // 0 to 3, and the oldest is dropped.
    List<CityInfo> result = originList.size() > 4 ? originList.subList(0, 4) : originList;

    try {
      PrefsHolder.getInstance().edit().putString(RECENT_VISIT_KEY, new Gson().toJson(result)).apply();
    } catch (Exception e) {
      Logger.error("j", "保存最近访问城市发生异常 info = " + result);
    }
  }

  @NonNull
  @WorkerThread
  public static List<CityInfo> loadRecentCities() {
    // Both a missing key (null default) and an empty stored string give a fresh empty list.
    String cities = PrefsHolder.getInstance().getString(RECENT_VISIT_KEY, null);
    if (StringUtils2.isEmpty(cities)) {
      return new ArrayList<>();
    }

    try {
      List<CityInfo> result = new Gson().fromJson(cities, new TypeToken<List<CityInfo>>() {}.getType());
      // Gson returns null for a JSON "null" string, so that case is mapped to an empty list as
      // well. This keeps the @NonNull contract.
      return result != null ? result : new ArrayList<CityInfo>();
    } catch (Exception e) {
      ClientLogger.log("RoamPanelRecentVisitedCities",
          String.format("获取最近访问城市发生异常 cities = %s，currentThread = %s",
              cities, Thread.currentThread()));
      // Unparseable JSON is logged with the raw string and thread, then treated as no history.
      return new ArrayList<>();
    }
  }

  @Nullable
  public static CityInfo getLastVisitedCity() {
    List<CityInfo> cities = loadRecentCities();
    // Index 0 is the most recent visit, because saveRecentCity always inserts there.
    return CommonUtils.isEmptyCollection(cities) ? null : cities.get(0);
  }

  public static void saveCityInfo(RoamCityResponse cityInfo) throws Exception {
    // A response is stored only when both the all-cities and hot-cities lists are non-empty. A
    // partial response never replaces a good cached one.
    if (CommonUtils.isEmptyCollection(cityInfo.mAllCitiesInfo) ||
        CommonUtils.isEmptyCollection(cityInfo.mHotCitiesInfo)) {
      // if cities are empty do not cache them
      return;
    }
    SingletonRegistry.get(CacheManager.class)
        .put(CITY_INFO_CACHE_KEY, cityInfo, RoamCityResponse.class, System.currentTimeMillis() + CACHE_EXPIRE_MILLIS);
  }

  /**
   * Counts as blank when it is null or empty, or when its only entry is the city
   * CityMapper.isCurrentCity matches. Showing just that one city is treated as showing nothing.
   */
  public static boolean isRecentListBlank(@Nullable List<CityInfo> list) {
    if (CommonUtils.isEmptyCollection(list)) return true;
    if (list.size() == 1 && CityMapper.isCurrentCity(list.get(0))) {
      return true;
    }
    return false;
  }

  @SuppressLint("CheckResult")
  public static Observable<RoamCityResponse> observeCityInfo() {
    // concat subscribes to the network only after the cache source completes. Subscribers may get
    // two values, cached then fresh. If the request fails, the cached value comes twice.
    return Observable.concat(
        Observable.create(RecentCityHelper::loadCityInfo),
        ResponseMapper.mapObservable(SingletonRegistry.get(RoamApiService.class)
            .getCities(RequestTiming.ON_HOME_PAGE_CREATED))
            .onErrorResumeNext(RecentCityHelper::loadCityInfoOnError)
            .doAfterNext(RecentCityHelper::saveCityInfo)
    ).compose(RecentCityHelper::applyScheduler);
  }

  /**
   * Emits the cached response if present, then always completes. An empty or expired cache gives a
   * source that completes with no value.
   */
  public static void loadCityInfo(ObservableEmitter<RoamCityResponse> emitter) throws Exception {
    RoamCityResponse cityInfo = SingletonRegistry.get(CacheManager.class)
        .get(CITY_INFO_CACHE_KEY, RoamCityResponse.class);
    if (cityInfo != null) {
      emitter.onNext(cityInfo);
    }
    emitter.onComplete();
  }

  public static ObservableSource<RoamCityResponse> applyScheduler(Observable<RoamCityResponse> upstream) {
    // Both the cache read and the request are subscribed on the computation scheduler. Results are
    // delivered on trivialScheduler.
    return upstream.subscribeOn(ThreadPools.computationScheduler)
        .observeOn(ThreadPools.trivialScheduler);
  }

  // 请求失败时改为读取缓存
  public static ObservableSource<RoamCityResponse> loadCityInfoOnError(Throwable e) throws Exception {
    // The throwable is ignored. Any request error falls back to the cached value, or completes
    // empty.
    return Observable.create(RecentCityHelper::loadCityInfo);
  }

  public static boolean isDifferentCity(CityInfo city, CityInfo city2) {
    return !city.equals(city2);
  }

  public static String removeLowercase(@Nonnull String str) {
    // Only ASCII a–z is removed. For example, "Abc北京" becomes "A北京".
    return str.replaceAll("[a-z]", "");
  }

  public static char getInitialChar(String key) throws BadHanyuPinyinOutputFormatCombination {
    // A null or empty key gives char 0.
    if (key == null) return (char) 0;
    if (key.isEmpty()) return (char) 0;

    char firstChar = key.charAt(0);
    String[] formatted = PinyinHelper.toHanyuPinyinStringArray(firstChar, PinyinUtils.OUTPUT_FORMAT);
    // pinyin4j returns null for a non-Chinese char, so a key like "Abc" returns 'A' unchanged. A
    // Chinese char gives the first letter of its first reading.
    if (formatted != null && formatted.length > 0) firstChar = formatted[0].charAt(0);

    return firstChar;
  }
}
