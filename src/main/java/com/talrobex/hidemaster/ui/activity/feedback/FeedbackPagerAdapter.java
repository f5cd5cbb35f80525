/*
 * Splits share targets into pages of four. Each page is a four-column GridView backed by a
 * GridPageAdapter that holds that page's slice. setItems copies the list, builds the page views
 * eagerly and notifies the ViewPager, which then only attaches and detaches those prebuilt views.
 */
package com.talrobex.hidemaster.ui.activity.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import com.talrobex.hidemaster.R;

import java.util.ArrayList;
import java.util.List;

public class FeedbackPagerAdapter extends PagerAdapter {

    /**
     * GridPageAdapter slices by this same constant, so the page count here and the slice sizes
     * there stay in step.
     */
    public static final int ITEMS_PER_PAGE = 4;
    public static final int COLUMN_COUNT = 4;
    private ArrayList<ShareTarget> items = new ArrayList<>();
    private Context context;
    private List<GridView> pageViews = new ArrayList<>();
    private AdapterView.OnItemClickListener itemClickListener;

    public FeedbackPagerAdapter(Context c) {
        context = c;
    }

    /**
     * Page count is the ceiling of size / 4: 9 items give 2 + 1 = 3 pages, 8 items give 2, and 0
     * items give none. pageViews is appended to, not cleared, so each call adds its pages after
     * any that already exist.
     */
    private void buildPages() {
        // round up and add one if there's overflow
        int pages = items.size() % ITEMS_PER_PAGE == 0 ?
                items.size() / ITEMS_PER_PAGE :
                (items.size() / ITEMS_PER_PAGE) + 1;

        for (int i = 0; i < pages; ++i) {
            GridView pageView = (GridView) LayoutInflater.from(context)
                    .inflate(R.layout.feedback_grid_view, null);

            // Each page adapter receives the full list and copies only its own slice, so later
            // changes to items do not reach pages already built.
            GridPageAdapter adapter = new GridPageAdapter(items, i);
            pageView.setNumColumns(COLUMN_COUNT);
            // The listener is captured as each page is built, so setOnItemClickListener has to be
            // called before setItems.
            pageView.setOnItemClickListener(itemClickListener);
            pageView.setAdapter(adapter);

            pageViews.add(pageView);
        }
    }

    public void setItems(List<ShareTarget> items) {
        this.items.clear();
        this.items.addAll(items);
        buildPages();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    /**
     * The prebuilt view is both attached and returned, so isViewFromObject can match by identity.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * POSITION_NONE makes the ViewPager drop and re-instantiate every page on
     * notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
