/*
 * Names the recipes table and its columns, so queries and updates in both activities use the same
 * strings.
 */
package com.privatia.freeze;

import android.provider.BaseColumns;

public class RecipeContract {
    public RecipeContract(){

    }
    public static final class RecipeEntry implements BaseColumns {
        public final static String TABLE_NAME = "recipes";
        /**
         * The same "_id" value as BaseColumns, repeated so it can be statically imported along
         * with the column names.
         */
        public final static String _ID = BaseColumns._ID;
        public final static String COLUMN_ID_CAT = "id_category";
        public final static String COLUMN_NAME = "name";
        public final static String COLUMN_IMAGE = "image_id";
        public final static String COLUMN_DESCRIPTION = "description";
        public final static String COLUMN_FAVORITES = "favorites";
    }
}
