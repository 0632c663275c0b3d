/* Stand-in for the Google Maps SDK's Polyline (see GoogleMap): a line on the map. */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polyline {
    private final List<Object> map;

    public Polyline(List<Object> map, PolylineOptions options) {
        this.map = map;
    }

    public void setClickable(boolean clickable) {
    }

    public void remove() {
        map.remove(this);
    }
}
