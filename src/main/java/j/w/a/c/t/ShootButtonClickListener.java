package j.w.a.c.t;

import android.view.View;

import com.google.android.material.tabs.NasaTabLayout;
import com.yxcorp.gifshow.camera.record.CameraActivity;

/**
 * The nasa tab bar's hold on its shoot button: the bar it was handed to, with the button views
 * the home page set on it; a tap on the button opens the record page.
 */
public class ShootButtonClickListener implements View.OnClickListener {
    public final NasaTabLayout tabLayout;

    public ShootButtonClickListener(NasaTabLayout tabLayout) {
        this.tabLayout = tabLayout;
        if (tabLayout.shootButton != null) {
            tabLayout.shootButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        view.getContext().startActivity(new android.content.Intent(view.getContext(), CameraActivity.class));
    }
}
