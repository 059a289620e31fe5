package app.ad.web;

import io.reactivex.subjects.Subject;

/**
 * The channel that the ad's web card page posts its messages to; a new one is set each time a
 * web card opens.
 */
public class MessageHelper {
    public static Subject<Object> subject;
}
