/*
 * Adds no members to UserReceiver; it is a separate type with identical behavior.
 */
package vn.cysara.qoffice.model.vos.document;

public class MainHandler extends UserReceiver {
}
