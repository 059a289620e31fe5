package j.a.a.paging;

/**
 * A loaded page and whether it came from the cache; a missing cached page has a null value.
 */
public class PageResult<PAGE> {
    public final PAGE value;
    public final boolean fromCache;

    public PageResult(PAGE value, boolean fromCache) {
        this.value = value;
        this.fromCache = fromCache;
    }
}
