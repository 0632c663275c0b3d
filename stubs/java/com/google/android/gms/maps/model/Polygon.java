/* Stand-in for the Google Maps SDK's Polygon (see GoogleMap): a polygon on the map. */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polygon {
    private final List<Polygon> map;
    private final PolygonOptions options;

    public Polygon(List<Polygon> map, PolygonOptions options) {
        this.map = map;
        this.options = options;
    }

    public int getFillColor() {
        return options.getFillColor();
    }

    public void setClickable(boolean clickable) {
    }

    public void remove() {
        map.remove(this);
    }
}
