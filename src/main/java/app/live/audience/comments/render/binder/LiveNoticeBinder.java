package app.live.audience.comments.render.binder;

import app.live.audience.notice.LiveNoticeMessage;

/** Shows a LiveNoticeMessage on a comment line. */
public class LiveNoticeBinder extends MessageBinder<LiveNoticeMessage> {
    public LiveNoticeBinder(MessageClickListener<LiveNoticeMessage> listener) {
        super(listener);
    }
}
