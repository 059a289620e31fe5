/*
 * Shows a multiple-choice survey cover over a feed item. On bind it decides whether the survey
 * qualifies, logs and reports the first showing, then inflates the cover from its stub and lays
 * out one check box per reason, two to a row. Toggling a box updates surveyMeta.mCheckedSurveyIds,
 * which is the state that survives rebinding, reports the joined selection and gates the submit
 * button. Submit reports that joined list with the survey's toast, close dismisses the survey, and
 * unbind hides the cover and detaches the animator's listeners. showCover must run before any
 * toggle, since it sets the submit button and animator that the toggle handler uses.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.kuaishou.android.model.mix.SurveyMeta;
import com.kuaishou.android.model.mix.SurveyReason;
import com.yxcorp.gifshow.homepage.survey.presenter.SurveyBasePresenter;

import app.shared.collect.CollectionUtils;
import app.runtime.AppConfig;
import app.home.permission.ViewInflater;
import app.post.ResourceHelper;
import app.main.utility.TextHelper;
import app.inject.InjectorProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultipleChoiceCoverPresenter extends SurveyBasePresenter implements InjectorProvider {
    /**
     * Set in showCover; its visibility picks the cover's bottom padding and decides whether a
     * toggle starts showAnimator.
     */
    public Button submitButton;

    public ViewStub coverStub;
    public View coverView;
    public LinearLayout reasonContainer;
    /**
     * Rebuilt on every showCover and started when a reason is checked while submit is gone.
     */
    public AnimatorSet showAnimator;

    public MultipleChoiceCoverPresenter(int i) {
        super(i);
    }

    @Override
    public void onBind() {
        super.onBind();
        // The cover shows only when the survey qualifies and isCoverBlocked is false; in both
        // other cases any earlier inflated cover is hidden so a reused view carries no stale
        // cover.
        if (shouldSkipCover()) {
            hideCover();
        } else if (isCoverBlocked()) {
            hideCover();
        } else {
            // Only status 0 logs the show and reports action 1; showCover then sets status 1, so
            // rebinding the same item does not log again. The logged position is positionRef plus
            // one.
            if (!(this.surveyMeta == null || this.surveyMeta.mSurveyCoverStatus != 0)) {
                ViewInflater.logShow(this.logTarget, "MULTIPLE_CHOICE", getLogParams(), this.positionRef.get().intValue() + 1, this.logExtra);
                reportSurveyAction(null, null, 1);
            }
            showCover();
        }
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        hideCover();
        // Detaching listeners keeps a running show animation from calling back into this presenter
        // once it is unbound.
        AnimatorSet animatorSet = this.showAnimator;
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
        }
    }

    @SuppressLint({"ResourceType"})
    public final void bindReasonBox(SurveyReason surveyReason, int i, CheckBox checkBox) {
        if (this.surveyMeta != null) {
            checkBox.setText(surveyReason.mText);
            checkBox.setId(i);
            List<String> list = this.surveyMeta.mCheckedSurveyIds;
            if (list != null && list.contains(surveyReason.mScoreId)) {
                checkBox.setChecked(true);
            }
            if (isFeedCoverStyle()) {
                checkBox.setBackgroundResource(2131231331);
                checkBox.setTextColor(ContextCompat.getColorStateList(AppConfig.getApplication(), 2131237881));
            } else {
                checkBox.setBackgroundResource(2131231330);
                checkBox.setTextColor(ContextCompat.getColorStateList(AppConfig.getApplication(), 2131237879));
            }
            checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> onReasonChecked(surveyReason, compoundButton, isChecked));
        }
    }

    /**
     * The first check while submit is gone starts the animation that fades submit in. Every
     * toggle updates the saved list and reports action 2 with the full joined selection.
     * Unchecking removes one occurrence of the id. Submit stays enabled only while at least one id
     * remains.
     */
    public void onReasonChecked(SurveyReason surveyReason, CompoundButton compoundButton, boolean z) {
        if (this.submitButton.getVisibility() == View.GONE) {
            this.showAnimator.start();
        }
        // The list is created lazily here, so showCover and joinCheckedIds must cope with a null
        // list.
        if (this.surveyMeta.mCheckedSurveyIds == null) {
            this.surveyMeta.mCheckedSurveyIds = new ArrayList();
        }
        // For example, with ["a","b"] checked, checking "c" reports "a,b,c", and unchecking "a"
        // afterwards reports "b,c".
        if (z) {
            this.surveyMeta.mCheckedSurveyIds.add(surveyReason.mScoreId);
            reportSurveyAction("", joinCheckedIds(), 2);
        } else {
            this.surveyMeta.mCheckedSurveyIds.remove(surveyReason.mScoreId);
            reportSurveyAction("", joinCheckedIds(), 2);
        }
        if (this.surveyMeta.mCheckedSurveyIds.size() == 0) {
            this.submitButton.setEnabled(false);
        } else {
            this.submitButton.setEnabled(true);
        }
    }

    /**
     * Skips unless the survey is type 4 with a non-empty multi-select toast, a title and a reason
     * list; that toast separates this cover from the single-choice one, which takes type 4 only
     * when the toast is empty. A qualifying survey is still skipped when isCoverDisabled, or when
     * isHeightLimited and mCoverHeight is at most dpToPx(200): if that gives 600, a height of 600
     * skips and 601 shows.
     */
    public boolean shouldSkipCover() {
        if (this.surveyMeta == null) {
            return true;
        }
        if (this.surveyMeta.mSurveyType == 4 && !TextHelper.isEmpty(this.surveyMeta.mMultipleSelectToast) && !TextHelper.isEmpty(this.surveyMeta.mTitle) && this.surveyMeta.mSurveyReasons != null) {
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
        // Only the stub is found here; the cover layout itself is inflated lazily by showCover.
        this.coverStub = (ViewStub) view.findViewById(2131301351);
    }

    public String getCoverType() {
        return "MULTIPLE_CHOICE";
    }

    @Override
    public Object getObjectByTag(String str) {
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        Map objectsByTag = super.getObjectsByTag(str);
        ((HashMap) objectsByTag).put(MultipleChoiceCoverPresenter.class, null);
        return objectsByTag;
    }

    public void onCloseClick(View view) {
        ViewInflater.logClose(this.logTarget, "MULTIPLE_CHOICE", getLogParams(), this.positionRef.get().intValue() + 1, this.logExtra);
        dismissSurvey();
    }

    public void onSubmitClick(View view) {
        if (this.surveyMeta != null) {
            String str = this.surveyMeta.mMultipleSelectToast;
            ViewInflater.logSubmit(this.logTarget, "MULTIPLE_CHOICE", getLogParams(), this.positionRef.get().intValue() + 1, this.logExtra);
            // Reports action 0 with the survey-wide toast and the comma-joined ids, which are null
            // when nothing is checked; status 2 then keeps later binds from logging another show.
            reportSurveyAction(str, joinCheckedIds(), 0);
            this.surveyMeta.mSurveyCoverStatus = 2;
        }
    }

    public void showCover() {
        if (this.surveyMeta != null) {
            prepareCover();
            // ViewStub.inflate detaches the stub from its parent, so a null parent means it was
            // already inflated; this avoids a second inflate and reuses coverView across binds.
            if (this.coverView == null && this.coverStub.getParent() != null) {
                this.coverView = this.coverStub.inflate();
            }
            this.coverView.setVisibility(View.VISIBLE);
            this.surveyMeta.mSurveyCoverStatus = 1;
            this.submitButton = (Button) this.coverView.findViewById(2131308664);
            TextView textView = (TextView) this.coverView.findViewById(2131309281);
            ImageButton imageButton = (ImageButton) this.coverView.findViewById(2131297610);
            this.reasonContainer = (LinearLayout) this.coverView.findViewById(2131308670);
            List<String> list = this.surveyMeta.mCheckedSurveyIds;
            // Submit starts hidden when no selection was saved, and the first check starts its
            // fade-in; a restored selection shows it at once.
            if (list == null || list.size() == 0) {
                this.submitButton.setVisibility(View.GONE);
            } else {
                this.submitButton.setVisibility(View.VISIBLE);
            }
            // Must follow the visibility choice above, because the padding is read from submit's
            // visibility.
            updateCoverPadding();
            textView.setText(this.surveyMeta.mTitle);
            SurveyMeta surveyMeta = this.surveyMeta;
            if (!(surveyMeta == null || surveyMeta.mSurveyReasons == null)) {
                // Clearing the old rows first keeps a rebind from stacking duplicate reasons.
                this.reasonContainer.removeAllViews();
                List<SurveyReason> list2 = this.surveyMeta.mSurveyReasons;
                int size = list2.size();
                int i = 0;
                // Each inflated row holds two reasons side by side.
                while (i < size) {
                    View row = ViewInflater.inflate(this.reasonContainer, 2131497211);
                    CheckBox checkBox = (CheckBox) row.findViewById(2131308671);
                    bindReasonBox(list2.get(i), i, checkBox);
                    CheckBox checkBox2 = (CheckBox) row.findViewById(2131308672);
                    // With five reasons the rows hold indices 0 and 1, then 2 and 3, then 4 with
                    // the second box hidden.
                    int i2 = i + 1;
                    if (i2 < size) {
                        checkBox2.setVisibility(View.VISIBLE);
                        bindReasonBox(list2.get(i2), i2, checkBox2);
                    } else {
                        checkBox2.setVisibility(View.GONE);
                    }
                    this.reasonContainer.addView(row);
                    i = i2 + 1;
                }
            }
            imageButton.setOnClickListener(this::onCloseClick);
            this.submitButton.setOnClickListener(this::onSubmitClick);
            // A new animator replaces the old one on every show: the cover slides from 16 dp below
            // to its place while submit fades from alpha 0 to 1, over 200 ms on an accelerating
            // curve.
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(new Animator[]{ObjectAnimator.ofFloat(this.coverView, View.TRANSLATION_Y, new float[]{ResourceHelper.dpToPx(16.0f), 0.0f}), ObjectAnimator.ofFloat(this.submitButton, View.ALPHA, new float[]{0.0f, 1.0f})});
            animatorSet.setInterpolator(new AccelerateInterpolator());
            animatorSet.setDuration(200);
            animatorSet.addListener(new MultipleChoiceShowAnimListener(this));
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
     * Joins the checked ids with commas and drops the trailing one, so ["a","b"] gives "a,b";
     * returns null rather than an empty string when surveyMeta is null or no id is checked.
     */
    public final String joinCheckedIds() {
        if (!(this.surveyMeta == null || CollectionUtils.isEmptyCollection(this.surveyMeta.mCheckedSurveyIds))) {
            List<String> list = this.surveyMeta.mCheckedSurveyIds;
            StringBuilder sb = new StringBuilder();
            for (String id : list) {
                sb.append(id);
                sb.append(",");
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * Adds rule 12 to the cover and picks its bottom padding from style and submit's visibility:
     * feed style uses 20 dp with submit visible and 30 dp without, other styles 16 dp and 4 dp.
     * Needs coverView and submitButton already set by showCover.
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
