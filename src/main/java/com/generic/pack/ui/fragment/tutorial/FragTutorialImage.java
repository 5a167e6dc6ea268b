package com.generic.pack.ui.fragment.tutorial;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.generic.pack.R;

/**
 * A tutorial page showing an image above its text.
 */
public class FragTutorialImage extends Fragment {
    private static final String ARG_IMAGE = "arg_image";
    private static final String ARG_TEXT = "arg_text";

    public FragTutorialImage() {
        // Required empty public constructor
    }

    /**
     * @param image Drawable resource shown on the page.
     * @param text  String resource shown under the image.
     * @return A new instance of fragment FragTutorialImage.
     */
    public static FragTutorialImage newInstance(int image, int text) {
        FragTutorialImage fragment = new FragTutorialImage();
        Bundle args = new Bundle();
        args.putInt(ARG_IMAGE, image);
        args.putInt(ARG_TEXT, text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tutorial_page, container, false);
        ImageView image = (ImageView) view.findViewById(R.id.tutorial_image);
        image.setImageResource(getArguments().getInt(ARG_IMAGE));
        image.setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.tutorial_text)).setText(getArguments().getInt(ARG_TEXT));
        return view;
    }
}
