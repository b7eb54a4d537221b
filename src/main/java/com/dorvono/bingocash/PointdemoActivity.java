/*
 * Presents six point packages, each a button that starts PointbuyActivity with a "POINT" and a
 * "BDT" extra taken from a matching pair of string resources, then closes this screen. Two more
 * buttons lead to MainActivity and ReportActivity, and back also returns to MainActivity. It holds
 * no state; all data it passes lives in the intent extras PointbuyActivity reads.
 */
package com.dorvono.bingocash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class PointdemoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pointdemo);

        // Each package button repeats the same pattern with a different resource pair;
        // PointbuyActivity reads the extras with these exact key names, so they must match there.
        findViewById(R.id.btn_5_bdt).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), PointbuyActivity.class);
                // The values passed are the resource strings themselves, which PointbuyActivity
                // shows in its label and sends to the server as rates.
                intent.putExtra("POINT",getString(R.string.strng_100));
                intent.putExtra("BDT",getString(R.string.string_5_bdt));
                startActivity(intent);
                // Finishing here means back from PointbuyActivity does not return to this list;
                // that screen sends the user to MainActivity instead.
                finish();
            }
        });

        findViewById(R.id.btn_10_bdt).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), PointbuyActivity.class);
                intent.putExtra("POINT",getString(R.string.strng_500));
                intent.putExtra("BDT",getString(R.string.string_10_bdt));
                startActivity(intent);
                finish();
            }
        });

        findViewById(R.id.btn_15_bdt).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), PointbuyActivity.class);
                intent.putExtra("POINT",getString(R.string.strng_1000));
                intent.putExtra("BDT",getString(R.string.string_15_bdt));
                startActivity(intent);
                finish();
            }
        });

        findViewById(R.id.btn_20_bdt).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), PointbuyActivity.class);
                intent.putExtra("POINT",getString(R.string.strng_1500));
                intent.putExtra("BDT",getString(R.string.string_20_bdt));
                startActivity(intent);
                finish();
            }
        });

        findViewById(R.id.btn_25_bdt).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), PointbuyActivity.class);
                intent.putExtra("POINT",getString(R.string.strng_2000));
                intent.putExtra("BDT",getString(R.string.string_25_bdt));
                startActivity(intent);
                finish();
            }
        });

        findViewById(R.id.btn_30_bdt).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), PointbuyActivity.class);
                intent.putExtra("POINT",getString(R.string.strng_2500));
                intent.putExtra("BDT",getString(R.string.string_30_bdt));
                startActivity(intent);
                finish();
            }
        });

        // The menu button goes to MainActivity and closes this screen.
        findViewById(R.id.menu_btn_pointdemo).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            }
        });

        // The report button opens ReportActivity directly, with no confirmation dialog, and closes
        // this screen.
        findViewById(R.id.report_btn_demo).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), ReportActivity.class));
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is redirected to MainActivity, so the result does not depend on what opened this
        // screen.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }
}
