package cn.zalretro.adsuyi.oaid;

/**
 * Reading the OAID failed.
 */
public class OaidException extends Exception {
    public OaidException(Throwable cause) {
        super(cause);
    }
}
