/*
 * Tablet entry point; it inherits all behaviour from MainActivity.
 */
package vn.cysara.qoffice.presenter.activities;

public class MainTabletActivity extends MainActivity {
}
