package cn.belrivel.jiachangcai.support.event;

/**
 * Posted after each search; carries no fields, receivers reload what they show.
 */
public class SearchRecipeEvent {
}
