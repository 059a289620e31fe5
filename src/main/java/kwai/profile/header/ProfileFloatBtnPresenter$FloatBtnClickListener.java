package kwai.profile.header;

import android.view.View;

import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;

import io.reactivex.internal.functions.Functions;

/** A tap on the float button follows the profile's user; the button goes once the server agrees. */
public class ProfileFloatBtnPresenter$FloatBtnClickListener implements View.OnClickListener {
    public final ProfileFloatBtnPresenter presenter;

    public ProfileFloatBtnPresenter$FloatBtnClickListener(ProfileFloatBtnPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.disposables.add(RetrofitInitModule.create(KwaiApiService.class)
                .follow(presenter.mProfileInfo.mUser.mId, 1, presenter.mProfileInfo.mPageUrl)
                .subscribe(result -> {
                    presenter.mFloatBtnEnabled = false;
                    presenter.updateFloatBtnVisibility();
                }, Functions.emptyConsumer()));
    }
}
