package cn.belrivel.jiachangcai.support.event;

/**
 * Carries no fields; posted when a user has logged in.
 */
public class LoginEvent {
}
