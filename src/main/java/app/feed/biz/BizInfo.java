package app.feed.biz;

/**
 * A business area that a log line belongs to; its name heads the line.
 */
public interface BizInfo {
    String getName();
}
