package app.main.core.camera.record.sidebar;

/**
 * A record page with a side bar.
 */
public interface SideBarInfoProvider {
    SideBarInfo getSideBarInfo();
}
