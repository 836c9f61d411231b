/*
 * Builds and submits a work-assignment form inside a fragment backed by AssignWorkView, in one of
 * several modes chosen by the KEY_FROM_TYPE argument: a new assignment, optionally prefilled from
 * a document or created as a child of another work; an edit ("GIAO_VIEC_SUA_DOI"); or a supplement
 * that only adds people ("GIAO_VIEC_BO_SUNG"). The newInstance factories pack everything into the
 * arguments Bundle, and configureDataIfNeed unpacks it once the view exists, seeding the option
 * lists and the selected-people lists. Pickers, dialogs and the selection screens write their
 * results back through the setters and the shared lists. onAssignWork then uploads pending files
 * if needed, gathers all state into a request object, sends it and navigates back through
 * refreshAndBack.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.DialogObject;
import vn.cysara.qoffice.model.vos.assignwork.WorkAssignAddition;
import vn.cysara.qoffice.model.vos.company.CompanyInfoNewSms;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.file.SelectedFile;
import vn.cysara.qoffice.model.vos.groupReceiver.GroupReceiverContent;
import vn.cysara.qoffice.model.vos.schedule.Participant;
import vn.cysara.qoffice.model.vos.tracking.Supervisor;
import vn.cysara.qoffice.model.vos.user.ChucDanh;
import vn.cysara.qoffice.model.vos.user.UserImplementWork;
import vn.cysara.qoffice.model.vos.user.UserTrackWork;
import vn.cysara.qoffice.model.vos.user.UserTrackWorkContent;
import vn.cysara.qoffice.model.vos.work.AssignedWork;
import vn.cysara.qoffice.model.vos.work.ImplementAssignedWork;
import vn.cysara.qoffice.model.vos.work.ReportDeadline;
import vn.cysara.qoffice.model.vos.work.WorkAssign;
import vn.cysara.qoffice.model.vos.work.WorkAssignImplement;
import vn.cysara.qoffice.model.vos.work.WorkAssignObserve;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnAssignWorkListener;
import vn.cysara.qoffice.presenter.listeners.OnDialogSelectClickListener;
import vn.cysara.qoffice.presenter.listeners.OnFilePickerListener;
import vn.cysara.qoffice.presenter.listeners.OnSelectedDeadlineReportListener;
import vn.cysara.qoffice.presenter.listeners.OnSelectedImplementClickListener;
import vn.cysara.qoffice.presenter.listeners.OnSelectedObserveListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.AssignWorkView;

/**
 * Serves as the single listener for every callback AssignWorkView raises: form actions, file
 * picking, the rows of selected implementers, the rows of selected observers and the
 * other-report-deadline rows.
 */
public class AssignWorkFragment extends BaseFragment implements OnAssignWorkListener, OnFilePickerListener,
        OnSelectedImplementClickListener, OnSelectedObserveListener,
        OnSelectedDeadlineReportListener {
    /**
     * Created in getFragmentView; the other methods call it without a null check, so they assume
     * the view already exists.
     */
    private AssignWorkView mView;
    /**
     * Date strings in the local format produced by the pickers. mTimeDeadline is the overall
     * deadline: it is the default for every implementer's personal deadline and a bound for the
     * report pickers. It is converted to UTC only when the request is built.
     */
    private String mDatePromulgate, mTimeDeadline, mDateStartReport;
    /**
     * Lower bound handed to the deadline and personal-deadline pickers. It starts as today and
     * moves to a picked personal deadline while no overall deadline is set.
     */
    private String mMinDate = DateTimeUtil.getCurrentDate();

    /**
     * Stays at -1 except between onPickPersonalDealine and the following setPersonalDeadline call,
     * which always resets it.
     */
    private int mPositionDeadline = -1; // position of the implementer whose deadline is being picked
    /**
     * Current dialog choices. mCurrentTrackMan stays null until the user or the permission check
     * fills it in, and collectData calls getValue on it, so it must be set before submitting.
     */
    private DialogObject mCurrentWorkType, mCurrentTrackMan;
    private DialogObject mCurrentFrequentlyLevel, mCurrentDayOfWeek;
    /**
     * Mode string that drives almost every branch. It defaults to "PHAT_SINH" and is replaced by
     * KEY_FROM_TYPE when that argument is non-empty.
     */
    private String mAssignWorkType = "PHAT_SINH";
    /**
     * Options for the selection dialogs. The work-type, frequency and day-of-week lists are built
     * once in configureDataIfNeed. The track-man list is fetched lazily by apiGetTrackMan and then
     * kept.
     */
    private ArrayList<DialogObject> mListWorkType = new ArrayList<>(), mListTrackMan = new ArrayList<>(),
            mListFrequently = new ArrayList<>(), mListDayOfWeeks = new ArrayList<>();
    /**
     * Candidate people stored here by the selection screens through addListImplementMan and
     * addListObserveMan. These are separate from the selected lists that are actually submitted.
     */
    private ArrayList<UserImplementWork> mListImplementMan = new ArrayList<>(), mListObserveMan = new ArrayList<>();
    /**
     * Candidate teams; addListImplementTeam replaces this reference outright instead of copying
     * into it.
     */
    private ArrayList<GroupReceiverContent> mListImplementTeam = new ArrayList<>();
    /**
     * Within this class, both maps are only read and replaced through their getters and setters.
     */
    HashMap<Integer, String> hmImplementMan = new HashMap<>();
    HashMap<Integer, String> hmUserImplement = new HashMap<>();
    /**
     * These selected lists, together with mListDealineReportOther, are the same instances handed
     * to the AssignWorkView constructor. They are therefore cleared and filled in place, and each
     * change is followed by an update call on the view.
     */
    private ArrayList<UserImplementWork> mListSelectedImplementMan = new ArrayList<>(),
            mListSelectedObserveMan = new ArrayList<>();
    /**
     * Attachments that already have server ids, taken from the arguments, from the existing work
     * or from upload results. This list is what gets sent as the file list.
     */
    private ArrayList<AttachFile> mUploadedFiles = new ArrayList<>();
    /**
     * Report deadlines for the "KHAC" frequency, kept as local strings. collectData converts each
     * one to UTC.
     */
    private ArrayList<ReportDeadline> mListDealineReportOther = new ArrayList<>();

    /**
     * Existing assignment parsed from KEY_WORK, only in edit and supplement modes; otherwise it
     * stays null.
     */
    private AssignedWork mAssignedWork;
    /**
     * Snapshot of the existing observers, taken in supplement mode only and returned by
     * getmListOriginalObserveMan.
     */
    private ArrayList<UserImplementWork> mListOriginalObserveMan = new ArrayList<>();
    /**
     * mWorkId starts from the "work_id" argument and is overwritten by the existing work's id. It
     * is used as the parent id for child work and as the target id for the edit and supplement
     * requests.
     */
    private int mWorkId, mAssignId;
    private boolean isCreateChillWork;
    /**
     * The Bundle is empty but not null. configureDataIfNeed and getDataFromDocument call
     * getArguments() without a null check, and an empty Bundle makes every lookup return null or
     * its default, so the form opens blank in "PHAT_SINH" mode.
     */
    public static AssignWorkFragment newInstance() {
        AssignWorkFragment assignWorkFragment = new AssignWorkFragment();
        Bundle bundle = new Bundle();
        assignWorkFragment.setArguments(bundle);
        return assignWorkFragment;
    }

    /**
     * Each attachment is stored as a Gson JSON string under "list_file", and getDataFromDocument
     * parses them back. A null or empty list leaves the key absent.
     */
    public static AssignWorkFragment newInstance(int id, String name, String datePromulgate, String content,
                                                 String abstractWork, String dateDealline,
                                                 ArrayList<AttachFile> listAttachFiles, String assignWorkType) {
        AssignWorkFragment assignWorkFragment = new AssignWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("name", name);
        bundle.putString("KEY_DATE_PROMUGATE", datePromulgate);
        bundle.putString("KEY_DATE_DEADLINE", dateDealline);
        bundle.putString("content", content);
        bundle.putString("abstract", abstractWork);
        bundle.putString("KEY_FROM_TYPE", assignWorkType);
        if (listAttachFiles != null && listAttachFiles.size() > 0) {
            ArrayList<String> listFileSeri = new ArrayList<>();
            for (AttachFile attachFile : listAttachFiles) {
                listFileSeri.add(new Gson().toJson(attachFile));
            }
            bundle.putStringArrayList("list_file", listFileSeri);
        }
        assignWorkFragment.setArguments(bundle);
        return assignWorkFragment;
    }

    /**
     * Same packing as the previous overload, plus the parent work id, the parent assignment id and
     * the child-work flag read in configureDataIfNeed.
     */
    public static AssignWorkFragment newInstance(int id, String name, String datePromulgate, String content,
                                                 String abstractWork, String dateDealline,
                                                 ArrayList<AttachFile> listAttachFiles, String assignWorkType,
                                                 int workId, int assignId, boolean useForChildWork) {
        AssignWorkFragment assignWorkFragment = new AssignWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("name", name);
        bundle.putString("KEY_DATE_PROMUGATE", datePromulgate);
        bundle.putString("KEY_DATE_DEADLINE", dateDealline);
        bundle.putString("content", content);
        bundle.putString("abstract", abstractWork);
        bundle.putString("KEY_FROM_TYPE", assignWorkType);
        bundle.putInt("work_id", workId);
        bundle.putInt("KEY_ASSIGN_ID", assignId);
        bundle.putBoolean("KEY_CREATE_CHILD_WORK", useForChildWork);
        if (listAttachFiles != null && listAttachFiles.size() > 0) {
            ArrayList<String> listFileSeri = new ArrayList<>();
            for (AttachFile attachFile : listAttachFiles) {
                listFileSeri.add(new Gson().toJson(attachFile));
            }
            bundle.putStringArrayList("list_file", listFileSeri);
        }
        assignWorkFragment.setArguments(bundle);
        return assignWorkFragment;
    }

    /**
     * The whole existing assignment travels as one JSON string under KEY_WORK. configureDataIfNeed
     * parses it only when the type is the edit or supplement mode.
     */
    public static AssignWorkFragment newInstance(String assignSupplement, AssignedWork assignedWork) {
        AssignWorkFragment assignWorkFragment = new AssignWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_FROM_TYPE", assignSupplement);
        bundle.putString("KEY_WORK", new Gson().toJson(assignedWork));
        assignWorkFragment.setArguments(bundle);
        return assignWorkFragment;
    }

    /**
     * Every activity result is forwarded to the view's file picker, which interprets the request
     * code itself.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mView.getFilePicker().onActivityResult(getContext(), requestCode, resultCode, data);
    }

    /**
     * Passes this fragment for all five listener parameters and shares the three selected lists
     * with the view, so the view and the fragment read the same list objects.
     */
    @Override
    public View getFragmentView() {
        mView = new AssignWorkView(getContext(), this, this,
                this, this,
                this,
                mListSelectedImplementMan, mListSelectedObserveMan, mListDealineReportOther);
        return mView;
    }

    /**
     * Order matters here. The option lists must be built before getDataFromDetailWork, because it
     * reads mCurrentWorkType, which addListWorkType sets. The document prefill runs before the
     * detail prefill, so in edit mode the existing work's values overwrite the document's.
     */
    @Override
    public void configureDataIfNeed() {
        // Starts an asynchronous request; the form keeps loading while it is in flight.
        checkPermissionSendSms();
        String assignWorkType = getArguments().getString("KEY_FROM_TYPE");
        mWorkId = getArguments().getInt("work_id", 0);
        mAssignId = getArguments().getInt("KEY_ASSIGN_ID", 0);
        isCreateChillWork = getArguments().getBoolean("KEY_CREATE_CHILD_WORK", false);
        // If the current position's permission list contains "GSNV_DUYETNHIEMVU", the user becomes
        // the default track man. The name is shown as "name (position)" and the value is the
        // position id. In edit mode getDataFromDetailWork later replaces this with the work's own
        // track man.
        if(AccountManager.getCurrentChucDanh().getDs_quyen().contains("GSNV_DUYETNHIEMVU")){
            ChucDanh chucDanh = AccountManager.getCurrentChucDanh();
            mCurrentTrackMan =  new DialogObject(false, chucDanh.getTen_nguoi_dung()+" ("+chucDanh.getTen_chuc_vu()+")",chucDanh.getId()+"");
            mView.setTrackMan(mCurrentTrackMan.getName());
        }
        // An empty or missing type keeps the "PHAT_SINH" default.
        if (assignWorkType != null && !assignWorkType.equals("")) {
            mAssignWorkType = assignWorkType;
            // The null check keeps mAssignedWork null when KEY_WORK is missing or parses to
            // nothing, so the later null-guarded steps skip the prefill.
            if (mAssignWorkType.equals("GIAO_VIEC_BO_SUNG") ||
                    mAssignWorkType.equals("GIAO_VIEC_SUA_DOI")) {
                String mStringWorkAssign = getArguments().getString("KEY_WORK");
                AssignedWork assignedWork = new Gson().fromJson(mStringWorkAssign, AssignedWork.class);
                if (assignedWork != null) {
                    mAssignedWork = assignedWork;
                }
            }
        }
        mView.setAssignWorkType(mAssignWorkType);
        // Add data
        getDataFromDocument();
        addListWorkType();
        addListFrequently();
        addListDayOfWeek();
        getDataFromDetailWork(mAssignedWork);
    }

    /**
     * Asks for the unit's SMS setting and passes the flag to the view. A failed request counts as
     * false, and the loading indicator is hidden on both paths.
     */
    public void checkPermissionSendSms() {
        mView.showLoading(View.VISIBLE);
        OnApiRequest apiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                apiRequest.getDonViInforSms(AccountManager.getCurrentChucDanh().getDon_vi_id())
                , (CompanyInfoNewSms response) -> {
                    mView.setPermissionSendSms(response.getSu_dung_gui_sms());
                    mView.showLoading(View.GONE);
                }
                , throwable -> {
                    mView.setPermissionSendSms(false);
                    mView.showLoading(View.GONE);
                }));
    }

    @Override
    public void onBackClickListener() {
        ((MainActivity) getActivity()).popFragment();
    }

    /**
     * Copies the document values from the arguments into the view. Each value is skipped when null
     * or empty, and the promulgation date is also skipped when it is "-".
     */
    private void getDataFromDocument() {
        String number = getArguments().getString("name");
        if (number != null && !number.equals("")) {
            mView.setHardNumberSign(number);
        }

        String datePomulgate = getArguments().getString("KEY_DATE_PROMUGATE");
        if (datePomulgate != null && !datePomulgate.equals("")
                && !datePomulgate.equals("-")) {
            mDatePromulgate = datePomulgate;
            mView.setHardDatePromulgate(datePomulgate);
        }

        String dateDeadline = getArguments().getString("KEY_DATE_DEADLINE");
        if (dateDeadline != null && !dateDeadline.equals("")) {
            mTimeDeadline = dateDeadline;
            mView.setHardDateDeadline(dateDeadline);
        }

        String content_work = getArguments().getString("content");
        if (content_work != null && !content_work.equals("")) {
            mView.setContentWork(content_work);
        }

        String Abstract = getArguments().getString("abstract");
        if (Abstract != null && !Abstract.equals("")) {
            mView.setAbstractWork(Abstract);
        }

        // Each attachment goes both into mUploadedFiles and into the picker with the same id.
        // onRemoveFile relies on that shared id to drop the right uploaded entry.
        ArrayList<String> listFileSeri = getArguments().getStringArrayList("list_file");
        if (listFileSeri != null && listFileSeri.size() > 0) {
            ArrayList<SelectedFile> listSelectedFile = new ArrayList<>();
            for (String fileSelected : listFileSeri) {
                AttachFile attachFile = new Gson().fromJson(fileSelected, AttachFile.class);
                mUploadedFiles.add(attachFile);
                listSelectedFile.add(new SelectedFile(attachFile.getId(), attachFile.getTen_file(),
                        attachFile.getType()));
            }
            mView.getFilePicker().setFiles(listSelectedFile);
        }
    }

    /**
     * Fills the form from an existing assignment, and does nothing when the argument is null.
     * Server dates are converted from the "yyyy-MM-dd'T'HH:mm:ss'Z'" format through DateTimeUtil
     * before being stored.
     */
    private void getDataFromDetailWork(AssignedWork assignedWork) {
        if (assignedWork != null) {
            mWorkId = assignedWork.getId();
            mTimeDeadline = DateTimeUtil.convertDateHourString(assignedWork.getHan_xu_ly(), "yyyy-MM-dd'T'HH:mm:ss'Z'");
            // Supplement mode only switches the layout and shows the new content. The people loops
            // below still run and mark the existing entries as locked.
            if (mAssignWorkType.equals("GIAO_VIEC_BO_SUNG")) {
                mView.setLayoutAssignWorkAddition();
                mView.setContentWork(assignedWork.getNoi_dung_nhiem_vu_moi());
            } else if (mAssignWorkType.equals("GIAO_VIEC_SUA_DOI")) {
                // Edit mode restores dates, the track man, the frequency details and the
                // attachments, then hands the whole work to the edit layout.
                mDatePromulgate = DateTimeUtil.convertDateHourString(assignedWork.getNgay_ban_hanh(), "yyyy-MM-dd'T'HH:mm:ss'Z'");
                mDateStartReport = DateTimeUtil.convertDateHourString(assignedWork.getNgay_bat_dau_bao_cao(), "yyyy-MM-dd'T'HH:mm:ss'Z'");
                Participant trackMan = assignedWork.getNguoi_theo_doi();
                // The display name joins the name and the position title directly, and the value
                // is the position id. This is the same form that apiGetTrackMan uses, so matching
                // by value in showDialogPickTrackMan works.
                mCurrentTrackMan = new DialogObject(false, trackMan.getTen()+trackMan.getChuc_vu(), trackMan.getChuc_danh_id() + "");
                mView.setTrackMan(mCurrentTrackMan.getName());

                // Relies on addListWorkType having run first; otherwise mCurrentWorkType would
                // still be null here.
                if (mCurrentWorkType.getValue().equals("THUONG_XUYEN")) {
                    if (assignedWork.getMuc_do_thuong_xuyen().getMa().equals("KHAC")) {
                        // Replaces the list reference with the work's deadline list, so the view
                        // is given the new list explicitly.
                        mListDealineReportOther = assignedWork.getDs_han_bao_cao();
                        mView.updateListSelectedDeadline(mListDealineReportOther);
                    } else if (!assignedWork.getMuc_do_thuong_xuyen().getMa().equals("TUAN")) {
                        mDateStartReport = assignedWork.getNgay_bat_dau_bao_cao();
                    }
                }
                // Existing attachments are registered as already uploaded so they are resent
                // without re-uploading.
                if (mAssignedWork.getDs_file_dinh_kem().size() > 0) {
                    ArrayList<SelectedFile> listSelectedFile = new ArrayList<>();
                    for (AttachFile fileSelected : mAssignedWork.getDs_file_dinh_kem()) {
                        mUploadedFiles.add(fileSelected);
                        listSelectedFile.add(new SelectedFile(fileSelected.getId(), fileSelected.getTen_file(),
                                fileSelected.getType()));
                    }
                    mView.getFilePicker().setFiles(listSelectedFile);
                }
                mView.setLayoutAssignWorkEdditing(assignedWork);
            }

            // List data get in 2 object
            ArrayList<ImplementAssignedWork> listImplement = assignedWork.getDs_doi_tuong_thuc_hien();
            ArrayList<Supervisor> listObserve = assignedWork.getDs_doi_tuong_giam_sat();

            // Get data implement
            for (ImplementAssignedWork item : listImplement) {
                UserImplementWork work = new UserImplementWork();
                String name = "";
                if (!item.getNguoi_xu_ly().getTen().equals("")) {
                    name = item.getNguoi_xu_ly().getTen();
                } else {
                    name = item.getDon_vi().getTen_don_vi();
                }
                work.setTen(name);
                work.setTen_chuc_vu(item.getNguoi_xu_ly().getChuc_vu());
                work.setPersonalComment(item.getY_kien_xu_ly());
                work.setPersonalDeadline(DateTimeUtil.convertDateHourString(item.getHan_xu_ly().getThoi_gian(),
                        "yyyy-MM-dd'T'HH:mm:ss'Z'"));
                work.setDon_vi_id(item.getDon_vi().getId());
                work.setLoai(item.getLoai_doi_tuong().getMa());
                // "CA_NHAN" entries also carry the person's position id, and collectData prefers
                // that id over the unit id when both are present.
                if (item.getLoai_doi_tuong().getMa().equals("CA_NHAN")) {
                    work.setCa_nhan_id(item.getNguoi_xu_ly().getChuc_danh_id());
                } else {
                    work.setDon_vi_id(item.getDon_vi().getId());
                }

                // Locks rows the user must not change. In supplement mode every existing
                // implementer is locked; in edit mode only those whose state is not "CHUA_XU_LY"
                // are. For example, an edited work with one "CHUA_XU_LY" row and one other row
                // leaves only the first editable. collecDataAddition skips locked rows.
                if (mAssignWorkType.equals("GIAO_VIEC_BO_SUNG") ||
                        (mAssignWorkType.equals("GIAO_VIEC_SUA_DOI")
                                && !item.getTrang_thai().getMa().equals("CHUA_XU_LY"))) {
                    work.setDisplayOnly(true);
                }

                // In both modes the per-person SMS choice of existing implementers cannot be
                // changed.
                if (mAssignWorkType.equals("GIAO_VIEC_BO_SUNG") ||
                    mAssignWorkType.equals("GIAO_VIEC_SUA_DOI")) {
                    work.setDisplayOnlySms(true);
                }

                work.setGui_sms(item.isGui_sms());

                mListSelectedImplementMan.add(work);
                mView.updateListSelectedImplements(mListSelectedImplementMan);
            }
            // Get data observe
            for (Supervisor item : listObserve) {
                UserImplementWork work = new UserImplementWork();
                String name = "";
                if (!item.getNguoi_xu_ly().getTen().equals("")) {
                    name = item.getNguoi_xu_ly().getTen();
                } else {
                    name = item.getDon_vi().getTen_don_vi();
                }
                work.setTen(name);
                work.setTen_chuc_vu(item.getNguoi_xu_ly().getChuc_vu());
                work.setLoai(item.getLoai_doi_tuong().getMa());
                if (item.getLoai_doi_tuong().getMa().equals("CA_NHAN")) {
                    work.setCa_nhan_id(item.getNguoi_xu_ly().getChuc_danh_id());
                } else {
                    work.setDon_vi_id(item.getDon_vi().getId());
                }
                if (mAssignWorkType.equals("GIAO_VIEC_BO_SUNG")) {
                    work.setDisplayOnly(true);
                }
                mListSelectedObserveMan.add(work);
                mView.updateListSelectedObserves(mListSelectedObserveMan);
            }
            // shallowCopyArray builds new objects, so later changes to the selected observers do
            // not alter this snapshot. The display-only flag is not carried into the snapshot.
            if (mAssignWorkType.equals("GIAO_VIEC_BO_SUNG")) {
                shallowCopyArray(mListOriginalObserveMan, mListSelectedObserveMan);
            }
            // Restores the work's observer-SMS choice and ticks the implementer SMS checkbox for
            // both existing-work modes.
            if (mAssignWorkType.equals("GIAO_VIEC_BO_SUNG") || mAssignWorkType.equals("GIAO_VIEC_SUA_DOI")) {
                mView.setSelectObserveMan(assignedWork.isGui_sms_giam_sat());
                mView.setSelectImplementManCheckBox(true);
            }
        }
    }

    /**
     * Builds the two work-type options with the matching one ticked. Any code other than
     * "CO_THOI_HAN" selects index 1; for example, an edited "THUONG_XUYEN" work selects the second
     * entry.
     */
    public void addListWorkType() {
        String workType = "CO_THOI_HAN";
        if (mAssignedWork != null && mAssignWorkType.equals("GIAO_VIEC_SUA_DOI")) {
            workType = mAssignedWork.getLoai_nhiem_vu().getMa();
        }
        mListWorkType.add(new DialogObject(workType.equals("CO_THOI_HAN"), getResources()
                .getString(R.string.title_work_assign_with_deadline), "CO_THOI_HAN"));
        mListWorkType.add(new DialogObject(workType.equals("THUONG_XUYEN"), getResources()
                .getString(R.string.title_work_assign_frequently), "THUONG_XUYEN"));
        mCurrentWorkType = mListWorkType.get(workType.equals("CO_THOI_HAN") ? 0 : 1);
        mView.setDocumentType(mCurrentWorkType.getName(), mCurrentWorkType.getValue());
    }

    /**
     * Builds the five frequency options. Outside edit mode the level is "", so nothing matches,
     * mCurrentFrequentlyLevel stays null and the layout is left untouched until the user picks a
     * level.
     */
    private void addListFrequently() {
        String levelFrequenly = "";
        if (mAssignedWork != null && mAssignWorkType.equals("GIAO_VIEC_SUA_DOI")) {
            levelFrequenly = mAssignedWork.getMuc_do_thuong_xuyen().getMa();
        }
        mListFrequently.add(new DialogObject(levelFrequenly.equals("TUAN"), getResources()
                .getString(R.string.title_work_assign_frequently_week), "TUAN"));
        mListFrequently.add(new DialogObject(levelFrequenly.equals("THANG"), getResources()
                .getString(R.string.title_work_assign_frequently_month), "THANG"));
        mListFrequently.add(new DialogObject(levelFrequenly.equals("QUY"), getResources()
                .getString(R.string.title_work_assign_frequently_quarter), "QUY"));
        mListFrequently.add(new DialogObject(levelFrequenly.equals("SAU_THANG"), getResources()
                .getString(R.string.title_work_assign_frequently_six_month), "SAU_THANG"));
        mListFrequently.add(new DialogObject(levelFrequenly.equals("KHAC"), getResources()
                .getString(R.string.title_work_assign_frequently_other), "KHAC"));
        // Values are distinct, so at most one option matches.
        for (DialogObject frequency : mListFrequently) {
            if (frequency.getValue().equals(levelFrequenly)) {
                mCurrentFrequentlyLevel = frequency;
            }
        }
        if (mCurrentFrequentlyLevel != null) {
            mView.updateLayoutFrequetly(mCurrentFrequentlyLevel.getName(), mCurrentFrequentlyLevel.getValue());
        }

    }

    /**
     * Builds six numbered day labels from the digits "2" to "7" plus a "CHU_NHAT" entry. Each
     * value comes from the resource array at the same index, so that array needs at least six
     * items.
     */
    private void addListDayOfWeek() {
        String[] dayOfWeek = new String[]{"2", "3", "4", "5", "6", "7"};
        String[] dayOfWeekValue = getResources().getStringArray(R.array.work_assign_level_day_of_week);
        String valueDayOfWeek = "";
        if (mAssignedWork != null && mAssignWorkType.equals("GIAO_VIEC_SUA_DOI")) {
            valueDayOfWeek = mAssignedWork.getThu_trong_tuan().getMa();
        }
        for (int i = 0; i < dayOfWeek.length; i++) {
            mListDayOfWeeks.add(new DialogObject(valueDayOfWeek.equals(dayOfWeekValue[i]), getResources()
                    .getString(R.string.title_work_assign_frequently_day_of_week, dayOfWeek[i]), dayOfWeekValue[i]));
        }
        mListDayOfWeeks.add(new DialogObject(valueDayOfWeek.equals("CHU_NHAT"), getResources()
                .getString(R.string.title_work_assign_frequently_sunday), "CHU_NHAT"));
        // Same single-match lookup as for the frequency; with no existing work, mCurrentDayOfWeek
        // stays null.
        for (DialogObject dialogObject : mListDayOfWeeks) {
            if (dialogObject.getValue().equals(valueDayOfWeek)) {
                mCurrentDayOfWeek = dialogObject;
            }
        }
        if (mCurrentDayOfWeek != null) {
            mView.updateLayoutDayOfWeek(mCurrentDayOfWeek.getName());
        }
    }

    /**
     * Opens the promulgation-date picker seeded with the current value and today's date. The
     * "KEY_DATE_PROMUGATE" key tags the result, which setDatePromulgate stores.
     */
    @Override
    public void onDatePromulgatePickerClick(String keyDatePromulgate) {
        BottomSheetDialogFragment dateTimePickerFragment = DateTimePickerFragment.newInstance(mDatePromulgate,
                getResources().getString(R.string.select_date), DateTimeUtil.getCurrentDate(), "", true,
                "KEY_DATE_PROMUGATE");
        dateTimePickerFragment.show(getChildFragmentManager(), dateTimePickerFragment.getTag());
    }

    /**
     * Seeds the picker with the value passed in by the view rather than with mTimeDeadline, and
     * uses mMinDate as the lower bound.
     */
    @Override
    public void onDateDealinePickerClick(String keyDateDealine) {
        BottomSheetDialogFragment dateTimePickerFragment = DateTimePickerFragment.newInstance(keyDateDealine,
                getResources().getString(R.string.select_date), "", mMinDate,
                "KEY_DATE_DEADLINE");
        dateTimePickerFragment.show(getChildFragmentManager(), dateTimePickerFragment.getTag());
    }

    /**
     * Recomputes every check flag from mCurrentWorkType before showing the dialog, so exactly the
     * current type appears ticked.
     */
    @Override
    public void onSelectWorkType() {
        mView.hideKeyboard();
        for (int i = 0; i < mListWorkType.size(); i++) {
            mListWorkType.get(i).setCheck(mCurrentWorkType.getValue().equals(mListWorkType.get(i).getValue()));
        }
        ViewUtil.showDialogSelect(getContext(), getResources().getString(R.string.work_type),
                getResources().getString(R.string.dialog_confirm_select), mListWorkType,
                new OnDialogSelectClickListener() {
                    @Override
                    public void onConfirmClick(DialogObject dialogObject) {
                        mCurrentWorkType = dialogObject;
                        mView.setDocumentType(dialogObject.getName(), dialogObject.getValue());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    /**
     * The track-man list is loaded on the first tap and reused after that.
     */
    @Override
    public void onSelectTrackMan() {
        // get data for dialog
        apiGetTrackMan();
    }

    /**
     * The numbers passed to the selection screens identify what is being chosen: 2 for observers,
     * 1 for individual implementers and 3 for teams. updateView treats 1 and 3 as implementer
     * modes.
     */
    @Override
    public void onSelectObserveMan() {
        replaceFragment(R.id.container, SelectImplementManFragment.newInstance(2), true);
    }

    @Override
    public void onSelectImplementMan() {
        replaceFragment(R.id.container, SelectImplementManFragment.newInstance(1), true);
    }

    @Override
    public void onSelectImplementManTeam() {
        replaceFragment(R.id.container, SelectImplementTeamFragment.newInstance(3), true);
    }

    /**
     * Supplement mode never uploads files. The other modes upload pending files first, and
     * submission then continues in onUploadSuccess; if nothing is pending, they submit directly.
     */
    @Override
    public void onAssignWork() {
        if (mAssignWorkType.equals("GIAO_VIEC_BO_SUNG")) {
            assignWorkAddition();
        } else {
            if (mView.getFilePicker().needToUploadFile()) {
                apiUploadFile();
            } else {
                apiAssignWork();
            }
        }
    }

    /**
     * Clears the form back to the first work type with no track man. Because mCurrentTrackMan is
     * null afterwards, a track man has to be chosen again before collectData can run.
     */
    @Override
    public void onCancelClick() {
        mDatePromulgate = "";
        mTimeDeadline = "";
        mCurrentWorkType = mListWorkType.get(0);
        mView.setDocumentType(mCurrentWorkType.getName(), mCurrentWorkType.getValue());
        mCurrentTrackMan = null;
        mListSelectedImplementMan.clear();
        mListSelectedObserveMan.clear();
        mUploadedFiles.clear();
        mView.updateListSelectedImplements(mListSelectedImplementMan);
        mView.updateListSelectedObserves(mListSelectedObserveMan);
        mView.clearAllDataView();
    }

    /**
     * Ticks are recomputed only when a level has been chosen; otherwise the options keep the flags
     * they were built with.
     */
    @Override
    public void onSelectFrequentLevel() {
        mView.hideKeyboard();
        if (mCurrentFrequentlyLevel != null) {
            for (int i = 0; i < mListFrequently.size(); i++) {
                mListFrequently.get(i).setCheck(mCurrentFrequentlyLevel.getValue().equals(mListFrequently.get(i).getValue()));
            }
        }
        ViewUtil.showDialogSelect(getContext(), getResources().getString(R.string.usually),
                getResources().getString(R.string.dialog_confirm_select), mListFrequently,
                new OnDialogSelectClickListener() {
                    @Override
                    public void onConfirmClick(DialogObject dialogObject) {
                        mCurrentFrequentlyLevel = dialogObject;
                        mView.updateLayoutFrequetly(dialogObject.getName(), dialogObject.getValue());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    /**
     * Same refresh rule as the frequency dialog, applied to the day-of-week options.
     */
    @Override
    public void onSelectDayOfWeek() {
        mView.hideKeyboard();
        if (mCurrentDayOfWeek != null) {
            for (int i = 0; i < mListDayOfWeeks.size(); i++) {
                mListDayOfWeeks.get(i).setCheck(mCurrentDayOfWeek.getValue().equals(mListDayOfWeeks.get(i).getValue()));
            }
        }
        ViewUtil.showDialogSelect(getContext(), getResources().getString(R.string.dayOfWeek),
                getResources().getString(R.string.dialog_confirm_select), mListDayOfWeeks,
                new OnDialogSelectClickListener() {
                    @Override
                    public void onConfirmClick(DialogObject dialogObject) {
                        mCurrentDayOfWeek = dialogObject;
                        mView.updateLayoutDayOfWeek(dialogObject.getName());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    /**
     * Seeds the start-report picker with its current value, the overall deadline and today's date;
     * the result is tagged "KEY_DATE_START_REPORT".
     */
    @Override
    public void onDateReportStartPickerClick(String keyDateReportStart) {
        BottomSheetDialogFragment dateTimePickerFragment = DateTimePickerFragment.newInstance(mDateStartReport,
                getResources().getString(R.string.select_date), mTimeDeadline,
                DateTimeUtil.getCurrentDate(), true,
                "KEY_DATE_START_REPORT");
        dateTimePickerFragment.show(getChildFragmentManager(), dateTimePickerFragment.getTag());
    }

    /**
     * An empty date means a new row, so the picker opens at the overall deadline instead.
     */
    @Override
    public void onDateReportOtherPickerClick(String dateReportOther) {

        BottomSheetDialogFragment dateTimePickerFragment = DateTimePickerFragment.newInstance(
                "".equals(dateReportOther) ? mTimeDeadline : dateReportOther,
                getResources().getString(R.string.select_date), mTimeDeadline,
                DateTimeUtil.getCurrentDate(),
                "KEY_DATE_DEADLINE_REPORT_OTHER");
        dateTimePickerFragment.show(getChildFragmentManager(), dateTimePickerFragment.getTag());
    }

    /**
     * Appends without checking for duplicates, so the same date picked twice is sent twice.
     */
    @Override
    public void onAddDateReportOther(String date) {
        mListDealineReportOther.add(new ReportDeadline(date));
        mView.updateListSelectedDeadline(mListDealineReportOther);
    }

    /**
     * Matches the picker entry to an uploaded file by id; if several match, the last one wins. A
     * file that has not been uploaded yet has no match, so only the picker entry is removed.
     */
    @Override
    public void onRemoveFile(int position) {
        SelectedFile selectedFile = mView.getFilePicker().getSelectedFileAt(position);
        int pos = -1;
        for (int i = 0; i < mUploadedFiles.size(); i++) {
            if (mUploadedFiles.get(i).getId() == selectedFile.getmFileId()) {
                pos = i;
            }
        }
        if (pos != -1) {
            mUploadedFiles.remove(pos);
        }
        mView.getFilePicker().removeFileAt(position);
    }

    /**
     * The new server attachments are added to any existing ones, and the whole list is then
     * submitted.
     */
    @Override
    public void onUploadSuccess(ArrayList<AttachFile> listAttachFile) {
        mUploadedFiles.addAll(listAttachFile);
        apiAssignWork();
    }

    /**
     * An upload failure stops the flow here, so nothing is submitted.
     */
    @Override
    public void onUploadFailure() {
        mView.showLoading(View.GONE);
    }

    /**
     * Stores the picked promulgation date and shows it in the view.
     */
    public void setDatePromulgate(String time) {
        mDatePromulgate = time;
        mView.setDatePromulgate(time);
    }

    /**
     * Stores the new overall deadline. Existing personal deadlines keep their values until
     * updateView copies this one onto them.
     */
    public void setDateDeadline(String time) {
        mTimeDeadline = time;
        mView.setDateDealine(time);
    }

    /**
     * Applies the picked time to the implementer recorded by onPickPersonalDealine. While no
     * overall deadline exists, that time also becomes the lower bound for later pickers. The
     * position is reset and the list refreshed even when no pick was pending.
     */
    public void setPersonalDeadline(String time) {
        if (mPositionDeadline > -1) {
            mListSelectedImplementMan.get(mPositionDeadline).setPersonalDeadline(time);
            if (mTimeDeadline == null) {
                mMinDate = time;
            }
        }
        mPositionDeadline = -1;
        mView.updateListSelectedImplements(mListSelectedImplementMan);
    }

    /**
     * Stores the value that collectData trims to its date part for non-weekly frequencies.
     */
    public void setDateStartReport(String datetime) {
        mDateStartReport = datetime;
        mView.setDateStartReport(datetime);
    }

    /**
     * Only shows the date; it becomes a list entry when onAddDateReportOther is called.
     */
    public void setDateDeadlineReportOther(String datetime) {
        mView.setDateDeadlineReportOther(datetime);
    }


    /**
     * Fetches the reviewer list on the first call. The dialog opens only when the response is
     * non-empty, so an empty response leaves the cache empty and the next tap asks the server
     * again. A failure only hides the loading indicator.
     */
    private void apiGetTrackMan() {
        if (mListTrackMan.size() == 0) {
            mView.showLoading(View.VISIBLE);
            // call api
            OnApiRequest apiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
            setmSubscription(getNetworkRequest().performAsyncRequest(
                    getContext(), apiRequest.getListNguoiDuyetNhiemVu(AccountManager.getCurrentChucDanh().getId()),
                    (UserTrackWorkContent responseData) -> {
                        if (responseData.getContent().size() > 0) {
                            for (UserTrackWork userTrackWork : responseData.getContent()) {
                                // The same name-plus-position label and position-id value used for
                                // the prefilled track man, so the current choice can be matched by
                                // value.
                                mListTrackMan.add(new DialogObject(false, userTrackWork.getTen_nguoi_dung()+userTrackWork.getTen_chuc_vu(),
                                        userTrackWork.getId()+""));
                            }
                            showDialogPickTrackMan();
                        }
                        mView.showLoading(View.GONE);
                    }, throwable -> {
                        mView.showLoading(View.GONE);
                    }));
        } else {
            showDialogPickTrackMan();
        }
    }

    /**
     * Ticks the entry whose value equals the current track man's, or leaves the flags unchanged
     * when none is chosen.
     */
    public void showDialogPickTrackMan() {
        if (mCurrentTrackMan != null) {
            for (int i = 0; i < mListTrackMan.size(); i++) {
                mListTrackMan.get(i).setCheck(mCurrentTrackMan.getValue().equals(mListTrackMan.get(i).getValue()));
            }
        }
        ViewUtil.showDialogSelect(getContext(), getResources().getString(R.string.title_work_assign_pick_track_man),
                getResources().getString(R.string.dialog_confirm_select), mListTrackMan,
                new OnDialogSelectClickListener() {
                    @Override
                    public void onConfirmClick(DialogObject dialogObject) {
                        mCurrentTrackMan = dialogObject;
                        mView.setTrackMan(dialogObject.getName());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    /**
     * Returns new objects so a selection screen can change ticks or fields without touching the
     * stored candidates.
     */
    public ArrayList<UserImplementWork> getFreshListImplementMan() {
        ArrayList<UserImplementWork> list = new ArrayList<>();
        shallowCopyArray(list, mListImplementMan);
        return list;
    }

    /**
     * Unlike getFreshListImplementMan, this returns the stored list itself.
     */
    public ArrayList<GroupReceiverContent> getFreshListImplementTeam() {
        return mListImplementTeam;
    }

    public ArrayList<UserImplementWork> getmListImplementMan() {
        return mListImplementMan;
    }

    public ArrayList<UserImplementWork> getmListSelectedImplementMan() {
        return mListSelectedImplementMan;
    }

    public ArrayList<GroupReceiverContent> getmListImplementTeam() {
        return mListImplementTeam;
    }

    public ArrayList<UserImplementWork> getmListSelectedObserveMan() {
        return mListSelectedObserveMan;
    }

    /**
     * In supplement mode this gives the observers the work started with; in the other modes it
     * gives the current selection.
     */
    public ArrayList<UserImplementWork> getmListOriginalObserveMan() {
        if (mAssignWorkType.equals("GIAO_VIEC_BO_SUNG")) {
            return mListOriginalObserveMan;
        }
        return mListSelectedObserveMan;
    }

    /**
     * Replaces the contents with copies, so the caller's objects are not kept.
     */
    public void addListImplementMan(ArrayList<UserImplementWork> listWork) {
        mListImplementMan.clear();
        shallowCopyArray(mListImplementMan, listWork);
    }

    /**
     * Keeps the caller's list object itself from here on.
     */
    public void addListImplementTeam(ArrayList<GroupReceiverContent> listWork) {
        mListImplementTeam.clear();
        mListImplementTeam = listWork;
    }

    public HashMap<Integer, String> getHmImplementMan() {
        return hmImplementMan;
    }

    public void setHmImplementMan(HashMap<Integer, String> hmImplementMan) {
        this.hmImplementMan = hmImplementMan;
    }

    public HashMap<Integer, String> getHmUserImplement() {
        return hmUserImplement;
    }

    public void setHmUserImplement(HashMap<Integer, String> hmUserImplement) {
        this.hmUserImplement = hmUserImplement;
    }

    public ArrayList<UserImplementWork> getmListObserveMan() {
        return mListObserveMan;
    }

    /**
     * Same copy-in behaviour as addListImplementMan, applied to observer candidates.
     */
    public void addListObserveMan(ArrayList<UserImplementWork> listWork) {
        mListObserveMan.clear();
        shallowCopyArray(mListObserveMan, listWork);
    }

    /**
     * Appends new UserImplementWork objects and does not clear listOut. It copies the ids only
     * when non-null, plus the name, type and position title. Flags, deadlines, comments and SMS
     * choices on the new objects stay at their defaults.
     */
    private void shallowCopyArray(ArrayList<UserImplementWork> listOut, ArrayList<UserImplementWork> listIn) {
        for (UserImplementWork work : listIn) {
            UserImplementWork newWork = new UserImplementWork();
            if (work.getCa_nhan_id() != null) {
                newWork.setCa_nhan_id(work.getCa_nhan_id());
            }

            if (work.getDon_vi_id() != null) {
                newWork.setDon_vi_id(work.getDon_vi_id());
            }
            newWork.setTen(work.getTen());
            newWork.setLoai(work.getLoai());
            newWork.setTen_chuc_vu(work.getTen_chuc_vu());
            listOut.add(newWork);
        }
    }

    /**
     * Removes by position only; candidate ticks are not cleared, unlike onRemoveObserveMan.
     */
    @Override
    public void onRemoveImplementMan(int position) {
        mListSelectedImplementMan.remove(position);
        mView.updateListSelectedImplements(mListSelectedImplementMan);
    }

    /**
     * Records which row is being edited for setPersonalDeadline. The picker starts at the row's
     * own deadline unless it is exactly "", falling back to the overall deadline, and is bounded
     * by mTimeDeadline and mMinDate.
     */
    @Override
    public void onPickPersonalDealine(int position) {
        mPositionDeadline = position;
        BottomSheetDialogFragment dateTimePickerFragment = DateTimePickerFragment.newInstance(
                !"".equals(mListSelectedImplementMan.get(position).getPersonalDeadline()) ?
                        mListSelectedImplementMan.get(position).getPersonalDeadline() : mTimeDeadline,
                getResources().getString(R.string.select_date), mTimeDeadline,
                mMinDate, "KEY_PERSONAL_DEADLINE");
        dateTimePickerFragment.show(getChildFragmentManager(), dateTimePickerFragment.getTag());
    }

    /**
     * No view refresh, because the text already comes from the view.
     */
    @Override
    public void onChangePersonalComment(String comment, int position) {
        mListSelectedImplementMan.get(position).setPersonalComment(comment);
    }

    /**
     * Stores the row's SMS choice, which both collect methods send per implementer.
     */
    @Override
    public void onSelectSmsImplementMan(boolean atCheck, int position) {
        mListSelectedImplementMan.get(position).setGui_sms(atCheck);
        mView.updateListSelectedImplements(mListSelectedImplementMan);
    }

    /**
     * Unticks the first candidate that matches the removed observer by unit id or person id, so
     * the selection screen does not show it as still chosen, then removes the row.
     */
    @Override
    public void onRemoveObserveMan(int position) {
        UserImplementWork user = mListSelectedObserveMan.get(position);
        for (int i = 0; i < mListObserveMan.size(); i++) {
            UserImplementWork user1 = mListObserveMan.get(i);
            if (user1.isCheck() && ((user1.getDon_vi_id() != null && user1.getDon_vi_id().equals(user.getDon_vi_id()))
                    || (user1.getCa_nhan_id() != null && user1.getCa_nhan_id().equals(user.getCa_nhan_id())))) {
                mListObserveMan.get(i).setCheck(false);
                break;
            }
        }
        mListSelectedObserveMan.remove(position);
        mView.updateListSelectedObserves(mListSelectedObserveMan);
    }

    /**
     * Removes the report deadline by position and refreshes the rows.
     */
    @Override
    public void onRemoveDeadlineReport(int position) {
        mListDealineReportOther.remove(position);
        mView.updateListSelectedDeadline(mListDealineReportOther);
    }

    /**
     * Called after a selection screen closes. For implementer modes 1 and 3 it overwrites every
     * selected implementer's personal deadline with the overall deadline, including deadlines
     * picked earlier.
     */
    public void updateView(int typeParticipant) {
        if (typeParticipant == 1 || typeParticipant == 3) {
            for (UserImplementWork userImplement : mListSelectedImplementMan) {
                userImplement.setPersonalDeadline(mTimeDeadline);
            }
            mView.updateListSelectedImplements(mListSelectedImplementMan);
        } else {
            mView.updateListSelectedObserves(mListSelectedObserveMan);
        }
    }

    /**
     * Shows a warning and stops when the picker's total exceeds 25. Otherwise the upload starts,
     * and its result arrives through onUploadSuccess or onUploadFailure.
     */
    private void apiUploadFile() {
        if (mView.getFilePicker().getTotalFileSize() > 25) { // Over 25MB
            ViewUtil.showToastWarning(getContext(), getContext().getResources().getString(R.string.title_file_size_is_over_25MB));
        } else {
            mView.showLoading(View.VISIBLE);
            mView.getFilePicker().uploadFiles(getContext());
        }
    }

    /**
     * Maps the form state onto a WorkAssign. The source is the original work's source in edit
     * mode, "PHAT_SINH" for child work, and the mode string otherwise. For example, a non-child
     * "VAN_BAN_DEN" form with id 12 gets source "VAN_BAN_DEN" and source id 12.
     */
    private WorkAssign collectData() {
        WorkAssign workAssign = new WorkAssign();
        if (mAssignWorkType.equals("GIAO_VIEC_SUA_DOI")) {
            workAssign.setNguon_giao_viec(mAssignedWork.getNguon_giao_viec().getMa());
        } else {
            if (isCreateChillWork) {
                workAssign.setNguon_giao_viec("PHAT_SINH");
            } else {
                workAssign.setNguon_giao_viec(mAssignWorkType);
            }
        }
        // Parent ids are sent as strings, so mWorkId 40 becomes "40".
        if (isCreateChillWork) {
            workAssign.setCong_viec_cha_id(mWorkId + "");
            workAssign.setGiao_viec_cha_id(mAssignId + "");
        }
        // The document id is attached only for the two document sources, only when it is positive,
        // and never for child work.
        if (!isCreateChillWork && getArguments().getInt("id") > 0 && (mAssignWorkType.equals("VAN_BAN_DEN")
                || mAssignWorkType.equals("VAN_BAN_DI"))) {
            workAssign.setNguon_id(getArguments().getInt("id"));
        }

        getArguments().getString("name");
        workAssign.setSo_ky_hieu(mView.getNumberSign());
        workAssign.setNgay_ban_hanh(mDatePromulgate);
        // The overall deadline goes out in UTC, and each personal deadline below is converted the
        // same way.
        workAssign.setHan_xu_ly(DateTimeUtil.convertLocalToUTC(mTimeDeadline));
        workAssign.setLoai_nhiem_vu(mCurrentWorkType.getValue());
        workAssign.setNoi_dung_nhiem_vu(mView.getAbstractWork());
        workAssign.setNoi_dung_nhiem_vu_moi(mView.getContentWork());
        // Requires a chosen track man; the value sent is the dialog value, which is a position id.
        workAssign.setNguoi_theo_doi_id(mCurrentTrackMan.getValue());
        workAssign.setGui_sms_giam_sat(mView.isSmsGiamSat());
        ArrayList<WorkAssignObserve> dsObserve = new ArrayList<>();
        // Each observer carries its person id when one exists and its unit id otherwise.
        for (UserImplementWork item : mListSelectedObserveMan) {
            WorkAssignObserve observe = new WorkAssignObserve();
            observe.setLoai_doi_tuong(item.getLoai());
            if (item.getCa_nhan_id() != null) {
                observe.setNguoi_xu_ly_id(item.getCa_nhan_id() + "");
            } else {
                observe.setDon_vi_id(item.getDon_vi_id() + "");
            }
            dsObserve.add(observe);
        }
        workAssign.setDs_doi_tuong_giam_sat(dsObserve);

        // Those who implements
        ArrayList<WorkAssignImplement> dsImplement = new ArrayList<>();
        // Every implementer is sent, locked ones included. An entry with neither id gets neither
        // field set.
        for (UserImplementWork item : mListSelectedImplementMan) {
            WorkAssignImplement implement = new WorkAssignImplement();
            implement.setLoai_doi_tuong(item.getLoai());
            if (item.getCa_nhan_id() != null) {
                implement.setNguoi_xu_ly_id(item.getCa_nhan_id() + "");
            } else if (item.getDon_vi_id() != null){
                implement.setDon_vi_id(item.getDon_vi_id() + "");
            }
            implement.setGui_sms(item.isGui_sms());
            implement.setHan_xu_ly(DateTimeUtil.convertLocalToUTC(item.getPersonalDeadline()));
            implement.setY_kien_xu_ly(item.getPersonalComment());
            dsImplement.add(implement);
        }
        workAssign.setDs_doi_tuong_thuc_hien(dsImplement);

        // List file
        if (mUploadedFiles.size() > 0) {
            workAssign.setDs_file_dinh_kem(mUploadedFiles);
        }

        // If work is assigned regularly
        if (mCurrentWorkType.getValue().equals("THUONG_XUYEN")) {
            workAssign.setMuc_do_thuong_xuyen(mCurrentFrequentlyLevel.getValue());
            if (mCurrentFrequentlyLevel.getValue().equals("TUAN")) {
                workAssign.setNgay_trong_tuan(mCurrentDayOfWeek.getValue());
            } else if (mCurrentFrequentlyLevel.getValue().equals("KHAC")) { // Diff date
                ArrayList<ReportDeadline> listReportDiffDate = new ArrayList<>();
                for (ReportDeadline reportDebline : mListDealineReportOther) {
                    listReportDiffDate.add(new ReportDeadline(DateTimeUtil
                            .convertTimeLocalToUTC(reportDebline.getHan_bao_cao())));
                }
                workAssign.setDs_han_bao_cao(listReportDiffDate);
            } else {
                // Keeps the text before the first "T" and appends "T23:59:00Z" before converting,
                // so the time of day the user picked is replaced with 23:59.
                if (mDateStartReport != null && !mDateStartReport.equals("")) {
                    workAssign.setNgay_bat_dau_bao_cao(DateTimeUtil.
                            convertLocalToUTC(mDateStartReport.split("T")[0].concat("T23:59:00Z")));
                }

            }
        }
        return workAssign;
    }

    /**
     * Edit mode also sends the work id as the parent id and reuses the original source id, then
     * targets the edit endpoint with mWorkId. The other modes create a new assignment. Success
     * moves on to refreshAndBack; an error only hides the loading indicator.
     */
    private void apiAssignWork() {
        mView.showLoading(View.VISIBLE);
        WorkAssign workAssign = collectData();

        if (mAssignWorkType.equals("GIAO_VIEC_SUA_DOI")) {
            workAssign.setCong_viec_cha_id(mWorkId + "");
            workAssign.setNguon_id(mAssignedWork.getNguon_id());
        }
        // call api
        OnApiRequest apiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                mAssignWorkType.equals("GIAO_VIEC_SUA_DOI") ? apiRequest.editAssignWork(workAssign, mWorkId)
                        : apiRequest.assignWork(workAssign)
                , reponseData -> {
                    refreshAndBack();
                }, throwable -> {
                    mView.showLoading(View.GONE);
                }));
    }

    /**
     * Builds the supplement request from people who are not display-only, so only those added on
     * this screen are sent; the existing ones were locked in getDataFromDetailWork.
     */
    private WorkAssignAddition collecDataAddition() {
        WorkAssignAddition workAssignAddition = new WorkAssignAddition();
        // Those who have information
        ArrayList<WorkAssignObserve> dsObserve = new ArrayList<>();
        for (UserImplementWork item : mListSelectedObserveMan) {
            if (!item.isDisplayOnly()) {
                WorkAssignObserve observe = new WorkAssignObserve();
                observe.setLoai_doi_tuong(item.getLoai());
                if (item.getCa_nhan_id() != null) {
                    observe.setNguoi_xu_ly_id(item.getCa_nhan_id() + "");
                } else {
                    observe.setDon_vi_id(item.getDon_vi_id() + "");
                }
                dsObserve.add(observe);
            }
        }
        workAssignAddition.setDs_doi_tuong_giam_sat(dsObserve);

        // Those who implements
        ArrayList<WorkAssignImplement> dsImplement = new ArrayList<>();
        for (UserImplementWork item : mListSelectedImplementMan) {
            if (!item.isDisplayOnly()) {
                WorkAssignImplement implement = new WorkAssignImplement();
                implement.setLoai_doi_tuong(item.getLoai());
                if (item.getCa_nhan_id() != null) {
                    implement.setNguoi_xu_ly_id(item.getCa_nhan_id() + "");
                } else if (item.getDon_vi_id() != null) {
                    implement.setDon_vi_id(item.getDon_vi_id() + "");
                }
                implement.setHan_xu_ly(DateTimeUtil.convertLocalToUTC(item.getPersonalDeadline()));
                implement.setY_kien_xu_ly(item.getPersonalComment());
                implement.setGui_sms(item.isGui_sms());
                dsImplement.add(implement);
            }
        }
        workAssignAddition.setGui_sms_giam_sat(mView.isSmsGiamSat());
        workAssignAddition.setDs_doi_tuong_thuc_hien(dsImplement);
        return workAssignAddition;
    }

    /**
     * Posts only the added people for mWorkId; the loading indicator stays up until refreshAndBack
     * or the error path hides it.
     */
    private void assignWorkAddition() {
        mView.showLoading(View.VISIBLE);
        WorkAssignAddition addition = collecDataAddition();
        // call api
        OnApiRequest apiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                apiRequest.assignWorkAddition(mWorkId, addition)
                , reponseData -> {
                    refreshAndBack();
                }, throwable -> {
                    mView.showLoading(View.GONE);
                }));
    }

    /**
     * Shows a save message in edit mode and an assign message otherwise. New assignments wait 3000
     * ms, then replace this screen with a fresh assigned-work list tagged "TAG_ASSIGNED_WORK"; the
     * getActivity check covers the fragment being detached during the delay.
     */
    private void refreshAndBack() {
        String warningMess = getString(mAssignWorkType.equals("GIAO_VIEC_SUA_DOI")? R.string.save_success : R.string.assign_work_success);
        ViewUtil.showToastSuccess(getContext(), warningMess);
        if(!mAssignWorkType.equals("GIAO_VIEC_SUA_DOI") && !mAssignWorkType.equals("GIAO_VIEC_BO_SUNG")){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null) {
                        return;
                    }
                    mView.showLoading(View.GONE);
                    ((MainActivity) getActivity()).popFragment();
                    ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(AssignedWorkFragment.newInstance(), true, "TAG_ASSIGNED_WORK");

                }
            }, 3000);
        }else {
            // Edit and supplement modes expect a fragment tagged "TAG_ASSIGNED_WORK" to be
            // present. They reload its current tab and then pop twice.
            mView.showLoading(View.GONE);
            AssignedWorkFragment assignedWorkFragment = (AssignedWorkFragment)((MainActivity) Objects
                    .requireNonNull(getActivity())).getFragmentByTag("TAG_ASSIGNED_WORK");
            ListAssignedWorkFragment listAssignedWorkFragment = (ListAssignedWorkFragment)
                                    assignedWorkFragment.getmView().getTabFragment(assignedWorkFragment.getmView().getcurrentTabPosition());
            listAssignedWorkFragment.apiListAssignedWork(false, 1, true);

            ((MainActivity) getActivity()).popFragment();
            ((MainActivity) getActivity()).popFragment();
        }

    }

    /**
     * Exposes the current mode string, which is final once configureDataIfNeed has run.
     */
    public String getmAssignWorkType() {
        return mAssignWorkType;
    }
}
