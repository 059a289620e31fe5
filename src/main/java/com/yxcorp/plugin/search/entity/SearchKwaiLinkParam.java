/*
 * Turns a search link's query parameters into the values a search page starts from. Parceler
 * carries the object between screens by its public fields. fromUri sets every field except
 * mFromPage, which keeps its SEARCH default, and the getters only read fields back.
 */
package com.yxcorp.plugin.search.entity;

import android.net.Uri;

import app.scene.SearchSceneSource;
import app.search.SearchSource;

import org.parceler.Parcel;

/** The search link's values (kwai://search?keyword=...&scene=tag): what to search and where from. */
@Parcel
public class SearchKwaiLinkParam {
    public String mKeyword;
    public String mPlaceholderKeyword;
    public String mSearchPlaceholder;
    public String mSource;
    public String mFromSessionId;
    public SearchSource mFromPage = SearchSource.SEARCH;
    public SearchSceneSource mSceneSource = SearchSceneSource.UNKNOWN;
    public boolean mNeedRequestPreset;
    public boolean mEnableSearchHome;

    /** The link's values: keyword, placeholder, hint, source, fromSessionId, scene (tag, live), preset, home. */
    public static SearchKwaiLinkParam fromUri(Uri uri) {
        SearchKwaiLinkParam param = new SearchKwaiLinkParam();
        // Uri.getQueryParameter returns null for an absent parameter, so missing text values stay
        // null rather than empty.
        param.mKeyword = uri.getQueryParameter("keyword");
        param.mPlaceholderKeyword = uri.getQueryParameter("placeholder");
        param.mSearchPlaceholder = uri.getQueryParameter("hint");
        param.mSource = uri.getQueryParameter("source");
        param.mFromSessionId = uri.getQueryParameter("fromSessionId");
        String scene = uri.getQueryParameter("scene");
        // Only the exact strings tag and live are recognised: scene=tag gives TAG and scene=live
        // gives LIVE_STREAM. A missing scene, or another value such as Tag, gives UNKNOWN.
        param.mSceneSource = "tag".equals(scene) ? SearchSceneSource.TAG
                : "live".equals(scene) ? SearchSceneSource.LIVE_STREAM : SearchSceneSource.UNKNOWN;
        // Both flags are true only for the exact value 1, so preset=true or a missing preset gives
        // false.
        param.mNeedRequestPreset = "1".equals(uri.getQueryParameter("preset"));
        param.mEnableSearchHome = "1".equals(uri.getQueryParameter("home"));
        return param;
    }

    public String getKeyword() {
        return mKeyword;
    }

    public String getPlaceholderKeyword() {
        return mPlaceholderKeyword;
    }

    public String getSearchPlaceholder() {
        return mSearchPlaceholder;
    }

    public SearchSceneSource getSearchSceneSource() {
        return mSceneSource;
    }

    public boolean isNeedRequestPreset() {
        return mNeedRequestPreset;
    }

    public boolean isEnableSearchHome() {
        return mEnableSearchHome;
    }

    public SearchSource getFromPage() {
        return mFromPage;
    }

    public String getFromSessionId() {
        return mFromSessionId;
    }
}
