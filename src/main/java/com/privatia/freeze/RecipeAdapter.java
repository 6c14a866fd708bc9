/*
 * Binds RecipeModel entries to card views from item_main and turns a card tap into two actions.
 * First it starts InfoRecipeActivity with the model's getId() as the "id" extra. Then it reports
 * the position to the registered RecyclerViewClickListener. The list is held by reference, so the
 * caller's list is what is shown.
 */
package com.privatia.freeze;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

class RecipeAdapter extends RecyclerView.Adapter<RecipeAdapter.RecipeAdapterViewHolder>{
    ArrayList<RecipeModel> mRecipeModelArrayList;
    Context mContext;
    RecyclerViewClickListener mClickListener;


    /**
     * Создаём адаптер для списка рецептов
     *
     * @param mContext              контекст из главного класса
     * @param mRecipeModelArrayList список рецептов для отображения
     */
    public RecipeAdapter(Context mContext, ArrayList<RecipeModel> mRecipeModelArrayList) {
        this.mContext = mContext;
        this.mRecipeModelArrayList = mRecipeModelArrayList;
    }

    @Override
    public RecipeAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Создаем наш вью, на базе xml
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_main, parent, false);
        view.setFocusable(true);
        return new RecipeAdapterViewHolder(view);
    }

    /**
     * Заполняет карточку данными рецепта и открывает рецепт по нажатию
     */
    @Override
    public void onBindViewHolder(RecipeAdapterViewHolder holder, final int position) {
        RecipeModel recipeModel = mRecipeModelArrayList.get(position);
        holder.nameRecipeTextView.setText(recipeModel.getNameRecipe());
        holder.iconRecipe.setImageResource(recipeModel.getImageRecipe());
        // The position is kept in the card's tag and read back on click, so the handler uses the
        // value from the latest bind of that card.
        holder.cv.setTag(position);
        holder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                Intent intent = new Intent(mContext,InfoRecipeActivity.class);
                intent.putExtra("id", mRecipeModelArrayList.get(position).getId());
                mContext.startActivity(intent);
                // Called after the activity starts. setOnClickListener must have been called
                // before, because mClickListener is otherwise null.
                mClickListener.recyclerViewListClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRecipeModelArrayList.size();
    }

    /**
     * Finds the three views once per inflated item, so binding does not search the layout again.
     */
    class RecipeAdapterViewHolder extends RecyclerView.ViewHolder {
       final TextView nameRecipeTextView;
        final ImageView iconRecipe;
        final CardView cv;

        public RecipeAdapterViewHolder(final View itemView) {
            super(itemView);
            nameRecipeTextView = (TextView) itemView.findViewById(R.id.name_recipe_main);
            iconRecipe = (ImageView) itemView.findViewById(R.id.recipe_icon_main);
            cv = (CardView) itemView.findViewById(R.id.cvListRecipe);
        }
    }

    public void setOnClickListener(RecyclerViewClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }
    /**
     * Слушатель нажатия на элемент списка
     */
    public interface RecyclerViewClickListener {
        void recyclerViewListClicked(int position);
    }
}
