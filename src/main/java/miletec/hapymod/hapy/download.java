/*
 * Downloads screen: a toolbar with an up button over a two-tab pager for Downloading and Finished.
 * Pressing up asks the ad library to cache an interstitial and shows one if one is already loaded.
 * It returns to MainActivity after the ad closes, or at once when none is loaded, finishing this
 * screen in both cases. When an ad is shown here, the shared MainActivity.clickCount is set to 1.
 */
package miletec.hapymod.hapy;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import app.home.DownloadFragment;
import app.home.FeaturedFragment;
import app.home.FinishedFragment;

public class download extends AppCompatActivity {


    public ActionBar actionBar;
    public Toolbar toolbar;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);


        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        actionBar = getSupportActionBar();
        // The up arrow enabled here produces the android.R.id.home item handled in
        // onOptionsItemSelected.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle("Downloads");

        // Same status bar handling as the main screen; setStatusBarColor needs API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);



        // The adapter is set before setupWithViewPager so the tabs take its two titles.
        viewPager.setAdapter(new DownloadPagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // cache starts a fresh interstitial load; isLoaded right after it reflects only an
                // ad that was already loaded before this tap.
                Appodeal.cache(this, Appodeal.INTERSTITIAL);
                if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                    Appodeal.show(this, Appodeal.INTERSTITIAL);
                    Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                        @Override
                        public void onInterstitialLoaded(boolean b) {

                        }

                        @Override
                        public void onInterstitialFailedToLoad() {

                        }

                        @Override
                        public void onInterstitialShown() {
                            // Sets the shared counter to 1, where the main and splash screens'
                            // shown callbacks set it to 0.
                            MainActivity.clickCount = 1;

                        }

                        @Override
                        public void onInterstitialShowFailed() {

                        }

                        @Override
                        public void onInterstitialClicked() {

                        }

                        @Override
                        public void onInterstitialClosed() {
                            // Starts MainActivity with no extras, so key is null there and its
                            // rating prompt is skipped; this screen then finishes.
                            startActivity(new Intent(download.this, MainActivity.class));
                            finish();
                        }

                        @Override
                        public void onInterstitialExpired() {

                        }
                    });
                } else {
                    startActivity(new Intent(download.this, MainActivity.class));
                    finish();
                }
                    // Returning true marks the up press as handled, so the default up navigation
                    // in the superclass does not also run.
                    return true;

        }
        return super.onOptionsItemSelected(item);
    }




    /**
     * Two-tab pager whose titles array and getCount must stay in step; the default case in getItem
     * is never reached while getCount returns 2.
     */
    public class DownloadPagerAdapter extends FragmentPagerAdapter {

        public String[] titles = {"Downloading", "Finished"};

        public DownloadPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            switch (i) {
                case 0:
                    return new DownloadFragment();
                case 1:
                    return new FinishedFragment();
                default:
                    return new FeaturedFragment();
            }

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
