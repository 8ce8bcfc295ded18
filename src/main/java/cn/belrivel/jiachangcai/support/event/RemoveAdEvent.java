package cn.belrivel.jiachangcai.support.event;

/**
 * 通知列表页移除所有广告行
 */
public class RemoveAdEvent {
}
