/*
 * Lets a user submit a question and its answer to a server, at most once per calendar day. A
 * submit click checks that both fields are non-empty, then OneDay looks up today's key in the
 * "save_ques" preferences and only calls QuesAddData if it is unset. QuesAddData posts the two
 * trimmed strings and, on a reply with error false, clears the fields and marks the day. Menu,
 * report and back all leave for another activity and finish this one.
 */
package com.dorvono.bingocash;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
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

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QuesaddActivity extends AppCompatActivity {

    TextInputLayout qusbox, ansbox;
    Global global;
    /**
     * Set by each submit click and read later by getParams when the request body is built.
     */
    String ques, ans;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_quesadd);
        // A queue owned by this activity; onDestroy stops it.
        requestQueue = Volley.newRequestQueue(this);

        qusbox = findViewById(R.id.question_editbox);
        ansbox = findViewById(R.id.ans_edit_bos);

        findViewById(R.id.menu_btn_add).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            }
        });

        findViewById(R.id.report_btn_add).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), ReportActivity.class));
                finish();
            }
        });


        findViewById(R.id.quiz_btn_submit).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Trimmed first, so input made only of spaces counts as empty.
                ques = qusbox.getEditText().getText().toString().trim();
                ans = ansbox.getEditText().getText().toString().trim();

                // The question is checked first, so when both are empty only the question error is
                // set.
                if (ques.isEmpty()) {
                    qusbox.setError(getString(R.string.quwstion));
                } else if (ans.isEmpty()) {
                    ansbox.setError(getString(R.string.answer));
                } else {
                    // Reached only when both fields are non-empty.
                    OneDay();
                }
            }
        });
    }

    // Allows one accepted submission per calendar day, keyed by the date
    private void OneDay() {
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so the fifth of January yields a key ending in ".0.5";
        // each calendar day has its own key.
        String date = "" +
                cal.get(Calendar.YEAR) + "." +
                cal.get(Calendar.MONTH) + "." +
                cal.get(Calendar.DAY_OF_MONTH);

        // This preference file is separate from PointbuyActivity's "save_Buy", so a purchase and a
        // question can each be sent on the same day.
        SharedPreferences settings = getApplicationContext().getSharedPreferences("save_ques", Context.MODE_PRIVATE);
        boolean hasRun = settings.getBoolean(date, false);

        // A missing key reads as false, so the day's first attempt goes through; afterwards only
        // the "done" toast shows.
        if (!hasRun) {
            QuesAddData(settings, date);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.done), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the question and answer and marks the given date key in settings only after a
     * successful reply.
     */
    private void QuesAddData(SharedPreferences settings, String date) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, global.QUES_ADD_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // If the reply is not JSON or lacks this boolean, a JSONException is
                            // only printed: no toast, fields kept, day unmarked.
                            boolean error = jsonObject.getBoolean(global.ERROR);
                            if (error) {
                                Toast.makeText(getApplicationContext(), jsonObject.getString(global.MESSAGE), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), jsonObject.getString(global.MESSAGE), Toast.LENGTH_SHORT).show();
                                qusbox.getEditText().setText("");
                                ansbox.getEditText().setText("");
                                // The flag is written only here, so a server rejection or network
                                // failure leaves the day open for another try; apply saves it
                                // asynchronously.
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
                // Any request failure, such as no network, a timeout or an error status, shows the
                // same no-connection message.
                Toast.makeText(getApplicationContext(), getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Holds three entries: an app key value plus the question and answer captured by
                // the last submit click.
                Map<String, String> params = new HashMap<>();
                params.put(global.APP_API_TAG, global.APP_API);
                params.put(global.QUES_ADD_TAG, ques);
                params.put(global.ANS_ADD_TAG, ans);
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue when the screen is destroyed, so requests still queued are not
        // processed.
        requestQueue.stop();
    }

    @Override
    public void onBackPressed() {
        // Back leads to MainActivity rather than the previous screen, and this one is finished.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }
}
