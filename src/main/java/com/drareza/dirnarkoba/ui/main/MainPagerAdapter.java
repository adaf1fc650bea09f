/*
 * Supplies the main tabs to a ViewPager: an ArtikelFragment, a LaporanFragment and a
 * LayananFragment, created once in the constructor and served by index. Titles come from a string
 * array set after construction. refresh fills typed references to the fragments and tells two of
 * them to redraw.
 */
package com.drareza.dirnarkoba.ui.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.drareza.dirnarkoba.ui.main.artikel.ArtikelFragment;
import com.drareza.dirnarkoba.ui.main.laporan.LaporanFragment;
import com.drareza.dirnarkoba.ui.main.layanan.LayananFragment;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The order fixes the tab positions, 0 ArtikelFragment, 1 LaporanFragment and 2
     * LayananFragment, and both setFr and getItem depend on it.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles;

    // fragments
    private ArtikelFragment artikelFragment;
    private LaporanFragment laporanFragment;
    private LayananFragment layananFragment;

    MainPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments.clear();
        fragments.add(new ArtikelFragment());
        fragments.add(new LaporanFragment());
        fragments.add(new LayananFragment());
    }

    /**
     * The casts go by position, so reordering the constructor's adds makes them throw
     * ClassCastException.
     */
    private void setFr() {
        this.artikelFragment = (ArtikelFragment) fragments.get(0);
        this.laporanFragment = (LaporanFragment) fragments.get(1);
        this.layananFragment = (LayananFragment) fragments.get(2);
    }

    /**
     * Only the fragments at positions 1 and 2 get viewContent. setFr runs first so the typed
     * fields are filled.
     */
    void refresh(){
        setFr();
        laporanFragment.viewContent();
        layananFragment.viewContent();
    }

    void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null array or a null entry gives no title. Position indexes the array directly, so it
        // needs an entry for each page.
        if (titles!=null){
            return titles[position]!=null ? titles[position]: null;
        }
        return null;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
