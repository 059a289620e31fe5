/*
 * An OperationEvent carrying the shared feed, which is passed straight to the superclass
 * constructor.
 */
package app.social.event;

import com.kwai.framework.model.feed.BaseFeed;

import lib.feed.operation.event.OperationEvent;

/** A feed was shared. */
public class ShareEvent extends OperationEvent {
    public ShareEvent(BaseFeed feed) {
        super(feed);
    }
}
