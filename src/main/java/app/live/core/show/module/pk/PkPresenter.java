package app.live.core.show.module.pk;

/** The room's PK. */
public final class PkPresenter {
    private PkPresenter() {
    }

    /** The PK's entry: whether it opens, and opening it (with its bubble tip the first time). */
    public interface Service {
        boolean isEntryEnabled();

        void onEntryClick(boolean showBubbleTip);
    }
}
