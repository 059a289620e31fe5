package j.a.b.a.v0;

import com.yxcorp.plugin.search.entity.SearchKwaiLinkParam;

import app.search.keyword.KeywordInfo;

import java.io.Serializable;
import java.util.UUID;

/** The keyword a search runs on: what was typed, what is shown, and the link that started it. */
public class SearchContextType implements Serializable {
    public static final SearchContextType EMPTY_SEARCH_CONTEXT = new SearchContextType();

    public String mMajorKeyword;
    public String mDisplayKeyword;
    public String mQueryId;
    public boolean mDisableCorrection;
    public SearchKwaiLinkParam mKwaiLinkParam;
    /** The word within the keyword that a result section is about, and where it stands. */
    public KeywordInfo mMinorKeyword;

    public static SearchContextType simpleContext(String keyword) {
        SearchContextType context = new SearchContextType();
        context.mMajorKeyword = keyword;
        context.mQueryId = UUID.randomUUID().toString();
        return context;
    }

    /** A keyword as the logs carry it: a run of 11 digits (a phone number) is masked. */
    public static String getEncryptedMobile(String keyword) {
        return keyword == null ? null : keyword.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    public String getLoggerKeyWord() {
        return getEncryptedMobile(mMajorKeyword);
    }

    public SearchContextType setKwaiLinkParam(SearchKwaiLinkParam param) {
        mKwaiLinkParam = param;
        return this;
    }

    public KeywordInfo getMinorKeyword() {
        return mMinorKeyword;
    }

    public String getMinorKeywordString() {
        return mMinorKeyword == null ? "" : getEncryptedMobile(mMinorKeyword.mKeyword);
    }

    /** The minor keyword with its position, as "word:position". */
    public String getMinorKeywordWithPosString() {
        return mMinorKeyword == null ? "" : getMinorKeywordString() + ":" + mMinorKeyword.mPosition;
    }

    public String getSourceText() {
        return mKwaiLinkParam == null ? null : mKwaiLinkParam.mSource;
    }

    public String getKwaiLinkFromSessionId() {
        return mKwaiLinkParam == null ? null : mKwaiLinkParam.getFromSessionId();
    }

    public int getKwaiLinkFromPage() {
        return mKwaiLinkParam == null || mKwaiLinkParam.getFromPage() == null ? 0 : mKwaiLinkParam.getFromPage().ordinal();
    }
}
