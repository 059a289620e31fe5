package photo.detail.page;

import app.detail.DetailCallerContext;

import com.yxcorp.gifshow.log.PhotoDetailLogger;

import java.util.ArrayList;
import java.util.List;

/** What the presenters of one detail page share: its logger, attach listeners and pending reports. */
public class DetailContext extends DetailCallerContext {
    public PhotoDetailLogger logger;
    public final List<Object> pendingItems = new ArrayList<>();
}
