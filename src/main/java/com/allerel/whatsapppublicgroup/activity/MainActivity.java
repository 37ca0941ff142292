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
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            showFragment(new MainCategoryFragment());
        }
        findViewById(R.id.btnCategories).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(new MainCategoryFragment());
            }
        });
        findViewById(R.id.btnSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(new SearchFragment());
            }
        });
        findViewById(R.id.btnAddGroup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(new AddGroupFragment());
            }
        });
        findViewById(R.id.btnAbout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(new AboutFragment());
            }
        });
    }

    private void showFragment(Fragment fragment) {
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
