package biz.common;

/** Asks the commercial dialogs that show to close. */
public class CloseDialogEvent {
}
