package app.camera.effects.controller.tab;

/**
 * One tab of the record page's effect tabs.
 */
public class TabEntry {
}
