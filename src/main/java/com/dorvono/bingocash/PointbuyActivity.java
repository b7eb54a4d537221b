/*
 * Takes a phone number and an amount for a point package picked on the previous screen and posts
 * them, with the signed-in user's uid and the package's point and BDT rates, to a server through
 * Volley. A submit click validates the two fields, then OneDay checks a per-date flag in shared
 * preferences and only then calls BuyAddAmount. The request body is built later by getParams from
 * fields the click handler set. The date flag is written only when the server answers with error
 * false, so rejected or failed attempts can be retried the same day.
 */
package com.dorvono.bingocash;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PointbuyActivity extends AppCompatActivity {

    TextView textView;
    TextInputLayout numberbox_buy, amountbox_buy;
    FirebaseAuth firebaseAuth;
    FirebaseUser firebaseUser;
    Global global;
    /**
     * number_string and amount_string are overwritten on each submit click and read by getParams
     * when Volley builds the body; point_rate and bdt_rate come from the launching intent and are
     * also sent.
     */
    String number_string, amount_string, point_rate, bdt_rate;
    /**
     * A new dialog is built on every report click and kept here so its close button can dismiss
     * it.
     */
    Dialog infodialog;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pointbuy);
        // One queue per activity instance; onDestroy stops it.
        requestQueue = Volley.newRequestQueue(this);

        firebaseAuth = FirebaseAuth.getInstance();
        // The uid of this user is sent with every purchase request in getParams.
        firebaseUser = firebaseAuth.getCurrentUser();

        textView = findViewById(R.id.point_rate_buy);
        numberbox_buy = findViewById(R.id.text_input_number_buy);
        amountbox_buy = findViewById(R.id.text_input_transection_buy);

        // The intent must carry both "POINT" and "BDT" extras; PointdemoActivity sets them from
        // string resources before starting this screen.
        point_rate = getIntent().getExtras().getString("POINT");
        bdt_rate = getIntent().getExtras().getString("BDT");


        // Shows the chosen package as resource text around the point rate, then the BDT rate.
        textView.setText(getString(R.string.point_select1) + point_rate + getString(R.string.point_select2) + bdt_rate);


        findViewById(R.id.menu_btn_pointdemoo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu button returns to MainActivity and finishes this screen rather than
                // leaving it on the back stack.
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            }
        });

        findViewById(R.id.report_btn_demoo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                infodialog = new Dialog(PointbuyActivity.this);
                infodialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Not cancelable, so back presses and outside touches do not close it; only the
                // close button dismisses it.
                infodialog.setCancelable(false);
                infodialog.setContentView(R.layout.instraction_webview);
                infodialog.findViewById(R.id.close_webbview_dialog).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        infodialog.dismiss();
                    }
                });
                infodialog.findViewById(R.id.send_webbview_dialog).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getApplicationContext(), ReportActivity.class));
                        // Finishing here also ends this screen, so any typed input is lost.
                        finish();
                    }
                });
                infodialog.show();
            }
        });


        findViewById(R.id.transection_submit_buy).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Both values are trimmed, so surrounding spaces do not count toward the length
                // check below.
                number_string = numberbox_buy.getEditText().getText().toString().trim();
                amount_string = amountbox_buy.getEditText().getText().toString().trim();

                // Any length other than 11 characters, empty included, sets the number error; only
                // the length is checked, so any 11 characters pass.
                if (number_string.isEmpty() || number_string.length() != 11) {
                    numberbox_buy.setError(getString(R.string.number_digit));
                } else if (amount_string.isEmpty()) {
                    amountbox_buy.setError(getString(R.string.transection));
                } else {
                    // Only input that passes both checks reaches the daily limit and the network
                    // call.
                    OneDay();
                }
            }
        });
    }

    // Allows one accepted submission per calendar day, keyed by the date
    private void OneDay() {
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so the fifth of January gives a key ending in ".0.5"; each
        // calendar day gets its own key.
        String date = "" +
                cal.get(Calendar.YEAR) + "." +
                cal.get(Calendar.MONTH) + "." +
                cal.get(Calendar.DAY_OF_MONTH);

        // The file "save_Buy" is separate from the "save_ques" file used by QuesaddActivity, so
        // the two daily limits do not affect each other.
        SharedPreferences settings = getApplicationContext().getSharedPreferences("save_Buy", Context.MODE_PRIVATE);
        boolean hasRun = settings.getBoolean(date, false);

        // An unseen date key reads as false, so the first attempt of a day is sent; once marked,
        // further attempts only show the "done" toast.
        if (!hasRun) {
            BuyAddAmount(settings, date);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.done), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the purchase and marks the given date key in settings only when the server reply says
     * error is false.
     */
    private void BuyAddAmount(SharedPreferences settings, String date) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, global.BUY_ADD_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A reply that is not JSON, or lacks a boolean under this key, throws
                            // JSONException, which is only printed, so no toast shows and the day
                            // stays unmarked.
                            boolean error = jsonObject.getBoolean(global.ERROR);
                            if (error) {
                                Toast.makeText(getApplicationContext(), jsonObject.getString(global.MESSAGE), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), jsonObject.getString(global.MESSAGE), Toast.LENGTH_SHORT).show();
                                numberbox_buy.getEditText().setText("");
                                amountbox_buy.getEditText().setText("");
                                // Marking happens after a successful reply, not when the request
                                // is sent, so a rejected or failed submission leaves the day open;
                                // apply writes the flag asynchronously.
                                SharedPreferences.Editor editor = settings.edit();
                                editor.putBoolean(date, true);
                                editor.apply();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any Volley failure, such as no network, a timeout or an HTTP error status, shows
                // the no-connection toast and leaves the day unmarked.
                Toast.makeText(getApplicationContext(), getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Values are read at send time from the fields set by the last submit click.
                Map<String, String> params = new HashMap<>();
                params.put(global.APP_API_TAG, global.APP_API);
                params.put(global.NUMBER_TAG, number_string);
                params.put(global.AMOUNT_TAG, amount_string);
                params.put(global.UNIQ_ID_TAG, String.valueOf(firebaseUser.getUid()));
                params.put(global.POINT_RATE_TAG, String.valueOf(point_rate));
                params.put(global.BDT_RATE_TAG, String.valueOf(bdt_rate));
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatching when the screen is destroyed, so requests still queued are
        // not processed.
        requestQueue.stop();
    }

    @Override
    public void onBackPressed() {
        // Back goes to MainActivity instead of the previous screen and closes this one.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }
}
