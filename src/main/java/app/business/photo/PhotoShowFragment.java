/*
 * Shows a user's commercial photo feed inside the profile page and logs which photos become
 * visible. createPhotoSource builds the adapter, keeps it in dataSource and wires a user loader to
 * the fragment's user-info stream, with the loader's show callback pointed at reportShowPhotos.
 * createPageList supplies the paged data and createEmptyView the empty state. reportShowPhotos
 * skips photo ids this fragment instance has already logged, using shownPhotoIds. A refresh event
 * on the bus, subscribed between onCreate and onDestroy, reloads the list.
 */
package app.business.photo;

import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.content.packages.nano.ClientContentWrapper;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.entity.QPhoto;

import app.post.ResourceHelper;
import prettify.FilterReporter;
import app.core.main.profile.fragment.EmptyViewHelper;
import app.core.main.profile.fragment.ProfileFeedFragment;
import app.core.main.profile.loader.user.UserLoader;
import j.a.a.paging.BasePagedList;
import j.a.a.paging.PagedList;
import app.log.ServiceWarmup;
import app.core.main.recycler.EmptyViewConfig;
import app.page.RecyclerPageAdapter;
import app.page.list.BaseDownloadAdapter;
import app.core.main.business.commercial.adapter.CommercialPhotoAdapter;
import app.core.main.business.commercial.pagelist.CommercialPhotoPageList;
import app.live.event.RefreshEvent;
import app.singleton.SingletonRegistry;
import app.helper.CommonHelper;
import app.utility.StringUtils2;
import app.biz.feed.game.router.GameZoneRouter;
import app.follow.FollowStateChecker;
import app.inject.InjectorProvider;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;

public class PhotoShowFragment extends ProfileFeedFragment implements InjectorProvider {

    /**
     * Set in createPhotoSource and read by reportShowPhotos to compute each photo's position, so
     * reporting relies on the adapter having been created first.
     */
    public RecyclerPageAdapter<QPhoto> dataSource;
    /**
     * Holds the ids already logged; the shown code only adds to it, and a refresh does not clear
     * it.
     */
    public Set<String> shownPhotoIds = new HashSet<>();


    public static Integer getIconResId() {
        return 2131231832;
    }


    @Override
    public RecyclerPageAdapter<QPhoto> createPhotoSource() {
        dataSource = new CommercialPhotoAdapter(mProfileParam);

        //用户刷新列表数据的Observable
        Observable refreshUserObservale = ((Observable) mUserInfoObservable).compose(CommonUtils.bindUntilEvent(((RxFragment) mPresenter).lifecycle(), FragmentEvent.DESTROY));

        final UserLoader userLoader = new UserLoader(getHostActivity(), dataSource, mProfileParam.mUser.mId, 0);
        // This is a method reference, so each batch the loader reports goes through the dedup and
        // logging in reportShowPhotos.
        userLoader.showListener = this::reportShowPhotos;

        //将Observale传给UserLoader
        refreshUserObservale.subscribe(userLoader);

        return dataSource;
    }

    @Override
    public PagedList<?, QPhoto> createPageList() {
        BasePagedList basePagedList = new CommercialPhotoPageList(mProfileParam.mUser.getId());
        basePagedList.addObserver(new ProfileFeedFragment.PageListObserver(this));
        return basePagedList;
    }

    @Override
    public EmptyViewConfig createEmptyView() {
        EmptyViewHelper.Builder builder = new EmptyViewHelper.Builder(this, mProfileParam.mPageInfo);
        Resources res = getResources();
        User user = mProfileParam.mUser;
        // The text is computed lazily through getGenderText, from the user and resources captured
        // here.
        builder.userTextSupplier = () -> getGenderText(user, res);
        builder.iconSupplier = PhotoShowFragment::getIconResId;
        builder.emptyText = res.getString(2131696363);

        // The extra offset is applied only when the filter reporter is enabled for this fragment.
        if (FilterReporter.isEnabled(this)) {
            builder.offset = ResourceHelper.getDimension(2131167095);
        }

        return builder.build();
    }

    @Override
    public Object getObjectByTag(String tag) {
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // Adds a null entry for this class to the parent's map instead of replacing that map.
        Map<Class, Object> emptyInjector = super.getObjectsByTag(tag);
        emptyInjector.put(PhotoShowFragment.class, null);
        return emptyInjector;
    }

    public static CharSequence getGenderText(User userInfo, Resources res) {
        // A user who passes the follow check gets one fixed string whatever the sex; otherwise
        // only an exact "M" picks the second string, and any other value, an empty one included,
        // gets the third.
        if (FollowStateChecker.check(userInfo)) {
            return res.getString(2131689978);
        }

        String genderText;
        if (StringUtils2.equals((CharSequence) "M", (CharSequence) userInfo.getSex())) {
            genderText = res.getString(2131689977);
        } else {
            genderText = res.getString(2131689976);
        }

        return genderText;
    }

    public void reportShowPhotos(List feeds) {
        // Works on a copy, so removing already-logged photos leaves the caller's list unchanged.
        ArrayList<QPhoto> feedList = new ArrayList<>(feeds);

        //如果是已经上报过的，去除
        for (Iterator iterator = feedList.iterator(); iterator.hasNext(); ) {
            QPhoto photo = (QPhoto) iterator.next();
            if (shownPhotoIds.contains(photo.getPhotoId())) {
                iterator.remove();
            }
        }

        // Nothing is logged when every photo was reported before, for example a batch of A and B
        // after both were already shown.
        if (feedList.isEmpty()) {
            return;
        }

        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "SHOW_PHOTO";
        elementPackage.params = CommonHelper.toParams(CommonHelper.newMap("tab_name", "@聚合"));

        ClientContentWrapper.ContentWrapper contentWrapower = new ClientContentWrapper.ContentWrapper();
        contentWrapower.businessPackage = new ClientContentWrapper.BusinessPackage();
        ClientEvent.ShowEvent showEvent = new ClientEvent.ShowEvent();
        showEvent.elementPackage = elementPackage;
        showEvent.contentPackage = new ClientContent.ContentPackage();
        showEvent.contentPackage.businessPackage = new ClientContent.BusinessPackageV2();
        showEvent.contentPackage.businessPackage.businessLine = "商家平台";
        showEvent.contentPackage.photoShowPackage = new ClientContent.PhotoShowPackage();

        ArrayList<ClientContent.PhotoPackage> photoPackages = new ArrayList<>();
        for (QPhoto photo : feedList) {
            ClientContent.PhotoPackage photoPackage = new ClientContent.PhotoPackage();
            photoPackage.type = 1;
            photoPackage.identity = photo.getPhotoId();
            // The index is 1-based, the adapter position plus one, so the first item reports 1.
            photoPackage.index = ((BaseDownloadAdapter) dataSource).indexOf(photo) + 1;
            photoPackage.sAuthorId = photo.getUserId();
            // Encoded as the string "1" or "0" rather than as a boolean.
            photoPackage.isTop = GameZoneRouter.isTop(photo.mEntity) ? "1" : "0";
            photoPackages.add(photoPackage);
        }
        showEvent.contentPackage.businessProfilePackage = new ClientContent.BusinessProfilePackage();
        showEvent.contentPackage.businessProfilePackage.visitedUserId = mProfileParam.mUser.mId;
        showEvent.contentPackage.photoShowPackage.photoPackage = photoPackages.toArray(new ClientContent.PhotoPackage[]{});
        showEvent.type = 3;
        SingletonRegistry.get(ServiceWarmup.class).logShowEvent(showEvent, false, contentWrapower);

        // Ids are recorded only after the event is logged. For example, in a batch of A, B and C
        // where A was shown before, B and C are logged and then added.
        for (QPhoto photo : feedList) {
            shownPhotoIds.add(photo.getPhotoId());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so RefreshEvent reaches the fragment only
        // between onCreate and onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        refresh();
    }
}
