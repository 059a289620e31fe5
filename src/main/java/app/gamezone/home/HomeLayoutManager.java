package app.gamezone.home;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The games page's grid: four games a row.
 */
public class HomeLayoutManager extends GridLayoutManager {
    public HomeLayoutManager(GameZoneHomeFragment fragment) {
        super(fragment.getContext(), 4);
    }
}
