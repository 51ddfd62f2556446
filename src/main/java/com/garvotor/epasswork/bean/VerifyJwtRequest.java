/*
 * Pairs an app id with a JWT string in two public, mutable fields.
 */
package com.garvotor.epasswork.bean;

public class VerifyJwtRequest {

    public String appId;
    public String jwt;

    public VerifyJwtRequest(String appId, String jwt) {
        this.appId = appId;
        this.jwt = jwt;
    }
}
