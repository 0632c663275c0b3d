/*
 * Holds four public static string constants, each the package name plus a distinct suffix, for
 * zone id, zone name, start date and end date.
 */
package int_.rimes.pngsesame;

public class SharedPrefHelper {
    public static String ZONE_ID = "int_.rimes.pngsesame.shprefs.zone_id";
    public static String ZONE_NAME = "int_.rimes.pngsesame.shprefs.zone_name";

    public static String START_DATE = "int_.rimes.pngsesame.shprefs.start_date";
    public static String END_DATE = "int_.rimes.pngsesame.shprefs.end_date";
}
