/*
 * Opens a photo detail page, posts a questionnaire on the default EventBus and checks that the
 * guide panel shows the survey's title and reasons. It then taps one reason and checks that the
 * panel hides and that two reports reach the DataStore's questionnaireReports list. tearDown
 * closes the page and clears FilterPreferences, so no state carries into the next test.
 */
package app.detail.presenter2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import api.server.DataStore;
import app.detail.photo2.DetailPages;
import app.detail.touch.QuestionnaireEvent;
import app.model.survey.Questionnaire;
import app.model.survey.QuestionnaireReason;
import app.prefs.provider.FilterPreferences;
import start.Wait;

@RunWith(RobolectricTestRunner.class)
public class FeedQuestionnairePresenterTest {
    @After
    public void tearDown() {
        DetailPages.close();
        // commit() writes synchronously, so the preferences are already empty when the next test
        // starts.
        FilterPreferences.preferences.edit().clear().commit();
    }

    @Test
    public void theQuestionnaireShowsOverThePhotoAndAChosenReasonIsSubmitted() throws Exception {
        // The first two field strings are empty; the third gives the photo a 720 by 1280 cover.
        PhotoDetailActivity page = DetailPages.open("", "", "\"cover\":{\"width\":720,\"height\":1280}");
        Questionnaire questionnaire = new Questionnaire();
        questionnaire.surveyId = "q1";
        questionnaire.title = "Why did you watch it?";
        questionnaire.reasons = new ArrayList<>();
        for (String text : new String[]{"Funny", "Useful", "Friend's"}) {
            QuestionnaireReason reason = new QuestionnaireReason();
            // Each id is the text lowercased, so "Useful" gets the id "useful", which the report
            // check below looks for.
            reason.id = text.toLowerCase();
            reason.text = text;
            questionnaire.reasons.add(reason);
        }

        EventBus.getDefault().post(new QuestionnaireEvent("5001", questionnaire, "page", "feed"));
        // The wait needs more than one child in reason_panel_1, because the assertions below read
        // child 1.
        Wait.until(100, () -> page.findViewById(R.id.guide_view) != null && page.findViewById(R.id.guide_view).getVisibility() == View.VISIBLE
                && ((ViewGroup) page.findViewById(R.id.reason_panel_1)).getChildCount() > 1);
        View panel = page.findViewById(R.id.guide_view);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("Why did you watch it?", ((TextView) panel.findViewById(R.id.title)).getText().toString());
        ViewGroup reasons = panel.findViewById(R.id.reason_panel_1);
        assertEquals("Useful", ((TextView) reasons.getChildAt(1)).getText().toString());
        // With three reasons the test expects only the first reason panel to be used, so the
        // second stays gone.
        assertEquals(View.GONE, panel.findViewById(R.id.reason_panel_2).getVisibility());

        // Child 1 is "Useful", so the chosen report should carry reason "useful".
        reasons.getChildAt(1).performClick();
        // Two reports are awaited: the chosen reason with source 0, and one for photo 5001 with an
        // empty reason and source 1.
        Wait.until(100, () -> panel.getVisibility() == View.GONE
                && DataStore.get().list("questionnaireReports").toString().contains("\"reason\":\"useful\",\"source\":0")
                && DataStore.get().list("questionnaireReports").toString().contains("\"photoId\":\"5001\",\"reason\":\"\",\"source\":1"));
        assertEquals(View.GONE, panel.getVisibility());
        String reports = DataStore.get().list("questionnaireReports").toString();
        assertTrue(reports, reports.contains("\"surveyId\":\"q1\",\"photoId\":\"5001\",\"reason\":\"\",\"source\":1"));
        assertTrue(reports, reports.contains("\"reason\":\"useful\",\"source\":0"));
    }
}
