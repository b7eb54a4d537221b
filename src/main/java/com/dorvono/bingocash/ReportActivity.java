/*
 * Lets the user type a problem report and posts it to the server with Volley. The submit click
 * trims the text into the report field and shows a field error when it is empty; otherwise it
 * queues a POST whose getParams reads that field. The JSON reply's message is toasted and the box
 * cleared, while a network failure toasts the no_connection string and keeps the text.
 */
package com.dorvono.bingocash;

import android.content.Intent;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a problem report to the server and toasts its answer.
 */
public class ReportActivity extends AppCompatActivity {

    TextInputLayout reportbox;
    Global global;
    /**
     * Held in a field because getParams runs after onClick returns, when Volley builds the request
     * body.
     */
    String report;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_report);
        // One queue per screen instance, created here and stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(this);

        reportbox = findViewById(R.id.report_editbox);

        // Starting the hub and finishing makes the menu button and Back behave alike: this screen
        // leaves the stack instead of staying under a new hub.
        findViewById(R.id.menu_btn_report).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            }
        });

        findViewById(R.id.report_btn_submit).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Trimming makes whitespace-only input, such as " ", count as empty, so no request
                // is sent for it.
                report = reportbox.getEditText().getText().toString().trim();

                if (report.isEmpty()) {
                    reportbox.setError(getString(R.string.report));
                } else {
                    ReportAddData();
                }
            }
        });
    }

    private void ReportAddData() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, global.REPORT_ADD_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Toast.makeText(getApplicationContext(), jsonObject.getString(global.MESSAGE), Toast.LENGTH_SHORT).show();
                            // Cleared only after a reply that parses as JSON. On a parse failure
                            // the stack trace is printed, no toast is shown and the text stays.
                            reportbox.getEditText().setText("");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(getApplicationContext(), getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put(global.APP_API_TAG, global.APP_API);
                params.put(global.REPORT_ADD_TAG, report);
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the dispatcher threads of this screen's own queue when the screen is destroyed.
        requestQueue.stop();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }
}
