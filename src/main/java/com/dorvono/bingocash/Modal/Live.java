/*
 * Read-only holder of a profile URL, profile name and spin point for one list entry; the point
 * stays a string, so no parsing or range check happens here.
 */
package com.dorvono.bingocash.Modal;

public class Live {

    private String profile_url,profile_name,spin_point;

    public Live(String profile_url, String profile_name, String spin_point) {
        this.profile_url = profile_url;
        this.profile_name = profile_name;
        this.spin_point = spin_point;
    }

    public String getProfile_url() {
        return profile_url;
    }

    public String getProfile_name() {
        return profile_name;
    }

    public String getSpin_point() {
        return spin_point;
    }
}
