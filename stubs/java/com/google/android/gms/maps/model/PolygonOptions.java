/* Stand-in for the Google Maps SDK's PolygonOptions (see GoogleMap). */
package com.google.android.gms.maps.model;

public final class PolygonOptions {
    private int fillColor;
    private int strokeColor = 0xFF000000;
    private float strokeWidth = 10;
    private float zIndex;
    private boolean geodesic;
    private boolean visible = true;

    /**
     * Points passed here and to addHole are ignored in this stub, unlike the SDK's PolygonOptions,
     * which keeps them for getPoints() and getHoles().
     */
    public PolygonOptions addAll(Iterable<LatLng> latLngs) {
        return this;
    }

    public PolygonOptions addHole(Iterable<LatLng> latLngs) {
        return this;
    }

    public PolygonOptions fillColor(int color) {
        fillColor = color;
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public PolygonOptions strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public PolygonOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public PolygonOptions geodesic(boolean geodesic) {
        this.geodesic = geodesic;
        return this;
    }

    public PolygonOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isGeodesic() {
        return geodesic;
    }

    public boolean isVisible() {
        return visible;
    }
}
