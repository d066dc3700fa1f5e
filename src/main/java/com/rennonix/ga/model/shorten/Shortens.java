/*
 * Wrapper holding a list of Shorten entries in its urls field.
 */
package com.rennonix.ga.model.shorten;

import java.util.ArrayList;

public class Shortens {

    public ArrayList<Shorten> urls;
}
