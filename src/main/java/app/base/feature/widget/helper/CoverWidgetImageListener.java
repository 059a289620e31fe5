package app.base.feature.widget.helper;

import android.graphics.drawable.Animatable;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.controller.BaseControllerListener;

/**
 * Shows a live cover's widget image once it has loaded, and hides it when loading fails.
 */
public class CoverWidgetImageListener extends BaseControllerListener<Object> {
    public final ImageView imageView;

    public CoverWidgetImageListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        imageView.setVisibility(View.GONE);
    }
}
