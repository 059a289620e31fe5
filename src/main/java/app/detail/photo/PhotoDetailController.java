package app.detail.photo;

import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.log.PhotoDetailLogger;

import app.detail.attach.DetailAttachListener;

import java.util.ArrayList;
import java.util.List;

/**
 * What a photo's detail page hands its presenters: the listeners told when the page is attached
 * or detached, and the page's logger. The page's caller context
 * (app.core.main.feature.photo.detail.PhotoDetailCallerContext) is one.
 */
public class PhotoDetailController {
    @Provider("DETAIL_ATTACH_LISTENERS")
    public final List<DetailAttachListener> attachListeners = new ArrayList<>();
    public PhotoDetailLogger logger;
}
