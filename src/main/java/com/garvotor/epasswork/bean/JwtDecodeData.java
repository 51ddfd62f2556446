/*
 * Holds registered JWT claims as public fields; unset time claims stay null.
 */
package com.garvotor.epasswork.bean;

public class JwtDecodeData {

    public String iss;
    public String sub;
    public String aud;
    public Long exp;
    public Long nbf;
    public Long iat;
    public String jti;
}
