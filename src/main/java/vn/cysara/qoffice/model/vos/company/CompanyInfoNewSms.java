package vn.cysara.qoffice.model.vos.company;

/**
 * The unit info response read only for its SMS permission. CompanyInfor reads the same response
 * for its other fields.
 */
public class CompanyInfoNewSms {
    private boolean su_dung_gui_sms;

    public boolean getSu_dung_gui_sms() {
        return su_dung_gui_sms;
    }
}
