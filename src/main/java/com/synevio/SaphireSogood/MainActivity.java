package com.synevio.SaphireSogood;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.synevio.SaphireSogood.menu.Features;

/**
 * The launcher: shows the Features grid, and in its place each screen chosen from it; Up and back
 * return from a screen to the grid.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            switchToFragment(Features.class);
        }
    }

    // Opens a screen from the grid; Up and back return to the grid.
    public void switchToFragmentFeatures(Class<? extends Fragment> fragmentClass) {
        switchToFragment(fragmentClass);
    }

    // Shows the screen anew in place of the current one, e.g. after a save.
    public void switchToFragment(Class<? extends Fragment> fragmentClass) {
        try {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_container, fragmentClass.newInstance()).commit();
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof Features) {
            super.onBackPressed();
        } else {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setTitle(R.string.app_name);
            switchToFragment(Features.class);
        }
    }
}
