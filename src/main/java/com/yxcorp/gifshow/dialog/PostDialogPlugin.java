/*
 * Shows a dialog described by a DialogBuilder; availability comes from AvailabilityChecker.
 */
package com.yxcorp.gifshow.dialog;

import app.availability.AvailabilityChecker;
import app.widget.dialog.DialogBuilder;

/**
 * The post module's dialogs.
 */
public interface PostDialogPlugin extends AvailabilityChecker {
    void showSimpleDialog(DialogBuilder builder);
}
