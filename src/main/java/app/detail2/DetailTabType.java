package app.detail2;

/** The tabs of a photo's detail pager, by the tab_index that opens them. */
public enum DetailTabType {
    SIMILAR(1),
    COMMENT(2);

    public final int id;

    DetailTabType(int id) {
        this.id = id;
    }
}
