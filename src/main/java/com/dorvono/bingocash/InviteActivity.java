/*
 * Shows the user's invitation code from the save preferences and copies it to the clipboard when
 * tapped. The invite button shares it in a text message through the system chooser. The menu,
 * report and back actions each open another screen and finish this one.
 */
package com.dorvono.bingocash;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class InviteActivity extends AppCompatActivity {
    TextView invite_text;
    Global global;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        //textview initialize
        invite_text = findViewById(R.id.invitation_code);
        //get invite code
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("save", MODE_PRIVATE);
        // If REFER was never stored, the screen shows, copies and shares the fallback 123456.
        String invite_code = preferences.getString("REFER", "123456");
        invite_text.setText(invite_code);
        //menu clicklistener
        findViewById(R.id.back_btn_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            }
        });
        //report clicklistener
        findViewById(R.id.report_btn_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), ReportActivity.class));
                finish();
            }
        });
        invite_text.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                ClipboardManager clipboardManager = (ClipboardManager) InviteActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                // The same string resource serves as both the clip label and the toast text.
                ClipData clipData = ClipData.newPlainText(getString(R.string.copy), invite_code);
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(getApplicationContext(), getString(R.string.copy), Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.invite_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The pieces are joined with no added separators, so any spacing must come from
                // the share and invite strings. The store link ends with the value of
                // getPackageName appended after id=.
                String msg = getString(R.string.share)+invite_code+getString(R.string.invite)+global.APK_URL+ getPackageName();
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, msg);
                // createChooser asks every time instead of using a default app, and the text/plain
                // type offers only apps that accept plain text.
                startActivity(Intent.createChooser(intent, getString(R.string.share_using)));
            }
        });

    }
    @Override
    public void onBackPressed() {
        // Back opens a new MainActivity and finishes this screen instead of returning to the
        // previous one.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }
}
