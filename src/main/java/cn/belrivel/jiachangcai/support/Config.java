package cn.belrivel.jiachangcai.support;

import com.welnotix.base.util.SPUtil;

/**
 * 本地保存的配置
 */
public class Config {

    private static final String KEY_UC_TOKEN = "uc_token";

    /**
     * 资讯接口的令牌，获取栏目和资讯时带上
     */
    public static void saveUcToken(String token) {
        SPUtil.putString(KEY_UC_TOKEN, token);
    }

    public static String getUcToken() {
        return SPUtil.getString(KEY_UC_TOKEN);
    }
}
