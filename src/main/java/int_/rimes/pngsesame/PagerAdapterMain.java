/*
 * Maps the main ViewPager's positions to tab fragments and titles. getItem builds a new fragment
 * for a position, getPageTitle reads the fixed TITLES array, and getCount reports the count passed
 * to the constructor, which bounds the positions the pager asks for.
 */
package int_.rimes.pngsesame;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages of MainActivity's ViewPager, in tab order: Forecast, Advisory, Graph, Crop, Feedback.
 */
public class PagerAdapterMain extends FragmentPagerAdapter {
    private static String[] TITLES = {"Forecast", "Advisory", "Graph", "Crop", "Feedback"};
    private int mNumOfTabs;

    public PagerAdapterMain(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new TabFragment_Forecast();
            case 1:
                return new TabFragment_Advisory();
            case 2:
                return new TabFragment_Graph();
            case 3:
                return new TabFragment_Crop();
            // Positions 4 and above all land here, so Feedback is the page for every index past
            // Crop.
            default:
                return new TabFragment_Feedback();
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes TITLES directly, so a tab count above five makes this throw
        // ArrayIndexOutOfBoundsException for the extra positions.
        return TITLES[position];
    }
}
