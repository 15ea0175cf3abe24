/*
 * Builds the main screen in onCreate: the content view is set first so the pager can be found,
 * READ_SMS is requested on API 23 and later when not yet granted, and a pager adapter serves the
 * fixed fragment array by index.
 */
package com.message.messe.acticity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.message.messe.R;
import com.message.messe.base.BaseActivity;
import com.message.messe.fragment.AppListFragment;
import com.message.messe.fragment.SmsFragment;
import com.message.messe.fragment.SocialFragment;

/**
 * The launcher screen: the messenger apps, the web sites and the text messages as three pages.
 */
public class MainActivity extends BaseActivity {

    /**
     * The array order is the page index: the tests open page 0 for the app grid, 1 for the sites
     * and 2 for the messages. getItem returns these same instances.
     */
    private final Fragment[] pages = {new AppListFragment(), new SocialFragment(), new SmsFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // SmsFragment only checks READ_SMS, so it is asked for here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            // Request code 0. The request does not block, so the pager below is set up before the
            // user answers.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_SMS}, 0);
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                // The page count is the array length, three.
                return pages.length;
            }
        });
    }
}
