/*
 * Read-only holder of a profile URL, profile name and tick point, set once through the constructor
 * and read through getters, with no setters to change them later.
 */
package com.dorvono.bingocash.Modal;

public class Quiz {

    private String profile_url,profile_name,tick_point;

    public Quiz(String profile_url, String profile_name, String tick_point) {
        this.profile_url = profile_url;
        this.profile_name = profile_name;
        this.tick_point = tick_point;
    }

    public String getProfile_url() {
        return profile_url;
    }

    public String getProfile_name() {
        return profile_name;
    }

    public String getTick_point() {
        return tick_point;
    }
}
