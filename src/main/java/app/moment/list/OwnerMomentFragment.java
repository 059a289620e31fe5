/*
 * Adds a header presenter and extra page configuration to the moment list. It derives header text,
 * subtitle color and icon from the profile user's ban and privacy flags and the current moment
 * count. While its view exists it is registered on EventBus, and moment events raise or lower the
 * user's moment count. Clicks open the moment list screen and report the click, except that adding
 * while banned opens user info editing instead when a ban message exists.
 */
package app.moment.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwai.framework.model.user.User;
import com.kwai.framework.model.user.UserOwnerCount;
import com.yxcorp.gifshow.events.MomentEvent;
import com.yxcorp.gifshow.moment.aggregation.MomentListActivity;
import com.yxcorp.gifshow.plugin.impl.profile.ProfilePlugin;

import app.availability.PluginManager;
import prettify.FilterReporter;
import app.inject.InjectorProvider;
import app.core.main.message.log.RelationParams;
import app.moment.count.MomentCountUtils;
import app.moment.list.header.OwnerHeaderPresenter;
import mvps.presenter.PresenterManager;
import app.page.PageConfig;
import app.post.ParamsBuilder;
import app.post.ResourceHelper;
import app.page.PhotoPageConfig;
import app.utility.StringUtils2;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OwnerMomentFragment extends MomentListFragment implements InjectorProvider {
    public boolean hasPendingUpdate;

    @Override
    public PresenterManager createPresenters() {
        PresenterManager pm = super.createPresenters();
        pm.add(new OwnerHeaderPresenter());
        return pm;
    }

    @Override
    public PageConfig buildPageConfig() {
        // Reads titleText from the parent, so the config must be built after onCreate. Each helper
        // receives this fragment.
        PhotoPageConfig.Builder builder = new PhotoPageConfig.Builder(this,super.photoParam.profileInfo);
        builder.countSupplier = new CountSupplier(this);
        builder.emptyViewSupplier = new EmptyViewSupplier(this);
        builder.clickHandler = new ClickHandler(this);
        builder.titleText = super.titleText;
        builder.loadingListener = new LoadingListener(this);
        builder.heightProvider = new HeightProvider(this);
        builder.callback = new Callback(this);
        if (FilterReporter.isEnabled(this)){
            builder.bottomPadding = getContext().getResources().getDimensionPixelSize(2131167095);
        }
        return builder.build();
    }

    /**
     * An unbanned user opens the moment list screen, and the click is reported with the trimmed
     * string under "text". A banned user with a non-empty ban message is sent to user info editing
     * with the ban details. A banned user without one gets no action.
     */
    public void onAddMomentClick(View view) {
        if (!super.photoParam.user.isBanned()){
            MomentListActivity.start(getActivity());
            ParamsBuilder params = new ParamsBuilder();
            String text = getString(2131697503);
            params.values.put("text", StringUtils2.trimToEmpty(text));
            RelationParams.report(params.build(), super.photoParam.user.mId);
        } else if (!StringUtils2.isEmpty(super.banText)){
            PluginManager.get(ProfilePlugin.class).startEditUserInfoActivity(
                getActivity(),
                super.photoParam.profileInfo.mBanText,
                super.photoParam.profileInfo.mBanDisallowAppeal,
                super.photoParam.profileInfo.mVerifiedUrl);
        }

    }

    /**
     * Same launch and report as the unbanned add path, but with no ban check.
     */
    public void onMomentListClick(View view) {
        MomentListActivity.start(getActivity());
        ParamsBuilder params = new ParamsBuilder();
        String add = getString(2131697503);
        params.values.put("text", StringUtils2.trimToEmpty(add));
        RelationParams.report(params.build(), super.photoParam.user.mId);
    }

    @Override
    public void notifyAdapterChanged() {
        if (!isAdded()){
            return;
        }
        super.notifyAdapterChanged();
        // After the parent notifies the user, a banned user's list is emptied from the data
        // adapter.
        if (super.photoParam.user.isBanned()){
            dataAdapter.clear();
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = super.getObjectsByTag(tag);
        map.put(OwnerMomentFragment.class, null);
        return map;
    }

    /**
     * Ban state wins: a banned user gets the ban message, or a fallback string when it is empty.
     * Otherwise a count other than -1 gives a fixed string, and -1 gives the highlighted subtitle
     * with its like icon.
     */
    public CharSequence getTitleText() {
        if (!super.photoParam.user.isBanned()){
            if (MomentCountUtils.getCount(super.pageList.source.getCurrent())!= -1){
                return getResources().getString(2131696332);
            }else {
                return super.subtitleText;
            }
        }else {
            if (StringUtils2.isEmpty(super.banText)){
                return getString(2131698132);
            }else{
                return super.banText;
            }
        }
    }

    public Integer getSubtitleColor() {
        // Uses the same -1 test as getTitleText but ignores the ban state; -1 yields 0.
        if (MomentCountUtils.getCount(super.pageList.source.getCurrent())!=-1){
            return ResourceHelper.getColor(2131103009);
        }else {
            return 0;
        }
    }

    public Integer getIconResId()
    {
        // A banned private user gets the same icon as a public one.
        if (super.photoParam.user.isPrivate()&&!super.photoParam.user.isBanned()){
            //私密Moment
            return 2131231833;
        }else{
            return 2131231825;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The check avoids registering twice when the view is recreated, which EventBus would
        // reject with an exception. onDestroyView unregisters to match.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MomentEvent e) {
        User user = super.photoParam.user;
        UserOwnerCount mOwnerCount = user.mOwnerCount;
        // Type 2 lowers the count but never below zero, type 1 raises it, and both notify the
        // user; other types change nothing. Example: a count of 0 with type 2 stays 0 yet still
        // notifies.
        switch (e.type){
            case 2:
                if (mOwnerCount.mMoment > 0) {
                    UserOwnerCount userOwnerCount = mOwnerCount;
                    userOwnerCount.mMoment = userOwnerCount.mMoment - 1;
                }
                super.photoParam.user.notifyChanged();
                break;
            case 1:
                UserOwnerCount userOwnerCount = mOwnerCount;
                userOwnerCount.mMoment = userOwnerCount.mMoment + 1;
                user.notifyChanged();
                return;
            default:
        }
    }
}
