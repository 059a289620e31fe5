package app.report;

/** The sources of reports, and the report page. */
public final class ReportConstants {
    public static final String USER_REPORT = "user";
    public static final String STORY_REPORT_SOURCE = "moment";
    public static final String DEFAULT_URL = "https://app.video.example/report";

    private ReportConstants() {
    }
}
