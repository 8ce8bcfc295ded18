/*
 * Immutable settings for the feedback module, built through the nested Builder. The constructor
 * copies the four builder fields once, so later builder calls do not change a config that is
 * already built. The app id, machine and version go into every submitted feedback form; provider
 * is only held for getProvider.
 */
package cn.belrivel.xcsufeedback.support;

/**
 * 反馈SDK的配置：应用id、设备号、应用版本随每条反馈提交；另有FileProvider后缀
 */
public class XCUSConfig {

    private final String appId;
    private final String provider;
    private final String machine;
    private final String version;

    private XCUSConfig(Builder builder) {
        appId = builder.appId;
        provider = builder.provider;
        machine = builder.machine;
        version = builder.version;
    }

    public String getAppId() {
        return appId;
    }

    public String getProvider() {
        return provider;
    }

    public String getMachine() {
        return machine;
    }

    public String getVersion() {
        return version;
    }

    public static class Builder {
        /**
         * All four builder fields start as empty strings rather than null. A setter given null
         * passes that null through to the built config.
         */
        private String appId = "";
        private String provider = "";
        private String machine = "";
        private String version = "";

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder provider(String provider) {
            this.provider = provider;
            return this;
        }

        public Builder machine(String machine) {
            this.machine = machine;
            return this;
        }

        public Builder version(String version) {
            this.version = version;
            return this;
        }

        public XCUSConfig build() {
            return new XCUSConfig(this);
        }
    }
}
