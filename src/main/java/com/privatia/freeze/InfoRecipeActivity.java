/*
 * Shows one recipe in a tabbed pager and lets the user mark or unmark it as a favourite. onCreate
 * stores the int "id" extra in idFromDb. Once the action-bar menu exists, onCreateOptionsMenu
 * calls readFromDb. That method loads every row whose id_category equals that id into infoList,
 * sets the heart icon and favoriteState from the first row, and hands the list to the pager
 * adapter. Tapping the heart flips favoriteState and writes the new flag to both the InfoDbHelper
 * and the RecipeDbHelper databases, so the main screen's favourites list sees the change.
 */
package com.privatia.freeze;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

import java.util.ArrayList;

import static com.privatia.freeze.RecipeContract.RecipeEntry.COLUMN_DESCRIPTION;
import static com.privatia.freeze.RecipeContract.RecipeEntry.COLUMN_FAVORITES;
import static com.privatia.freeze.RecipeContract.RecipeEntry.COLUMN_ID_CAT;
import static com.privatia.freeze.RecipeContract.RecipeEntry.COLUMN_IMAGE;
import static com.privatia.freeze.RecipeContract.RecipeEntry.COLUMN_NAME;
import static com.privatia.freeze.RecipeContract.RecipeEntry.TABLE_NAME;
import static com.privatia.freeze.RecipeContract.RecipeEntry._ID;

public class InfoRecipeActivity extends AppCompatActivity implements PageFragment.OnFragmentInteractionListener {
    private Toolbar mToolbar;
    private InfoDbHelper mDbHelper;
    private SQLiteDatabase db;
    /**
     * Kept from onCreateOptionsMenu so readFromDb can set the heart icon on item 0; it is null
     * until the menu has been created.
     */
    private Menu menu;
    /**
     * Filled by readFromDb and passed to the pager adapter, which shows these rows.
     */
    ArrayList<RecipeModel> infoList = new ArrayList<>();
    /**
     * 1 means favourite and 0 means not; readFromDb replaces this starting value before the menu
     * can be tapped.
     */
    int favoriteState = 1;
    /**
     * The recipe id as a string, used both as the query argument in readFromDb and in the two
     * update where-clauses.
     */
    String idFromDb;
    private RecipeDbHelper mRecipeDbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_info_recipe);
        AdView mAdView = (AdView) findViewById(R.id.adViewInfo);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mDbHelper = new InfoDbHelper(this);
        mRecipeDbHelper = new RecipeDbHelper(this);
        Intent i = getIntent();
        // A missing extra falls back to 1; concatenating with "" turns an id of 5 into "5".
        idFromDb = i.getIntExtra("id", 1) + "";
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.main, menu);
        // Loading runs here rather than in onCreate because readFromDb sets the icon on a menu
        // item, which exists only after inflation.
        readFromDb();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_favorite) {
            //Sqldb
            SQLiteDatabase db = mDbHelper.getWritableDatabase();
            SQLiteDatabase dbFromRecipesActivity = mRecipeDbHelper.getWritableDatabase();
            //Значение избранного для базы данных
            String favoritesValue;
            ContentValues edit = new ContentValues();
            // A value of 0 means the recipe is not yet a favourite, so this tap adds it. The icon,
            // the state and the stored value change together.
            if (favoriteState == 0) {
                StyleableToast.makeText(getApplicationContext(), getString(R.string.add_favorite), Toast.LENGTH_SHORT, R.style.mytoast).show();
                favoriteState = 1;
                item.setIcon(R.drawable.ic_love_on);
                favoritesValue = "1";
            } else {
                StyleableToast.makeText(getApplicationContext(), getString(R.string.addded_favorite), Toast.LENGTH_SHORT, R.style.mytoast).show();
                item.setIcon(R.drawable.ic_love);
                favoriteState = 0;
                favoritesValue = "0";
            }

            // Both tables get the same value but are matched differently: the info database by
            // id_category and the recipes database by _id. For id 5, favorites becomes "1" where
            // id_category = 5 in one and where _id = 5 in the other.
            edit.put("favorites", favoritesValue);
            db.update("recipes", edit, "id_category = " + idFromDb, null);
            dbFromRecipesActivity.update("recipes", edit, "_id = " + idFromDb, null);
            return true;
        }
        if (id == android.R.id.home) {
            // The up arrow acts like Back and returns to the list that opened this screen.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void readFromDb() {
        db = mDbHelper.getReadableDatabase();
        // Define a projection that specifies which columns from the database
// you will actually use after this query.
        String[] projection = {
                _ID,
                COLUMN_NAME,
                COLUMN_IMAGE,
                COLUMN_DESCRIPTION,
                COLUMN_FAVORITES,
                COLUMN_ID_CAT
        };
        // A bound "?" placeholder, filled from selectionArgs with idFromDb.
        String selection = COLUMN_ID_CAT + "= ?";

        String[] selectionArgs = {idFromDb};
        Cursor cursor = db.query(TABLE_NAME, projection, selection, selectionArgs, null, null, null);
        //получение колонок
        int idColumnIndex = cursor.getColumnIndex(_ID);
        int nameColumnIndex = cursor.getColumnIndex(COLUMN_NAME);
        int imageColumnIndex = cursor.getColumnIndex(COLUMN_IMAGE);
        int descriptionColumnIndex = cursor.getColumnIndex(COLUMN_DESCRIPTION);
        int favoritesColumnIndex = cursor.getColumnIndex(COLUMN_FAVORITES);
        int idCatColumnIndex = cursor.getColumnIndex(COLUMN_ID_CAT);
        if (cursor.getCount() > 0)
            while (cursor.moveToNext()) {
                RecipeModel recipeModel = new RecipeModel(cursor.getString(nameColumnIndex),
                        cursor.getInt(imageColumnIndex),
                        cursor.getInt(idCatColumnIndex),
                        cursor.getString(descriptionColumnIndex),
                        cursor.getString(favoritesColumnIndex),
                        cursor.getInt(idColumnIndex));
                infoList.add(recipeModel);
            }
        // Only the first row decides the favourite state and icon; with no matching rows, get(0)
        // throws.
        if (infoList.get(0).getFavorite().equals("1")) {
            menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_love_on));
            favoriteState = 1;
        } else {
            favoriteState = 0;
            menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_love));
        }
        setTitle(infoList.get(1).getNameRecipe());
        cursor.close();
        // The pager is built only after infoList is filled, because the adapter receives the list
        // when it is constructed.
        showFragment();
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    private void showFragment() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.pagerView);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), this, infoList);
        viewPager.setAdapter(viewPagerAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager creates one tab per pager page and keeps tab selection and swiping in
        // step.
        tabLayout.setupWithViewPager(viewPager);
    }
}
