package app.proto.search.log.show;

/** An item of a search show log: its type, id, keyword, position and extra fields (JSON). */
public class ShowItemPackage {
    public int type;
    public String id;
    public String keyword;
    public int position;
    public String extParams;
}
