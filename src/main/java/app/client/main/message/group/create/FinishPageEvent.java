package app.client.main.message.group.create;

/**
 * The group was created: the pages of its creation close.
 */
public class FinishPageEvent {
}
