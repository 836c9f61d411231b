/*
 * Callbacks for composing internal email: back, send, save, removing a recipient by user id, and
 * pickers for recipient units, companies, users and teams.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnInternalEmailComposeClickListener {
    void onBackClickListener();

    void onRemoveUserClickListener(int userID);

    void onSendEmail();

    void onSaveEmail();

    void onSelectDonViNgangCap();

    void onSelectManagementCompany();

    void onSelectUserReceiverClickListener();

    void onSelectAffiliatedCompany();

    void onSelectTeamReceiver();
}
