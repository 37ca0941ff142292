/*
 * Shows one fragment at a time in R.id.container and swaps it when one of four buttons is tapped.
 * Each tap builds a new fragment, so no fragment state carries over when the user switches between
 * tabs.
 */
package com.allerel.whatsapppublicgroup.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.allerel.whatsapppublicgroup.fragments.AboutFragment;
import com.allerel.whatsapppublicgroup.fragments.AddGroupFragment;
import com.allerel.whatsapppublicgroup.fragments.MainCategoryFragment;
import com.allerel.whatsapppublicgroup.fragments.SearchFragment;
import com.allerel.wpgpublicgroup.R;

/** The main screen: one fragment at a time, chosen by the row of buttons below it. */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the fragment that was showing; replacing it
        // here would always reset the screen to the categories.
        if (savedInstanceState == null) {
            showFragment(new MainCategoryFragment());
        }
        for (int button : new int[] {R.id.btnCategories, R.id.btnSearch, R.id.btnAddGroup, R.id.btnAbout}) {
            findViewById(button).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View button) {
        int id = button.getId();
        // Any id other than the three named, btnCategories included, falls through to the category
        // list.
        showFragment(id == R.id.btnSearch ? new SearchFragment()
                : id == R.id.btnAddGroup ? new AddGroupFragment()
                : id == R.id.btnAbout ? new AboutFragment()
                : new MainCategoryFragment());
    }

    private void showFragment(Fragment fragment) {
        // replace drops whatever fragment was in the container, and with no addToBackStack, Back
        // leaves the activity instead of returning to the previous tab.
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
