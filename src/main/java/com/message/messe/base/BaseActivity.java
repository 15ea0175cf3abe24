package com.message.messe.base;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's screens: a FragmentActivity, so that it hosts the support fragments.
 */
public class BaseActivity extends FragmentActivity {
}
