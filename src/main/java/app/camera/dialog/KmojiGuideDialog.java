package app.camera.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.smile.gifmaker.R;

/**
 * Tells the viewer that a kmoji face needs their own kmoji, and offers to make it.
 */
public class KmojiGuideDialog extends Dialog {
    /** Told when the viewer chooses to make their kmoji. */
    public interface Listener {
        void onMakeKmoji();
    }

    public final Listener listener;

    public KmojiGuideDialog(Activity activity, Listener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kmoji_guide_dialog);
        findViewById(R.id.kmoji_guide_make).setOnClickListener(v -> {
            dismiss();
            listener.onMakeKmoji();
        });
    }
}
