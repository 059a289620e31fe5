package app.inject.provider.tag.api;

import android.view.View;

import app.inject.TaggedObject;

/**
 * A view offered to presenters under a tag.
 */
public class TaggedView extends TaggedObject {
    public TaggedView(String tag, View view) {
        super(tag, view);
    }
}
