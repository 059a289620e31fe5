package base.data.extras;

/**
 * A feed's parts: its metas by class, its extras by key.
 */
public interface FeedExtras {
    <T> T get(Class<T> type);

    Object get(String key);
}
