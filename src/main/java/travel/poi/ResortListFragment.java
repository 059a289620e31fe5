/*
 * Shows a resort list through a ResortPresenter. It reads the "resort_places" argument into a
 * ResortPlaceList the same way the map screen does, with a missing bundle or key giving an empty
 * list. Back presses finish the host activity. The presenter is created and bound in onViewCreated
 * and destroyed in onDestroyView.
 */
package travel.poi;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.home.permission.ViewInflater;
import j.a.a.listeners.BackPressListener;
import app.page.tab.BaseFragment;
import j.a.p.location.ResortPlaceList;
import j.a.p.presenter.ResortPresenter;
import mvps.presenter.PresenterManager;

import java.util.ArrayList;

public class ResortListFragment extends BaseFragment implements BackPressListener {
    public ResortPresenter resortPresenter;

    @Override
    public int getPage() {
        return 32065;
    }

    @Override
    public boolean onBackPressed() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
        return true;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return ViewInflater.inflate(layoutInflater, 2131496709, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((PresenterManager) this.resortPresenter).destroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.resortPresenter = new ResortPresenter();
        ResortPresenter presenter = this.resortPresenter;
        // create(view) must come before bind below.
        presenter.create(view);
        ResortPlaceList resortPlaceList = new ResortPlaceList();
        ArrayList parcelableArrayList;
        if (getArguments() != null) {
            parcelableArrayList = getArguments().getParcelableArrayList("resort_places");
        } else {
            parcelableArrayList = null;
        }
        ArrayList places = parcelableArrayList;
        if (parcelableArrayList == null) {
            places = new ArrayList<>();
        }
        resortPlaceList.places = places;
        PresenterManager manager = this.resortPresenter;
        manager.bind(new Object[]{resortPlaceList});
    }
}
