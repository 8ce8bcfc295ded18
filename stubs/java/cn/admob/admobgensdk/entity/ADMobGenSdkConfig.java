/* Stand-in for the ADMobGen ad SDK (cn.admob.admobgensdk): no network; see README. */
package cn.admob.admobgensdk.entity;

public class ADMobGenSdkConfig {
    private String appId;

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private final ADMobGenSdkConfig config = new ADMobGenSdkConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder platforms(String... platforms) {
            return this;
        }

        public ADMobGenSdkConfig build() {
            return config;
        }
    }
}
