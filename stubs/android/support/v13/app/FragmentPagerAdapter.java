/*
 * Pages are tagged by container id and position, not by an item id, and no setPrimaryItem sets
 * menu visibility or user-visible hints, unlike the support-v13 class.
 */
package android.support.v13.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for support-v13's FragmentPagerAdapter (com.android.support:support-v13 is not served):
 * a ViewPager adapter whose pages are framework fragments, added once and then attached and
 * detached through the given FragmentManager, so each page keeps its fragment.
 */
public abstract class FragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    private FragmentTransaction transaccion;

    public FragmentPagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaccion == null) transaccion = fragmentManager.beginTransaction();
        String tag = "pagina:" + container.getId() + ":" + position;
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaccion.attach(fragment);
        } else {
            fragment = getItem(position);
            transaccion.add(container.getId(), fragment, tag);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaccion == null) transaccion = fragmentManager.beginTransaction();
        transaccion.detach((Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaccion != null) {
            transaccion.commitAllowingStateLoss();
            transaccion = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
