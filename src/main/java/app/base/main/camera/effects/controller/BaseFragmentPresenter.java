package app.base.main.camera.effects.controller;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.yxcorp.gifshow.camera.record.base.CurrentStatus;

import app.live.tab.icon.RecordType;
import app.page.tab.BaseFragment;

/**
 * A part of a recording page: it follows its fragment's life (the launching intent, the created
 * and destroyed view, resume) and writes its own state into the page's recording status.
 */
public class BaseFragmentPresenter {
    public final RecordType recordType;
    public final BaseFragment fragment;
    public Activity activity;

    public BaseFragmentPresenter(RecordType recordType, BaseFragment fragment) {
        this.recordType = recordType;
        this.fragment = fragment;
        this.activity = fragment.getActivity();
    }

    public void onIntentReceived(Intent intent) {
    }

    public void onViewCreated(View view) {
        activity = fragment.getActivity();
    }

    public void onResume() {
    }

    public void onDestroyView() {
    }

    public void updateCurrentStatus(CurrentStatus status) {
    }
}
