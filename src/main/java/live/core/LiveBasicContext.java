package live.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.kuaishou.client.log.content.packages.nano.ClientContent;

/**
 * The live room's basic context, handed to its presenters and managers ("LIVE_BASIC_CONTEXT"):
 * the stream the room shows, whether the user is its anchor, the room's page, log session and the
 * server's clock.
 */
public class LiveBasicContext {
    public String liveStreamId;
    public String currentStreamId;
    public boolean anchor;
    public String sessionId = "";
    /** The server's clock minus this device's, in milliseconds. */
    public long serverTimeOffset;
    public Fragment page;
    /** Hands the room's long-connection messages to those registered for them. */
    public livemessage.MessageDispatcher messageDispatcher = new livemessage.MessageDispatcher();
    /** Takes the messages the room's own managers add to its comment area. */
    public app.messaging.MessageListener<Object> localMessages;
    /** The room's long connection. */
    public app.live.connection.LongConnection liveConnection;

    public app.live.connection.LongConnection getLiveConnection() {
        return liveConnection;
    }

    /** The room's privilege gift parameter (none in an audience's room). */
    public String privilegeGiftParam;

    public String getPrivilegeGiftParam() {
        return privilegeGiftParam;
    }

    public String getLiveStreamId() {
        return liveStreamId;
    }

    /** The stream now playing: the room's own unless it was switched to another one. */
    public String getCurrentStreamId() {
        return currentStreamId != null ? currentStreamId : liveStreamId;
    }

    public boolean isAnchor() {
        return anchor;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getServerTime() {
        return System.currentTimeMillis() + serverTimeOffset;
    }

    public Fragment getFragment() {
        return page;
    }

    public Fragment getPage() {
        return page;
    }

    public FragmentManager getPageManager() {
        return page.getFragmentManager();
    }

    public ClientContent.LiveStreamPackage getLiveStreamPackage() {
        ClientContent.LiveStreamPackage streamPackage = new ClientContent.LiveStreamPackage();
        streamPackage.liveStreamId = liveStreamId;
        return streamPackage;
    }

    public livemessage.MessageDispatcher getMessageDispatcher() {
        return messageDispatcher;
    }

    /** Adds a message of the room's own (as a red packet sent) to its comment area. */
    public void addMessage(Object message) {
        if (localMessages != null) {
            localMessages.onMessage(message);
        }
    }
}
