/*
 * Creates and seeds a SQLite database whose single table, named recipes, holds one row per recipe
 * step rather than per recipe. onCreate builds the table. Then, for each of 86 recipe ids, it
 * inserts one row through insertStep for every entry of the shared recipe_steps array, so every
 * recipe gets the same step texts with its own name and image. onUpgrade drops the table and
 * reruns onCreate, which discards any stored favorites flags.
 */
package com.privatia.freeze;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the steps of every recipe: one row per step, grouped by id_category, which matches the
 * recipe's id_category in RecipeDbHelper's table.
 */
public class InfoDbHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "info.db";
    public static final int DATABASE_VERSION = 1;

    /**
     * Kept so that onCreate, which runs when the database is first created, can reach the
     * resources and the package name.
     */
    public Context mContext;

    public InfoDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        final String SQL_CREATE_TABLE = "CREATE TABLE recipes (" +
                " _id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "name TEXT NOT NULL," +
                "image_id INTEGER," +
                "description TEXT," +
                "favorites INTEGER," +
                "id_category TEXT NOT NULL);";
        sqLiteDatabase.execSQL(SQL_CREATE_TABLE);
        // Seeds recipes 1 to 86 like RecipeDbHelper: name_N and mmorojenoeN, favorites 0, and one
        // row per step of recipe_steps.
        Resources resources = mContext.getResources();
        String[] steps = resources.getStringArray(R.array.recipe_steps);
        // With S entries in recipe_steps this inserts 86 × S rows. On a fresh table, recipe 5's
        // rows get _id 4S+1 to 5S and id_category 5.
        for (int id = 1; id <= 86; id++) {
            // If a name_N string resource is missing, getIdentifier gives 0 and getString then
            // throws, which aborts table creation.
            String name = mContext.getString(resources.getIdentifier("name_" + id, "string", mContext.getPackageName()));
            int imageId = resources.getIdentifier("mmorojenoe" + id, "drawable", mContext.getPackageName());
            for (String step : steps) {
                insertStep(sqLiteDatabase, name, imageId, step, 0, id);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL("drop table if exists recipes");
        onCreate(sqLiteDatabase);
    }

    private static void insertStep(SQLiteDatabase sqLiteDatabase, String name, int imageId, String description, int favorite, int idCategory) {
        ContentValues stepValues = new ContentValues();
        stepValues.put("name", name);
        stepValues.put("image_id", imageId);
        stepValues.put("description", description);
        stepValues.put("favorites", favorite);
        // id_category is declared TEXT, so the int passes through the column's text affinity when
        // stored.
        stepValues.put("id_category", idCategory);
        sqLiteDatabase.insert("recipes", null, stepValues);
    }
}
