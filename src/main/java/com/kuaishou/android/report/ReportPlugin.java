package com.kuaishou.android.report;

import app.availability.AvailabilityChecker;

/**
 * Reporting a user, photo or story.
 */
public interface ReportPlugin extends AvailabilityChecker {
}
