package app.main.core.camera.record.sidebar;

import com.yxcorp.gifshow.camera.record.sidebar.SideBarViewBinder;

/**
 * A record page's side bar, once it has one.
 */
public class SideBarInfo {
    public SideBarViewBinder viewBinder;
}
