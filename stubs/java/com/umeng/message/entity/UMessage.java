package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Umeng push (not served): a push message with its custom extra fields. */
public class UMessage {

    public Map<String, String> extra = new HashMap<>();
}
