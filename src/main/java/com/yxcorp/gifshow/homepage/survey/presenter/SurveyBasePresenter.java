package com.yxcorp.gifshow.homepage.survey.presenter;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonObject;
import com.kuaishou.android.model.mix.SurveyMeta;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;

import java.util.HashMap;
import java.util.Map;

import app.config.RemoteConfig;
import app.helper.CommonHelper;
import app.inject.InjectContext;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import app.inject.context.CallerContext;
import app.page.tab.BaseFragment;
import app.singleton.SingletonRegistry;
import io.reactivex.internal.functions.Functions;
import mvps.presenter.PresenterManager;
import net.toast.ToastUtil;

/**
 * A survey over a feed card's cover (the feed's SurveyMeta): the card's photo, its position and its
 * page are read from what the card is bound with; the cover is shown over the card's cover image,
 * answers are reported to the server (action 0 submitted, 1 shown, 2 an answer chosen, 3 closed),
 * and a closed or answered survey stays hidden.
 */
public abstract class SurveyBasePresenter extends PresenterManager implements InjectorProvider {
    public final int pageType;
    public QPhoto photo;
    public SurveyMeta surveyMeta;
    public ValueHolder<Integer> positionRef;
    public BaseFragment logTarget;
    public String logExtra;
    public View coverContainer;
    public com.yxcorp.gifshow.image.KwaiImageView coverImageView;

    public SurveyBasePresenter(int pageType) {
        this.pageType = pageType;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setFragment(CallerContext context) {
        photo = (QPhoto) context.get(QPhoto.class);
        surveyMeta = photo == null ? null : photo.mEntity.get(SurveyMeta.class);
        Object position = context.get("ADAPTER_POSITION");
        positionRef = position instanceof ValueHolder ? (ValueHolder<Integer>) position : new ValueHolder<>(0);
        Object page = context.get("FRAGMENT");
        logTarget = page instanceof BaseFragment ? (BaseFragment) page : null;
    }

    @Override
    public void doBindView(View view) {
        coverContainer = view.findViewById(R.id.play_layout);
        coverImageView = view.findViewById(R.id.home_feed_cover);
    }

    @Override
    public void onBind() {
        logExtra = photo == null ? "" : photo.getExpTag();
    }

    /** The log's parameters: the survey and the photo. */
    public String getLogParams() {
        return "survey_id=" + (surveyMeta == null ? "" : surveyMeta.mSurveyId) + "&photo_id=" + (photo == null ? "" : photo.getPhotoId());
    }

    /** Reports an action on the survey with the answers it names; a toast given is shown. */
    public void reportSurveyAction(String toast, String scoreIds, int action) {
        if (surveyMeta == null || photo == null) {
            return;
        }
        disposables.add(CommonHelper.<JsonObject>mapObservable(SingletonRegistry.get(KwaiApiService.class)
                .reportSurvey(surveyMeta.mSurveyId, photo.getPhotoId(), scoreIds == null ? "" : scoreIds, action))
                .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer()));
        if (!TextUtils.isEmpty(toast)) {
            ToastUtil.show(ToastUtil.newBuilder().setText(toast));
        }
    }

    /** On a feed card the cover takes the card's look. */
    public boolean isFeedCoverStyle() {
        return logTarget != null;
    }

    /** The cover is laid over the card's cover image, whose height it keeps. */
    public void prepareCover() {
        coverContainer.setVisibility(View.VISIBLE);
        surveyMeta.mCoverHeight = coverContainer.getHeight();
    }

    /** The server's "disableFeedSurveyCover" turns the covers off. */
    public boolean isCoverDisabled() {
        return RemoteConfig.getBoolean("disableFeedSurveyCover", false);
    }

    /** A survey closed or answered shows no more. */
    public boolean isCoverBlocked() {
        return surveyMeta != null && surveyMeta.mSurveyCoverStatus == 2;
    }

    /** A feed card's cover is as tall as the card's cover: no limit. */
    public boolean isHeightLimited() {
        return !isFeedCoverStyle();
    }

    /** Closes the survey: reported, kept closed, and the cover taken away. */
    public void dismissSurvey() {
        if (surveyMeta == null) {
            return;
        }
        reportSurveyAction(null, null, 3);
        surveyMeta.mSurveyCoverStatus = 2;
        onBind();
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        map.put(SurveyBasePresenter.class, null);
        return map;
    }
}
