package app.v2.musicstation;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.yxcorp.gifshow.entity.QPhoto;

import app.detail.musicstation.helper.ContentPackageHelper;
import app.log.ClientLogger;

/** An element event of the music sheet page, logged once the page is the current one. */
public class DeferredElementLogTask implements Runnable {
    private final int type;
    private final ClientEvent.ElementPackage elementPackage;
    private final QPhoto photo;

    public DeferredElementLogTask(int type, ClientEvent.ElementPackage elementPackage, QPhoto photo) {
        this.type = type;
        this.elementPackage = elementPackage;
        this.photo = photo;
    }

    @Override
    public void run() {
        ClientLogger.logEvent(type, elementPackage, ContentPackageHelper.fromPhoto(photo), null, false);
    }
}
