package app.base;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.u_2;

/**
 * Holds only fragments between f and a. getFragment returns null for any other position.
 */
public abstract class FragmentCacheAdapter extends u_2 {
    private SparseArray<Fragment> fragments = new SparseArray<>();

    public FragmentCacheAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.a(container, position, object);
    }

    @Override
    public Object f(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.f(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }
}
