package app.serial;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import app.mvps.core.sync.LiveStreamSyncable;
import app.sync.ExcludedSyncType;

/**
 * Keeps a synced feed's live sync state out of its JSON, as RetrofitGsonConfig does.
 */
public class FeedGsonOption implements ExclusionStrategy {
    @Override
    public boolean shouldSkipField(FieldAttributes field) {
        return false;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return clazz == LiveStreamSyncable.class || clazz == ExcludedSyncType.class;
    }
}
