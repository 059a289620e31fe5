package j.c.a.a.d.jb.w.tubedetail;

/**
 * Told when the navigate button of a series' detail page is tapped.
 */
public interface TubeDetailNavigator {
    void onNavigate();
}
