package j.a.b.a.n1;

/** A panel of the search home: which one it is (its tag, as "SUGGEST" or "USER_TAG_SEARCH"). */
public class TagSearchPanel {
    public final String tag;

    public TagSearchPanel(String tag) {
        this.tag = tag;
    }
}
