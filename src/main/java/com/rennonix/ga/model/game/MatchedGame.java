/*
 * Links a server game id to a local package name, taken from a NamedValue's index and name. It is
 * exposed through BaseGame with only the id and package filled in.
 */
package com.rennonix.ga.model.game;

import unnamed.NamedValue;

public class MatchedGame implements BaseGame {

    public int serverGameId = 0;
    public String localGamePackage = "";

    public MatchedGame() {
    }

    /**
     * Delegates to update, so construction and later refreshes map the fields the same way.
     */
    public MatchedGame(NamedValue fromNet) {
        update(fromNet);
    }

    /**
     * Overwrites both fields from the network value: index becomes serverGameId and name becomes
     * localGamePackage.
     */
    public void update(NamedValue fromNet) {
        serverGameId = fromNet.index;
        localGamePackage = fromNet.name;
    }

    @Override
    public int getGameId() {
        return serverGameId;
    }

    /**
     * This and the other unused getters return "" so BaseGame callers get empty text.
     */
    @Override
    public String getGameName() {
        return "";
    }

    @Override
    public String getPackage() {
        return localGamePackage;
    }

    @Override
    public String getGameIconUrl() {
        return "";
    }

    @Override
    public String getGameDesc() {
        return "";
    }

    @Override
    public String getGameSize() {
        return "";
    }

    @Override
    public String getGameVersion() {
        return "";
    }

    @Override
    public void setGamePackage(String pkg) {
        localGamePackage = pkg;
    }

    @Override
    public void setGameName(String name) {

    }

    /**
     * Returns null rather than "", unlike the other string getters here.
     */
    @Override
    public String getGameUrl() {
        return null;
    }

    /**
     * Ignores the URL, since the class has no field for it.
     */
    @Override
    public void setGameUrl(String url) {

    }

    @Override
    public String toString() {
        return "MatchedGame{" +
                "serverGameId=" + serverGameId +
                ", localGamePackage='" + localGamePackage + '\'' +
                '}';
    }
}
