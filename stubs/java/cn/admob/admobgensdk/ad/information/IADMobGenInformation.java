/* Stand-in for the ADMobGen ad SDK (cn.admob.admobgensdk): no network; see README. */
package cn.admob.admobgensdk.ad.information;

import android.view.View;

public interface IADMobGenInformation {
    View getInformationAdView();

    void render();

    void destroy();
}
