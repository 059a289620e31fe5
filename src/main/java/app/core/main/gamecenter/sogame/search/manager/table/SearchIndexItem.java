package app.core.main.gamecenter.sogame.search.manager.table;

import android.content.ContentValues;

/**
 * A row of the game search index: the game, its name, its name's pinyin pairs and the keywords
 * it is found by (space separated), and the row's type (2 a game).
 */
public class SearchIndexItem {
    public final int type;
    public String gameId;
    public String gameName;
    public String pinyin;
    public String keywords;

    public SearchIndexItem(int type) {
        this.type = type;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("gameId", gameId);
        values.put("gameName", gameName);
        values.put("pinyin", pinyin);
        values.put("keywords", keywords);
        return values;
    }
}
