/*
 * Drives the home feed against a data file with a survey added to its first photo: setUp writes
 * the file and points "start.data" at it, and each test opens the home activity on its first tab,
 * waits for the question to show and works on the cover holding it. One test answers, submits and
 * closes, then checks the hidden cover and the recorded report; the other counts the close
 * button's dark strokes with Ink.
 */
package survey.cover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import api.server.DataStore;
import app.featured.NasaHomeFragment;
import start.Wait;

/**
 * A feed's single-choice survey over its card on the home feed: the card shows its question and
 * answers; choosing one offers the submit, and a submit reports the answer and closes the survey.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyCoverTest {
    @Before
    public void setUp() throws Exception {
        // A relative path: the tests must run from the module's directory.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(new File("data/example.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // Only the first photo gets the survey; "yes" is the answer with a toast and the scoreId
        // the report is checked for.
        data.getAsJsonArray("photos").get(0).getAsJsonObject().add("survey", JsonParser.parseString(
                "{\"surveyId\":\"s1\",\"surveyType\":4,\"title\":\"Did you enjoy it?\",\"reasons\":["
                        + "{\"scoreId\":\"yes\",\"text\":\"Yes\",\"toast\":\"Thanks\"},{\"scoreId\":\"no\",\"text\":\"No\"}]}"));
        // A new file for each test, removed only when the JVM exits.
        File file = File.createTempFile("survey", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", file.getPath());
        DataStore.reset();
    }

    @After
    public void tearDown() {
        System.clearProperty("start.data");
        DataStore.reset();
    }

    /**
     * Depth first, a parent before its children, so the first match wins; text null matches any
     * view of the id, else only a TextView with equal text, and a mismatched view's children are
     * still searched.
     */
    private static View find(View view, int id, String text) {
        if (view.getId() == id && (text == null || (view instanceof TextView && text.equals(((TextView) view).getText().toString())))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aChosenAnswerIsSubmittedAndTheSurveyCloses() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((NasaHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.home_container)).tabLayout.getTabAt(0).select();
        View root = activity.getWindow().getDecorView();
        // Wait.until gives up quietly after ten seconds, so the assertion below is what fails if
        // the question never shows; isShown also needs every ancestor visible.
        Wait.until(() -> find(root, R.id.incentive_text, "Did you enjoy it?") != null && find(root, R.id.incentive_text, "Did you enjoy it?").isShown());
        View question = find(root, R.id.incentive_text, "Did you enjoy it?");
        assertTrue(question != null && question.isShown());
        // Submit and close must sit under the question's direct parent.
        View cover = (View) question.getParent();
        assertEquals(View.GONE, cover.findViewById(R.id.survey_submit).getVisibility());

        // Each answer's button takes its index as its id.
        ((RadioButton) find(cover, 0, "Yes")).setChecked(true);
        Wait.until(() -> cover.findViewById(R.id.survey_submit).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, cover.findViewById(R.id.survey_submit).getVisibility());
        // Submit before close: the wait below needs both the report and the hidden cover.
        cover.findViewById(R.id.survey_submit).performClick();
        cover.findViewById(R.id.survey_close).performClick();
        // The report is matched as JSON text, so "scoreIds" must sit straight before "action",
        // with no spaces between.
        Wait.until(() -> cover.getVisibility() == View.GONE
                && DataStore.get().list("surveyReports").toString().contains("\"scoreIds\":\"yes\",\"action\":0"));
        assertEquals(View.GONE, cover.getVisibility());
        String reports = DataStore.get().list("surveyReports").toString();
        assertTrue(reports, reports.contains("\"scoreIds\":\"yes\",\"action\":0"));
    }

    /** The cover's close button reads a word: across its middle dark letters' strokes come and go on its shape. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCoversCloseButtonReadsAWord() throws Exception {
        // The qualifiers and native graphics above give view.draw real pixels at a fixed size for
        // Ink to read.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((NasaHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.home_container)).tabLayout.getTabAt(0).select();
        View root = activity.getWindow().getDecorView();
        Wait.until(() -> find(root, R.id.incentive_text, "Did you enjoy it?") != null && find(root, R.id.incentive_text, "Did you enjoy it?").isShown());
        View close = ((View) find(root, R.id.incentive_text, "Did you enjoy it?").getParent()).findViewById(R.id.survey_close);
        // Ink counts each start of a dark run across the middle row; letters give five or more, a
        // bare shape none.
        int strokes = start.Ink.darkStrokes(close);
        assertTrue("a word is written on the close button, strokes: " + strokes, strokes >= 5);
    }
}
