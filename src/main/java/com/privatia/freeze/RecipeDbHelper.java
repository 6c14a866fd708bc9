/*
 * Builds and seeds the app's SQLite database of recipes. When the helper first opens the database
 * file, onCreate makes the recipes table and fills it with 86 rows. Each row pairs a name string
 * resource with a drawable, sets favorites to 0 and sets id_category to the row's number. When the
 * stored version is older than DATABASE_VERSION, onUpgrade drops the table and reruns onCreate, so
 * any favorites values changed since then are replaced by the fresh seed. Both paths write rows
 * only through insertRecipe, and onCreate reads names through the context saved by the
 * constructor.
 */
package com.privatia.freeze;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RecipeDbHelper extends SQLiteOpenHelper {
    /**
     * File name the helper opens or creates in the app's private database directory; changing it
     * starts a separate, newly seeded database rather than migrating the old one.
     */
    public static final String DATABASE_NAME = "recipe.db";
    /**
     * Raising this number makes the helper call onUpgrade on existing installs, which wipes and
     * reseeds the table. Lowering it below an installed version reaches SQLiteOpenHelper's default
     * downgrade handling, which throws, since no override is defined here.
     */
    public static final int DATABASE_VERSION = 5;

    /**
     * Kept because onCreate needs it to read the recipe name resources, and onCreate runs later,
     * on first database access, not in the constructor.
     */
    public Context mContext;

    public RecipeDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = context;
    }
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // id_category is declared TEXT, so under SQLite type affinity the integers written by
        // insertRecipe are stored as text, for example 7 becomes '7'. favorites has no NOT NULL
        // rule, but every seeded row sets it to 0.
        final String SQL_CREATE_TABLE = "CREATE TABLE recipes (" +
                " _id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "name TEXT NOT NULL," +
                "image_id INTEGER," +
                "favorites INTEGER," +
                "id_category TEXT NOT NULL);";
        // The table must exist before the inserts below. SQLiteOpenHelper runs onCreate inside a
        // transaction, so if any later step throws, such as a missing string resource, neither the
        // table nor any row is kept.
        sqLiteDatabase.execSQL(SQL_CREATE_TABLE);
        // Each call seeds row n with name_n, the drawable mmorojenoe followed by n, id_category n
        // and favorites 0. On a new table AUTOINCREMENT gives these rows _id 1 through 86 in call
        // order, so _id and id_category match. Adding a recipe means adding its resources and a
        // call here, then raising DATABASE_VERSION so existing installs reseed.
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_1), R.drawable.mmorojenoe1, 0, 1);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_2), R.drawable.mmorojenoe2, 0, 2);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_3), R.drawable.mmorojenoe3, 0, 3);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_4), R.drawable.mmorojenoe4, 0, 4);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_5), R.drawable.mmorojenoe5, 0, 5);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_6), R.drawable.mmorojenoe6, 0, 6);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_7), R.drawable.mmorojenoe7, 0, 7);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_8), R.drawable.mmorojenoe8, 0, 8);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_9), R.drawable.mmorojenoe9, 0, 9);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_10), R.drawable.mmorojenoe10, 0, 10);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_11), R.drawable.mmorojenoe11, 0, 11);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_12), R.drawable.mmorojenoe12, 0, 12);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_13), R.drawable.mmorojenoe13, 0, 13);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_14), R.drawable.mmorojenoe14, 0, 14);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_15), R.drawable.mmorojenoe15, 0, 15);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_16), R.drawable.mmorojenoe16, 0, 16);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_17), R.drawable.mmorojenoe17, 0, 17);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_18), R.drawable.mmorojenoe18, 0, 18);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_19), R.drawable.mmorojenoe19, 0, 19);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_20), R.drawable.mmorojenoe20, 0, 20);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_21), R.drawable.mmorojenoe21, 0, 21);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_22), R.drawable.mmorojenoe22, 0, 22);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_23), R.drawable.mmorojenoe23, 0, 23);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_24), R.drawable.mmorojenoe24, 0, 24);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_25), R.drawable.mmorojenoe25, 0, 25);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_26), R.drawable.mmorojenoe26, 0, 26);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_27), R.drawable.mmorojenoe27, 0, 27);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_28), R.drawable.mmorojenoe28, 0, 28);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_29), R.drawable.mmorojenoe29, 0, 29);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_30), R.drawable.mmorojenoe30, 0, 30);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_31), R.drawable.mmorojenoe31, 0, 31);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_32), R.drawable.mmorojenoe32, 0, 32);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_33), R.drawable.mmorojenoe33, 0, 33);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_34), R.drawable.mmorojenoe34, 0, 34);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_35), R.drawable.mmorojenoe35, 0, 35);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_36), R.drawable.mmorojenoe36, 0, 36);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_37), R.drawable.mmorojenoe37, 0, 37);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_38), R.drawable.mmorojenoe38, 0, 38);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_39), R.drawable.mmorojenoe39, 0, 39);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_40), R.drawable.mmorojenoe40, 0, 40);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_41), R.drawable.mmorojenoe41, 0, 41);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_42), R.drawable.mmorojenoe42, 0, 42);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_43), R.drawable.mmorojenoe43, 0, 43);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_44), R.drawable.mmorojenoe44, 0, 44);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_45), R.drawable.mmorojenoe45, 0, 45);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_46), R.drawable.mmorojenoe46, 0, 46);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_47), R.drawable.mmorojenoe47, 0, 47);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_48), R.drawable.mmorojenoe48, 0, 48);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_49), R.drawable.mmorojenoe49, 0, 49);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_50), R.drawable.mmorojenoe50, 0, 50);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_51), R.drawable.mmorojenoe51, 0, 51);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_52), R.drawable.mmorojenoe52, 0, 52);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_53), R.drawable.mmorojenoe53, 0, 53);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_54), R.drawable.mmorojenoe54, 0, 54);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_55), R.drawable.mmorojenoe55, 0, 55);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_56), R.drawable.mmorojenoe56, 0, 56);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_57), R.drawable.mmorojenoe57, 0, 57);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_58), R.drawable.mmorojenoe58, 0, 58);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_59), R.drawable.mmorojenoe59, 0, 59);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_60), R.drawable.mmorojenoe60, 0, 60);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_61), R.drawable.mmorojenoe61, 0, 61);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_62), R.drawable.mmorojenoe62, 0, 62);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_63), R.drawable.mmorojenoe63, 0, 63);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_64), R.drawable.mmorojenoe64, 0, 64);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_65), R.drawable.mmorojenoe65, 0, 65);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_66), R.drawable.mmorojenoe66, 0, 66);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_67), R.drawable.mmorojenoe67, 0, 67);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_68), R.drawable.mmorojenoe68, 0, 68);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_69), R.drawable.mmorojenoe69, 0, 69);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_70), R.drawable.mmorojenoe70, 0, 70);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_71), R.drawable.mmorojenoe71, 0, 71);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_72), R.drawable.mmorojenoe72, 0, 72);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_73), R.drawable.mmorojenoe73, 0, 73);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_74), R.drawable.mmorojenoe74, 0, 74);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_75), R.drawable.mmorojenoe75, 0, 75);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_76), R.drawable.mmorojenoe76, 0, 76);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_77), R.drawable.mmorojenoe77, 0, 77);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_78), R.drawable.mmorojenoe78, 0, 78);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_79), R.drawable.mmorojenoe79, 0, 79);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_80), R.drawable.mmorojenoe80, 0, 80);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_81), R.drawable.mmorojenoe81, 0, 81);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_82), R.drawable.mmorojenoe82, 0, 82);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_83), R.drawable.mmorojenoe83, 0, 83);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_84), R.drawable.mmorojenoe84, 0, 84);
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_85), R.drawable.mmorojenoe85, 0, 85);
        // Last seeded row; 86 is the highest id_category any row carries after creation.
        insertRecipe(sqLiteDatabase, mContext.getString(R.string.name_86), R.drawable.mmorojenoe86, 0, 86);
    }

    /**
     * No data is migrated: dropping the table discards every row, including favorites values
     * changed after seeding, and oldVersion and newVersion are not read.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL("drop table if exists recipes");
        // Reusing onCreate keeps the schema and seed in one place. It runs in the same helper
        // transaction as the drop, so a failure here rolls back to the old table.
        onCreate(sqLiteDatabase);
    }
    /**
     * favorite goes to favorites and idCategory to id_category; SQLite assigns _id.
     */
    private static void insertRecipe(SQLiteDatabase sqLiteDatabase, String name, int imageId, int favorite, int idCategory) {
        // Column keys must match the names in the CREATE TABLE statement; insert's null column
        // hack argument only matters for empty values, and these always hold four entries.
        ContentValues recipeValues = new ContentValues();
        recipeValues.put("name", name);
        recipeValues.put("image_id", imageId);
        recipeValues.put("favorites", favorite);
        recipeValues.put("id_category", idCategory);
        sqLiteDatabase.insert("recipes", null, recipeValues);
    }
}
