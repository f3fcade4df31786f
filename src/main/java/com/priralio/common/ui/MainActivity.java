/*
 * Hosts the app's four main screens behind a bottom tab bar and a swipeable pager, and keeps the
 * two in step. initViews builds one tab for each entry of the parallel arrays and gives the pager
 * the same fragment order. initListener then wires each widget to move the other to the same
 * index. Selecting the fourth page also stores a preference flag and hides that tab's dot.
 * initData shows a full-screen video ad, and page selections and back presses are reported as
 * events.
 */
package com.priralio.common.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTabHost;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPStaticUtils;
import com.priralio.common.R;
import com.priralio.common.base.BaseActivity;
import com.priralio.common.ui.fragment.BookShelfFragment;
import com.priralio.common.ui.fragment.LongRemarkFragment;
import com.priralio.common.ui.fragment.MyFragment;
import com.priralio.common.ui.fragment.ShortRemarkFragment;
import com.priralio.common.utils.ADUtils;
import com.priralio.common.utils.CommUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    /**
     * Dot on the fourth tab; it is hidden once that page is selected.
     */
    private ImageView iv_dot_3;
    private long exitTime = 0;
    private FragmentTabHost mTabHost;
    /**
     * mClass, mFragment, mTitles and mImages are parallel arrays: index i of each describes the
     * same tab, so all four must keep the same length and order.
     */
    private Class[] mClass = new Class[]{ShortRemarkFragment.class, LongRemarkFragment.class, BookShelfFragment.class, MyFragment.class};
    private ViewPager mViewPager;
    private List<Fragment> mFragmentList;
    /**
     * The pager shows these instances, while the tab host creates its own fragments from the
     * classes in mClass.
     */
    private Fragment[] mFragment = {new ShortRemarkFragment(), new LongRemarkFragment(), new BookShelfFragment(), new MyFragment()};
    private String[] mTitles = new String[]{"经典语录", "小作文", "记录", "我的"};
    private int[] mImages = new int[]{R.drawable.tab_home, R.drawable.tab_news, R.drawable.tab_statistics, R.drawable.tab_my,};

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        iv_dot_3 = findViewById(R.id.iv_dot_3);
        mTabHost = findViewById(android.R.id.tabhost);
        mViewPager = findViewById(R.id.view_pager);
        mFragmentList = new ArrayList<>();
        // setup must run before any addTab call; the tab host puts its fragments into the standard
        // tabcontent container.
        mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        mTabHost.getTabWidget().setDividerDrawable(null);
        // The loop bound comes from mFragment but the loop indexes all four arrays, so a shorter
        // sibling array would throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < mFragment.length; i++) {
            TabHost.TabSpec sh = mTabHost.newTabSpec(mTitles[i]).setIndicator(getTabView(i));
            mTabHost.addTab(sh, mClass[i], null);
            mFragmentList.add(mFragment[i]);
            mTabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.WHITE);//背景
        }
        // Pages are served straight from mFragmentList, in tab order, so pager position i matches
        // tab i.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mFragmentList.get(i);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        });
    }

    @Override
    protected void initData() {
        ADUtils.showFullScreenVideoAd(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initListener() {
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // The pager follows the tab's index, not its tag; the tags are the titles.
                mViewPager.setCurrentItem(mTabHost.getCurrentTab());
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Together with onTabChanged this forms a two-way link in which each side only
                // moves the other to the same index.
                mTabHost.setCurrentTab(position);
                // The event name ends in the page index; for example, the third tab reports
                // event_main_select_tab_2.
                CommUtils.report("event_main_select_tab_" + position);
                // Only the fourth tab (index 3, MyFragment) has a dot; selecting it writes false
                // under sp_new_3 through SharedPreferences, so the value outlives this screen.
                if (position == 3) {
                    SPStaticUtils.put("sp_new_3", false);
                    iv_dot_3.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The event is reported after the default back handling has run.
        CommUtils.report("event_main_finishapp");
    }

    /**
     * Builds one tab indicator from the image and title at the same index; it is inflated without
     * a parent because the tab host attaches it.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        ImageView imageView = view.findViewById(R.id.image);
        TextView textView = view.findViewById(R.id.title);
        imageView.setImageResource(mImages[position]);
        textView.setText(mTitles[position]);
        return view;
    }
}
