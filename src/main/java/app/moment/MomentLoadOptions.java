package app.moment;

/**
 * How a moments list loads: from its cache first, with its items diffed in, the kind of list
 * (sourceType), a page's size, the cache's key and the load mode (1 the owner's own moments,
 * the private ones too; 2 the public ones).
 */
public class MomentLoadOptions {
    public boolean useCache;
    public boolean useDiff;
    public int sourceType;
    public int pageSize;
    public int cacheKey;
    public int loadMode;
}
