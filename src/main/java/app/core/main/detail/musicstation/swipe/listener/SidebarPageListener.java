package app.core.main.detail.musicstation.swipe.listener;

/** Told when the music station's sidebar opens or closes over its page. */
public interface SidebarPageListener {
    void onSidebarChanged(boolean opened);
}
