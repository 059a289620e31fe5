package app.gamezone.home2;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import io.reactivex.subjects.Subject;

/**
 * What the game zone home page hands its presenters: the page, its navigation, lab pop-up,
 * visibility and intent streams, and how the page is placed.
 */
public class PresenterState {
    public Fragment fragment;
    public Subject<?> navigationSubject;
    public Subject<Boolean> labPopUpSubject;
    public Subject<Boolean> visibleSubject;
    public Subject<Intent> intentSubject;
    public boolean insertInGameCenter;
    public boolean hideActionBar;
}
