package com.generic.pack.ui.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Base of the reward fragments. The host activity must implement {@link OnGoBackListener}, which
 * the fragments call through mListener to leave the current screen.
 */
public abstract class AbFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach.
     */
    protected OnGoBackListener mListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnGoBackListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnGoBackListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Implemented by the host activity to go back to the previous fragment.
     */
    public interface OnGoBackListener {
        public void goBackPreviousFragment();
    }
}
