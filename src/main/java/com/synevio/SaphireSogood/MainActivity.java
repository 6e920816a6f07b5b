package com.synevio.SaphireSogood;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.synevio.SaphireSogood.menu.Features;

/**
 * The launcher: shows the Features grid, and each screen chosen from it above the grid, so that
 * Up and back return to the grid.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    ActionBar actionBar = getSupportActionBar();
                    actionBar.setDisplayHomeAsUpEnabled(false);
                    actionBar.setTitle(R.string.app_name);
                }
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_container, new Features()).commit();
        }
    }

    // Opens a screen from the grid.
    public void switchToFragmentFeatures(Class<? extends Fragment> fragmentClass) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, newFragment(fragmentClass))
                .addToBackStack(null).commit();
    }

    // Shows the screen anew in place of the current one, e.g. after a save.
    public void switchToFragment(Class<? extends Fragment> fragmentClass) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, newFragment(fragmentClass)).commit();
    }

    private Fragment newFragment(Class<? extends Fragment> fragmentClass) {
        try {
            return fragmentClass.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        getSupportFragmentManager().popBackStack();
        return true;
    }
}
