/*
 * Holds the app's shared constants (status codes, bundle and intent keys, screen, tab and position
 * numbers, file-type codes and timing values) plus a set of static helpers that use them.
 * Push-notification keys are routed by checking them against the documentDetailKey and
 * workDetailKey arrays. A View is guarded against repeat taps by disabling it and re-enabling it
 * later through a Handler. Analytics events are built from AccountManager's current user and
 * position. Option lists for filter and action dialogs are built as DialogObject lists, and a
 * FlowDocument handler tree is flattened and filtered. Several public static fields are not final
 * (the TAB_ group, the document type strings, EMAIL_SIGNATURE and the key arrays), so they act as
 * mutable state shared across the whole process, and refreshTab resets the TAB_ group to -1.
 */
package vn.cysara.qoffice.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.DialogObject;
import vn.cysara.qoffice.model.vos.flowdocument.FlowDocument;

/**
 * Every member is static and the class keeps no instance state. The static final int and String
 * fields are compile-time constants that Java copies into each class that reads them, so changing
 * a value only takes effect in callers that are recompiled. The fields below that are not final
 * are read at run time instead.
 */
public class Common {

    public static final int KEY_ID_NONE = 0;

    /**
     * Shares the value -1 with KEY_NO_ACTION below, so an int compared against one also matches
     * the other.
     */
    public static final int CODE_NOT_CONNECT_INTERNET = -1;
    /**
     * Not final. Any code can reassign it, and every later reader in the process sees the newest
     * value.
     */
    public static String EMAIL_SIGNATURE = "";
    public static final int REQUEST_PICK_IMAGE = 0;
    public static final int KEY_NO_ACTION = -1;

    public static final int PERMISSION_EXTERNAL_STORE_IMAGE = 100;
    public static final int MIN_LENGTH_ERROR = 0;

    public static final String ALL = "ALL";

    //status create
    public static final String KEY_DRAFT = "DRAFT";
    /**
     * Holds the same string as TU_CHOI further down, so equals() cannot tell a value that came
     * from DA_TU_CHOI apart from one that came from TU_CHOI.
     */
    public static final String DA_TU_CHOI = "TU_CHOI";
    public static final String CHO_KY_DUYET = "CHO_KY_DUYET";
    public static final String DA_DUYET = "DA_DUYET";
    public static final String KHONG_DUYET = "KHONG_DUYET";
    public static final String DA_BAN_HANH = "DA_BAN_HANH";
    public static final String DA_LAY_LAI = "DA_LAY_LAI";
    public static final String KEY_ID = "id";
    public static final String TIN_NHAP = "TIN_NHAP";
    // circle count
    public static final String TIN_GUI = "TIN_GUI";
    public static final String TIN_NHAN = "TIN_NHAN";
    public static final String CHO_DUYET = "CHO_DUYET";
    public static final String DA_HOAN_THANH = "DA_HOAN_THANH";
    public static final String VAN_BAN_MOI = "VAN_BAN_MOI";
    public static final String DA_LUU_HO_SO = "DA_LUU_HO_SO";
    public static final String DANG_TAO_HO_SO = "DANG_TAO_HO_SO";


    /**
     * From here to KEY_KHI_HET_HIEU_LUC, each fixed display text is followed by its KEY_ code, for
     * example TIENG_VIET paired with KEY_TIENG_VIET "VI". The display texts are literals, not
     * string resources, so they stay the same whatever the device locale is.
     */
    public static final String TIENG_VIET = "Tiếng Việt";
    public static final String TIENG_ANH = "Tiếng Anh";
    public static final String KEY_TIENG_VIET = "VI";
    public static final String KEY_TIENG_ANH = "EN";
    public static final String VINH_VIEN = "Vĩnh viễn";
    public static final String KEY_VINH_VIEN = "VINH_VIEN";
    public static final String MUOI_NAM = "10 năm";
    public static final String KEY_MUOI_NAM = "MUOI_NAM";
    public static final String HAI_MUOI_NAM = "20 năm";
    public static final String KEY_HAI_MUOI_NAM = "HAI_MUOI_NAM";
    public static final String NAM_NAM = "5 năm";
    public static final String KEY_NAM_NAM = "NAM_NAM";
    public static final String KHI_HET_HIEU_LUC = "Đến khi văn bản hết hiệu lực thi hành";
    public static final String KEY_KHI_HET_HIEU_LUC = "DEN_HET_HIEU_LUC";

    //check input config length
    public static final int MAX_LENGTH_INPUT_CONTENT = 500;
    public static final int MAX_LENGTH_INPUT_SUB_CONTENT = 255;
    public static final int MAX_LENGTH_INPUT_TITLE_BRIEF = 1000;
    //status file
    public static final String DANG_XU_LY = "DANG_XU_LY";
    public static final String CHO_BAN_HANH = "CHO_BAN_HANH";

    // status process
    public static final String BAO_NHAM = "BAO_NHAM";
    public static final String CHUA_XU_LY = "CHUA_XU_LY";
    public static final String CHUYEN_XU_LY = "CHUYEN_XU_LY";
    public static final String HUY_CHUYEN_XU_LY = "HUY_CHUYEN_XU_LY";
    public static final String CHUYEN_TRUC_TIEP_LANH_DAO = "CHUYEN_TRUC_TIEP_LANH_DAO";
    public static final String TIEP_NHAN = "TIEP_NHAN";
    public static final String XU_LY = "XU_LY";
    public static final String THU_HOI = "THU_HOI";
    public static final String DA_XU_LY = "DA_XU_LY";
    public static final String HUY_XU_LY = "HUY_XU_LY";
    public static final String DON_VI = "DON_VI";
    public static final String CA_NHAN = "CA_NHAN";
    public static final String THAY_THE = "THAY_THE";
    public static final String HOAN = "HOAN";
    public static final String DA_BAO_NHAM = "DA_BAO_NHAM";
    public static final String CHUYEN_XU_LY_LAI = "CHUYEN_XU_LY_LAI";
    public static final String DA_CHUYEN_XU_LY = "DA_CHUYEN_XU_LY";
    public static final String TU_CHOI = "TU_CHOI";


    public static final String DONG_Y = "DONG_Y";
    public static final String KHONG_DONG_Y = "KHONG_DONG_Y";
    public static final String LUU_THAM_KHAO = "LUU_THAM_KHAO";
    /**
     * The string value does not match the field name. Any comparison or request uses the value
     * LUU_KET_THUC, so code searching by the literal must look for that value.
     */
    public static final String DA_LUU = "LUU_KET_THUC";
    public static final String DA_LUU_THAM_KHAO = "DA_LUU_THAM_KHAO";
    public static final String THANH_CONG = "THANH_CONG";

    // submit file type
    public static final String TYPE_ANDROID = "ANDROID";
    public static final String TYPE = "type";
    public static final String DA_DEN = "DA_DEN";
    public static final String PUSH_NOTIFICATION = "key_notification";
    public static final String KEY_DOCUMENT_TYPE = "document_type";
    public static final String NOI_BO = "NOI_BO";
    public static final String BEN_NGOAI = "BEN_NGOAI";
    public static final String KEY_DEADLINE = "deadline";
    public static final String KEY = "key";
    public static final String KEY_TITLE = "title";
    public static final String KEY_NAME = "name";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_FILE = "file";
    public static final String KEY_LIST_FILE = "list_file";
    public static final String KEY_POSITION = "position";
    public static final String KEY_SHOW_CLEAR = "show_clear";
    public static final String KEY_FROM_DATE = "from_date";
    public static final String KEY_TO_DATE = "to_date";
    public static final String KEY_SHOW_TIME = "show_time";
    public static final String KEY_TAG = "tag";
    public static final String KEY_WORK_TYPE = "KEY_WORK_TYPE";
    public static final String KEY_WORK_STATUS = "KEY_WORK_STATUS";
    public static final String KEY_CONG_VIEC_ID = "cong_viec_id";

    // variate for type of user
    public static final String KEY_LEADER_PHONG_BAN = "key_leader_phong_ban";
    public static final String KEY_LEADER_DON_VI = "key_leader_don_vi";
    public static final String KEY_LEADER_TYPE = "key_leader_type";

    //VAN BAN DI
    public static final String KEY_TYPE = "KEY_TYPE";
    public static final String KEY_MISSING_REPORT = "KEY_MISSING_REPORT";

    public static final String KEY_DATE_DEADLINE = "KEY_DATE_DEADLINE";
    public static final String KEY_ABSTRACT = "abstract";
    public static final String KEY_REPORT = "KEY_REPORT";
    public static final String KEY_PERSONAL_DEADLINE = "KEY_PERSONAL_DEADLINE";
    public static final String KEY_MAIN_ID = "mainId";
    public static final String KEY_SECOND_ID = "secondId";
    public static final String KEY_FROM_MAIN = "KEY_FROM_MAIN";
    public static final String KEY_FROM_TYPE = "KEY_FROM_TYPE";

    // work_deadline
    public static final String KEY_HANDLE = "KEY_HANDLE";
    public static final String KEY_DATE_PROMUGATE = "KEY_DATE_PROMUGATE";
    public static final String KEY_WORK = "KEY_WORK";
    /**
     * The key string is "time" even though the field is named KEY_TIME_RESOLVE.
     */
    public static final String KEY_TIME_RESOLVE = "time";
    public static final String KEY_DEADLINE_RESOLVE = "KEY_DEADLINE_RESOLVE";
    public static final String KEY_SCREEN = "KEY_SCREEN";
    public static final String KEY_ASSIGN_ID = "KEY_ASSIGN_ID";

    // SCREEN
    //screen document
    public static final String KEY_NUMBER_SYMBOL = "KEY_NUMBER_SYMBOL";
    public static final String KEY_NOTI_VBDEN_XULY = "VBDEN_XULY";

    /**
     * Screen identifiers are not numbered in order, and some numbers appear twice.
     * SCREEN_DOCUMENT_DUTY and SCREEN_DAY_IN_DOCUMENT are both 79, and
     * SCREEN_TYPE_DOCUMENT_WAS_MISTAKE and SCREEN_ASSIGNED_WORK are both 76. A switch therefore
     * cannot list both members of a pair as separate case labels, and an equality check against
     * one also accepts the other.
     */
    public static final int SCREEN_DRAFT = 1;
    public static final int SCREEN_DOCUMENT_INCOMING = 2;
    public static final int SCREEN_FILE_INFOR = 3;
    public static final int SCREEN_LOGIN = 4;
    public static final int SCREEN_DOCUMENT_COMING = 5;
    public static final int SCREEN_DOCUMENT_COMING_DETAIL = 7;
    public static final int SCREEN_DOCUMENT_GOING = 6;
    public static final int SCREEN_DOCUMENT_GOING_DETAIL = 8;
    public static final int SCREEN_TYPE_DOCUMENT_COMEBACK = 9;
    public static final int SCREEN_TYPE_DOCUMENT_REJECT = 10;
    public static final int SCREEN_TYPE_DOCUMENT_WAITING_MAIN = 11;
    public static final int SCREEN_TYPE_DOCUMENT_COMPLETED = 12;
    public static final int SCREEN_TYPE_FORWARD_HANDLE = 13;
    public static final int SCREEN_TYPE_HANDLE = 14;
    public static final int SCREEN_TYPE_ADDITIONAL_FORWARD_HANDLE = 15;
    public static final int SCREEN_TYPE_CANCEL_FORWARD_HANDLE = 16;
    public static final int SCREEN_REQUEST_TICKET = 17;
    public static final int SCREEN_SUGGESTION_TICKET = 18;
    public static final int SCREEN_TYPE_DOCUMENT_FAVORITE = 19;
    public static final int SCREEN_WORK = 20;
    public static final int SCREEN_DOCUMENT = 21;
    public static final int SCREEN_DOCUMENT_DUTY = 79;
    public static final int SCREEN_TRACKING_WORK = 22;
    public static final int SCREEN_TRACKING_WORK_PENDING = 23;
    public static final int SCREEN_TRACKING_WORK_APPROVED = 24;
    public static final int SCREEN_EMAIL_INCOMING = 25;
    public static final int SCREEN_EMAIL_SENT = 26;
    public static final int SCREEN_EMAIL_FAVORITE = 27;
    public static final int SCREEN_EMAIL_DRAFT = 28;
    public static final int SCREEN_EMAIL_DELETED = 29;
    public static final int SCREEN_WORK_DEADLINE = 30;
    public static final int SCREEN_WORK_REGULARLY = 31;
    public static final int SCREEN_WORK_REPORTED = 32;
    public static final int SCREEN_WORK_APPROVED = 33;
    public static final int SCREEN_WORK_LOOK_UP_PERSONEL = 34;
    public static final int SCREEN_EMAIL_COMPOSE = 35;
    public static final int SCREEN_EMAIL_ANSWER = 36;
    public static final int SCREEN_EMAIL_ANSWER_ALL = 37;
    public static final int SCREEN_EMAIL_FORWARD = 38;
    public static final int SCREEN_EMAIL_SELECT_IN_COMPANY = 39;
    public static final int SCREEN_EMAIL_SELECT_MANAGEMENT_COMPANY = 40;
    public static final int SCREEN_EMAIL_SELECT_AFFILIATED_COMPANY = 41;
    public static final int SCREEN_LIST_ASSIGNED_WORK = 42;
    public static final int SCREEN_MISSING_REPORT_ASSIGNED_WORK = 43;
    public static final int SCREEN_WORK_NEED_REVIEW = 44;
    public static final int SCREEN_WORK_PROCESSING = 45;
    public static final int SCREEN_TYPE_DOCUMENT_WAITING_SUB = 46;
    public static final int SCREEN_TYPE_DOCUMENT_MONITORING = 47;
    public static final int SCREEN_TYPE_DOCUMENT_INPROGRESS = 48;

    public static final int SCREEN_TYPE_SELECT_IN_COMPANY = 49;
    public static final int SCREEN_TYPE_SELECT_COMPANY = 50;
    public static final int SCREEN_TYPE_CANCEL_HANDLE = 51;
    public static final int SCREEN_TYPE_SELECT_GROUP_RECEIVER = 52;
    public static final int SCREEN_TYPE_DOCUMENT_MISTAKE = 53;

    // Flow
    public static final int SCREEN_TYPE_CANCEL_MISTAKE = 54;
    public static final int SCREEN_TYPE_REJECT_MISTAKE = 55;
    public static final int SCREEN_TYPE_RE_FORWARD_HANDLER = 56;
    public static final int SCREEN_TYPE_CANCEL_SAVE_REFERENCE = 57;
    public static final int SCREEN_EMAIL_SELECT_DON_VI_NGANG_CAP = 70;
    public static final int SCREEN_EMAIL_SELECT_TEAM_RECEIVER = 71;

    // type tracking work screen
    public static final int SCREEN_TYPE_TRACKING_APPROVED = 73;
    public static final int SCREEN_TYPE_TRACKING_FIX = 74;
    public static final int SCREEN_WORK_REQUIREMENT_EDIT = 75;
    public static final int SCREEN_TYPE_DOCUMENT_WAS_MISTAKE = 76;

    // Assigned work
    public static final int SCREEN_ASSIGNED_WORK = 76;
    public static final int SCREEN_WORK_CORRECTION = 59;
    /**
     * The POSITION_ and SCREEN_WORK_SELECT_ values are small indexes (0 to 3) that live apart from
     * the SCREEN_ identifier range. For example, POSITION_WORK_CORRECTION and
     * SCREEN_WORK_SELECT_CORRECTION are both 1.
     */
    public static final int POSITION_WORK_CORRECTION = 1;
    public static final int POSITION_WORK_MONITOR = 2;
    public static final int SCREEN_WORK_MONITOR = 60;
    public static final int SCREEN_WORK_PROCESSED = 61;
    public static final int POSITION_WORK_PROCESSED = 3;
    public static final int SCREEN_WORK_SELECT_PROCESSED = 0;
    public static final int SCREEN_WORK_SELECT_CORRECTION = 1;

    //email
    public static final int SCREEN_INTERNAL_MAIL = 78;

    public static final String TAG_INTERNAL_MAIL = "TAG_INTERNAL_MAIL";
    public static final String TAG_ASSIGNED_WORK = "TAG_ASSIGNED_WORK";
    public static final String TAG_TRACKING_WORK = "TAG_TRACKING_WORK";
    public static final String TAG_REVIEW_WORK = "TAG_REVIEW_WORK";
    public static final String TAG_PERSONAL_WORK = "TAG_PERSONAL_WORK";
    /**
     * Unlike the surrounding constants, this value is lower case with hyphens. Any code that
     * compares against it must use exactly that spelling.
     */
    public static final String CHO_VAO_SO = "cho-vao-so";
    public static final String YEU_CAU_SUA = "YEU_CAU_SUA";
    public static final String XU_LY_CHINH = "XU_LY_CHINH";
    public static final String XU_LY_PHU = "XU_LY_PHU";
    public static final String HUY_BAO_NHAM = "HUY_BAO_NHAM";
    public static final String CHUYEN_XU_LY_BO_SUNG = "CHUYEN_XU_LY_BO_SUNG";
    public static final String DA_DONG = "DA_DONG";

    // work status screen
    public static final int SCREEN_TYPE_SEARCH_WORK = 62;


    //file extension
    public static final int SHORT_FILE_LENGHTH_NAME = 12;
    public static final int LONG_FILE_LENGHTH_NAME = 24;
    /**
     * File-type codes run from 100 to 110. FILE_TYPE_DOCX was given 110 after FILE_TYPE_EXCELX
     * took 109, so the codes are distinct but not in list order. A new type must pick an unused
     * number.
     */
    public static final int FILE_TYPE_WORD = 100;
    public static final int FILE_TYPE_DOCX = 110;
    public static final int FILE_TYPE_EXCEL = 101;
    public static final int FILE_TYPE_PPT = 102;
    public static final int FILE_TYPE_PDF = 103;
    public static final int FILE_TYPE_MP3 = 104;
    public static final int FILE_TYPE_VIDEO = 105;
    public static final int FILE_TYPE_ZIP = 106;
    public static final int FILE_TYPE_IMAGE = 107;
    public static final int FILE_TYPE_PPTX = 108;
    public static final int FILE_TYPE_EXCELX = 109;

    /**
     * ON_CLICK_TIME_OUT is the default delay used by the one-argument disableMultipleClick. It is
     * handed to Handler.postDelayed, so it is in milliseconds.
     */
    public static final int ON_CLICK_TIME_OUT = 1500;
    public static final int SHORT_CLICK_TIME_OUT = 1000;

    public static final String KEY_WORK_SCHEDULE = "key_work_schedule";
    public static final String KEY_WORK_SCHEDULE_CO_QUAN = "key_work_schedule_co_quan";
    public static final String KEY_WORK_SCHEDULE_PHONG_BAN = "key_work_schedule_phong_ban";
    public static final String KEY_TIME_START_WORK_SCHEDULE = "key_time_start_work_schedule";
    public static final String KEY_TIME_END_WORK_SCHEDULE = "key_time_end_work_schedule";
    public static final String KEY_DATE_WORK_SCHEDULE = "key_date_work_schedule";
    public static final String KEY_SELECT_MAN_TYPE = "KEY_SELECT_MAN_TYPE";
    public static final String KEY_PERSON_INVITE = "key_person_invite";

    public static final String KEY_DEVICE_TOKEN = "DEVICE_TOKEN";

    public static final String DEN_HAN = "DEN_HAN";
    public static final String TRE_HAN = "TRE_HAN";
    public static final String GAN_TRE_HAN = "GAN_TRE_HAN";
    public static final String CON_HAN = "CON_HAN";
    public static final String XOA = "XOA";
    public static final String UPDATE = "UPDATE";
    public static final String READ = "READ";
    public static final String UNREAD = "UNREAD";

    //visible component
    public static final int TYPE_SHOW_ONLY = 2;
    public static final int TYPE_HIDE_ONLY = 3;

    //count down timer
    public final static int NOTIFY_COUNT_MAX = 5;

    /**
     * Both refresh keys hold the same literal, so code cannot tell them apart by value.
     */
    public final static String KEY_REFRESH_COUNTER_XU_LI_PHU = "";
    public final static String KEY_REFRESH_COUNTER_XU_LI_CHINH = "";
    // post request default
    public static final int LIMIT = 10;
    public static final int INIT_PAGE = 1;
    public static final int TIME_DELAY_ACTION = 3000;
    public static final String KEY_TRICH_YEU = "KEY_TRICH_YEU";


    public static final String KEY_HANDLE_TERM = "KEY_HANDLE_TERM";
    public static final String KEY_WORK_ID = "work_id";
    public static final String KEY_INDOCUMENT_FROM_DATE = "KEY_INDOCUMENT_FROM_DATE";
    public static final String KEY_INDOCUMENT_TO_DATE = "KEY_INDOCUMENT_TO_DATE";
    public static final String KEY_PROMULGATE_FROM_DATE = "KEY_PROMULGATE_FROM_DATE";
    public static final String KEY_PROMULGATE_TO_DATE = "KEY_PROMULGATE_TO_DATE";

    public static final String KEY_COMMENT = "KEY_COMMENT";
    public static final String KEY_DOCUMENT_DETAIL = "KEY_DOCUMENT_DETAIL";
    public static final String KEY_DRAFT_DETAIL = "KEY_DRAFT_DETAIL";
    public static final String KEY_STATUS = "KEY_STATUS";
    public static final String KEY_MIGRATED = "KEY_MIGRATED";
    public static final String KEY_MAX_DATE = "KEY_MAX_DATE";
    public static final String KEY_MIN_DATE = "KEY_MIN_DATE";

    public static final String KEY_WORK_MISSION_TYPE = "KEY_WORK_MISSION_TYPE";
    public static final String KEY_REPLY = "KEY_REPLY";
    public static final String KEY_TAB = "KEY_TAB";
    public static final String KEY_LIST = "KEY_LIST";
    public static final String KEY_DELETE = "DELETE";
    public static final String KEY_WORK_HANDLER_DEADLINE = "KEY_WORK_HANDLER_DEADLINE";

    public static final String KEY_CREATE_CHILD_WORK = "KEY_CREATE_CHILD_WORK";

    public static final String SUA = "SUA";

    public static final String TAM_KHOA = "TAM_KHOA";
    public static final String MO_KHOA = "MO_KHOA";
    public static final String TU_CHOI_BAO_NHAM = "TU_CHOI_BAO_NHAM";
    public static final String DONG_Y_BAO_NHAM = "DONG_Y_BAO_NHAM";
    public static final String DONG_CONG_VIEC = "DONG_CONG_VIEC";
    public static final String GIAO_VIEC = "GIAO_VIEC";
    public static final String XEM_GIAO_VIEC = "XEM_GIAO_VIEC";
    public static final String HUY_GIAO_VIEC = "HUY_GIAO_VIEC";
    public static final String XOA_GIAO_VIEC = "XOA_GIAO_VIEC";
    public static final String XU_LY_GAP = "XU_LY_GAP";
    public static final String KEY_BUNDLE_HANDLING_TERM = "KEY_HANDLING_TERM";
    public static final String KEY_BUNDLE_CONTENT = "KEY_CONTENT";

    public static final String KEY_BUNDLE_HANDLE_TERM_STATUS = "KEY_HANDLE_TERM_STATUS";
    public static final String KEY_BUNDLE_ASSIGNMENT_UNIT = "KEY_ASSIGNMENT_UNIT";
    public static final String KEY_BUNDLE_DISPLAY_TYPE = "KEY_DISPLAY_TYPE";
    public static final String KEY_BUNDLE_USER_IMPLEMENT_WORK = "KEY_USER_IMPLEMENT_WORK";
    public static final String KEY_BUNDLE_FROM_DATE = "KEY_FROM_DATE";
    public static final String KEY_BUNDLE_TO_DATE = "KEY_TO_DATE";
    public static final String KEY_DATE_START_REPORT = "KEY_DATE_START_REPORT";
    public static final String TRA_LOI = "TRA_LOI";

    // type status
    public static String VAN_BAN_DEN = "VAN_BAN_DEN";
    public static String VAN_BAN_DI = "VAN_BAN_DI";
    public static String HO_SO_CONG_VIEC = "HO_SO_CONG_VIEC";
    public static String PHIEU_YEU_CAU = "PHIEU_YEU_CAU";
    public static String PHIEU_DE_XUAT = "PHIEU_DE_XUAT";
    public static String SO_VAN_BAN_DEN = "SO_VAN_BAN_DEN";
    public static String SO_VAN_BAN_DI = "SO_VAN_BAN_DI";

    //assigned work
    public static final String CO_THOI_HAN = "CO_THOI_HAN";
    public static final String THUONG_XUYEN = "THUONG_XUYEN";
    public static final String WORK_ASSIGN_WITH_DEADLINE = "CO_THOI_HAN";
    public static final String WORK_ASSIGN_FREQUENTLY = "THUONG_XUYEN";
    public static final String WORK_ASSIGN_NGUON_GIAO_VIEC_PHAT_SINH = "PHAT_SINH";
    public static final String WORK_ASSIGN_NGUON_GIAO_VIEC_SUA_DOI = "GIAO_VIEC_SUA_DOI";
    public static final String WORK_ASSIGN_NGUON_GIAO_VIEC_BO_SUNG = "GIAO_VIEC_BO_SUNG";
    /**
     * These two values are the same literals as the initial VAN_BAN_DEN and VAN_BAN_DI fields
     * above. They are final, however, so they keep the same value even if those fields are
     * reassigned.
     */
    public static final String WORK_ASSIGN_NGUON_GIAO_VIEC_TU_VAN_BAN_DEN = "VAN_BAN_DEN";
    public static final String WORK_ASSIGN_NGUON_GIAO_VIEC_TU_VAN_BAN_DI = "VAN_BAN_DI";
    public static final String WORK_ASSIGN_LEVEL_WEEK_CHU_NHAT = "CHU_NHAT";
    public static final String WORK_ASSIGN_LEVEL_WEEK = "TUAN";
    public static final String WORK_ASSIGN_LEVEL_MONTH = "THANG";
    public static final String WORK_ASSIGN_LEVEL_QUARTER = "QUY";
    public static final String WORK_ASSIGN_LEVEL_SIX_MONTH = "SAU_THANG";
    public static final String WORK_ASSIGN_LEVEL_OTHER = "KHAC";
    public static final String KEY_DATE_DEADLINE_REPORT_OTHER = "KEY_DATE_DEADLINE_REPORT_OTHER";

    //Notification assigned work
    public static final String KEY_NOTI_VBDEN_CHUYENXULY_XULYCHINH = "VBDEN_CHUYENXULY_XULYCHINH";
    public static final String KEY_NOTI_VBDEN_CHUYENXULY_XULYPHU = "VBDEN_CHUYENXULY_XULYPHU";
    public static final String KEY_NOTI_VBDEN_CHUYENXULYBOSUNG_XULYPHUMOI = "VBDEN_CHUYENXULYBOSUNG_XULYPHUMOI";
    public static final String KEY_NOTI_VBDEN_HUYCHUYENXULY = "VBDEN_HUYCHUYENXULY";
    public static final String KEY_NOTI_VBDEN_GOPY_VBCHOXULY_XULYCHINH = "VBDEN_GOPY_VBCHOXULY_XULYCHINH";
    public static final String KEY_NOTI_VBDEN_GOPY_VBDAXULY_XULYCHINH = "VBDEN_GOPY_VBDAXULY_XULYCHINH";
    public static final String KEY_NOTI_VBDEN_GOPY_VBCHOXULY_XULYPHU = "VBDEN_GOPY_VBCHOXULY_XULYPHU";
    public static final String KEY_NOTI_VBDEN_GOPY_VBDAXULY_XULYPHU = "VBDEN_GOPY_VBDAXULY_XULYPHU";
    public static final String KEY_NOTI_VBDEN_TRALOIGOPY_VBCHOXULY_XULYCHINH = "VBDEN_TRALOIGOPY_VBCHOXULY_XULYCHINH";
    public static final String KEY_NOTI_VBDEN_VBDEN_TRALOIGOPY_VBDAXULY_XULYCHINH = "VBDEN_TRALOIGOPY_VBDAXULY_XULYCHINH";
    public static final String KEY_NOTI_VBDEN_TRALOIGOPY_VBCHOXULY_XULYPHU = "VBDEN_TRALOIGOPY_VBCHOXULY_XULYPHU";
    public static final String KEY_NOTI_VBDEN_TRALOIGOPY_VBDAXULY_XULYPHU = "VBDEN_TRALOIGOPY_VBDAXULY_XULYPHU";
    public static final String KEY_NOTI_VBDEN_LUUTHAMKHAO = "VBDEN_LUUTHAMKHAO";
    public static final String KEY_NOTI_VBDEN_CHUYENXULY_NGUOINHANVANBAN = "VBDEN_CHUYENXULY_NGUOINHANVANBAN";

    /**
     * Thirteen notification keys that isNotiGotoDocumentDetail accepts. The field is public and
     * not final, and arrays are mutable, so other code can replace an element or the whole array.
     * Such a change alters routing for every later call.
     */
    public static String[] documentDetailKey = new String[]{
            KEY_NOTI_VBDEN_CHUYENXULY_XULYCHINH, KEY_NOTI_VBDEN_CHUYENXULY_NGUOINHANVANBAN, KEY_NOTI_VBDEN_CHUYENXULY_XULYPHU, KEY_NOTI_VBDEN_CHUYENXULYBOSUNG_XULYPHUMOI,
            KEY_NOTI_VBDEN_GOPY_VBCHOXULY_XULYCHINH, KEY_NOTI_VBDEN_GOPY_VBDAXULY_XULYCHINH, KEY_NOTI_VBDEN_GOPY_VBCHOXULY_XULYPHU, KEY_NOTI_VBDEN_GOPY_VBDAXULY_XULYPHU,
            KEY_NOTI_VBDEN_TRALOIGOPY_VBCHOXULY_XULYCHINH, KEY_NOTI_VBDEN_VBDEN_TRALOIGOPY_VBDAXULY_XULYCHINH, KEY_NOTI_VBDEN_TRALOIGOPY_VBCHOXULY_XULYPHU, KEY_NOTI_VBDEN_TRALOIGOPY_VBDAXULY_XULYPHU,
            KEY_NOTI_VBDEN_LUUTHAMKHAO
    };

    /**
     * The only key accepted by isNotiGotoWorkDetail is KEY_NOTI_VBDEN_XULY ("VBDEN_XULY"), set at
     * class initialisation.
     */
    public static String[] workDetailKey = new String[]{
            KEY_NOTI_VBDEN_XULY
    };

    public static final int SCREEN_DAY_IN_DOCUMENT = 79;
    public static final int POSITION_SCREEN_DOCUMENT_DUTY = 2;



    /**
     * Tab indexes repeat across these fields. For example, TAB_DELETE and TAB_COMPLETED are both
     * 4, and TAB_SENT and TAB_SUB are both 1. A value alone does not say which tab is meant, and
     * equality checks match every field that has the same number. All of them are mutable.
     */
    public static int TAB_DAY_IN_DOCUMENT = 8;
    public static int TAB_WAS_MISTAKE = 7;
    public static int TAB_INPROGRESS = 2;
    public static int TAB_DOCUMENT_FAVORITE = 6;
    public static int TAB_MISTAKE = 5;
    public static int TAB_DELETE = 4;
    public static int TAB_COMPLETED = 4;
    public static int TAB_MONITORING = 3;
    public static int TAB_SENT = 1;
    public static int TAB_DRAFT = 3;
    public static int TAB_FAVORITE = 2;
    public static int TAB_SUB = 1;
    public static int TAB_MAIN = 0;
    public static int TAB_INCOMING = 0;
    public static int SELECT_TAB_WORK = 1;
    public static int SELECT_TAB_DOCUMENT = 0;
    public static int SAVE_CORRECTION = 2;
    public static int CAN_MONITOR = 1;
    public static int CAN_FLOW_MONITOR = 0;

    /**
     * Start at -1 and are set back to -1 by refreshTab. Code that reads them needs to handle -1 as
     * well as a real index.
     */
    public static int TAB_WORK = -1;
    public static int TAB_DOCUMENT = -1;
    public static int TAB_SETTING = -1;
    public static int TAB_SEARCH = -1;
    public static int TAB_OVERVIEW = -1;
    public static int TAB_SEARCH_DOCUMENT_INCOMING = -1;
    public static int TAB_SEARCH_DOCUMENT_OUTGOING = -1;

    /**
     * The TYPE_ numbers overlap: 1 is used by TYPE_CAN_EDIT, TYPE_NUMBER_OF_DOCUMENT,
     * TYPE_TRANSFER_FILE and TYPE_SELECT_IMPLEMENT_MAN. Each number is only meaningful within its
     * own group.
     */
    public static final int TYPE_CAN_EDIT = 1;
    public static final int TYPE_SPECIAL_OF_DOCUMENT = 2;
    public static final int TYPE_NUMBER_OF_DOCUMENT = 1;
    public static final int TYPE_NORMAL_FILE = 0;
    public static final int TYPE_TRANSFER_FILE = 1;
    public static final int TYPE_PERSON_RECEIVER = 3;
    public static final int TYPE_SELECT_IMPLEMENT_MAN = 1;
    public static final int TYPE_SELECT_OBSERVE_MAN = 2;
    public static final int TYPE_SELECT_IMPLEMENT_TEAM = 3;
    /**
     * getListPersonHandlerFlowDocument matches this text with exact, case-sensitive equals(). A
     * status with different casing or extra spaces is not matched.
     */
    public static final String KEY_LUONG_VAN_BAN_XY_LY = "Xử lý";
    public static final int SCREEN_FROM_WORK_DEADLINE = 0;
    public static final int SCREEN_FROM_WORK_REGULARLY = 1;
    /**
     * By CSS rules, max-width 100% with height auto shrinks wide images to the width of their
     * container while keeping their aspect ratio, and display inline keeps them in the text flow.
     * The div rule resets line-height to normal.
     */
    public static final String STYLE_DISPLAY_IMAGE_IN_WEBVIEW = "<style>img{display: inline;height: auto;max-width: 100%;} div{line-height: normal}</style>";


    public static final int LENGTH_TEXT_CONTENT = 2000;
    public static final int TYPE_FIELD_DOCUMENT = 4;
    public static final int MAXIMUM_MB_UPLOAD = 25;
    /**
     * POSITION_SETTING and POSITION_NOTIFICATION share the value 4, so a check against one also
     * matches the other.
     */
    public static final int POSITION_SETTING = 4;
    public static final int POSITION_WORK_PROCESSING = 0;
    public static final int POSITION_NOTIFICATION = 4;
    public static final int TIME_DELAY_ES = 10000;

    public static final String KEY_TYPE_REPORT = "key_type_report";

    public static final String KEY_CREATE_CHIEU = "CHIEU";
    public static final String KEY_CREATE_SANG = "SANG";
    public static final String THEO_SO_KY_HIEU = "THEO_SO_KY_HIEU";
    public static final String THEO_CA_NHAN_DON_VI_XU_LY = "THEO_CA_NHAN_DON_VI_XU_LY";
    public static final String TAG_SEARCH_WORK = "TAG_SEARCH_WORK";
    public static final String TAG_WORK_SCHEDULE = "tag_work_schedule";
    public static final String TAG_WORK_SCHEDULE_DETAIL = "TAG_WORK_SCHEDULE_DETAIL";

    /**
     * Scans documentDetailKey in order and returns true on the first element equal to metaData, or
     * false after checking all 13. Because equals is called on metaData, a null argument throws
     * NullPointerException rather than returning false. Matching is exact: "vbden_luuthamkhao"
     * returns false, while "VBDEN_LUUTHAMKHAO" returns true.
     */
    public static boolean isNotiGotoDocumentDetail (String metaData) {
        for (int i = 0; i < documentDetailKey.length; i++) {
            if (metaData.equals(documentDetailKey[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Works the same way as isNotiGotoDocumentDetail, but against workDetailKey. With the initial
     * one-element array it returns true only for "VBDEN_XULY", and null metaData throws
     * NullPointerException.
     */
    public static boolean isNotiGotoWorkDetail (String metaData) {
        for (int i = 0; i < workDetailKey.length; i++) {
            if (metaData.equals(workDetailKey[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Disables the view at once and posts a re-enable after time milliseconds. The no-argument
     * Handler binds to the calling thread's Looper, so this must run on a thread that has one,
     * such as the main thread, or the constructor throws. Each call posts its own re-enable, so
     * calls overlap. Calling at 0 ms and again at 1000 ms with time 1500 enables the view at 1500
     * ms, not 2500 ms. The runnable holds the view until it fires.
     */
    public static void disableMultipleClick(final View v, int time){
        v.setEnabled(false);
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setEnabled(true);
            }
        }, time);
    }

    /**
     * Same as the two-argument overload, using ON_CLICK_TIME_OUT (1500 ms). The same Looper
     * requirement applies, and the same early re-enable happens when calls overlap.
     */
    public static void disableMultipleClick(final View v){
        v.setEnabled(false);
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setEnabled(true);
            }
        }, ON_CLICK_TIME_OUT);
    }

    /**
     * Puts the seven navigation tab fields back to -1. TAB_DOCUMENT_FAVORITE, TAB_MAIN and the
     * other tab indexes above are not touched.
     */
    public static void refreshTab() {
        TAB_OVERVIEW = -1;
        TAB_DOCUMENT = -1;
        TAB_WORK = -1;
        TAB_SEARCH = -1;
        TAB_SETTING = -1;
        TAB_SEARCH_DOCUMENT_INCOMING = -1;
        TAB_SEARCH_DOCUMENT_OUTGOING = -1;
    }

    /**
     * Logs a "don_vi" Analytics event. The event carries the current user's name, the current
     * position's unit name, and the unit id turned into a string by concatenation. The
     * AccountManager getters are dereferenced without checks, so a user and position must already
     * be set before calling.
     */
    public static void reportDonVi(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("ten_nguoi_dung", AccountManager.getmCurrentUser().getTen_nguoi_dung());
        bundle.putString("ten_don_vi", AccountManager.getCurrentChucDanh().getTen_don_vi());
        bundle.putString("don_vi_id", AccountManager.getCurrentChucDanh().getDon_vi_id() + "");

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mFirebaseAnalytics.logEvent("don_vi", bundle);
    }

    /**
     * Logs a "nguoi_dung" event. It has the same user and unit fields as reportDonVi plus the
     * position code, position name and role name. It has the same requirement that AccountManager
     * already holds a current user and position.
     */
    public static void reportUser(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("ten_nguoi_dung", AccountManager.getmCurrentUser().getTen_nguoi_dung());
        bundle.putString("ma_chuc_vu", AccountManager.getCurrentChucDanh().getMa_chuc_vu());
        bundle.putString("ten_chuc_vu", AccountManager.getCurrentChucDanh().getTen_chuc_vu());
        bundle.putString("ten_vai_tro", AccountManager.getCurrentChucDanh().getTen_vai_tro());
        bundle.putString("ten_don_vi", AccountManager.getCurrentChucDanh().getTen_don_vi());
        bundle.putString("don_vi_id", AccountManager.getCurrentChucDanh().getDon_vi_id() + "");
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mFirebaseAnalytics.logEvent("nguoi_dung", bundle);
    }

    /**
     * Each builder below returns a new list on every call, so a caller can change its copy without
     * affecting others. Labels come from the given context's resources at call time. Every entry
     * is built with false as the first argument, and callers that pick by index depend on the
     * order shown. Here the order is all-status (empty value), CHUA_XU_LY, DANG_XU_LY,
     * YEU_CAU_SUA, BAO_NHAM.
     */
    public static ArrayList<DialogObject> listWorkStatus(Context context) {
        ArrayList<DialogObject> objWorkStatus = new ArrayList<>();
        objWorkStatus.add(new DialogObject(false, context.getResources().getString(R.string.tit_search_all_status), ""));
        objWorkStatus.add(new DialogObject(false, context.getResources().getString(R.string.no_handle), CHUA_XU_LY));
        objWorkStatus.add(new DialogObject(false, context.getResources().getString(R.string.handing), DANG_XU_LY));
        objWorkStatus.add(new DialogObject(false, context.getResources().getString(R.string.request_edit), YEU_CAU_SUA));
        objWorkStatus.add(new DialogObject(false, context.getResources().getString(R.string.missing_report), BAO_NHAM));
        return objWorkStatus;
    }

    /**
     * Compared with listWorkStatus, this puts XU_LY_GAP between CHUA_XU_LY and DANG_XU_LY and
     * leaves out YEU_CAU_SUA and BAO_NHAM. The result is four entries, so index 2 is the urgent
     * status here, not DANG_XU_LY.
     */
    public static ArrayList<DialogObject> listWorkStatusNew(Context context) {
        ArrayList<DialogObject> objWorkStatus = new ArrayList<>();
        objWorkStatus.add(new DialogObject(false, context.getResources().getString(R.string.tit_search_all_status), ""));
        objWorkStatus.add(new DialogObject(false, context.getResources().getString(R.string.no_handle), CHUA_XU_LY));
        objWorkStatus.add(new DialogObject(false, context.getResources().getString(R.string.handing_urgent), XU_LY_GAP));
        objWorkStatus.add(new DialogObject(false, context.getResources().getString(R.string.handing), DANG_XU_LY));
        return objWorkStatus;
    }

    /**
     * The three leading entries of listWorkStatus: all-status, CHUA_XU_LY, DANG_XU_LY.
     */
    public static ArrayList<DialogObject> listWorkStatusRegularly(Context context) {
        ArrayList<DialogObject> objWorkStatus = new ArrayList<>();
        objWorkStatus.add(new DialogObject(false, context.getResources().getString(R.string.tit_search_all_status), ""));
        objWorkStatus.add(new DialogObject(false, context.getResources().getString(R.string.no_handle), CHUA_XU_LY));
        objWorkStatus.add(new DialogObject(false, context.getResources().getString(R.string.handing), DANG_XU_LY));
        return objWorkStatus;
    }

    /**
     * Three entries: all-work label with an empty value, then the deadline and regular work types.
     * It differs from listAssignedWorkMissionType only in the first and third labels, not in the
     * values.
     */
    public static ArrayList<DialogObject> listWorkType(Context context) {
        ArrayList<DialogObject> listWorkType = new ArrayList<>();
        listWorkType.add(new DialogObject(false, context.getResources().getString(R.string.all_work), ""));
        listWorkType.add(new DialogObject(false, context.getResources().getString(R.string.tab_deadline_work), WORK_ASSIGN_WITH_DEADLINE));
        listWorkType.add(new DialogObject(false, context.getResources().getString(R.string.tab_regularly_work), WORK_ASSIGN_FREQUENTLY));
        return listWorkType;
    }

    /**
     * The first entry uses the handle-term title as its label rather than an all-status label, and
     * its value is empty. Next come TRE_HAN, DEN_HAN and CON_HAN in that order.
     */
    public static ArrayList<DialogObject> listHandlingTerm(Context context) {
        ArrayList<DialogObject> objHandlingTerm = new ArrayList<>();
        objHandlingTerm.add(new DialogObject(false, context.getResources().getString(R.string.title_handle_term), ""));
        objHandlingTerm.add(new DialogObject(false, context.getResources().getString(R.string.search_work_tre_han), TRE_HAN));
        objHandlingTerm.add(new DialogObject(false, context.getResources().getString(R.string.search_work_den_han), DEN_HAN));
        objHandlingTerm.add(new DialogObject(false, context.getResources().getString(R.string.search_work_con_han), CON_HAN));
        return objHandlingTerm;
    }

    /**
     * The five entries of listWorkStatus followed by CHO_DUYET and DA_XU_LY, seven in total.
     */
    public static ArrayList<DialogObject> listWorkStatusForLookUp(Context context) {
        ArrayList<DialogObject> objWorkStatus = new ArrayList<>();
        objWorkStatus.add(new DialogObject(false, context.getResources().getString(R.string.tit_search_all_status), ""));
        objWorkStatus.add(new DialogObject(false, context.getResources().getString(R.string.no_handle), CHUA_XU_LY));
        objWorkStatus.add(new DialogObject(false, context.getResources().getString(R.string.handing), DANG_XU_LY));
        objWorkStatus.add(new DialogObject(false, context.getResources().getString(R.string.request_edit), YEU_CAU_SUA));
        objWorkStatus.add(new DialogObject(false, context.getResources().getString(R.string.missing_report), BAO_NHAM));
        objWorkStatus.add(new DialogObject(false, context.getResources().getString(R.string.tab_tracking_work_pending), CHO_DUYET));
        objWorkStatus.add(new DialogObject(false, context.getResources().getString(R.string.tab_document_completed), DA_XU_LY));
        return objWorkStatus;
    }

    /**
     * Four entries: all-status, CHUA_XU_LY, DANG_XU_LY and CHO_DUYET.
     */
    public static ArrayList<DialogObject> listHandleStatus(Context context) {
        ArrayList<DialogObject> listWorkStatus = new ArrayList<>();
        listWorkStatus.add(new DialogObject(false, context.getResources().getString(R.string.tit_search_all_status), ""));
        listWorkStatus.add(new DialogObject(false, context.getResources().getString(R.string.no_handle), CHUA_XU_LY));
        listWorkStatus.add(new DialogObject(false, context.getResources().getString(R.string.handing), DANG_XU_LY));
        listWorkStatus.add(new DialogObject(false, context.getResources().getString(R.string.tab_tracking_work_pending), CHO_DUYET));
        return listWorkStatus;
    }

    /**
     * The only builder with no all-status entry. Index 0 is THEO_SO_KY_HIEU and index 1 is
     * THEO_CA_NHAN_DON_VI_XU_LY.
     */
    public static ArrayList<DialogObject> listDisplayType(Context context) {
        ArrayList<DialogObject> listDisplay = new ArrayList<>();
        listDisplay.add(new DialogObject(false, context.getResources().getString(R.string.flow_number_of_symbols), THEO_SO_KY_HIEU));
        listDisplay.add(new DialogObject(false, context.getResources().getString(R.string.flow_personal_unit), THEO_CA_NHAN_DON_VI_XU_LY));
        return listDisplay;
    }

    /**
     * Three entries: the all-units label with an empty value, then BEN_NGOAI, then NOI_BO.
     */
    public static ArrayList<DialogObject> listAssignmentUnit(Context context) {
        ArrayList<DialogObject> objAssignedWorkAssignmentUnit = new ArrayList<>();
        objAssignedWorkAssignmentUnit.add(new DialogObject(false, context.getResources().getString(R.string.title_all_assignment_unit), ""));
        objAssignedWorkAssignmentUnit.add(new DialogObject(false, context.getResources().getString(R.string.title_outside_mission), Common.BEN_NGOAI));
        objAssignedWorkAssignmentUnit.add(new DialogObject(false, context.getResources().getString(R.string.title_internal_mission), Common.NOI_BO));
        return objAssignedWorkAssignmentUnit;
    }

    /**
     * Seven entries: all-status, CHUA_XU_LY, DANG_XU_LY, CHO_DUYET, DA_XU_LY, TAM_KHOA and
     * DA_DONG. It is the longest status list built here.
     */
    public static ArrayList<DialogObject> listAssignedWorkStatus(Context context) {
        ArrayList<DialogObject> objAssignedWorkStatus = new ArrayList<>();
        objAssignedWorkStatus.add(new DialogObject(false, context.getResources().getString(R.string.tit_search_all_status), ""));
        objAssignedWorkStatus.add(new DialogObject(false, context.getResources().getString(R.string.no_handle), CHUA_XU_LY));
        objAssignedWorkStatus.add(new DialogObject(false, context.getResources().getString(R.string.handing), DANG_XU_LY));
        objAssignedWorkStatus.add(new DialogObject(false, context.getResources().getString(R.string.tab_tracking_work_pending), CHO_DUYET));
        objAssignedWorkStatus.add(new DialogObject(false, context.getResources().getString(R.string.tab_document_completed), DA_XU_LY));
        objAssignedWorkStatus.add(new DialogObject(false, context.getResources().getString(R.string.temporary_locked), TAM_KHOA));
        objAssignedWorkStatus.add(new DialogObject(false, context.getResources().getString(R.string.title_closed), DA_DONG));
        return objAssignedWorkStatus;
    }

    /**
     * Five entries, with XU_LY_GAP at index 2 ahead of DANG_XU_LY and DA_XU_LY last. CHO_DUYET,
     * TAM_KHOA and DA_DONG are not included.
     */
    public static ArrayList<DialogObject> listAssignedWorkStatusNew(Context context) {
        ArrayList<DialogObject> objAssignedWorkStatus = new ArrayList<>();
        objAssignedWorkStatus.add(new DialogObject(false, context.getResources().getString(R.string.tit_search_all_status), ""));
        objAssignedWorkStatus.add(new DialogObject(false, context.getResources().getString(R.string.no_handle), CHUA_XU_LY));
        objAssignedWorkStatus.add(new DialogObject(false, context.getResources().getString(R.string.handing_urgent), XU_LY_GAP));
        objAssignedWorkStatus.add(new DialogObject(false, context.getResources().getString(R.string.handing), DANG_XU_LY));
        objAssignedWorkStatus.add(new DialogObject(false, context.getResources().getString(R.string.tab_document_completed), DA_XU_LY));
        return objAssignedWorkStatus;
    }

    /**
     * Four entries: all-status, CHUA_XU_LY, DANG_XU_LY and DA_XU_LY.
     */
    public static ArrayList<DialogObject> listAssignedWorkStatusLookUp(Context context) {
        ArrayList<DialogObject> objAssignedWorkStatus = new ArrayList<>();
        objAssignedWorkStatus.add(new DialogObject(false, context.getResources().getString(R.string.tit_search_all_status), ""));
        objAssignedWorkStatus.add(new DialogObject(false, context.getResources().getString(R.string.no_handle), CHUA_XU_LY));
        objAssignedWorkStatus.add(new DialogObject(false, context.getResources().getString(R.string.handing), DANG_XU_LY));
        objAssignedWorkStatus.add(new DialogObject(false, context.getResources().getString(R.string.tab_document_completed), DA_XU_LY));
        return objAssignedWorkStatus;
    }

    /**
     * It has the same values as listWorkType but uses the all_work_type and
     * title_work_assign_frequently labels.
     */
    public static ArrayList<DialogObject> listAssignedWorkMissionType(Context context) {
        ArrayList<DialogObject> listWorkType = new ArrayList<>();
        listWorkType.add(new DialogObject(false, context.getResources().getString(R.string.all_work_type), ""));
        listWorkType.add(new DialogObject(false, context.getResources().getString(R.string.tab_deadline_work), WORK_ASSIGN_WITH_DEADLINE));
        listWorkType.add(new DialogObject(false, context.getResources().getString(R.string.title_work_assign_frequently), WORK_ASSIGN_FREQUENTLY));
        return listWorkType;
    }

    /**
     * Action menu with no all-option. The order is SUA, TAM_KHOA, DONG_CONG_VIEC, XOA_GIAO_VIEC,
     * and the cancel label carries the XOA_GIAO_VIEC value.
     */
    public static ArrayList<DialogObject> menuHandleAssignedWork(Context context) {
        ArrayList<DialogObject> listMenu = new ArrayList<>();
        listMenu.add(new DialogObject(false, context.getResources().getString(R.string.edit), SUA));
        listMenu.add(new DialogObject(false, context.getResources().getString(R.string.temporary_locked), TAM_KHOA));
        listMenu.add(new DialogObject(false, context.getResources().getString(R.string.close_work), DONG_CONG_VIEC));
        listMenu.add(new DialogObject(false, context.getResources().getString(R.string.cancel_work), XOA_GIAO_VIEC));
        return listMenu;
    }

    /**
     * Two actions: GIAO_VIEC at index 0 and XEM_GIAO_VIEC at index 1.
     */
    public static ArrayList<DialogObject> menuGoingDocument(Context context) {
        ArrayList<DialogObject> listMenu = new ArrayList<>();
        listMenu.add(new DialogObject(false, context.getResources().getString(R.string.title_assign_work), GIAO_VIEC));
        listMenu.add(new DialogObject(false, context.getResources().getString(R.string.title_button_view_assigned_work), XEM_GIAO_VIEC));
        return listMenu;
    }

    /**
     * A null activity is ignored without error. Otherwise orientation follows the device sensor in
     * all four directions.
     */
    public static void setOrientationFullSensor(Activity currentActivity) {
        if (currentActivity == null) {
            return;
        }
        // Dùng để kích hoạt autoratation
        currentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    /**
     * The lint suppression covers the warning Android lint gives when an activity is locked to
     * portrait. A null activity is ignored, as in setOrientationFullSensor.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public static void setOrientationPortrait(Activity currentActivity) {
        if (currentActivity == null) {
            return;
        }
        // 1 kiểu portrait, và 0 là landscape
        currentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Works on descendants only. The given node itself is never checked, even if its own status
     * matches. flattenFlowDocument collects the whole subtree below it, and the loop keeps the
     * nodes whose status is non-empty and equal to KEY_LUONG_VAN_BAN_XY_LY, in the order they were
     * flattened. TextUtils.isEmpty covers both null and empty statuses, so they are skipped
     * without error.
     */
    public static ArrayList<FlowDocument> getListPersonHandlerFlowDocument(FlowDocument flowDocument) {
        ArrayList<FlowDocument> list = flattenFlowDocument(new ArrayList<>(), flowDocument.getDs_nguoi_xu_ly_con());
        ArrayList<FlowDocument> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            FlowDocument e = list.get(i);
            if (!TextUtils.isEmpty(e.getTrang_thai_xu_ly()) && (e.getTrang_thai_xu_ly().equals(KEY_LUONG_VAN_BAN_XY_LY))) {
                result.add(e);
            }
        }
        return result;
    }

    // Collects all nested handlers into a single flat list, depth-first
    private static ArrayList<FlowDocument> flattenFlowDocument(ArrayList<FlowDocument> result, List<FlowDocument> list) {
        // Each node's child list must be non-null, because size() is called on it directly. Leaves
        // need an empty list, and a null list throws NullPointerException.
        if (list.size() == 0) {
            return result;
        }
        // A whole sibling list is appended before any child is expanded. For a root whose children
        // are [A, B], with A having child A1 and A1 having child X, and B having child B1, the
        // result is [A, B, A1, X, B1]. Recursion depth grows with tree depth.
        result.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            flattenFlowDocument(result, list.get(i).getDs_nguoi_xu_ly_con());
        }
        // Returns the same accumulator that was passed in, so every recursive call adds to one
        // shared list.
        return result;
    }
}
