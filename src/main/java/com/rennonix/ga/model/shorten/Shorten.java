package com.rennonix.ga.model.shorten;

/**
 * One entry of {@link Shortens#urls}: a long link and its short form (JSON keys as field names).
 */
public class Shorten {

    public String url_short;
    public String url_long;
}
