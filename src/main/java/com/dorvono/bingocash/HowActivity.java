/*
 * Shows the how-to page from HOWTO_URL in a WebView with JavaScript on, and reloads it on a swipe.
 * The menu button and the back key both open MainActivity and close this screen, and the report
 * button does the same with ReportActivity.
 */
package com.dorvono.bingocash;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class HowActivity extends AppCompatActivity {
    WebView webView;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Unassigned; used only to read the static HOWTO_URL.
     */
    Global global;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how);
        //menu clicklistener
        findViewById(R.id.menu_btn_how).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            }
        });
        //report clicklistener
        findViewById(R.id.report_btn_how).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), ReportActivity.class));
                finish();
            }
        });
        swipeRefreshLayout = findViewById(R.id.swipe_howto);
        //web view show inner url
        webView = findViewById(R.id.webview_how);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(global.HOWTO_URL);
        //swipe refresh
        swipeRefreshLayout.setColorSchemeColors(Color.GREEN,Color.RED,Color.BLUE,Color.YELLOW);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webView.getSettings().setJavaScriptEnabled(true);
                webView.loadUrl(global.HOWTO_URL);
                // loadUrl returns before the page finishes, so the spinner is hidden as soon as
                // the reload starts, not when it completes.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour: a new MainActivity is started and this screen is
        // finished.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }
}
