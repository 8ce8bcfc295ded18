package cn.brisafen.adadapter_controller.information;

/**
 * Custom look of a feed ad; no setting is used yet.
 */
public class InformationAdCustomStyle {
}
