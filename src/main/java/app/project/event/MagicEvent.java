package app.project.event;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.live.tab.icon.RecordType;

/**
 * Posted when a panel of the record page (magic faces, filters, prettify, KTV options, ...) opens
 * or closes, so the page's other controllers can make room for it or come back.
 */
public class MagicEvent extends app.magic.event.MagicEffectEvent {

    /** The panel that opened or closed. */
    public enum EventSourceType {
        MAGIC,
        FILTER,
        PRETTIFY,
        BREAKPOINT,
        BODY_SLIMMING,
        KTV_OPTION,
        MORE_OPTION
    }

    public final RecordType recordType;
    public final RecordType type;
    public final RecordType host;
    public final EventSourceType sourceType;
    public final EventSourceType source;
    public final Activity activity;
    /** True when the panel opened, false when it closed. */
    public final boolean shown;
    public final boolean showing;
    public final boolean isShown;
    public final boolean enabled;
    public final boolean active;
    public final boolean opened;
    public final boolean success;
    public final boolean shouldDismiss;

    public MagicEvent(RecordType recordType, EventSourceType sourceType, Activity activity, boolean shown) {
        this.recordType = this.type = this.host = recordType;
        this.sourceType = this.source = sourceType;
        this.activity = activity;
        this.shown = this.showing = this.isShown = shown;
        this.enabled = this.active = this.opened = this.success = this.shouldDismiss = shown;
    }

    /** True when the event was posted by the page of the given activity, or of the fragment's. */
    public static boolean matches(Object owner, MagicEvent event) {
        if (owner instanceof Fragment) {
            owner = ((Fragment) owner).getActivity();
        }
        return event != null && owner != null && owner == event.activity;
    }

    public static boolean isForActivity(Object owner, MagicEvent event) {
        return matches(owner, event);
    }

    public static boolean matchActivity(Object owner, MagicEvent event) {
        return matches(owner, event);
    }

    public static boolean isFromActivity(Object owner, MagicEvent event) {
        return matches(owner, event);
    }

    /** A panel change carries no animation of its own. */
    public boolean isAnimated() {
        return false;
    }

    /** Every posted change is for the listeners to act on. */
    public boolean shouldSkip() {
        return false;
    }
}
