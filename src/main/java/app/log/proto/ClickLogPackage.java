package app.log.proto;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;

/**
 * What a click log carries: the clicked element, the photo it was on, and the comment entry it
 * came from.
 */
public class ClickLogPackage {
    public final ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
    public final ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
    public final CommentPackage commentPackage = new CommentPackage();

    /** Where a comment action came from: 1 the plain entry, 2 the tagged (guided) one. */
    public static class CommentPackage {
        public int source;
    }
}
