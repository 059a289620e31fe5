package app.merchant.countdown;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * A spike sale's countdown: the time left until its end, shown in the view each second.
 */
public final class SpikeCountdownHelper {
    private SpikeCountdownHelper() {
    }

    /** Counts down to endTime (ms since the epoch) in the view; onFinish runs when it is over. */
    public static CountDownTimer start(final TextView view, long endTime, final Runnable onFinish) {
        long left = Math.max(0, endTime - System.currentTimeMillis());
        CountDownTimer timer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.setText(format(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                onFinish.run();
            }
        };
        view.setText(format(left));
        timer.start();
        return timer;
    }

    /** hh:mm:ss, or mm:ss under an hour. */
    public static String format(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
