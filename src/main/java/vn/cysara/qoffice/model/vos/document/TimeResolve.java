/*
 * Adds nothing to DocumentTime; it only gives that data its own type.
 */
package vn.cysara.qoffice.model.vos.document;

public class TimeResolve extends DocumentTime {
}
