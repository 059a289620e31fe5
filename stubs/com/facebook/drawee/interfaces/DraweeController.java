package com.facebook.drawee.interfaces;

/** Stand-in for Fresco's DraweeController (an AAR): loads an image into a hierarchy. */
public interface DraweeController {
    DraweeHierarchy getHierarchy();

    void setHierarchy(DraweeHierarchy hierarchy);

    void onAttach();

    void onDetach();
}
