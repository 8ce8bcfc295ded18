/* Stand-in for the ADSuyi ad SDK (cn.zalretro.adsuyi): no network; see README. */
package cn.zalretro.adsuyi.ad.error;

public class ADSuyiError {
    private final int code;
    private final String error;

    public ADSuyiError(int code, String error) {
        this.code = code;
        this.error = error;
    }

    public static ADSuyiError createErrorDesc(String platform, String posId, int code, String msg) {
        return new ADSuyiError(code, platform + " " + posId + " " + msg);
    }

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    @Override
    public String toString() {
        return "ADSuyiError{code=" + code + ", error=" + error + "}";
    }
}
