package app.live.audience.comments.render.binder;

import app.live.audience.gift.privilege.TopPrivilegeMessage;

/** Shows a TopPrivilegeMessage on a comment line. */
public class TopPrivilegeBinder extends MessageBinder<TopPrivilegeMessage> {
    public TopPrivilegeBinder(MessageClickListener<TopPrivilegeMessage> listener) {
        super(listener);
    }
}
