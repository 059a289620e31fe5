package app.web.event;

import app.core.web.event.H5Event;

/**
 * An event a web page emits to the app (its type, as "h5_articleLoadComplete", and its data), posted
 * on the app's bus; those who hear any page event (H5Event) hear it too.
 */
public class WebEvent extends H5Event {
    public WebEvent(String type, String data) {
        mType = type;
        mData = data;
    }
}
