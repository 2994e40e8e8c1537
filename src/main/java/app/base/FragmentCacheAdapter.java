/*
 * Pager adapter base that remembers which fragment occupies each position, so callers can reach
 * live pages through getFragment.
 */
package app.base;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Holds only fragments between instantiateItem and destroyItem. getFragment returns null for any
 * other position.
 */
public abstract class FragmentCacheAdapter extends FragmentPagerAdapter {
    private SparseArray<Fragment> fragments = new SparseArray<>();

    public FragmentCacheAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before the base class detaches it, so getFragment stops returning a fragment
        // that is being destroyed.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Records whatever the base class returns, which may be a fragment reattached from the
        // FragmentManager rather than a new one.
        fragments.put(position, fragment);
        return fragment;
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }
}
