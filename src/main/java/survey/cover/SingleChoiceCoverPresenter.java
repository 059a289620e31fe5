/*
 * Shows a single-choice survey cover. On bind it checks that the survey is type 4 with no
 * multi-select toast, logs and reports the first showing, then inflates the cover and fills a
 * radio group with one button per reason, two to a row. Each button's id is its reason's index, so
 * the group's checked id maps straight back into mSurveyReasons. Selecting a reason stores its
 * score id in surveyMeta.mCheckedSurveyId, reports it and, on the first pick, starts the show
 * animation; submit reports the checked reason's id and toast. showCover must run first, since it
 * sets the submit button, group and animator that the handlers use.
 */
package survey.cover;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.kuaishou.android.model.mix.SurveyMeta;
import com.kuaishou.android.model.mix.SurveyReason;
import com.yxcorp.gifshow.homepage.survey.presenter.SurveyBasePresenter;
import com.yxcorp.gifshow.homepage.survey.widget.MultiLineRadioGroup;

import app.runtime.AppConfig;
import app.home.permission.ViewInflater;
import app.post.ResourceHelper;
import app.main.utility.TextHelper;
import app.inject.InjectorProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SingleChoiceCoverPresenter extends SurveyBasePresenter implements InjectorProvider {
    /**
     * Set in showCover; hidden until a reason is chosen, and its visibility picks the cover
     * padding.
     */
    public Button submitButton;

    public ViewStub coverStub;
    public View coverView;
    public MultiLineRadioGroup reasonGroup;
    /**
     * Rebuilt on each showCover; onReasonSelected starts it while submit is gone.
     */
    public AnimatorSet showAnimator;

    public SingleChoiceCoverPresenter(int i) {
        super(i);
    }

    @Override
    public void onBind() {
        super.onBind();
        if (shouldSkipCover()) {
            hideCover();
        } else if (isCoverBlocked()) {
            hideCover();
        } else {
            // Only status 0 logs; showCover sets status 1 and submit sets 2, so one survey logs
            // its show once.
            if (!(this.surveyMeta == null || this.surveyMeta.mSurveyCoverStatus != 0)) {
                ViewInflater.logShow(this.logTarget, "SINGLE_CHOICE", getLogParams(), this.positionRef.get().intValue() + 1, this.logExtra);
                reportSurveyAction(null, null, 1);
            }
            showCover();
        }
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        hideCover();
        // Removing listeners stops a running show animation from calling back into this presenter
        // after unbind.
        AnimatorSet animatorSet = this.showAnimator;
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
        }
    }

    @SuppressLint({"ResourceType"})
    public final void bindReasonButton(SurveyReason surveyReason, int i, RadioButton radioButton) {
        radioButton.setText(surveyReason.mText);
        radioButton.setId(i);
        if (isFeedCoverStyle()) {
            radioButton.setBackgroundResource(2131231331);
            radioButton.setTextColor(ContextCompat.getColorStateList(AppConfig.getApplication(), 2131237881));
        } else {
            radioButton.setBackgroundResource(2131231330);
            radioButton.setTextColor(ContextCompat.getColorStateList(AppConfig.getApplication(), 2131237879));
        }
        SurveyMeta surveyMeta = this.surveyMeta;
        if (surveyMeta != null && TextHelper.equals((CharSequence) surveyReason.mScoreId, (CharSequence) surveyMeta.mCheckedSurveyId)) {
            radioButton.setChecked(true);
        }
    }

    /**
     * Ignores -1, the id showCover uses for no selection; otherwise clamps the id at 0, uses it as
     * a reason index, stores that reason's score id and reports it as action 2. For example,
     * checking the button with id 2 saves mSurveyReasons.get(2).mScoreId.
     */
    public void onReasonSelected(MultiLineRadioGroup multiLineRadioGroup, int i) {
        if (i != -1) {
            i = Math.max(i, 0);
            String str = this.surveyMeta.mSurveyReasons.get(i).mScoreId;
            this.surveyMeta.mCheckedSurveyId = str;
            if (this.submitButton.getVisibility() == View.GONE) {
                this.showAnimator.start();
            }
            reportSurveyAction("", str, 2);
        }
    }

    public boolean shouldSkipCover() {
        if (this.surveyMeta == null) {
            return true;
        }
        // The empty multi-select toast separates this cover from the multiple-choice one, which
        // needs that toast non-empty; a type 4 survey with a title and reasons passes the check in
        // exactly one of the two. A qualifying survey is still skipped when isCoverDisabled, or
        // when isHeightLimited and mCoverHeight is at most dpToPx(200).
        if (this.surveyMeta.mSurveyType == 4 && TextHelper.isEmpty(this.surveyMeta.mMultipleSelectToast) && !TextHelper.isEmpty(this.surveyMeta.mTitle) && this.surveyMeta.mSurveyReasons != null) {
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
        // Only the stub is found here; showCover inflates it on first use.
        this.coverStub = (ViewStub) view.findViewById(2131301352);
    }

    public String getCoverType() {
        return "SINGLE_CHOICE";
    }

    @Override
    public Object getObjectByTag(String str) {
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        Map objectsByTag = super.getObjectsByTag(str);
        ((HashMap) objectsByTag).put(SingleChoiceCoverPresenter.class, null);
        return objectsByTag;
    }

    public void onCloseClick(View view) {
        ViewInflater.logClose(this.logTarget, "SINGLE_CHOICE", getLogParams(), this.positionRef.get().intValue() + 1, this.logExtra);
        dismissSurvey();
    }

    public void onSubmitClick(View view) {
        if (this.surveyMeta != null) {
            // Falls back to the first reason when nothing is checked.
            int max = Math.max(this.reasonGroup.getCheckedRadioButtonId(), 0);
            String str = this.surveyMeta.mSurveyReasons.get(max).mScoreId;
            String str2 = this.surveyMeta.mSurveyReasons.get(max).mToast;
            ViewInflater.logSubmit(this.logTarget, "SINGLE_CHOICE", getLogParams(), this.positionRef.get().intValue() + 1, this.logExtra);
            // Sends the chosen reason's own toast, where the multi-choice cover sends a
            // survey-wide one, then sets status 2 so later binds log no show.
            reportSurveyAction(str2, str, 0);
            this.surveyMeta.mSurveyCoverStatus = 2;
        }
    }

    public void showCover() {
        if (this.surveyMeta != null) {
            prepareCover();
            // A null stub parent means it was already inflated, so coverView is reused instead of
            // inflating twice.
            if (this.coverView == null && this.coverStub.getParent() != null) {
                this.coverView = this.coverStub.inflate();
            }
            this.coverView.setVisibility(View.VISIBLE);
            this.surveyMeta.mSurveyCoverStatus = 1;
            this.submitButton = (Button) this.coverView.findViewById(2131308664);
            TextView textView = (TextView) this.coverView.findViewById(2131309281);
            ImageButton imageButton = (ImageButton) this.coverView.findViewById(2131297610);
            this.reasonGroup = (MultiLineRadioGroup) this.coverView.findViewById(2131308670);
            textView.setText(this.surveyMeta.mTitle);
            SurveyMeta surveyMeta = this.surveyMeta;
            if (!(surveyMeta == null || surveyMeta.mSurveyReasons == null)) {
                // Clearing the rows and unchecking the old id before resetting checkedId to -1
                // keeps a rebind from leaving a stale selection; saved picks return through
                // bindReasonButton.
                this.reasonGroup.removeAllViews();
                MultiLineRadioGroup multiLineRadioGroup = this.reasonGroup;
                int i = multiLineRadioGroup.checkedId;
                if (i != -1) {
                    multiLineRadioGroup.setViewChecked(i, false);
                }
                this.reasonGroup.setCheckedId(-1);
                List<SurveyReason> list = this.surveyMeta.mSurveyReasons;
                int size = list.size();
                int i2 = 0;
                // Each inflated row holds two reasons side by side.
                while (i2 < size) {
                    View row = ViewInflater.inflate(this.reasonGroup, 2131497213);
                    RadioButton radioButton = (RadioButton) row.findViewById(2131308671);
                    bindReasonButton(list.get(i2), i2, radioButton);
                    RadioButton radioButton2 = (RadioButton) row.findViewById(2131308672);
                    // With three reasons the rows are 0 and 1, then 2 with the second button
                    // hidden.
                    int i3 = i2 + 1;
                    if (i3 < size) {
                        radioButton2.setVisibility(View.VISIBLE);
                        bindReasonButton(list.get(i3), i3, radioButton2);
                    } else {
                        radioButton2.setVisibility(View.GONE);
                    }
                    this.reasonGroup.addView(row);
                    i2 = i3 + 1;
                }
            }
            // Submit shows at once only when a pick was saved earlier; otherwise the first pick
            // starts its fade-in. updateCoverPadding must come after, since it reads this
            // visibility.
            if (TextHelper.isEmpty(this.surveyMeta.mCheckedSurveyId)) {
                this.submitButton.setVisibility(View.GONE);
            } else {
                this.submitButton.setVisibility(View.VISIBLE);
            }
            updateCoverPadding();
            this.reasonGroup.setOnCheckedChangeListener(this::onReasonSelected);
            imageButton.setOnClickListener(this::onCloseClick);
            this.submitButton.setOnClickListener(this::onSubmitClick);
            // The show animation slides the cover up from 16 dp below and fades submit from alpha
            // 0 to 1 over 200 ms, accelerating.
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(new Animator[]{ObjectAnimator.ofFloat(this.coverView, View.TRANSLATION_Y, new float[]{ResourceHelper.dpToPx(16.0f), 0.0f}), ObjectAnimator.ofFloat(this.submitButton, View.ALPHA, new float[]{0.0f, 1.0f})});
            animatorSet.setInterpolator(new AccelerateInterpolator());
            animatorSet.setDuration(200);
            animatorSet.addListener(new SingleChoiceShowAnimListener(this));
            this.showAnimator = animatorSet;
        }
    }

    public void hideCover() {
        View view = this.coverView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same padding table as the multi-choice cover: feed style gets 20 dp with submit
     * visible and 30 dp without, other styles 16 dp and 4 dp. Requires coverView and submitButton
     * set by showCover.
     */
    public void updateCoverPadding() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.coverView.getLayoutParams();
        layoutParams.addRule(12);
        if (isFeedCoverStyle()) {
            if (this.submitButton.getVisibility() == View.VISIBLE) {
                this.coverView.setPadding(0, 0, 0, ResourceHelper.dpToPx(20.0f));
            } else {
                this.coverView.setPadding(0, 0, 0, ResourceHelper.dpToPx(30.0f));
            }
        } else if (this.submitButton.getVisibility() == View.VISIBLE) {
            this.coverView.setPadding(0, 0, 0, ResourceHelper.dpToPx(16.0f));
        } else {
            this.coverView.setPadding(0, 0, 0, ResourceHelper.dpToPx(4.0f));
        }
        this.coverView.setLayoutParams(layoutParams);
    }
}
