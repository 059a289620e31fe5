package com.yxcorp.gifshow.record.album;

import app.project.viewer.wrapper.ProjectWrapper;

/** The project at a position of the album review was replaced by another. */
public class ReviewActivity$ItemReplacedEvent {
    public final int position;
    public final ProjectWrapper project;

    public ReviewActivity$ItemReplacedEvent(int position, ProjectWrapper project) {
        this.position = position;
        this.project = project;
    }
}
