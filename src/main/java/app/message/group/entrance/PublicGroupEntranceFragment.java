/*
 * Hosts one public-group entrance presenter and ties it to the page lifecycle. createPresenters
 * builds the presenter. onCreateView makes a PresenterHolder, inflates the layout and subscribes
 * to EventBus, and onViewCreated binds the holder with the fragment tagged "FRAGMENT". The
 * presenter's public group session count feeds the logging content package. A FinishPageEvent
 * closes the host activity, and the subscription lasts from onCreateView until onDestroyView.
 */
package app.message.group.entrance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.yxcorp.gifshow.message.newgroup.create.entrance.CreatePublicGroupEntrancePresenter;

import app.client.main.helper.PresenterHolder;
import app.client.main.message.group.create.FinishPageEvent;
import app.home.permission.ViewInflater;
import app.log.ClientLogger;
import app.page.tab.BaseFragment;
import mvps.presenter.PresenterManager;
import app.inject.TaggedObject;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublicGroupEntranceFragment extends BaseFragment implements PresenterHolder.Callback {
    public CreatePublicGroupEntrancePresenter entrancePresenter;
    public PresenterHolder presenterHolder;

    @Override
    @NonNull
    public PresenterManager createPresenters() {
        PresenterManager presenterManager = new PresenterManager();
        // The presenter is kept in a field because getContentPackage reads its
        // publicGroupSessionNum, so createPresenters must run before any content package is
        // requested.
        this.entrancePresenter = new CreatePublicGroupEntrancePresenter();
        presenterManager.add(this.entrancePresenter);
        return presenterManager;
    }

    @Override
    public int getCategory() {
        return 1;
    }

    @Override
    public ClientContent.ContentPackage getContentPackage() {
        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        ClientContent.IMUserPackage imUserPackage = new ClientContent.IMUserPackage();
        imUserPackage.publicGroupSeesionNum = this.entrancePresenter.publicGroupSessionNum;
        contentPackage.imUserPackage = imUserPackage;
        return contentPackage;
    }

    @Override
    public int getPage() {
        return 32034;
    }

    @Override
    public String getPageParams() {
        return super.getPageParams();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The holder is created here so it exists by the time onViewCreated binds it; the null
        // check there skips binding if this step never ran.
        this.presenterHolder = new PresenterHolder(this, this);
        View rootView = ViewInflater.inflate(inflater, 2131493709, container, false);
        // This registration is balanced by the unregister in onDestroyView, so events arrive only
        // while the view exists.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishPageEvent event) {
        // getActivity returns null once the fragment is detached, in which case the event is
        // ignored.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        ClientLogger.logPageStop(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The injection list carries this fragment under the "FRAGMENT" tag so that bound
        // presenters can look it up.
        ArrayList mInjector = new ArrayList<>();
        mInjector.add(new TaggedObject("FRAGMENT", this));
        if (this.presenterHolder != null) {
            this.presenterHolder.bind(mInjector);
        }
    }
}
