package app.widget.popup;

import android.app.Activity;

import app.popup.BasePopup;
import app.popup.PopupInterface;

/**
 * Builds a popup over a detail page, its parts under the names detail callers set: whether it can
 * be cancelled, its content, its enter and exit animators, and who hears it show and go.
 */
public class DetailPopupBuilder extends BasePopup.Builder {
    public boolean mCancelable = true;
    public boolean mCanceledOnTouchOutside = true;
    public PopupInterface.OnViewStateCallback mContentFactory;
    public PopupInterface.OnAnimatorCallback mShowAnimator;
    public PopupInterface.OnAnimatorCallback mDismissAnimator;
    public PopupInterface.OnVisibilityListener mVisibilityListener;

    public DetailPopupBuilder(Activity activity) {
        super(activity);
    }

    @Override
    public BasePopup build() {
        cancelable = mCancelable;
        canceledOnTouchOutside = mCanceledOnTouchOutside;
        viewStateCallback = mContentFactory;
        enterAnimation = mShowAnimator;
        exitAnimation = mDismissAnimator;
        visibilityListener = mVisibilityListener;
        return super.build();
    }
}
