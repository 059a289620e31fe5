package app.business.common.event;

/** A business's info changed and its pages should read it again. */
public class BusinessInfoUpdateEvent {
}
