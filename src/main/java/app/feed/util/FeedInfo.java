package app.feed.util;

public class FeedInfo {
}
