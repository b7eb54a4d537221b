/*
 * Read-only holder of a profile URL, profile name and money point, all strings set once in the
 * constructor; the point is kept as text and never parsed into a number.
 */
package com.dorvono.bingocash.Modal;

public class Point {
    private String profile_url,profile_name,money_point;

    public Point(String profile_url, String profile_name, String money_point) {
        this.profile_url = profile_url;
        this.profile_name = profile_name;
        this.money_point = money_point;
    }

    public String getProfile_url() {
        return profile_url;
    }

    public String getProfile_name() {
        return profile_name;
    }

    public String getMoney_point() {
        return money_point;
    }
}
