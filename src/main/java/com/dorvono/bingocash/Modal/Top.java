/*
 * Read-only holder of a name and profile URL, both strings fixed by the constructor.
 */
package com.dorvono.bingocash.Modal;

public class Top {
    private String name, profile_url;

    public Top(String name, String profile_url) {
        this.name = name;
        this.profile_url = profile_url;
    }

    public String getName() {
        return name;
    }

    public String getProfile_url() {
        return profile_url;
    }
}
