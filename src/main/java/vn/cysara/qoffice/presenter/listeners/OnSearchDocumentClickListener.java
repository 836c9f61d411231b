/*
 * Callbacks for a document search form. An option and the from and to dates arrive as strings.
 * Further callbacks cover the deadline, type and sender pickers, running the search, clearing
 * filters and going back.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnSearchDocumentClickListener {
    void selectOptionClick(String optionOpt);

    void FromDateClick(String date);

    void ToDateClick(String date);

    void documentDeadlineClick();

    void documentTypeClick();

    void onPersonSendClick();

    void onSearchClick();

    void onClearFilter();

    void onBack();
}
