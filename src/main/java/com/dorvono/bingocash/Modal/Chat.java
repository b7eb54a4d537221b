/*
 * Read-only holder for one chat entry's message, date and profile strings, set once in the
 * constructor and exposed only through getters.
 */
package com.dorvono.bingocash.Modal;

public class Chat {
    private String msg,date,profile;

    public Chat(String msg, String date, String profile) {
        this.msg = msg;
        this.date = date;
        this.profile = profile;
    }

    public String getMsg() {
        return msg;
    }

    public String getDate() {
        return date;
    }

    public String getProfile() {
        return profile;
    }
}
