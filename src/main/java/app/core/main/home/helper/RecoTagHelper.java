package app.core.main.home.helper;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.smile.gifmaker.R;

import app.log.ClientLogger;

/**
 * The recommendation tag of a feed card (a friend's pick): a tap tells why the photo is shown, and
 * is logged.
 */
public class RecoTagHelper {
    public final Fragment fragment;
    public final View itemView;

    public RecoTagHelper(Fragment fragment, View itemView) {
        this.fragment = fragment;
        this.itemView = itemView;
    }

    public void onTagClick() {
        ClientLogger.logClickEvent("RECO_TAG", 1);
        if (fragment.getContext() != null) {
            Toast.makeText(fragment.getContext(), R.string.home_reco_tag_reason, Toast.LENGTH_SHORT).show();
        }
    }
}
