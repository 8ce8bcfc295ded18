package cn.brisafen.adadapter_controller.information;

/**
 * Template settings of a feed ad; no setting is used yet.
 */
public class TtTemplateAdConfig {
}
