// Stand-in for the maker's base SDK: an encrypted body.
package com.garvotor.epassbase.bean;

public class EncrypteData {

    public String data;

    public EncrypteData(String data) {
        this.data = data;
    }
}
