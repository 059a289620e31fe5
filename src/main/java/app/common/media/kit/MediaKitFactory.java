/*
 * Holds one AdapterHelper, made when the class is first loaded and returned to every caller of
 * getAdapterHelper.
 */
package app.common.media.kit;

import app.base.main.camera.effects.helper.AdapterHelper;

/**
 * Hands out the media kit's shared helpers.
 */
public final class MediaKitFactory {
    private static final AdapterHelper ADAPTER_HELPER = new AdapterHelper();

    private MediaKitFactory() {
    }

    public static AdapterHelper getAdapterHelper() {
        return ADAPTER_HELPER;
    }
}
