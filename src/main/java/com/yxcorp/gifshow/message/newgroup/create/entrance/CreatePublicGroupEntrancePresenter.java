/*
 * Fills a public group entrance view. doBindView finds the count text and the create button.
 * onBind then asks MessageApi for the create info, and onCreateInfo shows it on the main thread.
 * doBindView must run first, since onCreateInfo writes to both views.
 */
package com.yxcorp.gifshow.message.newgroup.create.entrance;

import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;

import app.core.main.message.http.model.PublicGroupCreateInfo;
import app.message.http.MessageApi;
import app.network.ResponseMapper;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import io.reactivex.android.schedulers.AndroidSchedulers;
import mvps.presenter.PresenterManager;

/**
 * The public group entrance: how many public groups the user is in, and whether one can be created,
 * as the server tells it.
 */
public class CreatePublicGroupEntrancePresenter extends PresenterManager {
    public int publicGroupSessionNum;
    public TextView countView;
    public View createButton;

    @Override
    public void doBindView(View view) {
        countView = view.findViewById(R.id.public_group_session_count);
        createButton = view.findViewById(R.id.public_group_create_button);
    }

    @Override
    public void onBind() {
        // A failed request is shown as a default PublicGroupCreateInfo instead of an error, so the
        // count and the button still get that object's field values.
        disposables.add(ResponseMapper.unwrap(RetrofitInitModule.create(MessageApi.class).getPublicGroupCreateInfo())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCreateInfo, error -> onCreateInfo(new PublicGroupCreateInfo())));
    }

    public void onCreateInfo(PublicGroupCreateInfo info) {
        publicGroupSessionNum = info.mPublicGroupSessionNum;
        // The count fills the string resource's format argument, so 3 groups shows that string
        // with 3 in place.
        countView.setText(getContext().getString(R.string.public_group_session_count, publicGroupSessionNum));
        createButton.setEnabled(info.mCanCreate);
    }
}
