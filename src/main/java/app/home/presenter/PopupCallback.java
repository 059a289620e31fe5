/*
 * Builds a reduce popup's view by inflating the given layout, or the default reduce layout when
 * none is given. It sets the title text, then lets the presenter fill in the photo part.
 */
package app.home.presenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smile.gifmaker.R;

import app.popup.BasePopup;
import app.popup.PopupInterface;

/** Makes a reduce popup's view (its layout, the default one when none is given): its title, then the presenter's photo view. */
public class PopupCallback implements PopupInterface.OnViewStateCallback {
    public final BaseReducePresenter presenter;
    @Nullable
    public final Integer layoutRes;

    public PopupCallback(BaseReducePresenter presenter, @Nullable Integer layoutRes) {
        this.presenter = presenter;
        this.layoutRes = layoutRes;
    }

    @Override
    public View onCreateView(BasePopup popup, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching to the container, and the popup adds it. A custom
        // layout must contain a TextView with the title id, or the next line fails.
        View view = inflater.inflate(layoutRes != null ? layoutRes : R.layout.home_reduce_popup, container, false);
        ((TextView) view.findViewById(R.id.home_reduce_popup_title)).setText(presenter.getPopupTitle());
        // The popup itself is passed in so the presenter can bind the photo view to it.
        presenter.bindPhotoView(view, popup);
        return view;
    }
}
