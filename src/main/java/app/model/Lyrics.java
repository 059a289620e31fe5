package app.model;

public class Lyrics {
}
