/* Stand-in for the Google Maps SDK's BitmapDescriptor (see GoogleMap): a marker icon. */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
}
