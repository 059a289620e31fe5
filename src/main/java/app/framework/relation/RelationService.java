package app.framework.relation;

import org.greenrobot.eventbus.EventBus;

/** The app's relation changes (follows) told to the pages that follow them, on the app's bus. */
public class RelationService {
    public void dispatch(Object event) {
        EventBus.getDefault().post(event);
    }
}
