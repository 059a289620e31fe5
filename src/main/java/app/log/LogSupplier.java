package app.log;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.yxcorp.gifshow.log.PhotoDetailLogger;

/**
 * What a detail page's logger is to the page: where it was entered from, which the logger's
 * builder calls go on from (com.yxcorp.gifshow.log.PhotoDetailLogger is one).
 */
public interface LogSupplier {
    PhotoDetailLogger setReferUrlPackage(ClientEvent.UrlPackage referUrlPackage);
}
