/*
 * A Syncable for live streams that adds no members.
 */
package app.mvps.core.sync;

import mvp.core.sync.Syncable;

public interface LiveStreamSyncable extends Syncable {
}
