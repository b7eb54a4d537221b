/*
 * Runs the global chat screen. Messages are fetched by a form POST to CHAT_LIST_URL, parsed from a
 * JSON array into Chat objects and shown through ChatAdapter in a bottom-anchored RecyclerView. A
 * typed message is posted to CHAT_ADD, after which the whole list is rebuilt and fetched again.
 * The fields list, chatAdapter and recyclerView are shared by the load, send and refresh paths,
 * and each path replaces list and adapter together before refetching. requestQueue and
 * firebaseUser are set in onCreate before any request is queued, and the queue is stopped in
 * onDestroy.
 */
package com.dorvono.bingocash;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorvono.bingocash.Adapter.ChatAdapter;
import com.dorvono.bingocash.Modal.Chat;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GlobalchatActivity extends AppCompatActivity {
    /**
     * Never assigned; it is only used to read Global's static constants, which Java resolves by
     * type, so the null value causes no exception.
     */
    Global global;
    //vars
    FirebaseAuth firebaseAuth;
    /**
     * Read once in onCreate; MsgAdd's request parameters call getPhotoUrl on it, so sending
     * assumes a signed-in user.
     */
    FirebaseUser firebaseUser;
    RecyclerView recyclerView;
    ChatAdapter chatAdapter;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Handed to ChatAdapter by reference, so rows added here appear once the adapter is notified.
     * Refresh and a successful send swap in a new list and a new adapter together.
     */
    List<Chat> list;
    RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_globalchat);
        // Created first because GetChatList and MsgAdd both add their requests to this queue.
        requestQueue = Volley.newRequestQueue(this);
        //initialization
        firebaseAuth = FirebaseAuth.getInstance();
        firebaseUser = firebaseAuth.getCurrentUser();
        recyclerView = findViewById(R.id.live_chat);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Stacking from the end lays rows out against the bottom edge, so with few messages they
        // sit next to the input box, newest last.
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        list = new ArrayList<>();
        chatAdapter = new ChatAdapter(list, GlobalchatActivity.this);
        recyclerView.setAdapter(chatAdapter);
        //get data
        GetChatList();
        //scroll list to bottom
       scrollToBottom();
       //send msg
        SendMsg();
        /*
         *   Actionbar Area
         * */
        findViewById(R.id.menu_btn_global).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            }
        });
        findViewById(R.id.share_btn_global).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), InviteActivity.class));
                finish();
            }
        });
        //swipe refresh task
        swipeRefreshLayout = findViewById(R.id.global_refresh);
        swipeRefreshLayout.setColorSchemeColors(Color.GREEN,Color.RED,Color.BLUE,Color.YELLOW);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A fresh list and adapter drop the old rows before refetching; without this the
                // reload would append every message again after the existing ones.
                list = new ArrayList<>();
                chatAdapter = new ChatAdapter(list, GlobalchatActivity.this);
                recyclerView.setAdapter(chatAdapter);
                GetChatList();
                scrollToBottom();
            }
        });

    }
    //get messages
    private void GetChatList() {
        // Posts only the API value and expects a JSON array whose objects carry the message, date
        // and photo keys. A missing key throws JSONException, which is caught, and the rows parsed
        // before it stay in the list.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, global.CHAT_LIST_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            // An empty array shows the animation view as the empty-chat state; any
                            // returned row hides it.
                            if (jsonArray.length() == 0) {
                               findViewById(R.id.animation_view).setVisibility(View.VISIBLE);

                            } else {

                                findViewById(R.id.animation_view).setVisibility(View.GONE);
                            }
                            // Stops the spinner started by a swipe; the error listener does the
                            // same, so a pull ends both on a reply and on a network failure.
                            swipeRefreshLayout.setRefreshing(false);
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject j = jsonArray.getJSONObject(i);
                                Chat chat = new Chat(
                                        j.getString(global.NOTIFY_MSG),
                                        j.getString(global.NOTIFY_DATE),
                                        j.getString(global.PROFILE_PHOTO_TAG)

                                );
                                list.add(chat);
                                // The adapter is rebuilt, notified and scrolled after every row.
                                // For three rows it is recreated three times and the last scroll
                                // lands on position 2.
                                chatAdapter = new ChatAdapter(list, GlobalchatActivity.this);
                                recyclerView.setAdapter(chatAdapter);
                                chatAdapter.notifyDataSetChanged();
                                scrollToBottom();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener(){
                    // On a network error the list stays as it was.
                    @Override
                    public void onErrorResponse(VolleyError error){
                        swipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(getApplicationContext(), getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                    }
                }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put(global.APP_API_TAG, global.APP_API);
                return map;
            }
        };

        requestQueue.add(stringRequest);
    }

    // send msg
    private void SendMsg() {
        // Each message carries the day it is sent, as year.month.day with dots and no time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        ImageView sendButton = findViewById(R.id.send_btn);
        final EditText editText = findViewById(R.id.msg_box);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes whitespace-only input count as empty, so it is refused with a
                // toast, and the trimmed text is what gets sent.
                String msg = editText.getText().toString().trim();
                if (msg.equals("")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.get_edit_chat), Toast.LENGTH_SHORT).show();
                } else {
                    // The date is formatted at click time in the device's default time zone, so a
                    // message sent just after local midnight carries the new day.
                    MsgAdd(msg, simpleDateFormat.format(new Date()));
                    // The box is cleared as soon as the request is queued, and the text is put
                    // back if the send fails.
                    editText.setText("");
                }
            }
        });
    }

    // post the message to the server, then reload the list
    private void MsgAdd(String msg, String date) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, global.CHAT_ADD,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            // A reply whose error field is true leaves the list untouched and the
                            // box stays cleared. A reply without that field throws JSONException,
                            // which is caught here.
                            JSONObject obj = new JSONObject(response);
                            // The list is rebuilt and refetched only when the response's error
                            // field is false, that is once the server accepted the message.
                            if (!obj.getBoolean(global.ERROR)) {
                                list = new ArrayList<>();
                                chatAdapter = new ChatAdapter(list, GlobalchatActivity.this);
                                recyclerView.setAdapter(chatAdapter);
                                GetChatList();
                                scrollToBottom();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener(){
            // Writing the unsent text back replaces anything typed into the box since the click.
            @Override
            public void onErrorResponse(VolleyError error){
                ((EditText) findViewById(R.id.msg_box)).setText(msg);
                Toast.makeText(getApplicationContext(), getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put(global.APP_API_TAG, global.APP_API);
                map.put(global.NOTIFY_MSG, msg);
                map.put(global.NOTIFY_DATE, date);
                // Firebase returns null when the user has no photo, and String.valueOf turns that
                // into the four-letter text null rather than throwing, so the server receives that
                // string.
                map.put(global.PROFILE_PHOTO_TAG,String.valueOf(firebaseUser.getPhotoUrl()));
                return map;
            }
        };

        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue created in onCreate so its dispatcher threads end with the screen.
        requestQueue.stop();
    }

    /**
     * Notifies the adapter, then scrolls to the last index only when there are at least two rows,
     * for example to position 4 with five messages; with zero or one row nothing moves.
     */
    private void scrollToBottom() {
        chatAdapter.notifyDataSetChanged();
        if (chatAdapter.getItemCount() > 1) {
            recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, chatAdapter.getItemCount() - 1);
        }
    }

}
