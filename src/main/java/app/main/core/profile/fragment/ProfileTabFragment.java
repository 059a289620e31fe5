package app.main.core.profile.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;

import app.business.photo.BusinessInfoState;
import app.inject.TaggedObject;
import app.main.core.profile.ProfileStateHolder;
import app.main.core.profile.events.ui.ProfileTabChangeEvent;
import app.page.tab.BaseFragment;
import app.profile.ProfilePageInfo;
import app.profile.business.BusinessInfoPresenter;
import app.profile.counter.PersonalInfoPresenter;
import app.profile.counter.ProfileFollowCountPresenter;
import app.profile.state.ProfileDataSource;
import io.reactivex.subjects.PublishSubject;
import kwai.profile.header.ProfileFloatBtnPresenter;
import mvps.presenter.PresenterManager;

/**
 * The signed-in user's profile page: their name over the photo tabs, with the presenters of the
 * profile's header and its counts (fans, followings, likes), loaded from the server. Shown as the "me" tab or as a page of its own.
 */
public class ProfileTabFragment extends BaseFragment {
    public final ProfileStateHolder stateHolder = new ProfileStateHolder();
    public final PublishSubject<ProfileTabChangeEvent> tabChangeSubject = PublishSubject.create();
    public final ProfilePageInfo pageInfo = new ProfilePageInfo();
    public final BusinessInfoState businessInfo = new BusinessInfoState();
    public PresenterManager presenter;
    public ProfileDataSource loadState;
    public boolean shownAsTab;

    public void setShownAsTab(boolean shownAsTab) {
        this.shownAsTab = shownAsTab;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.profile_tab_fragment;
    }

    @Override
    public int getPage() {
        return 4;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        QCurrentUser me = QCurrentUser.ME;
        pageInfo.mUser = new User(me.getId(), me.getName(), null, me.getAvatar(), me.getAvatars());
        pageInfo.mPageUrl = "kwai://myprofile";
        ((TextView) view.findViewById(R.id.profile_user_name)).setText(me.isLogined() ? me.getName() : "");
        presenter = new PresenterManager();
        presenter.add(new ProfileFloatBtnPresenter());
        presenter.add(new BusinessInfoPresenter());
        presenter.add(new PersonalInfoPresenter());
        presenter.add(new ProfileFollowCountPresenter());
        presenter.create(view);
        loadState = new ProfileDataSource(pageInfo.mUser);
        presenter.bind(pageInfo, stateHolder, businessInfo, pageInfo.mUser, new TaggedObject("TAB_CHANGE_EVENT", tabChangeSubject),
                new TaggedObject("FRAGMENT", this), new TaggedObject("PROFILE_LOAD_STATE", loadState),
                new TaggedObject("DIN_FONT_TYPEFACE", Typeface.createFromAsset(view.getContext().getAssets(), "alte-din.ttf")));
        if (me.isLogined()) {
            loadState.load();
        }
    }

    /** Whether the page takes the back key (shown as the "me" tab); it has nothing to close. */
    public boolean handleBackPress() {
        return false;
    }

    @Override
    public void onDestroyView() {
        presenter.destroy();
        loadState.release();
        super.onDestroyView();
    }
}
