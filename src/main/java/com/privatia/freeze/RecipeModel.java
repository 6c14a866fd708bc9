package com.privatia.freeze;

class RecipeModel {
    private String mNameRecipe;
    private int mImageRecipe;
    private String mDescription;
    private String mFavorite;
    private int id_cat;
    private int id;

    /**
     * The id argument is stored as id_cat. id stays 0, and description and favorite stay null.
     */
    public RecipeModel(String name, int image, int id) {
        this.id_cat = id;
        mNameRecipe = name;
        mImageRecipe = image;
    }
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
    /**
     * Returns id_cat, the same as getId_cat. No getter reads id.
     */
    public int getId() { return id_cat; }
    public String getNameRecipe() {
        return mNameRecipe;
    }
    public int getImageRecipe() {
        return mImageRecipe;
    }
}
