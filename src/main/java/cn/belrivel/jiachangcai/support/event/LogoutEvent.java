package cn.belrivel.jiachangcai.support.event;

/**
 * Carries no fields; posted when the user has logged out.
 */
public class LogoutEvent {
}
