/* Stand-in for the Google Maps SDK's Marker (see GoogleMap): a marker the map does not keep. */
package com.google.android.gms.maps.model;

public final class Marker {
    public void remove() {
    }
}
