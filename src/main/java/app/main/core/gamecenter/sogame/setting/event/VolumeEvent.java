package app.main.core.gamecenter.sogame.setting.event;

/**
 * The games' sound volume changed.
 */
public class VolumeEvent {
}
