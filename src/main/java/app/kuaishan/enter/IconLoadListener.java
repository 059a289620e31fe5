package app.kuaishan.enter;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;

/**
 * Once the server's entrance icon is there, the entrance is set up and the engine warmed up.
 */
public class IconLoadListener extends BaseControllerListener<Object> {
    public final KuaiShanEnterController controller;
    public final WarmupCallback warmupCallback;

    public IconLoadListener(KuaiShanEnterController controller, WarmupCallback warmupCallback) {
        this.controller = controller;
        this.warmupCallback = warmupCallback;
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        warmupCallback.run();
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        controller.updateWithoutUrl();
    }
}
