package app.gamezone.home2;

import com.kuaishou.gamezone.model.response.GzoneHomeNavigationGameResponse;

/**
 * A tab rebuild that came while the home was not resumed: applied on its next resume.
 */
public class PendingEvent {
    public GzoneHomeNavigationGameResponse response;
    public boolean showAllGames;
}
