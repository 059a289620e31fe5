package app.home.load;

/** The home's first feed page has loaded. */
public class HomeLoadEvent {
}
