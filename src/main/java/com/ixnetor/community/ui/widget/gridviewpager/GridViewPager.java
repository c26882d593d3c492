package com.ixnetor.community.ui.widget.gridviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of grid pages over one data list: COLUMNS x ROWS items a page, in list order. Each page
 * gets its own adapter and click listener from the AdapterCreator. One cell of all pages is
 * focused at a time; its page is the page shown when setFocusedItem was called.
 */
public class GridViewPager<T> extends ViewPager {

    private static final int COLUMNS = 5;
    private static final int ROWS = 2;
    private static final int PAGE_SIZE = COLUMNS * ROWS;

    private List<T> dataList = new ArrayList<>();
    private AdapterCreator<T> adapterCreator;
    private final List<GridView> pages = new ArrayList<>();
    private final List<FocusableAdapter> adapters = new ArrayList<>();

    public GridViewPager(Context context) {
        super(context);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList == null ? new ArrayList<T>() : dataList;
        buildPages();
    }

    public void setAdapterCreator(AdapterCreator<T> adapterCreator) {
        this.adapterCreator = adapterCreator;
        buildPages();
    }

    public void setPageIndicator(CirclePageIndicator indicator) {
        indicator.setViewPager(this);
    }

    /** Focuses the cell at that position of the shown page and clears the focus elsewhere. */
    public void setFocusedItem(int positionInPage) {
        int current = getCurrentItem();
        for (int i = 0; i < adapters.size(); i++) {
            adapters.get(i).setFocusedId(i == current ? positionInPage : -1);
        }
    }

    /** The item at that position of the shown page, or null for an empty cell. */
    public T getItemInCurrentPage(int positionInPage) {
        int index = getCurrentItem() * PAGE_SIZE + positionInPage;
        return positionInPage >= 0 && index < dataList.size() ? dataList.get(index) : null;
    }

    private void buildPages() {
        pages.clear();
        adapters.clear();
        if (adapterCreator != null) {
            int pageCount = (dataList.size() + PAGE_SIZE - 1) / PAGE_SIZE;
            for (int page = 0; page < pageCount; page++) {
                GridView gridView = new GridView(getContext());
                gridView.setNumColumns(COLUMNS);
                gridView.setVerticalScrollBarEnabled(false);
                gridView.setOverScrollMode(OVER_SCROLL_NEVER);
                List<T> pageData = new ArrayList<>(dataList.subList(page * PAGE_SIZE,
                        Math.min(dataList.size(), (page + 1) * PAGE_SIZE)));
                FocusableAdapter adapter = adapterCreator.createAdapter(gridView, pageData);
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(adapterCreator.createOnItemClickListener());
                pages.add(gridView);
                adapters.add(adapter);
            }
        }
        setAdapter(new GridPagerAdapter());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A wrap_content pager takes the height of its tallest page.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
                height = Math.max(height, child.getMeasuredHeight());
            }
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private class GridPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            GridView page = pages.get(position);
            if (page.getParent() != null) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
