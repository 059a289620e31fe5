package app.magic.event;

/**
 * Posted when something that changes the record page's effects opens or closes (a panel of the
 * page: MagicEvent).
 */
public abstract class MagicEffectEvent {
}
