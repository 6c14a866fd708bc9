/*
 * Main screen that lists recipes, either all of them or only favourites, in a RecyclerView. A
 * navigation drawer switches between the lists, shows an about text or opens outside pages. The
 * string field number ("1" for all, "2" for favourites) picks the list. It survives recreation
 * through the instance state, and onResume reloads the chosen list from RecipeDbHelper every time
 * the screen returns, so favourite changes made in the recipe screen appear. A list click stores
 * the clicked position in the "settings" preferences, which onResume uses to scroll back, and
 * counts clicks to decide when an interstitial ad is shown.
 */
package com.privatia.freeze;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;
import hotchemi.android.rate.StoreType;

import java.util.ArrayList;

import static com.privatia.freeze.RecipeContract.RecipeEntry.COLUMN_FAVORITES;
import static com.privatia.freeze.RecipeContract.RecipeEntry.COLUMN_ID_CAT;
import static com.privatia.freeze.RecipeContract.RecipeEntry.COLUMN_IMAGE;
import static com.privatia.freeze.RecipeContract.RecipeEntry.COLUMN_NAME;
import static com.privatia.freeze.RecipeContract.RecipeEntry.TABLE_NAME;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, RecipeAdapter.RecyclerViewClickListener {
    ArrayList<RecipeModel> mRecipeModelArrayList = new ArrayList<>();
    RecyclerView mRecyclerView;
    RecipeAdapter mRecipeAdapter;
    private RecipeDbHelper mDbHelper;
    private InfoDbHelper mInfoDbHelper;
    private SQLiteDatabase db;
    SharedPreferences mSettings;
    /**
     * Created on the first list click and null until then, which onStop checks.
     */
    SharedPreferences.Editor editor;
    /**
     * Selects the list: "1" loads every recipe and any other value loads favourites only;
     * onSaveInstanceState saves it.
     */
    String number = "1";
    TextView textViewInfoProgram;
    private InterstitialAd mInterstitialAd;
    /**
     * Number of list clicks in this activity instance, used by showInterstitial to space out ads.
     */
    int count;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // monitor() records this launch. The call after it shows the rating dialog only once the
        // install-day, launch-count and reminder thresholds set here are met.
        AppRate.with(this)
                .setStoreType(StoreType.GOOGLEPLAY)
                .setInstallDays(3)
                .setLaunchTimes(7)
                .setRemindInterval(2)
                .setShowLaterButton(true)
                .setDebug(false)
                .setCancelable(false)
                .setOnClickButtonListener(new OnClickButtonListener() { // callback listener.
                    @Override
                    public void onClickButton(int which) {
                        Log.d(MainActivity.class.getName(), Integer.toString(which));
                    }
                })
                .setTitle(R.string.new_rate_dialog_title)
                .setTextLater(R.string.new_rate_dialog_later)
                .setTextNever(R.string.new_rate_dialog_never)
                .setTextRateNow(R.string.new_rate_dialog_ok)
                .monitor();

        // Show a dialog if meets conditions
        AppRate.showRateDialogIfMeetsConditions(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        setSupportActionBar(toolbar);
        // The interstitial is requested once at creation; showInterstitial shows it only if
        // loading has finished by then.
        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(interstitialRequest);

        mDbHelper = new RecipeDbHelper(this);
        mInfoDbHelper = new InfoDbHelper(this);
        textViewInfoProgram = (TextView) findViewById(R.id.info_program);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(0);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_recipe);
        // After recreation this restores which list was showing, and onResume reads number right
        // after.
        if (savedInstanceState != null) {
            number = savedInstanceState.getString("number");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up favourites that were toggled in the recipe screen.
        if (number.equals("1")) {
            readFromDb(1);
        } else {
            readFromDb(2);
        }
        // The preferences are opened here, before any list click can happen, and
        // recyclerViewListClicked writes through them.
        mSettings = getSharedPreferences("settings", Context.MODE_PRIVATE);
        if (mSettings.contains("position")) {
            // Получаем номер позиции
            int position = mSettings.getInt("position", 1);
            // Прокручиваем список к сохранённой позиции
            mRecyclerView.scrollToPosition(position);
        }
        AdRequest adRequest = new AdRequest.Builder().
                        build();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // No editor exists until the user has clicked a list item.
        if (editor != null) {
            editor.clear();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("number", number);
    }

    /**
     * Rebuilds the list from the recipes table. An i of 1 reads all rows; any other value keeps
     * only rows whose favorites column is "1". Each model gets the name, the image resource id and
     * the id_category value, and then a new adapter is attached.
     */
    public void readFromDb(int i) {
        mRecipeModelArrayList.clear();
        Cursor cursor;
        if (i == 1) {
            db = mDbHelper.getReadableDatabase();
            // Define a projection that specifies which columns from database
            String[] projection = {
                    COLUMN_NAME,
                    COLUMN_IMAGE,
                    COLUMN_ID_CAT
            };
            cursor = db.query(TABLE_NAME, projection, null, null, null, null, null);
        } else {
            db = mDbHelper.getReadableDatabase();
            // Define a projection that specifies which columns from database
            String[] projection = {
                    COLUMN_NAME,
                    COLUMN_IMAGE,
                    COLUMN_FAVORITES,
                    COLUMN_ID_CAT
            };
            // Только избранные рецепты
            String selection = COLUMN_FAVORITES + "= ?";
            String[] selectionArgs = {"1"};
            cursor = db.query(TABLE_NAME, projection, selection, selectionArgs, null, null, null);
        }
        //получение колонок
        int idColumnIndex = cursor.getColumnIndex(COLUMN_ID_CAT);
        int nameColumnIndex = cursor.getColumnIndex(COLUMN_NAME);
        int imageColumnIndex = cursor.getColumnIndex(COLUMN_IMAGE);
        if (cursor.getCount() > 0)
            while (cursor.moveToNext()) {
                Log.d("TEST", cursor.getString(nameColumnIndex) + cursor.getInt(imageColumnIndex) + cursor.getInt(idColumnIndex));
                RecipeModel recipeModel = new RecipeModel(cursor.getString(nameColumnIndex),
                        cursor.getInt(imageColumnIndex),
                        cursor.getInt(idColumnIndex));
                mRecipeModelArrayList.add(recipeModel);
            }
        // The adapter reads only the already filled list, so closing the cursor after this call
        // has no effect on what is shown.
        displayData();
        cursor.close();
    }

    private void displayData() {
        // A fresh adapter is built on each reload. It shares mRecipeModelArrayList and registers
        // this activity for click callbacks, which RecipeAdapter needs before any tap.
        mRecipeAdapter = new RecipeAdapter(this, mRecipeModelArrayList);
        mRecipeAdapter.setOnClickListener(this);
        mRecyclerView.setAdapter(mRecipeAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back closes an open drawer first and leaves the activity only when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer closes for every item before the choice is handled.
        drawer.closeDrawer(GravityCompat.START);
        int id = item.getItemId();

        // Main and favourites set number before loading, so the same list comes back after resume
        // or recreation. About only swaps visibility and keeps number.
        if (id == R.id.nav_main_page) {
            textViewInfoProgram.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            number = "1";
            readFromDb(1);
            setTitle(R.string.Menu_main);
            return true;
        }
        if (id == R.id.about) {
            textViewInfoProgram.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            setTitle(R.string.Menu_about);
            return true;
        }
        // Feedback and the social page open in outside apps through ACTION_VIEW and leave the list
        // as it is.
        if (id == R.id.nav_feedback) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.privatia.freeze"));
            startActivity(intent);
        } else if (id == R.id.nav_vk) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://vk.com/example_page"));
            startActivity(intent);
        } else if (id == R.id.nav_favorite_page) {
            textViewInfoProgram.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            number = "2";
            readFromDb(2);
            setTitle(R.string.Menu_favorite);
        }
        return true;
    }

    @Override
    public void recyclerViewListClicked(int position) {
        // Calling clear() before putInt leaves "position" as the only key in the settings file.
        editor = mSettings.edit();
        editor.clear();
        editor.putInt("position", position);
        editor.apply();
        count++;
        showInterstitial();
    }

    private void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            // The ad shows on the first click and on every third: counts 1, 3, 6 and 9 show it,
            // while 2, 4, 5 and 7 do not.
            if (count == 1 || count % 3 == 0)
                mInterstitialAd.show();
        }
    }
}
