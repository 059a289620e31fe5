package app.sogame.search;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * A game name's search keywords while it is indexed: the keywords, the other readings of its
 * characters (reading to character) and its characters' (character, pinyin) pairs.
 */
public class GameSearchIndex {
    public final LinkedHashSet<String> keywords = new LinkedHashSet<>();
    public final Map<String, String> polyphoneMap = new HashMap<>();
    public final List<List<Pair<String, String>>> pinyinPairs = new ArrayList<>();

    /** Makes the text's beginnings keywords, so a game is found while its name is being typed. */
    public static void addToIndex(String text, GameSearchIndex index) {
        String lower = text.toLowerCase();
        for (int end = 1; end <= lower.length(); end++) {
            index.keywords.add(lower.substring(0, end));
        }
    }
}
