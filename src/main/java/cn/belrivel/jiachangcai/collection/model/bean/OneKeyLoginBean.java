package cn.belrivel.jiachangcai.collection.model.bean;

/**
 * 一键登录校验的结果，与验证码登录相同
 */
public class OneKeyLoginBean extends LoginBean {
}
