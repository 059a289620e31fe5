package app.route;

/** Which of the app's servers a request goes to. */
public enum RouteType {
    API, UPLOAD, LIVE
}
