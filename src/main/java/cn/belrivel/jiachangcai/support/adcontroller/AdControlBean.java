/*
 * Models a response whose data holds one string, experiment_variable, which is read through its
 * getter and not parsed here.
 */
package cn.belrivel.jiachangcai.support.adcontroller;

import com.welnotix.base.entity.BaseResponse;

/**
 * AB实验的结果：开屏广告开关所在的实验变量
 */
public class AdControlBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String experiment_variable;

        public String getExperiment_variable() {
            return experiment_variable;
        }
    }
}
