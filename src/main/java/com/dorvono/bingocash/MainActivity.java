/*
 * Entry screen that wires each of its buttons to a destination. Six buttons each start one
 * activity with an explicit intent, and two show a DialogFragment through the support fragment
 * manager. No handler calls finish, so the hub stays in the back stack under whatever it starts.
 */
package com.dorvono.bingocash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvono.bingocash.Fragment.SettingFragment;
import com.dorvono.bingocash.Utilites.DialogFragment;

/**
 * The hub: one button for each screen, plus the settings dialog and the styled dialog. It stays
 * open under the screens it starts, so Back from the chat screen returns to it.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.chat_btn_main).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Starting the screen without finish() leaves this activity running, which is what
                // lets Back from a started screen return here.
                startActivity(new Intent(getApplicationContext(), GlobalchatActivity.class));
            }
        });

        findViewById(R.id.how_btn_main).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), HowActivity.class));
            }
        });

        findViewById(R.id.invite_btn_main).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), InviteActivity.class));
            }
        });

        findViewById(R.id.point_btn_main).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), PointdemoActivity.class));
            }
        });

        findViewById(R.id.ques_btn_main).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), QuesaddActivity.class));
            }
        });

        findViewById(R.id.report_btn_main).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), ReportActivity.class));
            }
        });

        findViewById(R.id.setting_btn_main).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The tags "setting" and "dialog" are how these fragments are found again with
                // findFragmentByTag. Each click shows a new instance, so clicking twice adds a
                // second dialog under the same tag.
                new SettingFragment().show(getSupportFragmentManager(), "setting");
            }
        });

        findViewById(R.id.dialog_btn_main).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // This is the app's own DialogFragment from Utilites, not the androidx class with
                // the same simple name.
                new DialogFragment().show(getSupportFragmentManager(), "dialog");
            }
        });
    }
}
