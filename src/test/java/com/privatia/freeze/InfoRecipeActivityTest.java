/*
 * Robolectric tests drive InfoRecipeActivity, opened for recipe id 5, through create, start and
 * resume, then check views and databases. They cover the title and step tabs, one page's text and
 * image, and the tab title for a long step list. They also cover the favorite heart, which writes
 * both InfoDbHelper's and RecipeDbHelper's tables, and the Up button. Database checks go through
 * favorites, which reads distinct values, so a single character means every matching row agrees.
 */
package com.privatia.freeze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InfoRecipeActivityTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own freshly set-up
     * activity.
     */
    private final InfoRecipeActivity activity = Robolectric.buildActivity(InfoRecipeActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), InfoRecipeActivity.class).putExtra("id", 5)).setup().get();

    @Test
    public void showsRecipeStepsInTabs() {
        String[] steps = activity.getResources().getStringArray(R.array.recipe_steps);
        assertEquals(activity.getString(R.string.name_5), activity.getTitle().toString());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(steps.length, tabs.getTabCount());
        // Titles number the steps from 1, so tab 0 shows step 1.
        assertEquals("Шаг 1", tabs.getTabAt(0).getText().toString());
        assertEquals("Шаг 2", tabs.getTabAt(1).getText().toString());

        ViewPager pager = activity.findViewById(R.id.pagerView);
        pager.setCurrentItem(1, false);
        // This relies on the pager's children being in page order, with page 1 already created as
        // the current item.
        assertEquals(steps[1], ((TextView) pager.getChildAt(1).findViewById(R.id.page_description)).getText().toString());
        // Every step shows the recipe's image, mmorojenoe5, because InfoDbHelper seeds one image
        // id per recipe.
        assertEquals(R.drawable.mmorojenoe5, shadowOf(((ImageView) pager.getChildAt(1).findViewById(R.id.page_image)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void recipeWithMoreThan24StepsHasTitlesForEveryTab() {
        // Builds the adapter directly from 25 in-memory models, bypassing the database, so index
        // 24 is the last tab.
        ArrayList<RecipeModel> steps = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            steps.add(new RecipeModel("Рецепт", R.drawable.mmorojenoe1, 1, "Шаг", "0", i + 1));
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(activity.getSupportFragmentManager(), activity, steps);
        assertEquals("Шаг 25", adapter.getPageTitle(24).toString());
    }

    @Test
    public void heartFlipsFavouriteInBothDatabases() {
        MenuItem heart = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().getItem(0);
        assertEquals(R.drawable.ic_love, shadowOf(heart.getIcon()).getCreatedFromResId());

        activity.findViewById(R.id.action_favorite).performClick();
        assertEquals(R.drawable.ic_love_on, shadowOf(heart.getIcon()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.add_favorite), toastText());
        // If recipe 5 has five step rows, all five must hold 1. A mix of values would yield two
        // characters and fail.
        assertEquals("1", favorites(new InfoDbHelper(activity), "id_category = 5"));
        assertEquals("1", favorites(new RecipeDbHelper(activity), "_id = 5"));

        // The second click reverses every effect of the first: the icon, the toast text and both
        // tables go back to 0.
        activity.findViewById(R.id.action_favorite).performClick();
        assertEquals(R.drawable.ic_love, shadowOf(heart.getIcon()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.addded_favorite), toastText());
        assertEquals("0", favorites(new InfoDbHelper(activity), "id_category = 5"));
        assertEquals("0", favorites(new RecipeDbHelper(activity), "_id = 5"));
    }

    @Test
    public void upGoesBack() {
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    private static String toastText() {
        // The cast holds because StyleableToast.makeText sets a bare TextView as the toast's view.
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** The distinct favorites values of the matching rows, joined. */
    private static String favorites(SQLiteOpenHelper helper, String where) {
        // The query is distinct over one column, so matching rows that all agree collapse to one
        // row, and no matching row gives an empty string.
        Cursor cursor = helper.getReadableDatabase().query(true, "recipes", new String[]{"favorites"}, where, null, null, null, null, null);
        StringBuilder values = new StringBuilder();
        while (cursor.moveToNext()) {
            values.append(cursor.getString(0));
        }
        cursor.close();
        return values.toString();
    }
}
