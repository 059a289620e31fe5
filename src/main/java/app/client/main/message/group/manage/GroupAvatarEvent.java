package app.client.main.message.group.manage;

/** A group's new avatar was chosen. */
public class GroupAvatarEvent {
    public String avatarUrl;

    public GroupAvatarEvent(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
