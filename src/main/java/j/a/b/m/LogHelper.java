/*
 * Static helpers for the search pages' logging. Most methods hand their arguments, sometimes only
 * some of them, to a ClientLogger call, and others build the strings, JSON objects or nano
 * ClientEvent packages those calls take. Keywords that go through getLoggerKeyWord,
 * buildKeywordParams or buildPackage are masked by SearchContextType.getEncryptedMobile first. The
 * class keeps no state, and logHistoryClick is the only method that also posts an EventBus event.
 */
package j.a.b.m;

import android.app.Activity;

import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import com.yxcorp.plugin.search.http.SearchApiService;

import com.google.gson.JsonObject;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;

import app.log.ClientLogger;
import app.search.SearchFilterData;
import app.search.keyword.KeywordInfo;

import java.util.List;
import app.search.SearchSource;
import com.yxcorp.plugin.search.entity.SearchItem;
import j.a.b.a.a.i.SearchModuleEvent;
import j.a.b.a.v0.SearchContextType;

import org.greenrobot.eventbus.EventBus;
import app.singleton.SingletonRegistry;

/**
 * The search pages' logs (written through the app's ClientLogger) and their API.
 */
public final class LogHelper {
    /**
     * Private so the class is never instantiated, since every member is static.
     */
    private LogHelper() {
    }

    /**
     * Looked up from SingletonRegistry on every call and not cached here.
     */
    public static SearchApiService getSearchApi() {
        return SingletonRegistry.get(SearchApiService.class);
    }

    public static void logMajorKeyword(String keyword) {
        ClientLogger.logCustomEvent("search_major_keyword", keyword);
    }

    public static void logPresetShow(String action, Object page, String sessionId, String query, int position) {
        ClientLogger.logShowEvent("SEARCH_PRESET_WORD", page, sessionId, query, position);
    }

    public static void logPresetQuery(String query, String sessionId) {
        ClientLogger.logCustomEvent("search_preset_query", query, sessionId);
    }

    public static void logKeywordClick(String action, Object page, String name, String extra, String keyword, int position, boolean preset) {
        ClientLogger.logClick(name, page, keyword, extra, position, preset);
    }

    public static void logSearchFilter(Object filter) {
        ClientLogger.logCustomEvent("search_filter", filter);
    }

    /** The page the search was entered from, as its activity's intent says. */
    public static String getEntrySource(Activity activity) {
        // Returns "" rather than null when there is no activity, no intent or no searchEntrySource
        // extra, so callers get a string either way. The extra is read twice.
        return activity == null || activity.getIntent() == null || activity.getIntent().getStringExtra("searchEntrySource") == null ? "" : activity.getIntent().getStringExtra("searchEntrySource");
    }

    public static void logShowEvent(int type, Object elementPackage, Object contentPackage, Object extra) {
        ClientLogger.logShowEvent(type, elementPackage, contentPackage, extra);
    }

    /** A word of the history was tapped: it is logged, and the search page of that activity searches it. */
    public static void logHistoryClick(SearchContextType context, SearchSource source, String searchId, int activityHash) {
        // The keyword is logged masked through getLoggerKeyWord, so "13812345678" goes out as
        // "138****5678".
        ClientLogger.logClick("SEARCH_HISTORY", context.getLoggerKeyWord(), searchId);
        // A null searchId is replaced by "" before posting. The activity hash travels with the
        // event to name the page it is for.
        EventBus.getDefault().post(new SearchModuleEvent(activityHash, context, source, searchId == null ? "" : searchId));
    }

    /**
     * Joins name, keyword and index with colons. For example ("HISTORY", v, "cat", 2, true) gives
     * "HISTORY:cat:2".
     */
    public static String buildElement(String name, Object value, String keyword, int index, boolean more) {
        return name + ":" + keyword + ":" + index;
    }

    public static void logClick(Object action, int type, Object element, Object content, Object extra) {
        ClientLogger.logClick(action, type, element, content, extra);
    }

    public static void logFollow(int type, SearchItem item, boolean follow) {
        // Reads the item's type and position, so the item must not be null.
        ClientLogger.logClick("SEARCH_FOLLOW", type, item.mItemType, item.mPosition, follow);
    }

    public static void logHistoryItemShow(String action, Object page, Object item, String searchId, boolean show, boolean all) {
        ClientLogger.logShowEvent(action, page, item, searchId);
    }

    /**
     * Delegates to getSearchApi, so both return the instance SingletonRegistry holds.
     */
    public static SearchApiService searchApi() {
        return getSearchApi();
    }

    public static void logSearchBlock(int type, String ussid, String keyword) {
        ClientLogger.logCustomEvent("search_block", type, ussid, keyword);
    }

    public static void logSectionMore(int type, String ussid, String keyword) {
        // Logged exactly as a search block, under the search_block event.
        logSearchBlock(type, ussid, keyword);
    }

    public static void logAction(String action, String params, String extra) {
        ClientLogger.logCustomEvent(action, params, extra);
    }

    public static void logElementClick(Object page, int type, Object element, Object content, Object extra) {
        ClientLogger.logClick(page, type, element, content, extra);
    }

    /**
     * Builds a new package on each call, and a null keyword becomes an empty name.
     */
    public static ClientEvent.ElementPackage buildElementPackage(String action, Object value, String keyword, int index, boolean more) {
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = action;
        elementPackage.name = keyword == null ? "" : keyword;
        elementPackage.index = index;
        return elementPackage;
    }

    public static void logElementEvent(boolean show, Object page, ClientEvent.ElementPackage elementPackage, Object content) {
        // The show flag picks a show event; otherwise the same packages are logged as a click.
        if (show) {
            ClientLogger.logShowEvent(page, elementPackage, content);
        } else {
            ClientLogger.logClick(page, elementPackage, content);
        }
    }

    /** The content of a result page's log: its module and the item it is about. */
    public static String buildContentPackage(Object page, String module, SearchItem item) {
        // With no item only the module is returned, e.g. "users". With an item the result becomes
        // "users:<item type>:<session id>".
        return module + (item == null ? "" : ":" + item.mItemType + ":" + item.mSessionId);
    }

    public static ClientEvent.AreaPackage buildAreaPackage(String name) {
        ClientEvent.AreaPackage areaPackage = new ClientEvent.AreaPackage();
        areaPackage.name = name;
        return areaPackage;
    }

    public static void logShowEvent(ClientEvent.ElementPackage elementPackage, ClientEvent.AreaPackage areaPackage) {
        ClientLogger.logShowEvent(elementPackage, areaPackage);
    }

    public static void logClickEvent(ClientEvent.ElementPackage elementPackage, ClientEvent.AreaPackage areaPackage) {
        ClientLogger.logClick(elementPackage, areaPackage);
    }

    public static Object getLogPage(Object page) {
        return page;
    }

    public static void logPymkPage(String action, Object page, String keyword, String queryId, String event, Object response) {
        ClientLogger.logCustomEvent("search_pymk_page", event, keyword, queryId);
    }

    public static void logSearchClick(String action, Object page, String searchPackage, ClientEvent.AreaPackage areaPackage) {
        ClientLogger.logClick(page, searchPackage, areaPackage);
    }

    /** A result click's log: the modules shown, the keywords, the query, the session, how much matched and the action. */
    public static String buildSearchResultPackage(List modules, KeywordInfo minor, String queryId, String major, String ussid,
            String ssmc, String action, SearchFilterData filter, boolean fromHistory) {
        // Joins the fields with colons in a fixed order. A null minor keyword leaves an empty
        // slot, so the later positions stay put: action "click", major "cat" and query "q1" give
        // "click:cat::q1:...". Filter and modules are rendered through string concatenation, so a
        // null one appears as "null".
        return action + ":" + major + ":" + (minor == null ? "" : minor.mKeyword) + ":" + queryId + ":" + ussid + ":" + ssmc
                + ":" + filter + ":" + modules;
    }

    public static void logClearShown(Object page, String id) {
        ClientLogger.logShowEvent("SEARCH_CLEAR_BUTTON", page, id);
    }

    public static JsonObject buildQueryParams(String queryId) {
        JsonObject params = new JsonObject();
        // An absent or empty queryId gives an empty object rather than a query_id of "".
        if (queryId != null && !queryId.isEmpty()) {
            params.addProperty("query_id", queryId);
        }
        return params;
    }

    public static JsonObject buildKeywordParams(String keyword) {
        JsonObject params = new JsonObject();
        if (keyword != null && !keyword.isEmpty()) {
            // Masked before it is stored, so a run of 11 digits such as 13812345678 is logged as
            // 138****5678.
            params.addProperty("keyword", SearchContextType.getEncryptedMobile(keyword));
        }
        return params;
    }

    public static String buildPackage(String area) {
        return area;
    }

    public static String buildPackage(String sessionId, String source, SearchContextType context) {
        // A null context leaves the keyword slot empty, e.g. "s1:home:". Otherwise the context's
        // masked keyword fills that slot.
        return sessionId + ":" + source + ":" + (context == null ? "" : context.getLoggerKeyWord());
    }

    public static void logClick(String action, Object page, ClientEvent.ElementPackage elementPackage, Object contentPackage) {
        ClientLogger.logClick(action, page, elementPackage, contentPackage);
    }

    /**
     * Logs a show event, passing contentPackage ahead of elementPackage.
     */
    public static void log(int type, Object contentPackage, Object elementPackage, Object extra) {
        ClientLogger.logShowEvent(type, contentPackage, elementPackage, extra);
    }
}
