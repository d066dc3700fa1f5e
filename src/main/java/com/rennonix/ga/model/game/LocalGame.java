/*
 * Plain record of a locally known game: its id, package, name, version and whether it was
 * uninstalled. The strings default to empty and the flags to false.
 */
package com.rennonix.ga.model.game;

public class LocalGame {

    public int gameId = 0;

    public String gamePackage = "";

    public String gameName = "";

    public String gameVersion = "";

    public boolean uninstalled = false;


}
