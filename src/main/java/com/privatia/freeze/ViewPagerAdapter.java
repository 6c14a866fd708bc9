/*
 * Pages a list of RecipeModel entries for a ViewPager, one fragment per entry. getCount reports
 * the list size fixed at construction, getItem builds a PageFragment from the entry at that
 * position, and getPageTitle labels each page with its step number.
 */
package com.privatia.freeze;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class ViewPagerAdapter extends FragmentStatePagerAdapter{
    private Context mContext;

    private ArrayList<RecipeModel> list = new ArrayList<>();
    int PAGE_COUNT = 1;
    private String tabTitles[] = new String[] { "Шаг 1", "Шаг 2", "Шаг 3", "Шаг 4", "Шаг 5", "Шаг 6", "Шаг 7", "Шаг 8", "Шаг 9", "Шаг 10", "Шаг 11", "Шаг 12", "Шаг 13", "Шаг 14", "Шаг 15", "Шаг 16", "Шаг 17", "Шаг 18", "Шаг 19", "Шаг 20", "Шаг 21", "Шаг 22", "Шаг 23", "Шаг 24"};

    public ViewPagerAdapter(FragmentManager fm, Context context, ArrayList<RecipeModel> list) {
        super(fm);
        mContext = context;
        this.list = list;
        // The count is taken once here, so later changes to the list are not seen by getCount.
        PAGE_COUNT = list.size();
    }
    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
    @Override
    public Fragment getItem(int position) {
            // Passes a 1-based step number, so position 0 becomes step 1.
            return PageFragment.newInstance(position + 1, list.get(position).getDescription(),list.get(position).getImageRecipe());
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // Only 24 titles are listed; later steps get the same form of title.
        return position < tabTitles.length ? tabTitles[position] : "Шаг " + (position + 1);
    }
}
