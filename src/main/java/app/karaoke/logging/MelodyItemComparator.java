package app.karaoke.logging;

import java.util.Comparator;

import ktv.tune.model.MelodyItemModel;

/**
 * Orders logged songs by their music's id.
 */
public class MelodyItemComparator implements Comparator<MelodyItemModel> {
    public static final MelodyItemComparator INSTANCE = new MelodyItemComparator();

    @Override
    public int compare(MelodyItemModel a, MelodyItemModel b) {
        // String.valueOf turns a null id into the text "null" instead of throwing; the order is
        // lexicographic, so "10" sorts before "9".
        return String.valueOf(a.mMusic.mId).compareTo(String.valueOf(b.mMusic.mId));
    }
}
