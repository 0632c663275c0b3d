/* Stand-in for the Google Maps SDK's Marker (see GoogleMap): a marker on the map. */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Object> map;

    public Marker(List<Object> map, MarkerOptions options) {
        this.map = map;
    }

    public void remove() {
        map.remove(this);
    }
}
