// Stand-in for the photosticker library (not served by any registry): where a sticker sits on the view
// (its top-left corner), how large and how turned it is.
package com.handorid.photosticker.viewmodel;

public class Layer {

    public float x;
    public float y;
    public float scale = 1f;
    public float rotationInDegrees;
}
