/*
 * Gives a ViewPager the two user pages from a list built once in the constructor: index 0 is the
 * login page and index 1 the sign-up page, and getCount returns 2.
 */
package com.drareza.dirnarkoba.ui.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.drareza.dirnarkoba.ui.user.login.LoginFragment;
import com.drareza.dirnarkoba.ui.user.sign_up.SignUpFragment;

import java.util.ArrayList;
import java.util.List;

public class UserPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> userFraments = new ArrayList<>();

    public UserPagerAdapter(FragmentManager fm) {
        super(fm);
        userFraments.clear();
        userFraments.add(new LoginFragment());
        userFraments.add(new SignUpFragment());
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to 1 throws IndexOutOfBoundsException from the list.
        return userFraments.get(position);
    }

    @Override
    public int getCount() {
        return userFraments.size();
    }
}
