package app.main.gifshow.log.page;

/** A page that the logs of what plays on it name (the tag pages). */
public interface PageForLog {
    int getPage();
}
