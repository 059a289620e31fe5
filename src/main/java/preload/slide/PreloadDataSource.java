/*
 * Builds a photo's preload tasks from the play addresses read off its feed entity, pairing each
 * address with that entity's single cache key.
 */
package preload.slide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.kwai.video.hodor.IHodorTask;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.model.CDNUrl;

import java.util.ArrayList;
import java.util.List;

import app.feed.util.FeedInfo;
import app.preload.TaskFactory;

/** The preload tasks of a slide page's photo: one per play address, under the photo's cache key. */
public class PreloadDataSource implements TaskFactory<QPhoto> {
    public final Context context;

    public PreloadDataSource(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public List<IHodorTask> create(QPhoto photo) {
        List<IHodorTask> tasks = new ArrayList<>();
        CDNUrl[] urls = FeedInfo.getPlayUrls(photo.mEntity);
        // A photo without play addresses gets an empty list, not null, which keeps the NonNull
        // promise.
        if (urls != null) {
            for (CDNUrl url : urls) {
                // Every task of one photo shares one cache key: for example, three CDN addresses
                // give three tasks on the same key.
                tasks.add(new IHodorTask(url.mUrl, FeedInfo.getCacheKey(photo.mEntity)));
            }
        }
        return tasks;
    }
}
