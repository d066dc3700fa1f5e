/*
 * Holds a location code and city mapped to and from a key/value pair, plus a province that the
 * pair never carries.
 */
package com.rennonix.ga.model.group.interest;

import android.text.TextUtils;

import unnamed.NameValuePair;

/**
 * 地址信息
 */
public class Location {
    private String code = "";

    private String city = "";

    private String province = "";

    public Location() {

    }

    /**
     * The key becomes code and the value becomes city; a null pair keeps both "".
     */
    public Location(NameValuePair data) {
        if (data != null) {
            code = data.key;
            city = data.value;
        }
    }

    /**
     * Normalises first so the pair never gets a null key or value; province is left out.
     */
    public NameValuePair toPbData() {
        NameValuePair data = new NameValuePair();
        ensureNotNull();
        data.key = code;
        data.value = city;
        return data;
    }

    /**
     * Replaces a null or empty string with "", so afterwards both fields are non-null.
     */
    private void ensureNotNull() {
        if (TextUtils.isEmpty(code)) {
            code = "";
        }
        if (TextUtils.isEmpty(city)) {
            city = "";
        }
    }

    public String getCode() {
        return code;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    /**
     * Null becomes "" here and in setCity; setProvince stores null as given.
     */
    public void setCode(String code) {
        this.code = code == null ? "" : code;
    }

    public void setCity(String city) {
        this.city = city == null ? "" : city;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
