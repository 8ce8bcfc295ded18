package com.ciba.common;

/**
 * Stand-in for the Ciba device-id component of the ADSuyi ad SDK (not served). Nothing in the app starts
 * that SDK, so, as the real client before its start, it has no ext function and callers send an empty
 * machine id.
 */
public class CommonClient {

    private static final CommonClient INSTANCE = new CommonClient();

    /** What the started SDK offers: the device's machine id. */
    public interface ExtFunction {
        Object getMachineId();
    }

    public static CommonClient getInstance() {
        return INSTANCE;
    }

    public ExtFunction getExtFunction() {
        return null;
    }
}
