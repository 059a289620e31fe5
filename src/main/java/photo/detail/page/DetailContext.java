package photo.detail.page;

import app.main.core.detail.page.presenter.DetailPageContext;

import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.log.PhotoDetailLogger;

import app.detail.attach.DetailAttachListener;

import java.util.ArrayList;
import java.util.List;

/** What the presenters of one detail page share: its logger, attach listeners and pending reports. */
public class DetailContext extends DetailPageContext {
    public PhotoDetailLogger logger;
    @Provider("DETAIL_ATTACH_LISTENERS")
    public List<DetailAttachListener> attachListeners = new ArrayList<>();
    public final List<Object> pendingItems = new ArrayList<>();
}
