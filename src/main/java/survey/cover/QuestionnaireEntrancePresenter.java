/*
 * Shows an entrance cover that links out to a questionnaire. On bind it checks that the survey is
 * type 3 with a title, subtitle and link, logs and reports the first showing, then sizes the cover
 * image container and fills an inflated text panel. The entrance button opens mLinkUrl through the
 * current activity, and the close button only logs; both then dismiss the survey.
 * mSurveyCoverStatus in surveyMeta is the shared state, set to 1 once shown so the show is logged
 * once. Unlike the choice covers it keeps no selection and no animation.
 */
package survey.cover;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.yxcorp.gifshow.homepage.survey.presenter.SurveyBasePresenter;
import com.yxcorp.gifshow.image.KwaiBindableImageView;

import app.runtime.AppConfig;
import app.helper.CommonHelper;
import app.home.permission.ViewInflater;
import app.post.GestureDetectorFactory;
import app.post.ResourceHelper;
import app.inject.InjectorProvider;

import java.util.HashMap;
import java.util.Map;

public class QuestionnaireEntrancePresenter extends SurveyBasePresenter implements InjectorProvider {

    public ViewStub coverStub;
    public View coverView;

    public QuestionnaireEntrancePresenter(int i) {
        super(i);
    }

    @Override
    public void onBind() {
        super.onBind();
        // Hides any earlier cover when the survey does not qualify or isCoverBlocked is true, so a
        // reused view shows nothing stale.
        if (shouldSkipCover()) {
            hideCover();
        } else if (isCoverBlocked()) {
            hideCover();
        } else {
            // Logs and reports action 1 only while status is 0; showCover sets it to 1, so
            // rebinding the same item does not log again.
            if (!(this.surveyMeta == null || this.surveyMeta.mSurveyCoverStatus != 0)) {
                ViewInflater.logShow(this.logTarget, "QUESTIONAIRE_ENTRANCE", getLogParams(), this.positionRef.get().intValue() + 1, this.logExtra);
                reportSurveyAction(null, null, 1);
            }
            showCover();
        }
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        hideCover();
    }

    /**
     * Requires type 3 and a non-empty title, subtitle and link URL, the three values showCover and
     * onEntranceClick use. A qualifying survey is still skipped when isCoverDisabled, or when
     * isHeightLimited and mCoverHeight is at most dpToPx(200); a 600 px height against a 600 px
     * limit is skipped.
     */
    public boolean shouldSkipCover() {
        if (this.surveyMeta == null) {
            return true;
        }
        if (this.surveyMeta.mSurveyType == 3 && !TextUtils.isEmpty(this.surveyMeta.mTitle) && !TextUtils.isEmpty(this.surveyMeta.mSubTitle) && !TextUtils.isEmpty(this.surveyMeta.mLinkUrl)) {
            if (isCoverDisabled()) {
                return true;
            }
            return isHeightLimited() && this.surveyMeta.mCoverHeight <= ResourceHelper.dpToPx(200.0f);
        }
        return true;
    }

    @Override
    public void doBindView(View view) {
        super.doBindView(view);
        this.coverStub = (ViewStub) view.findViewById(2131301354);
    }

    public String getCoverType() {
        return "QUESTIONAIRE_ENTRANCE";
    }

    @Override
    public Object getObjectByTag(String str) {
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        Map objectsByTag = super.getObjectsByTag(str);
        ((HashMap) objectsByTag).put(QuestionnaireEntrancePresenter.class, null);
        return objectsByTag;
    }

    public void onCloseClick(View view) {
        ViewInflater.logClose(this.logTarget, "QUESTIONAIRE_ENTRANCE", getLogParams(), this.positionRef.get().intValue() + 1, this.logExtra);
        dismissSurvey();
    }

    /**
     * Logs a submit, opens the link only when an activity is attached and the URL is non-empty,
     * and dismisses the survey in every case, so a missing activity still closes the cover.
     */
    public void onEntranceClick(View view) {
        ViewInflater.logSubmit(this.logTarget, "QUESTIONAIRE_ENTRANCE", getLogParams(), this.positionRef.get().intValue() + 1, this.logExtra);
        if (getActivity() != null && !TextUtils.isEmpty(this.surveyMeta.mLinkUrl)) {
            Activity activity = getActivity();
            CommonHelper.openUrl(getActivity(), this.surveyMeta.mLinkUrl, activity);
        }
        dismissSurvey();
    }

    @SuppressLint({"ResourceType"})
    public void showCover() {
        if (this.surveyMeta != null) {
            this.coverContainer.setVisibility(View.VISIBLE);
            // Feed style loads a remote image into the container, using one drawable as both
            // placeholder and failure image; the other style sets only a placeholder and adds
            // rules 10 and 12 to the container. Both give the container a height of 156 dp.
            if (isFeedCoverStyle()) {
                ((KwaiBindableImageView) this.coverImageView).setPlaceHolderImage(2131102718);
                ((KwaiBindableImageView) this.coverImageView).setFailureImage(2131102718);
                GestureDetectorFactory.bindImage(this.coverImageView, "https://static.images.example/udata/pkg/client-image/pic_feed_questionnaire.webp", false);
                ViewGroup.LayoutParams layoutParams = this.coverContainer.getLayoutParams();
                layoutParams.height = ResourceHelper.dpToPx(156.0f);
                this.coverContainer.setLayoutParams(layoutParams);
            } else {
                ((KwaiBindableImageView) this.coverImageView).setPlaceHolderImage(2131237878);
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.coverContainer.getLayoutParams();
                layoutParams2.height = ResourceHelper.dpToPx(156.0f);
                layoutParams2.addRule(10);
                layoutParams2.addRule(12);
                this.coverContainer.setLayoutParams(layoutParams2);
            }
            // The stub's parent is null once it has been inflated, so this inflates only on the
            // first show and reuses coverView afterwards.
            if (this.coverView == null && this.coverStub.getParent() != null) {
                this.coverView = this.coverStub.inflate();
            }
            this.coverView.setVisibility(View.VISIBLE);
            this.surveyMeta.mSurveyCoverStatus = 1;
            TextView textView = (TextView) this.coverView.findViewById(2131309281);
            TextView textView2 = (TextView) this.coverView.findViewById(2131309282);
            ImageView imageView = (ImageView) this.coverView.findViewById(2131297610);
            Button button = (Button) this.coverView.findViewById(2131308664);
            if (isFeedCoverStyle()) {
                button.setBackgroundResource(2131231331);
                button.setTextColor(ContextCompat.getColorStateList(AppConfig.getApplication(), 2131237881));
            } else {
                button.setBackgroundResource(2131231330);
                button.setTextColor(ContextCompat.getColorStateList(AppConfig.getApplication(), 2131237879));
            }
            // Rule 12 is added on every show; addRule only sets that rule again, so repeated binds
            // do no harm.
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) this.coverView.getLayoutParams();
            layoutParams3.addRule(12);
            this.coverView.setLayoutParams(layoutParams3);
            textView.setText(this.surveyMeta.mTitle);
            textView2.setText(this.surveyMeta.mSubTitle);
            // An empty mButtonText keeps whatever text the layout gives the button.
            if (!TextUtils.isEmpty(this.surveyMeta.mButtonText)) {
                button.setText(this.surveyMeta.mButtonText);
            }
            imageView.setOnClickListener(this::onCloseClick);
            button.setOnClickListener(this::onEntranceClick);
        }
    }

    public void hideCover() {
        View view = this.coverView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
