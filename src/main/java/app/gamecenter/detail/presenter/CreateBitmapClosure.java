package app.gamecenter.detail.presenter;

import android.graphics.Bitmap;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * The bitmap allocation of the last-frame capture, run by the bitmap aspect. Slots are the
 * presenter, the boxed width and height, the config and the join point.
 */
public class CreateBitmapClosure extends AroundClosure {
    public CreateBitmapClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return GamePhotoLastFramePresenter.createBitmap((Integer) state[1], (Integer) state[2], (Bitmap.Config) state[3]);
    }
}
