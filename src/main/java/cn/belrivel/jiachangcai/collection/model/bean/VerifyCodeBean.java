package cn.belrivel.jiachangcai.collection.model.bean;

import com.welnotix.base.entity.BaseResponse;

/**
 * 发送验证码的结果，只有状态和消息
 */
public class VerifyCodeBean extends BaseResponse {
}
