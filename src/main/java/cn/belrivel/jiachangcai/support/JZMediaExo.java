/*
 * Plays video through the system-player engine of JZMediaSystem and adds nothing of its own.
 */
package cn.belrivel.jiachangcai.support;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * 详情页视频的播放内核，用系统 MediaPlayer 播放
 */
public class JZMediaExo extends JZMediaSystem {

    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }
}
