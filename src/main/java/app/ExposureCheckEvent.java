package app;

/** The photos a feed list shows may have changed: its exposure is checked again. */
public class ExposureCheckEvent {
}
