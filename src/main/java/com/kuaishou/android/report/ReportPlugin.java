/*
 * Its one call opens the report page; the shown implementation adds the source and each non-null
 * ReportInfo field to that page's address.
 */
package com.kuaishou.android.report;

import android.app.Activity;

import com.yxcorp.gifshow.webview.ReportInfo;

import app.availability.AvailabilityChecker;

/**
 * Reporting a user, photo or story.
 */
public interface ReportPlugin extends AvailabilityChecker {
    void startReport(Activity activity, String source, ReportInfo info);
}
