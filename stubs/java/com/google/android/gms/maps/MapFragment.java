/* Stand-in for the Google Maps SDK's MapFragment (see GoogleMap): a plain framework fragment. */
package com.google.android.gms.maps;

import android.app.Fragment;

public class MapFragment extends Fragment {
}
