package com.yxcorp.gifshow.plugin.impl.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.availability.AvailabilityChecker;

/**
 * The video edit page.
 */
public interface EditPlugin extends AvailabilityChecker {
    /** The intent that opens the edit page with the params (EditIntentParams$Builder's). */
    Intent buildEditIntent(Context context, Bundle params);
}
