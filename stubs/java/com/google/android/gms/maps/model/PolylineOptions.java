/* Stand-in for the Google Maps SDK's PolylineOptions (see GoogleMap). */
package com.google.android.gms.maps.model;

public final class PolylineOptions {
    private int color = 0xFF000000;
    private float width = 10;
    private float zIndex;
    private boolean geodesic;
    private boolean visible = true;
    private boolean clickable;

    /**
     * The points are ignored in this stub, unlike the SDK's PolylineOptions, which keeps them for
     * getPoints().
     */
    public PolylineOptions addAll(Iterable<LatLng> latLngs) {
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public PolylineOptions geodesic(boolean geodesic) {
        this.geodesic = geodesic;
        return this;
    }

    public PolylineOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public PolylineOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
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

    public boolean isClickable() {
        return clickable;
    }
}
