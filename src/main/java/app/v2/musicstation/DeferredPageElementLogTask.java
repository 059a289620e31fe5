package app.v2.musicstation;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.yxcorp.gifshow.entity.QPhoto;

import app.detail.musicstation.helper.ContentPackageHelper;
import app.log.ClientLogger;

/** An element event (with its event id) of the music sheet page, logged once the page is the current one. */
public class DeferredPageElementLogTask implements Runnable {
    private final String eventId;
    private final int type;
    private final ClientEvent.ElementPackage elementPackage;
    private final QPhoto photo;

    public DeferredPageElementLogTask(String eventId, int type, ClientEvent.ElementPackage elementPackage, QPhoto photo) {
        this.eventId = eventId;
        this.type = type;
        this.elementPackage = elementPackage;
        this.photo = photo;
    }

    @Override
    public void run() {
        ClientLogger.logEvent(eventId, type, elementPackage, ContentPackageHelper.fromPhoto(photo), null);
    }
}
