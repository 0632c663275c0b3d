/* Stand-in for the Google Maps SDK's Polyline (see GoogleMap): a line the map does not keep. */
package com.google.android.gms.maps.model;

public final class Polyline {
    public void setClickable(boolean clickable) {
    }

    public void remove() {
    }
}
