/*
 * Supplies a pager with one page per Sala, each page a new TavoliFragment that learns which sala
 * to show from its argument bundle and is titled with the sala's name. setPrimaryItem records the
 * page currently in front, so outside code can reach that fragment through getCurrentFragment.
 */
package it.relax.ui.sale;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import it.relax.database.Sala;
import it.relax.ui.tavoli.TavoliFragment;

import java.util.ArrayList;

public class SalePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Held by reference, not copied; getCount reads its size on each call, so page count and
     * positions follow this list.
     */
    private ArrayList<Sala> mSale;
    /**
     * Null until the pager first calls setPrimaryItem.
     */
    private Fragment mCurrentFragment;
    public Fragment getCurrentFragment(){
        return mCurrentFragment;
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if(getCurrentFragment() != object){
            mCurrentFragment = ((Fragment)object);
        }
        super.setPrimaryItem(container, position, object);
    }

    public SalePagerAdapter(FragmentManager fm, ArrayList<Sala> sale) {
        super(fm);
        mSale = sale;
    }

    @Override
    public Fragment getItem(int position) {
        TavoliFragment fragment = new TavoliFragment();
        Bundle args = new Bundle();
        // Only the sala code is passed; the fragment loads its own tables from it when its view is
        // created.
        args.putString(TavoliFragment.CODICE_SALA, mSale.get(position).getCodice());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return mSale.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mSale.get(position).getNome();
    }
}
