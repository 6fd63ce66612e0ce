/*
 * Hosts three pages in a swipeable pager with a tab strip: a static study page and two web pages.
 * On creation it registers itself with the Application as the activity that plays ads and binds
 * tab titles from a string array to the fixed page array. Key presses then go to whichever web
 * page is current, so each page can handle back itself.
 */
package quabedor.zuowen;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class HGHUVaTabActivity extends FragmentActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    //第 0 页是学习页面，弹窗取消时回到这里
    private final Fragment[] pages = {new Fragment(R.layout.study_page), new HGHDongmanFragment(), new HGHKRQTJFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_activity);
        HGHUEApplicationController.getInstance().setAdActivity(this);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        // The titles array needs at least three entries, one per page, or getPageTitle goes out of
        // range.
        final String[] titles = getResources().getStringArray(R.array.tab_titles);
        // A limit of 2 keeps all three pages created, so both web pages exist and can load before
        // their tab is chosen.
        viewPager.setOffscreenPageLimit(pages.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The study page is neither web page type, so it gets the default key handling.
        Fragment page = pages[viewPager.getCurrentItem()];
        if (page instanceof HGHDongmanFragment) {
            return ((HGHDongmanFragment) page).onKeyDown(keyCode, event);
        }
        if (page instanceof HGHKRQTJFragment) {
            return ((HGHKRQTJFragment) page).onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
