/* Stand-in for the ADMobGen ad SDK (cn.admob.admobgensdk): no network; see README. */
package cn.admob.admobgensdk.ad.information;

public interface ADMobGenInformationAdListener {
    void onADReceiv(IADMobGenInformation information);

    void onADExposure(IADMobGenInformation information);

    void onADClick(IADMobGenInformation information);

    void onADFailed(String error);
}
