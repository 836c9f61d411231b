/*
 * Adds nothing to DocumentTime, so the inherited members serve under a distinct type.
 */
package vn.cysara.qoffice.model.vos.work;

import vn.cysara.qoffice.model.vos.document.DocumentTime;

public class WorkDeadLine extends DocumentTime {
}
