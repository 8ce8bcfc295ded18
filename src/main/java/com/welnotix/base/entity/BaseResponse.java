/*
 * Holds the state and message of an interface response; getCodeInt turns the text state into a
 * number callers can compare.
 */
package com.welnotix.base.entity;

/**
 * 接口返回的基础结构
 */
public class BaseResponse {

    private String state;
    private String message;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    /**
     * state 转为数字，不是数字时返回 -1
     */
    public int getCodeInt() {
        try {
            // A null or non-numeric state such as "ok" throws NumberFormatException and yields -1,
            // while "200" yields 200.
            return Integer.parseInt(state);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
