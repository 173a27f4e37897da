/*
 * Main screen: it checks for a network connection, shows a banner ad, and builds a toolbar with a
 * navigation drawer and a five-tab pager. Search submissions and the download menu item lead to
 * the download screen, after an interstitial when one is loaded. checkInternet runs from onCreate,
 * from each tab the pager builds and from the handled menu items, and noInternetDialog lets
 * repeated checks share one dialog. When the screen is opened with a "key" extra and no rating
 * answer is stored, a background thread waits five seconds and then posts a rating dialog to the
 * UI thread. The banner is shown on resume and restart and hidden on pause.
 */
package miletec.hapymod.hapy;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.unity3d.services.core.properties.ClientProperties;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import app.home.CategoriesFragment;
import app.home.DrawerToggle;
import app.home.FeaturedFragment;
import app.home.GameFragment;
import app.home.HomeFragment;
import app.home.TabSelectListener;

public class MainActivity extends AppCompatActivity {

    public ActionBar actionBar;
    public Toolbar toolbar;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public FloatingActionButton floatingActionButton;
    /**
     * Preferences file "your_prefs", opened in onCreate; the rating answer is read from and
     * written to "your_int_key" in it.
     */
    public SharedPreferences prefs ;
    /**
     * Editor kept for the life of the activity; only the rating dialog's yes button writes through
     * it.
     */
    public SharedPreferences.Editor prefsEditor;
    /**
     * The "key" extra from the starting intent, or null when none was passed; a non-null value is
     * what enables the rating prompt in onCreate.
     */
    public String key;
    /**
     * The click counter, static and shared across screens through ad callbacks. Tab selections,
     * item clicks and Guide's buttons add to it. It is set to 0 when an interstitial is shown
     * here, in SplashScreen, the fragments or Guide, and to 1 by download.
     */
    public static int clickCount = 0;
    /** The no-connection dialog last shown. While it shows, another check adds none. */
    public AlertDialog noInternetDialog;


    /**
     * Shows a dialog when neither Wi-Fi nor mobile data is connected. Both buttons recreate the
     * activity, which runs onCreate and this check again, so the dialog returns until a connection
     * exists. Many places call this: every tab the pager builds and every handled menu item. Only
     * one dialog shows at a time.
     */
    public void checkInternet() {
        // Wi-Fi and mobile are queried by type one at a time, so a connection of any other type
        // does not satisfy this check.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mWifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mMobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // a missing network type (e.g. no mobile radio) counts as not connected
        if ((mWifiInfo == null || !mWifiInfo.isConnected())
                && (mMobileInfo == null || !mMobileInfo.isConnected())) {
            // The pager can build several tabs in one pass, each calling this method; the
            // isShowing test makes every call after the first return here.
            if (noInternetDialog != null && noInternetDialog.isShowing()) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder( MainActivity.this);
            builder.setTitle("Connect With Internet");
            builder.setMessage("No Internet");
            // Back and outside taps cannot dismiss it, so the dialog closes only through one of
            // its two buttons.
            builder.setCancelable(false);
            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // The new instance starts with noInternetDialog null, so its own check in
                    // onCreate is free to show a fresh dialog.
                    MainActivity.this.recreate();
                }
            });

            builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    recreate();
                }
            });

            builder.setIcon(android.R.drawable.star_on);
            // Stored before show so that the isShowing test above sees this dialog on the next
            // call.
            noInternetDialog = builder.create();
            noInternetDialog.show();

        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // show does not block, so the rest of onCreate still runs and the screen is built behind
        // the dialog.
        checkInternet();


        // banner
        Appodeal.setBannerViewId(R.id.appodealBannerView);
        // The banner goes into the layout view set just above; onPause hides it and onResume and
        // onRestart show it again.
        Appodeal.show(this,Appodeal.BANNER_VIEW);

        // share ad instances across activities
        Appodeal.setSharedAdsInstanceAcrossActivities(true);

        toolbar = findViewById(R.id.toolbar);
        // getSupportActionBar below reads the bar installed here, so this call has to come first.
        setSupportActionBar(toolbar);

        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle("Happy Mod");

        // setStatusBarColor exists only from API 21, hence the version guard; the flag pair lets
        // the window paint the status bar in colorPrimaryDark instead of a translucent one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }



        NavigationView navigationView = findViewById(R.id.nav_view);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);


        // The toggle is registered, then synced. The order matters: it is added to the drawer's
        // listener list before its state is read.
        ActionBarDrawerToggle toggle = new DrawerToggle(
                this, this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        // register the toggle as a drawer listener
        drawer.addDrawerListener(toggle);

        // sync the toggle indicator with the current drawer state
        toggle.syncState();


        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);

        // The adapter is set before setupWithViewPager so the tab strip is built from its five
        // titles.
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        TabSelectListener tabSelectListener = new TabSelectListener(this);
        tabLayout.addOnTabSelectedListener(tabSelectListener);

        floatingActionButton = findViewById(R.id.floatingActionButton);
        // The floating button shows an interstitial only when the ad library reports one loaded;
        // it registers no callbacks of its own.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Appodeal.show(MainActivity.this, Appodeal.INTERSTITIAL);
            }
        });

        // sherd preferens
        prefs = getSharedPreferences("your_prefs", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // getExtras returns null when the intent carries no extras; the exception that follows is
        // swallowed and key stays null, which skips the rating prompt.
        try {
            key = getIntent().getExtras().getString("key");
        }
        catch (Exception ignore) {

        }
        // rate
        String rateAnswer = prefs.getString("your_int_key", "");
        // Held final so the background thread's inner classes can reach the activity after the
        // sleep.
        final Activity activity = MainActivity.this;


        if (key != null )  {
            if (rateAnswer.equals("")) {
               // The 5000 ms sleep runs off the UI thread; the dialog itself is then built inside
               // runOnUiThread, because dialogs must be created on the main thread.
               Thread thread = new Thread(new Runnable() {
                   @Override
                   public void run() {
                       try {
                           Thread.sleep(5000);
                           if (activity!= null) {
                               activity.runOnUiThread(new Runnable() {
                                   @Override
                                   public void run() {
                                       // A screen left or recreated during the wait gets no
                                       // dialog; a recreated one runs its own wait.
                                       if (activity.isFinishing() || activity.isDestroyed()) {
                                           return;
                                       }

                                       AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                                       builder.setTitle("Rate us");
                                       builder.setMessage("Rate App play Store");
                                       builder.setCancelable(false);
                                       builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                           @Override
                                           public void onClick(DialogInterface dialog, int which) {

                                               prefsEditor.putString("your_int_key", "ok");
                                               // commit writes synchronously, so the answer is on
                                               // disk before the store intent starts and the screen
                                               // finishes.
                                               prefsEditor.commit();

                                               Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=miletec.hapymod.hapy");
                                               Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                               // resolveActivity returns null when no app can open
                                               // the store page; the intent is then skipped, but
                                               // the screen still finishes below.
                                               if (intent.resolveActivity(getPackageManager()) != null) {
                                                   startActivity(intent);
                                               }
                                               MainActivity.this.finish();
                                           }
                                       });


                                       builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                           @Override
                                           public void onClick(DialogInterface dialog, int which) {

                                               // On no, an interstitial is shown only if one is
                                               // loaded; otherwise the dialog just closes and the
                                               // user stays here.
                                               if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                                                   Appodeal.show(MainActivity.this, Appodeal.INTERSTITIAL);
                                                   // These callbacks reset clickCount when the ad is
                                                   // shown and start nothing when it closes, so the
                                                   // user comes back to this screen.
                                                   Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                                                       @Override
                                                       public void onInterstitialLoaded(boolean b) {

                                                       }

                                                       @Override
                                                       public void onInterstitialFailedToLoad() {

                                                       }

                                                       @Override
                                                       public void onInterstitialShown() {
                                                           clickCount = 0;
                                                       }

                                                       @Override
                                                       public void onInterstitialShowFailed() {

                                                       }

                                                       @Override
                                                       public void onInterstitialClicked() {

                                                       }

                                                       @Override
                                                       public void onInterstitialClosed() {


                                                       }

                                                       @Override
                                                       public void onInterstitialExpired() {

                                                       }
                                                   });
                                               }
                                           }
                                       });
                                       builder.setIcon(android.R.drawable.star_on);
                                       builder.create().show();
                                   }
                               });
                           }
                       } catch (InterruptedException e) {
                           e.printStackTrace();
                       }
                   }
               });thread.start();
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The search item's action view is cast to SearchView below, so the menu must declare that
        // view class for R.id.action_search.
        getMenuInflater().inflate(R.menu.menu_basic, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = null;
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
        }

        if (searchView != null) {
            // Binds the SearchView to this activity's searchable configuration, looked up by
            // component name.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }

        // Submitting any query leads to the download screen; the query text itself is never read.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // With an interstitial loaded, the download screen opens from onInterstitialClosed
                // after the ad; without one it opens at once in the else branch.
                if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                    Appodeal.show(MainActivity.this, Appodeal.INTERSTITIAL);
                    Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                        @Override
                        public void onInterstitialLoaded(boolean b) {

                        }

                        @Override
                        public void onInterstitialFailedToLoad() {

                        }

                        @Override
                        public void onInterstitialShown() {
                            clickCount = 0;
                        }

                        @Override
                        public void onInterstitialShowFailed() {

                        }

                        @Override
                        public void onInterstitialClicked() {

                        }

                        @Override
                        public void onInterstitialClosed() {
                            Intent intent = new Intent(ClientProperties.getActivity(), download.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onInterstitialExpired() {

                        }
                    });
                } else {
                    Intent intent = new Intent(MainActivity.this, download.class);
                    startActivity(intent);
                }

                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to the SearchView's default handling.
                return false;
            }
        });


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home and search only recheck the connection, and home also shows a toast. Download
        // rechecks, then opens the download screen, after an interstitial when one is loaded.
        switch (item.getItemId()) {
            case R.id.action_home:
                checkInternet();
                Toast.makeText(this, "home", Toast.LENGTH_SHORT).show();
                return true;
            case R.id.action_search:
                checkInternet();
                return true;
            case R.id.action_download:
               checkInternet();
                if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                    Appodeal.show(this, Appodeal.INTERSTITIAL);
                    // These callbacks reset the shared counter when the ad is shown and open the
                    // download screen once it closes.
                    Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                        @Override
                        public void onInterstitialLoaded(boolean b) {

                        }

                        @Override
                        public void onInterstitialFailedToLoad() {

                        }

                        @Override
                        public void onInterstitialShown() {
                            clickCount = 0;
                        }

                        @Override
                        public void onInterstitialShowFailed() {

                        }

                        @Override
                        public void onInterstitialClicked() {

                        }

                        @Override
                        public void onInterstitialClosed() {
                            startActivity(new Intent(MainActivity.this, download.class));

                        }

                        @Override
                        public void onInterstitialExpired() {

                        }
                    });
                } else  {
                    startActivity(new Intent(MainActivity.this, download.class));
                }
                return true;

        }

        // Items not matched above fall through to the superclass, which decides whether they count
        // as handled.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pager for the five main tabs. The titles array, getCount and the cases in getItem must stay
     * in step.
     */
    public class MainPagerAdapter extends FragmentPagerAdapter {

        /**
         * Tab labels indexed by pager position; getPageTitle reads them without a bounds check, so
         * getCount must not exceed the array length of 5.
         */
        public String[] titles = {
                "Featured",
                "Game",
                "App",
                "Categories",
                "Me"
        };

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Builds a new fragment for each position. Positions 1 and 4 both use GameFragment, and
         * any other position falls back to FeaturedFragment. Every creation also runs
         * checkInternet.
         */
        @Override
        public Fragment getItem(int position) {

        switch (position) {
            case 0:
                checkInternet();
                return new FeaturedFragment();
            case 1:
                checkInternet();
                return new GameFragment();
            case 2:
               checkInternet();
                return new HomeFragment();
            case 3:
                checkInternet();
                return new CategoriesFragment();
            case 4:
                checkInternet();
                return new GameFragment();
            default:
                checkInternet();
                return new FeaturedFragment();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position runs from 0 to 4, set by getCount, so each index falls inside the five
            // titles.
            return titles[position];
        }

        @Override
        public int getCount() {
            // Fixed at five to match the titles array and the switch in getItem.
            return 5;
        }

    }


    @Override
    public void onResume() {
        // The banner is shown again each time the screen returns to the foreground, undoing the
        // hide in onPause.
        super.onResume();
        Toast.makeText(this, "resume", Toast.LENGTH_SHORT).show();
        Appodeal.show(this, Appodeal.BANNER_VIEW);
    }

    @Override
    public void onRestart() {
        // onRestart runs before onResume when the screen comes back from stopped, so on that path
        // the banner is shown by both methods.
        super.onRestart();
        Appodeal.show(this, Appodeal.BANNER_VIEW);
        Toast.makeText(this, "restar", Toast.LENGTH_SHORT).show();


    }

    @Override
    public void onPause() {
        super.onPause();
        // Hiding here pairs with the show in onResume, so the banner is off while another screen
        // is in front.
        Appodeal.hide(this,Appodeal.BANNER_VIEW);
    }

}
