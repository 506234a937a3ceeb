/*
 * Home screen with two bottom tabs over one fragment container. A tab's fragment is added to the
 * container the first time the tab is shown; after that it is hidden and shown, never recreated,
 * so each tab keeps its state. showTab drives the transaction and the tab colours. onCreate also
 * starts loading the remote switches in InitAdConfig.
 */
package com.wellano.ppt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.wellano.ppt.R;
import com.wellano.ppt.config.InitAdConfig;
import com.wellano.ppt.fragment.IndexFrament;
import com.wellano.ppt.fragment.TemplateFrament;

/**
 * The start: 首页 and 模板 as two bottom tabs over one fragment container. Each tab's fragment is
 * created once and kept.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Index 0 is the home fragment and index 1 the template fragment. An entry stays null until
     * its tab is first shown.
     */
    private final Fragment[] fragments = new Fragment[2];
    private TextView[] tabs;
    /**
     * -1 means no tab is shown yet, so the first showTab has nothing to hide.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = new TextView[]{findViewById(R.id.tab_index), findViewById(R.id.tab_template)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        showTab(0);
        InitAdConfig.initConfig();
    }

    @Override
    public void onClick(View v) {
        // Any view id other than the template tab selects the home tab.
        showTab(v.getId() == R.id.tab_template ? 1 : 0);
    }

    private void showTab(int index) {
        // Tapping the tab already shown leaves the transaction and the colours untouched.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[index] == null) {
            fragments[index] = index == 0 ? new IndexFrament() : new TemplateFrament();
            // Added rather than replaced, so the hidden fragment keeps its views and state.
            transaction.add(R.id.main_container, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // commit is asynchronous; currentTab changes at once, so a quick second tap is compared
        // against the new index.
        transaction.commit();
        currentTab = index;
        for (int i = 0; i < tabs.length; i++) {
            // The selected tab gets the selected colour and every other tab the normal one.
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.color_tabTitle_selected : R.color.color_page_text_tab));
        }
    }
}
