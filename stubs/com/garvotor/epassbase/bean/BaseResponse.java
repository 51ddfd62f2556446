// Stand-in for the maker's base SDK: the server's answer.
package com.garvotor.epassbase.bean;

public class BaseResponse<T> {

    public String code;
    public String msg;
    public T data;
}
