package app.costs;

import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;

/**
 * Cost list and actions for it
 *
 */
public interface CostListActions {
    /**
     * Context menu item selected event handler
     */
    void onItemSelected(MenuItem item, FragmentManager fragmentManager);

    /**
     * Add cost click event listener
     */
    void onAddCost(FragmentManager fragmentManager);

    /**
     * Reload data
     */
    void reload();
}
