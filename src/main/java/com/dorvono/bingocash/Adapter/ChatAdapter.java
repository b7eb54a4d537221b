/*
 * Shows chat messages in a RecyclerView, one inflated chat_item row per Chat in the list it is
 * given. onCreateViewHolder inflates a row, and its ViewHolder looks up the message, date and
 * photo views once. onBindViewHolder then fills those views from the Chat at the row's position,
 * with Glide loading the photo.
 */
package com.dorvono.bingocash.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorvono.bingocash.Modal.Chat;
import com.dorvono.bingocash.R;

import java.util.List;

/**
 * Chat rows: the message, its date and the sender's photo loaded from its URL.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {

    /**
     * This is the same list object the caller passed, kept by reference. Items the caller adds
     * later are counted and bound once the adapter is notified.
     */
    List<Chat> list;
    Context context;

    public ChatAdapter(List<Chat> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.chat_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Chat chat = list.get(position);
        holder.msg.setText(chat.getMsg());
        holder.date.setText(chat.getDate());
        Glide.with(context).load(chat.getProfile()).into(holder.photo);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView msg, date;
        ImageView photo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            msg = itemView.findViewById(R.id.chat_msg);
            date = itemView.findViewById(R.id.chat_date);
            photo = itemView.findViewById(R.id.chat_photo);
        }
    }
}
