package com.pribevan.mvp;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** Base of the app's fragments. */
public class BaseFragment extends Fragment {

    /** The fragment whose views hold view, or null. */
    public static Fragment findAttachFragmentByView(View view) {
        try {
            // findFragment throws IllegalStateException when the view is in no fragment's
            // hierarchy.
            return FragmentManager.findFragment(view);
        } catch (IllegalStateException e) {
            return null;
        }
    }
}
