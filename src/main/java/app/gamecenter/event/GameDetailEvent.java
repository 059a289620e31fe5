package app.gamecenter.event;

/**
 * Something happened on a game's video (it played, was liked, was swiped), which may prompt the swipe guide.
 */
public class GameDetailEvent {

}
