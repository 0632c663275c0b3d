/*
 * Pairs a fixed list of zone ids with zone names by position; constructing ZoneHelper fills a
 * shared sparse array mapping each position to its id.
 */
package int_.rimes.pngsesame;

import android.util.SparseArray;

public class ZoneHelper {
    private static int[] ZONE_IDS = new int[]{6, 2, 16, 3, 4, 18, 1, 11, 14, 22, 12, 5, 17, 13};
    public static String[] ZONES = new String[]{"Eastern Highlands", "Central", "New Ireland", "Chimbu", "East New Britain", "Sandaun", "Bougainville", "Madang", "Morobe", "Western", "Manus", "East Sepik", "Oro", "Milne Bay"};
    public static SparseArray<Integer> ZONES_SP_ARRAY = new SparseArray<Integer>();
    // Constructor
    public ZoneHelper(){
        // Keys are positions 0 to 13, matching ZONES indexes, so ZONES_SP_ARRAY.get(0) gives 6 for
        // "Eastern Highlands"; later constructions re-put identical pairs.
        for(int i=0; i<ZONE_IDS.length; i++)
           ZONES_SP_ARRAY.put(i, ZONE_IDS[i]);
    }
}
