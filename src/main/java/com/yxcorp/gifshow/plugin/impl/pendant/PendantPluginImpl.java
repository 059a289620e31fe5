package com.yxcorp.gifshow.plugin.impl.pendant;

import app.base.main.pendant.task.LiveTaskManagerImpl;

/**
 * The pendant plugin: the live room's task manager, and the photo pages' pendant (PendantHandler).
 */
public class PendantPluginImpl implements PendantPlugin {
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public DetailTaskManager newPhotoDetailTaskManager() {
        return new app.pendant.manager.PendantHandler();
    }

    @Override
    public PendantPlugin.LiveTaskManager newLiveTaskManager() {
        return new LiveTaskManagerImpl();
    }
}
