package app.costs;

import android.view.MenuItem;

import androidx.fragment.app.m_2;

/**
 * Cost list and actions for it
 *
 */
public interface CostListActions {
    /**
     * Context menu item selected event handler
     */
    void onItemSelected(MenuItem item, m_2 fragmentManager);

    /**
     * Add cost click event listener
     */
    void onAddCost(m_2 fragmentManager);

    /**
     * Reload data
     */
    void reload();
}
