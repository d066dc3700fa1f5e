/*
 * Holds a match's title, icon and link. With the no-argument constructor, each stays an empty
 * string.
 */
package com.rennonix.ga.model.game;

public class CFGameInfo {
    public String match_title = "";
    public String match_icon = "";
    public String match_url = "";

    public CFGameInfo() {
    }

    public CFGameInfo(String match_title, String match_icon, String match_url) {
        this.match_title = match_title;
        this.match_icon = match_icon;
        this.match_url = match_url;
    }
}
