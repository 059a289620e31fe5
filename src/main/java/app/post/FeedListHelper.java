package app.post;

import com.yxcorp.gifshow.entity.QPhoto;

import java.util.List;

/**
 * Tags a loaded home feed page's photos with the channel and request they came from (and the
 * channel id of a hot channel), and keeps the photos already listed when a page is applied.
 */
public final class FeedListHelper {
    public static final String EXTRA_CHANNEL = "feed_channel";
    public static final String EXTRA_CHANNEL_ID = "feed_channel_id";
    public static final String EXTRA_DATA_SOURCE = "feed_data_source";

    private FeedListHelper() {
    }

    public static void attachChannel(List<QPhoto> photos, int channel, String llsid) {
        for (QPhoto photo : photos) {
            photo.mEntity.putTransientExtra(EXTRA_CHANNEL, channel);
            photo.mEntity.putTransientExtra("llsid", llsid);
        }
    }

    public static void attachChannelId(List<QPhoto> photos, Object channelId) {
        for (QPhoto photo : photos) {
            photo.mEntity.putTransientExtra(EXTRA_CHANNEL_ID, channelId);
        }
    }

    public static void attachDataSource(List<QPhoto> photos, int dataSourceType) {
        for (QPhoto photo : photos) {
            photo.mEntity.putTransientExtra(EXTRA_DATA_SOURCE, dataSourceType);
        }
    }

    /**
     * Where a photo of items was already listed (same id), the listed object stays in its place,
     * so what the list's views hold of it is kept.
     */
    public static void mergeInto(List<QPhoto> listed, List<QPhoto> items) {
        for (int i = 0; i < items.size(); i++) {
            String id = items.get(i).getPhotoId();
            for (QPhoto old : listed) {
                if (id != null && id.equals(old.getPhotoId())) {
                    items.set(i, old);
                    break;
                }
            }
        }
    }
}
