/*
 * Drives GlobalchatActivity against the test server. Chat rows come from the list the server keeps
 * for chat_add.php, and messages the screen sends are appended to that same list. Each test
 * empties it first and reads rows through the adapter after waiting on the main looper. It checks
 * both what the rows show and the exact form fields posted.
 */
package com.dorvono.bingocash;

import static com.dorvono.bingocash.TestSupport.SERVER;
import static com.dorvono.bingocash.TestSupport.await;
import static com.dorvono.bingocash.TestSupport.build;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** The global chat lists the server's messages and sends new ones. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Live list shared with the server, so adding a map here stores a message and each POST adds
     * one.
     */
    private final List<Map<String, String>> chats = SERVER.posted("chat_add.php");

    @Before
    public void emptyChat() {
        chats.clear();
    }

    @Test
    public void listsStoredMessagesAndRefreshDoesNotDoubleThem() throws Exception {
        chats.add(Map.of("android_msg", "Hi all", "android_date", "2026.12.01", "android_photo_url", "null"));
        chats.add(Map.of("android_msg", "Good luck", "android_date", "2026.12.02", "android_photo_url", "null"));
        GlobalchatActivity chat = build(GlobalchatActivity.class);
        RecyclerView list = chat.findViewById(R.id.live_chat);
        // Loading is asynchronous, so the count is polled rather than read right after build.
        await(() -> list.getAdapter().getItemCount() == 2);
        // Binding a row by hand checks what the adapter puts into the views for position 1, the
        // second stored message.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 1);
        assertEquals("Good luck", ((TextView) row.itemView.findViewById(R.id.chat_msg)).getText().toString());
        assertEquals("2026.12.02", ((TextView) row.itemView.findViewById(R.id.chat_date)).getText().toString());

        chats.add(Map.of("android_msg", "Third", "android_date", "2026.12.03", "android_photo_url", "null"));
        TestSupport.refresh(chat.findViewById(R.id.global_refresh));
        await(() -> list.getAdapter().getItemCount() >= 3);
        // Waiting for at least 3 and then demanding exactly 3 catches a refresh that appends to
        // the old rows. Two stored rows plus three fetched would give 5.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void sentMessageReachesTheServerAndShows() throws Exception {
        GlobalchatActivity chat = build(GlobalchatActivity.class);
        EditText box = chat.findViewById(R.id.msg_box);
        // Whitespace only must not post; the screen answers with a toast instead.
        box.setText("   ");
        chat.findViewById(R.id.send_btn).performClick();
        assertEquals(chat.getString(R.string.get_edit_chat), ShadowToast.getTextOfLatestToast());

        box.setText("Hello there");
        chat.findViewById(R.id.send_btn).performClick();
        // The click clears the box at once, before the server replies.
        assertEquals("", box.getText().toString());
        RecyclerView list = chat.findViewById(R.id.live_chat);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, chats.size());
        Map<String, String> sent = chats.get(0);
        assertEquals("Hello there", sent.get("android_msg"));
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(new Date()), sent.get("android_date"));
        assertEquals(String.valueOf(FirebaseAuth.getInstance().getCurrentUser().getPhotoUrl()), sent.get("android_photo_url"));
        assertEquals(Global.APP_API, sent.get("android_api"));
    }
}
