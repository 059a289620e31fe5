package app.livecourse;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.smile.gifmaker.R;

import app.common.core.prefs.store.PreferenceHolder;

/**
 * Asks the viewer of a course's lesson that has ended to rate it; the lesson is then remembered
 * as rated (evaluated_lesson_id), so it is not asked again.
 */
public class LiveCourseCloseDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String lessonId = getArguments() == null ? "" : getArguments().getString("livecourse_lessonid", "");
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.live_course_rate_lesson)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    try {
                        PreferenceHolder.preferences.edit().putLong("evaluated_lesson_id", Long.parseLong(lessonId)).apply();
                    } catch (NumberFormatException e) {
                        // a lesson id that is not a number is not remembered
                    }
                })
                .create();
    }
}
