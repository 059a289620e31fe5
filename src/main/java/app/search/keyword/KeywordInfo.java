package app.search.keyword;

import java.io.Serializable;

/** A minor keyword of a search (a word within it) and where it stands. */
public class KeywordInfo implements Serializable {
    public String mKeyword = "";
    public int mPosition;

    public KeywordInfo(String keyword, int position) {
        mKeyword = keyword;
        mPosition = position;
    }
}
