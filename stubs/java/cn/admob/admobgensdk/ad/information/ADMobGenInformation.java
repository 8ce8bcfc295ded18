/* Stand-in for the ADMobGen ad SDK (cn.admob.admobgensdk): no network; see README. */
package cn.admob.admobgensdk.ad.information;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Feed ad of one style: a non-empty placement id fills with a placeholder, shown on render().
 */
public class ADMobGenInformation {
    private final Activity activity;
    private ADMobGenInformationAdListener listener;

    public ADMobGenInformation(Activity activity, int informationAdType) {
        this.activity = activity;
    }

    public void setListener(ADMobGenInformationAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String posId) {
        if (TextUtils.isEmpty(posId)) {
            listener.onADFailed("广告位id为空");
            return;
        }
        TextView view = new TextView(activity);
        view.setText("广告");
        view.setBackgroundColor(Color.rgb(220, 200, 255));
        IADMobGenInformation information = new IADMobGenInformation() {
            public View getInformationAdView() {
                return view;
            }

            public void render() {
                listener.onADExposure(this);
            }

            public void destroy() {
            }
        };
        view.setOnClickListener(v -> listener.onADClick(information));
        listener.onADReceiv(information);
    }
}
