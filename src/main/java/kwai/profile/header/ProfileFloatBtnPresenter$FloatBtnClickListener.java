package kwai.profile.header;

import android.view.View;

import app.main.client.helper.FollowHelper;

import com.yxcorp.gifshow.log.utils.ExceptionHandler;

/** A tap on the float button follows the profile's user (the user takes the new status); the button goes once the server agrees. */
public class ProfileFloatBtnPresenter$FloatBtnClickListener implements View.OnClickListener {
    public final ProfileFloatBtnPresenter presenter;

    public ProfileFloatBtnPresenter$FloatBtnClickListener(ProfileFloatBtnPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.disposables.add(FollowHelper.execute(new FollowHelper.Builder(presenter.mProfileInfo.mUser,
                presenter.mProfileInfo.mPageUrl).build())
                .subscribe(result -> {
                    presenter.mFloatBtnEnabled = false;
                    presenter.updateFloatBtnVisibility();
                }, error -> ExceptionHandler.handleException(presenter.getActivity(), error)));
    }
}
