/*
 * A drawer toggle that passes the activity, drawer, toolbar and the two open/close string ids to
 * ActionBarDrawerToggle. Opening the drawer does nothing beyond the superclass behaviour.
 */
package app.home;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import miletec.hapymod.hapy.MainActivity;

public class DrawerToggle extends ActionBarDrawerToggle {

    public DrawerToggle(MainActivity activity, Activity mActivity, DrawerLayout mDrawerLayout, Toolbar toolbar, int open_drawer, int close_drawer) {
        super(mActivity, mDrawerLayout, toolbar, open_drawer, close_drawer);
    }

    @Override
    public void onDrawerOpened(View view) {
        super.onDrawerOpened(view);
    }

}
