// Stand-in for the Paper API (not served here): only the members this project calls.
package com.destroystokyo.paper.profile;

public interface PlayerProfile {
    void setProperty(ProfileProperty property);
}
