package com.message.messe.base;

import android.support.v4.app.Fragment;

/**
 * Base of the three pages.
 */
public class BaseFragment extends Fragment {
}
