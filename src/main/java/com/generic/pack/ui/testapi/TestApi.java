/*
 * Hosts a ViewPager whose adapter maps each page index to one API test fragment, built through
 * that fragment's static create method with its own position. The activity only inflates the
 * layout and attaches the adapter. FragmentPagerAdapter asks getItem for a page the first time it
 * is needed and keeps that fragment in the FragmentManager afterwards. NUM_PAGES bounds the
 * positions the pager will ask for.
 */
package com.generic.pack.ui.testapi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.generic.pack.R;
import com.generic.pack.ui.testapi.fragment.ActionCreateUserFragment;
import com.generic.pack.ui.testapi.fragment.ActionCreateUserFragmentRegistration;
import com.generic.pack.ui.testapi.fragment.AuthenticateFragment;
import com.generic.pack.ui.testapi.fragment.CreateTokenIfExpiredFragment;
import com.generic.pack.ui.testapi.fragment.CreateUserFragment;
import com.generic.pack.ui.testapi.fragment.UserValidateFragment;
import com.generic.pack.ui.testapi.fragment.UserValidateMobileFragment;

/**
 * Pages through the API test screens, one call per page.
 */
public class TestApi extends AppCompatActivity {
    /**
     * Seven pages: cases 0 to 5 plus the default branch, which serves position 6. Raising this
     * count without adding a case makes every extra page another registration fragment.
     */
    static final int NUM_PAGES = 7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_api);
        ((ViewPager) findViewById(R.id.test_api_pager)).setAdapter(new TestApiPagerAdapter(getSupportFragmentManager()));
    }

    /**
     * Static, so the adapter holds no hidden reference to the activity.
     */
    static class TestApiPagerAdapter extends FragmentPagerAdapter {

        TestApiPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each fragment receives the position it sits at, so a fragment moved to another case
            // must keep receiving that case's number.
            switch (position) {
                case 0:
                    return AuthenticateFragment.create(position);
                case 1:
                    return CreateUserFragment.create(position);
                case 2:
                    return CreateTokenIfExpiredFragment.create(position);
                case 3:
                    return UserValidateFragment.create(position);
                case 4:
                    return UserValidateMobileFragment.create(position);
                case 5:
                    return ActionCreateUserFragment.create(position);
                default:
                    return ActionCreateUserFragmentRegistration.create(position);
            }
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }
}
