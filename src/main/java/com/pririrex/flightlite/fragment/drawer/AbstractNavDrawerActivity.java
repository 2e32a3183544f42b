package com.pririrex.flightlite.fragment.drawer;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pririrex.flightlite.R;

/**
 * Activity with a toolbar, a left drawer listing the screens and a content frame with the floating
 * button over it. The subclass supplies the screen for each drawer position.
 */
public abstract class AbstractNavDrawerActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Static so that fragments can set the title and the drawer's checked item.
     */
    public static Toolbar mToolbar;
    public static ListView mDrawerListLeft;
    private DrawerLayout mDrawerLayout;
    protected String[] mDrawerTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar,
                R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        mDrawerTitles = getResources().getStringArray(R.array.nav_drawer_items);
        mDrawerListLeft = (ListView) findViewById(R.id.left_drawer);
        mDrawerListLeft.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_activated_1, mDrawerTitles));
        mDrawerListLeft.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mDrawerListLeft.setItemChecked(position, true);
        mDrawerLayout.closeDrawer(mDrawerListLeft);
        getSupportActionBar().setTitle(mDrawerTitles[position]);
        onNavItemSelected(position);
    }

    /**
     * Shows the screen of the drawer item at this position.
     */
    protected abstract void onNavItemSelected(int position);
}
