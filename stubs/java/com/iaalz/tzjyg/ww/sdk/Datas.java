/* Stand-in for the Quying ad SDK (com.iaalz.tzjyg): no network; see README. */
package com.iaalz.tzjyg.ww.sdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

public class Datas {
    public static class Config {
        final String appId;

        Config(String appId) {
            this.appId = appId;
        }
    }

    public static class Builder {
        private String appId;

        public static Builder create() {
            return new Builder();
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setPermission(boolean permission) {
            return this;
        }

        public Config build() {
            return new Config(appId);
        }
    }

    /**
     * A feed ad; render() gives the same placeholder View every time.
     */
    public static class NativeObject {
        private final Context context;
        private TextView view;

        public NativeObject(Context context) {
            this.context = context;
        }

        public View render() {
            if (view == null) {
                view = new TextView(context);
                view.setText("广告");
                view.setBackgroundColor(Color.rgb(200, 240, 200));
            }
            return view;
        }

        public void destroy() {
            view = null;
        }
    }
}
