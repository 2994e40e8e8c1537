/*
 * Hosts the costs screen: a three-tab header kept in step with a three-page ViewPager that shows
 * fuel costs, other costs and statistics. Tab changes move the pager, page scrolls move the tab,
 * and currentTab holds the index both agree on. The shared FAB and the context menu are forwarded
 * to whichever page is showing, which must implement CostListActions. The FAB is hidden on the
 * statistics page.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.replacement.free.R;

import app.base.AppUtils;
import app.base.FragmentCacheAdapter;
import app.costs.CostListActions;
import app.costs.FuelCostsFragment;
import app.costs.OtherCostsFragment;
import app.costs.StatisticsFragment;
import ru.lantavio.carservice.Activity.ActivityMain;

public class CostsFragment extends Fragment implements 
		TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {
	
	private FragmentTabHost tabHost;
	FloatingActionButton fab;
	private ViewPager pager;
	/**
	 * Index of the visible page, from 0 to 2. It is saved under the key position and restored in
	 * onCreateView.
	 */
	private int currentTab;
		
	public FragmentCacheAdapter pagerAdapter;
	
	/**
	 * Pages follow the tab order: 0 fuel, 1 other costs, 2 statistics. Any other position yields
	 * null, and the fixed count of 3 keeps the pager from asking for one.
	 */
	public class CostsPagerAdapter extends FragmentCacheAdapter {
		
	    public CostsPagerAdapter(FragmentManager fm) {
	        super(fm);
	    }
	    
	    @Override
	    public int getCount() {
	        return 3;
	    }

	    @Override
	    public Fragment getItem(int position) {
	        switch(position) {
	        case 0:
	        	return FuelCostsFragment.newInstance();
	        case 1:
	        	return OtherCostsFragment.newInstance();
	        case 2:
	        	return StatisticsFragment.newInstance();
	        }
	        return null;
	    }
	    
	}

	/**
	 * Builds a custom indicator view with the title text and registers the tab under the tag "tag"
	 * plus id, for example tag1 for fuel.
	 */
	private void addTab(Class<? extends Fragment> clss, int title, int id) {
		View tabIndicator = getActivity().getLayoutInflater().inflate(R.layout.tab_title, null);
		TextView text = (TextView) tabIndicator.findViewById(R.id.tabsText);
		text.setText(title);

		TabHost.TabSpec tSpec = tabHost.newTabSpec("tag" +id).setIndicator(tabIndicator);
		tabHost.addTab(tSpec, clss, null);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		fab = ((ActivityMain) context).getFab();
		// Each FAB click goes to the page the pager is showing, cast to CostListActions.
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((CostListActions) pagerAdapter.getFragment(pager.getCurrentItem())).onAddCost(getFragmentManager());
			}
		});
	}

	/**
	 * Context menu choices go to the current page the same way FAB clicks do, and are then passed
	 * to the base class.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		((CostListActions) pagerAdapter.getFragment(pager.getCurrentItem())).onItemSelected(item, getFragmentManager());
		return super.onContextItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View root = inflater.inflate(R.layout.list_costs, container, false);

		tabHost = (FragmentTabHost) root.findViewById(R.id.tabhost);
		// The tab host and the pager adapter both use the child fragment manager; tab content goes
		// into realtabcontent.
		tabHost.setup(getActivity(), getChildFragmentManager(), R.id.realtabcontent);
		// Fuel costs tab
		addTab(FuelCostsFragment.class, R.string.costslist_tab_fuel, 1);
		// Service tab
		addTab(OtherCostsFragment.class, R.string.costslist_tab_others, 2);
		// Stats tab
		addTab(StatisticsFragment.class, R.string.costslist_tab_statistics, 3);

        tabHost.setOnTabChangedListener(this);
        
		pager = (ViewPager) root.findViewById(R.id.viewpager);
		pagerAdapter = new CostsPagerAdapter(getChildFragmentManager());
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);

		// The restored index only drives updateFab here. It is not applied to the pager or the tab
		// host, and the next scroll callback replaces it.
		if (savedInstanceState != null) {
			currentTab = savedInstanceState.getInt("position");
			AppUtils.logDebug("savedInstanceState " + currentTab);
		}
		updateFab();
		AppUtils.logDebug("onCreateView: " + currentTab);
		return root;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Reads the pager's current item on every scroll step and moves the tab header to match;
		// TabHost ignores a request for the tab already shown.
		currentTab = pager.getCurrentItem();
        tabHost.setCurrentTab(currentTab);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("position", currentTab);
		AppUtils.logDebug("onSaveInstanceState");
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onPageScrollStateChanged(int value) {}

	@Override
	public void onPageSelected(int value) {}

	@Override
	public void onTabChanged(String tag) {
		// Moves the pager to the chosen tab and updates the FAB; when the change came from
		// onPageScrolled, the pager is already on that item.
		currentTab = tabHost.getCurrentTab();
		pager.setCurrentItem(currentTab);
		updateFab();
	}
	
	/**
	 * For example, currentTab 2 (statistics) makes the FAB invisible, while 0 or 1 makes it
	 * visible; any other value leaves it unchanged. Nothing happens until onAttach has set fab.
	 */
	private void updateFab() {
		if (fab != null) {
            switch (currentTab) {
                case 0:
                case 1:
                    fab.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    fab.setVisibility(View.INVISIBLE);
                    break;
            }
            AppUtils.logDebug("fab " + currentTab);
		}
	}

	/**
	 * Asks the page that is showing to reload its costs.
	 */
	public void refreshCurrentTab() {
		((CostListActions) pagerAdapter.getFragment(pager.getCurrentItem())).reload();
	}

}
