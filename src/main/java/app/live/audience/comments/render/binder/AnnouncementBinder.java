package app.live.audience.comments.render.binder;

import app.live.audience.announcement.AnnouncementMessage;

/** Shows a AnnouncementMessage on a comment line. */
public class AnnouncementBinder extends MessageBinder<AnnouncementMessage> {
    public AnnouncementBinder(MessageClickListener<AnnouncementMessage> listener) {
        super(listener);
    }
}
