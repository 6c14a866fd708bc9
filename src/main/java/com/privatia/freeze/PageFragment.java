/*
 * Shows one recipe step as a page. newInstance packs the step's description and image resource id
 * into the argument bundle, and onCreateView reads them back into the text and image views of the
 * inflated fragment_page layout.
 */
package com.privatia.freeze;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One step of a recipe: its description and image. The step number shows in the tab's title.
 */
public class PageFragment extends Fragment {
    static final String ARG_DESCRIPTION = "description";
    static final String ARG_IMAGE = "image";

    public static PageFragment newInstance(int page, String description, int image) {
        // The values go in the arguments rather than in fields, so they survive the framework
        // recreating the fragment through its no-argument constructor.
        Bundle args = new Bundle();
        args.putString(ARG_DESCRIPTION, description);
        args.putInt(ARG_IMAGE, image);
        PageFragment fragment = new PageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page, container, false);
        ((TextView) view.findViewById(R.id.page_description)).setText(getArguments().getString(ARG_DESCRIPTION));
        ((ImageView) view.findViewById(R.id.page_image)).setImageResource(getArguments().getInt(ARG_IMAGE));
        return view;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
