/*
 * Builds the incentive popup's view by handing the popup's inflate arguments to the presenter,
 * along with the left button and incentive that were fixed when this creator was made. The popup
 * calls onCreateView, and the presenter does all of the view building.
 */
package app.home.presenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.model.IncentivePopupInfo;
import app.popup.BasePopup;
import app.popup.PopupInterface;

/**
 * The incentive popup's view, below the home's left button.
 */
public class IncentiveViewCreator implements PopupInterface.OnViewStateCallback {
    public final IncentivePopupPresenter presenter;
    public final View leftButton;
    public final IncentivePopupInfo incentive;

    public IncentiveViewCreator(IncentivePopupPresenter presenter, View leftButton, IncentivePopupInfo incentive) {
        this.presenter = presenter;
        this.leftButton = leftButton;
        this.incentive = incentive;
    }

    @Override
    public View onCreateView(BasePopup popup, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same leftButton and incentive are used each time the popup asks for a view.
        return presenter.createIncentiveView(leftButton, incentive, popup, inflater, container, savedInstanceState);
    }
}
