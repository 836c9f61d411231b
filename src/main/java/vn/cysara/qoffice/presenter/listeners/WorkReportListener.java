/*
 * Generic callbacks: a click on a work link of type T, and a click that carries a number of
 * symbols with a message.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface WorkReportListener<T> {
    void onClickWorkLink(T workLink);

    void onClickTextNumberOfSymbols(int numberOfSymbols, String message);
}
