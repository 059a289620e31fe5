package app.home.retention;

import app.home.popup.PresenterGroup;

/** The home's retention incentive (its popups' presenter group) under the name the hot channel bar injects. */
public class RetentionIncentiveHelper extends PresenterGroup {
}
