/*
 * Robolectric tests of MainActivity's recipe list, navigation drawer and rating prompt. The
 * controller field sets the activity up once per test and is reused for lifecycle steps such as
 * pause, restart and recreate. activity is reassigned when recreate replaces the instance, so
 * list() always searches the current one. select fires a drawer menu item as if tapped, then
 * drains the main looper so posted work finishes before the asserts. One test opens
 * InfoRecipeActivity to mark a favorite, so both activities share the same databases.
 */
package com.privatia.freeze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import hotchemi.android.rate.AppRate;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setup runs the activity through create, start, post-create, resume and visible.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private MainActivity activity = controller.get();

    private RecyclerView list() {
        return activity.findViewById(R.id.recyclerview_recipe);
    }

    private void select(int itemId) {
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        // performIdentifierAction invokes the item's selection handling without the drawer being
        // opened.
        navigationView.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsAllRecipes() {
        // 86 matches the recipe ids seeded by the database helpers.
        assertEquals(86, list().getAdapter().getItemCount());
        View card = list().findViewHolderForAdapterPosition(0).itemView;
        assertEquals(activity.getString(R.string.name_1), ((TextView) card.findViewById(R.id.name_recipe_main)).getText().toString());
        assertEquals(R.drawable.mmorojenoe1, shadowOf(((ImageView) card.findViewById(R.id.recipe_icon_main)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tapOpensRecipeAndListReturnsToIt() {
        list().findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(InfoRecipeActivity.class.getName(), started.getComponent().getClassName());
        // Adapter position 3 opens recipe id 4, so ids are positions plus one.
        assertEquals(4, started.getIntExtra("id", 0));
        assertEquals(3, activity.getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("position", -1));

        // Scrolling to the top first means the later assert proves that the saved position is
        // restored, not leftover scroll state.
        list().scrollToPosition(0);
        // Cycles through stop and restart, as returning from the recipe screen would.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((LinearLayoutManager) list().getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void favouritesListSurvivesRecreation() {
        select(R.id.nav_favorite_page);
        assertEquals(0, list().getAdapter().getItemCount());

        // A separate InfoRecipeActivity for recipe 7 marks it as favorite in the shared databases.
        InfoRecipeActivity recipe = Robolectric.buildActivity(InfoRecipeActivity.class,
                new Intent(activity, InfoRecipeActivity.class).putExtra("id", 7)).setup().get();
        recipe.findViewById(R.id.action_favorite).performClick();
        // Pause and resume make the favourites list reload, so its count goes from 0 to 1.
        controller.pause().resume();
        assertEquals(1, list().getAdapter().getItemCount());

        // recreate builds a new MainActivity, so the field must be replaced. A count still at 1
        // shows that the favourites selection survives.
        activity = controller.recreate().get();
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals(7, activity.mRecipeModelArrayList.get(0).getId());

        select(R.id.nav_main_page);
        assertEquals(86, list().getAdapter().getItemCount());
    }

    @Test
    public void aboutReplacesListUntilMainPage() {
        select(R.id.about);
        // About and the list swap visibility, so both views stay in the layout.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.info_program).getVisibility());
        assertEquals(View.GONE, list().getVisibility());
        assertEquals(activity.getString(R.string.Menu_about), activity.getTitle().toString());

        select(R.id.nav_main_page);
        assertEquals(View.GONE, activity.findViewById(R.id.info_program).getVisibility());
        assertEquals(View.VISIBLE, list().getVisibility());
    }

    @Test
    public void drawerLinksOpenTheirAddresses() {
        select(R.id.nav_feedback);
        // getNextStartedActivity takes the oldest started intent, so each select is checked
        // against its own link.
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, feedback.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.privatia.freeze", feedback.getDataString());

        select(R.id.nav_vk);
        Intent vk = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, vk.getAction());
        assertEquals("http://vk.com/example_page", vk.getDataString());
    }

    @Test
    public void backClosesOpenDrawerFirst() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // false skips the opening animation, so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        // Lets the drawer's timed callbacks for the closing slide run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // the draw pass, which Robolectric skips, ends the closing slide
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first back press only closed the drawer; the second, with the drawer closed,
        // finishes the activity.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateDialogAfterThreeDaysAndSevenLaunches() throws Exception {
        // AppRate keeps one instance for the whole process; let this test's application own it.
        Field singleton = AppRate.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        // Clearing the library's preference file also erases the launch recorded by the field's
        // setup, which ran before the reset, so counting starts from zero. The install date moves
        // 4 × 24 × 3600 × 1000 = 345,600,000 ms, four days, into the past, beyond the three days
        // the test expects.
        activity.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit()
                .clear().putLong("android_rate_install_date", System.currentTimeMillis() - 4 * 24 * 3600 * 1000L).commit();
        // Runs launches 1 to 6 as six setups; none of them may show the dialog.
        for (int launch = 1; launch < 7; launch++) {
            Robolectric.buildActivity(MainActivity.class).setup();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
        // The seventh launch is the first at which the test expects the dialog to show.
        MainActivity seventh = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(seventh.getString(R.string.new_rate_dialog_title), shadowOf(dialog).getTitle().toString());
        assertEquals(seventh.getString(R.string.new_rate_dialog_later), dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        assertEquals(seventh.getString(R.string.new_rate_dialog_never), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

        assertEquals(seventh.getString(R.string.new_rate_dialog_ok), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The positive button should leave a store intent for the app's own package as the next
        // started activity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(seventh).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("details?id=com.privatia.freeze"));
    }
}
