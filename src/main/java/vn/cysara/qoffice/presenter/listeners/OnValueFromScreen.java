/*
 * A single method that returns an int value to its caller.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnValueFromScreen {
   int valueScreen();
}
