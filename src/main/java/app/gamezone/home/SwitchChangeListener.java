package app.gamezone.home;

import com.kwai.library.widget.button.SlipSwitchButton;

/**
 * The games page's switch turns the game zone's games on or off.
 */
public class SwitchChangeListener implements SlipSwitchButton.OnSwitchChangeListener {
    private final GameZoneHomeFragment fragment;

    public SwitchChangeListener(GameZoneHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSwitchChanged(SlipSwitchButton button, boolean on) {
        fragment.manager.setSwitchEnabled(on);
    }
}
