/*
 * Carries one recipe's name, image resource id, category id, record id, description and favorite
 * flag as given to a constructor. Fields are private with getters only, so an instance never
 * changes after construction.
 */
package com.privatia.freeze;

class RecipeModel {
    private String mNameRecipe;
    private int mImageRecipe;
    private String mDescription;
    private String mFavorite;
    private int id_cat;
    private int id;

    /**
     * The id argument is stored as both id_cat and id. Description and favorite stay null.
     */
    public RecipeModel(String name, int image, int id) {
        this.id_cat = id;
        this.id = id;
        mNameRecipe = name;
        mImageRecipe = image;
    }
    /**
     * Unlike the three-argument form, this one lets id_cat and id differ and fills description and
     * favorite.
     */
    public RecipeModel(String name, int image, int id_cat, String description,String favorite, int id ) {
        mNameRecipe = name;
        mImageRecipe = image;
        this.id_cat = id_cat;
        mDescription = description;
        mFavorite = favorite;
        this.id = id;
    }
    public int getId_cat() {return id_cat;}

    public String getDescription() { return mDescription; }
    public String getFavorite() { return mFavorite;}
    public int getId() { return id; }
    public String getNameRecipe() {
        return mNameRecipe;
    }
    public int getImageRecipe() {
        return mImageRecipe;
    }
}
