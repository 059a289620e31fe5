package app.live.audience.gift.privilege;

/**
 * The top gift senders' privileges of a live room.
 */
public final class TopPrivilegePresenter {
    private TopPrivilegePresenter() {
    }

    /** Opens the privileges when a privilege line is tapped. */
    public interface Service {
        void onPrivilegeMessageClick();

        default void onFeedClick() {
            onPrivilegeMessageClick();
        }
    }
}
