package app.proto.search.log.show;

/** A search show log: the search session and the items shown. */
public class ShowEventPackage {
    public String sessionId;
    public ShowItemPackage[] items;
}
