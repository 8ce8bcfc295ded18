package cn.belrivel.jiachangcai.support.event;

/**
 * Carries no fields; receivers react to the event type alone.
 */
public class SearchMaskClickEvent {
}
