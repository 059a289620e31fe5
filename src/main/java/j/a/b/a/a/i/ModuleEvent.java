package j.a.b.a.a.i;

/** An action on a module of the search page of the activity with this hash, for its log. */
public class ModuleEvent {
    public final int ownerHash;
    public final Object action;
    public final Object value;
    public final Object extra;

    public ModuleEvent(int ownerHash, Object action, Object value, Object extra) {
        this.ownerHash = ownerHash;
        this.action = action;
        this.value = value;
        this.extra = extra;
    }
}
