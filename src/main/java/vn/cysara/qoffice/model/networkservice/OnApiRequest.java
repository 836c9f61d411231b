/*
 * Declares the HTTP contract that Retrofit turns into a working client at runtime. Each abstract
 * method pairs an HTTP verb and a relative path with annotated arguments that become path
 * segments, query parameters, form fields, multipart parts or a JSON body. Every call returns an
 * RxJava 1 Observable that emits the parsed response type, or nothing useful for Void. The string
 * constants at the top are the wire names shared by the parameter annotations, and many endpoints
 * share paths and differ only in arguments or response type. Calling a method only builds the
 * Observable; the request is sent when it is subscribed.
 */
package vn.cysara.qoffice.model.networkservice;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

import vn.cysara.qoffice.model.vos.DeviceToken;
import vn.cysara.qoffice.model.vos.Token;
import vn.cysara.qoffice.model.vos.assignwork.WorkAssignAddition;
import vn.cysara.qoffice.model.vos.comment.Comment;
import vn.cysara.qoffice.model.vos.comment.CommentBody;
import vn.cysara.qoffice.model.vos.company.Company;
import vn.cysara.qoffice.model.vos.company.CompanyContent;
import vn.cysara.qoffice.model.vos.company.CompanyInfoNewSms;
import vn.cysara.qoffice.model.vos.company.CompanyInfor;
import vn.cysara.qoffice.model.vos.company.Content;
import vn.cysara.qoffice.model.vos.company.DepartmentContent;
import vn.cysara.qoffice.model.vos.company.TeamReceiverContent;
import vn.cysara.qoffice.model.vos.document.BaseDocument;
import vn.cysara.qoffice.model.vos.document.BriefedItem;
import vn.cysara.qoffice.model.vos.document.CancelForwardHandle;
import vn.cysara.qoffice.model.vos.document.DocumentBriefed;
import vn.cysara.qoffice.model.vos.document.DocumentDetail;
import vn.cysara.qoffice.model.vos.document.DocumentInforComeback;
import vn.cysara.qoffice.model.vos.document.DocumentInforReject;
import vn.cysara.qoffice.model.vos.document.ForwardHandle;
import vn.cysara.qoffice.model.vos.document.ForwardHandleAditional;
import vn.cysara.qoffice.model.vos.document.HandleCreateBrief;
import vn.cysara.qoffice.model.vos.document.ReForwardHandle;
import vn.cysara.qoffice.model.vos.document.SavePreferenceBody;
import vn.cysara.qoffice.model.vos.document.SaveReference;
import vn.cysara.qoffice.model.vos.document.WasCancelMistaken;
import vn.cysara.qoffice.model.vos.document.WatchDocument;
import vn.cysara.qoffice.model.vos.document.WatchGoingDocument;
import vn.cysara.qoffice.model.vos.document.mistake.Mistake;
import vn.cysara.qoffice.model.vos.document.mistake.MistakeBody;
import vn.cysara.qoffice.model.vos.document.mistake.MistakeReject;
import vn.cysara.qoffice.model.vos.document.receiver.ActionReceiverDocument;
import vn.cysara.qoffice.model.vos.document.receiver.ConfigDefault;
import vn.cysara.qoffice.model.vos.document.receiver.FieldDocumentContent;
import vn.cysara.qoffice.model.vos.document.receiver.NumberDocumentContent;
import vn.cysara.qoffice.model.vos.document.receiver.NumberGoDocument;
import vn.cysara.qoffice.model.vos.document.receiver.PersonReceiverContent;
import vn.cysara.qoffice.model.vos.document.receiver.SpecialDocumentContent;
import vn.cysara.qoffice.model.vos.documentType.DocumentTypeContent;
import vn.cysara.qoffice.model.vos.flowdocument.FlowDocument;
import vn.cysara.qoffice.model.vos.groupReceiver.GroupReceiver;
import vn.cysara.qoffice.model.vos.internalEmail.DeleteChildEmailBody;
import vn.cysara.qoffice.model.vos.internalEmail.DeleteEmailBody;
import vn.cysara.qoffice.model.vos.internalEmail.DeleteEmailDeletedBody;
import vn.cysara.qoffice.model.vos.internalEmail.EmailSignature;
import vn.cysara.qoffice.model.vos.internalEmail.InternalEmailContent;
import vn.cysara.qoffice.model.vos.internalEmail.InternalEmailUnreadMessage;
import vn.cysara.qoffice.model.vos.internalEmail.MarkEmailFavoriteBody;
import vn.cysara.qoffice.model.vos.internalEmail.SendEmailBody;
import vn.cysara.qoffice.model.vos.missingReport.DeclineMissingReportBody;
import vn.cysara.qoffice.model.vos.notification.Notification;
import vn.cysara.qoffice.model.vos.schedule.BaseSchedule;
import vn.cysara.qoffice.model.vos.schedule.BaseSchedulePhongBan;
import vn.cysara.qoffice.model.vos.schedule.SchedulePhongBan;
import vn.cysara.qoffice.model.vos.schedule.SchedulerFilterCoQuanContent;
import vn.cysara.qoffice.model.vos.schedule.WorkSchedule;
import vn.cysara.qoffice.model.vos.schedule.WorkSchedulerLeaderContent;
import vn.cysara.qoffice.model.vos.search.ConnectStatus;
import vn.cysara.qoffice.model.vos.searchwork.BaseSearchWork;
import vn.cysara.qoffice.model.vos.tracking.BaseTracking;
import vn.cysara.qoffice.model.vos.tracking.BaseUploadFile;
import vn.cysara.qoffice.model.vos.tracking.BaseWorkInfo;
import vn.cysara.qoffice.model.vos.tracking.CancelReportWrongBody;
import vn.cysara.qoffice.model.vos.tracking.ChildWorkInfo;
import vn.cysara.qoffice.model.vos.tracking.MissingReport;
import vn.cysara.qoffice.model.vos.tracking.RegularlyReportBody;
import vn.cysara.qoffice.model.vos.tracking.RejectBody;
import vn.cysara.qoffice.model.vos.tracking.ReportBody;
import vn.cysara.qoffice.model.vos.tracking.ReportHistory;
import vn.cysara.qoffice.model.vos.tracking.ReportTerm;
import vn.cysara.qoffice.model.vos.tracking.ReportWrongBody;
import vn.cysara.qoffice.model.vos.tracking.TrackingInfo;
import vn.cysara.qoffice.model.vos.tracking.WorkInfo;
import vn.cysara.qoffice.model.vos.transferinformation.TransferInformation;
import vn.cysara.qoffice.model.vos.user.UserImplementWorkContent;
import vn.cysara.qoffice.model.vos.user.UserItem;
import vn.cysara.qoffice.model.vos.user.UserTrackWorkContent;
import vn.cysara.qoffice.model.vos.work.AssignedWork;
import vn.cysara.qoffice.model.vos.work.AssignedWorkContent;
import vn.cysara.qoffice.model.vos.work.BaseDraftHandler;
import vn.cysara.qoffice.model.vos.work.BaseWork;
import vn.cysara.qoffice.model.vos.work.BrowseBody;
import vn.cysara.qoffice.model.vos.work.BrowseDigitalSignatureBody;
import vn.cysara.qoffice.model.vos.work.ImplementAssignedWork;
import vn.cysara.qoffice.model.vos.work.ReportAssignedWork;
import vn.cysara.qoffice.model.vos.work.WatchWork;
import vn.cysara.qoffice.model.vos.work.WatchWorkCount;
import vn.cysara.qoffice.model.vos.work.WorkAssign;
import vn.cysara.qoffice.model.vos.work.WorkDetail;
import vn.cysara.qoffice.model.vos.work.WorkScheduleCreate;
import vn.cysara.qoffice.model.vos.work.draft.BaseDocumentGoing;
import vn.cysara.qoffice.model.vos.work.draft.BodyCancelMonitor;
import vn.cysara.qoffice.model.vos.work.draft.BodyCancelSubmission;
import vn.cysara.qoffice.model.vos.work.draft.DraftDetail;
import vn.cysara.qoffice.model.vos.work.draft.DraftDetailIncoming;
import vn.cysara.qoffice.model.vos.work.draft.ListDraftProcess;
import vn.cysara.qoffice.model.vos.work.duty.DutyWork;

/**
 * Holds no state of its own: the proxy Retrofit creates supplies every method. Relative paths
 * resolve against the base URL configured on that Retrofit instance. Overloaded methods with the
 * same name are told apart by Java's argument lists, so the number and types of arguments decide
 * which endpoint is called.
 */
public interface OnApiRequest {

    String STATUS = "status";
    /**
     * Sent only by getListNotification, next to STATUS.
     */
    String LOAI_THIET_BI = "loai_thiet_bi";
    /**
     * Page index name shared by almost every paged list. It is always bound to an int, so it is
     * always present in the URL, even when it is zero.
     */
    String PAGE = "page";
    /**
     * Page length name used only for notifications. Every other paged list in this interface sends
     * SIZE instead, and getListCommentTrackingWork writes its paging directly into its path.
     */
    String LIMIT = "limit";
    String SU_DUNG = "su_dung";
    /**
     * Camel-case value with two roles. It is the query name for the personal unit tree calls, and
     * it is the path placeholder in getCompanyTree(int, int), whose template contains {donViId}.
     * Changing it breaks that template match.
     */
    String DON_VI_ID = "donViId";
    String LOAI_VAN_BAN_ID = "loai_van_ban_id";
    String CHUC_DANH_ID = "chuc_danh_id";
    String TU_NGAY_VAO_SO = "tu_ngay_vao_so";
    String DEN_NGAY_VAO_SO = "den_ngay_vao_so";
    /**
     * Notebook kind filter, sent by getListDocumentNotebook and getListSoVanBan as a String, so a
     * null argument leaves it out.
     */
    String LOAI_SO = "loai_so";
    /**
     * The wire name is don_vi, distinct from DON_VI_ID_HOME. Only getConfigDefaultDocument sends
     * it.
     */
    String DON_VI_CONFIG = "don_vi";
    /**
     * Sent as a String by some methods and as an int by others. With a String argument, Retrofit
     * drops a null value from the URL; with an int, some number is always sent.
     */
    String DON_VI_ID_HOME = "don_vi_id";
    String TU_KHOA = "tu_khoa";
    /**
     * Used only by the ho-so-cong-viec list endpoints, alongside HAN_XU_LY_HO_SO.
     */
    String TRANG_THAI_HS = "trang_thai_ho_so";
    String HAN_XU_LY_HO_SO = "han_xu_ly_ho_so";
    /**
     * Always bound to a primitive boolean, so every method that uses it sends either true or false
     * and never omits it.
     */
    String REFRESH = "refresh";
    String KIEU_HIEN_THI = "kieu_hien_thi";
    String TRANG_THAI = "trang_thai";
    String SIZE = "size";
    String HAN_XU_LY = "han_xu_ly";
    String ASSIGN_ID = "assignId";
    String SHOW_DON_VI_UY_QUYEN = "show_don_vi_uy_quyen";
    String DON_VI_GIAO_VIEC = "don_vi_giao_viec";
    String LOAI_DOI_TUONG = "loai_doi_tuong";
    String DOI_TUONG_ID = "doi_tuong_id";
    String LOAI_NHIEM_VU = "loai_nhiem_vu";
    /**
     * The string actually sent is thoi_gian_giai_quyet; every document list that takes this
     * argument uses that wire name.
     */
    String THOI_HAN_GIAI_QUYET = "thoi_gian_giai_quyet";
    String DOI_TUONG_THUC_HIEN = "doi_tuong_thuc_hien";
    String LOAI_NGUOI_THUC_HIEN = "loai_nguoi_thuc_hien";
    String NGUOI_THUC_HIEN_ID = "nguoi_thuc_hien_id";
    String HAN_TRA_LOI = "han_tra_loi";
    String LA_DON_VI = "la_don_vi";
    String PHONG_BAN_ID = "phong_ban_id";
    String ID = "id";
    String LUU_NHAP = "luu_nhap";
    String DA_XOA = "da_xoa";
    String NGUOI_GUI = "nguoi_gui";
    String IS_FILE_DINH_KEM = "is_file_dinh_kem";
    String TEN_DANH_SACH = "ten_danh_sach";
    String TEN_COUNTER = "ten_counter";
    /**
     * Used as a path placeholder, not a query name. It must equal the {vanBanDenId} segment in the
     * templates of getCompanyTree(int, int) and getListUserOfDepartment.
     */
    String VAN_BAN_DEN_ID = "vanBanDenId";
    String NGUOI_KY = "nguoi_ky";
    String NGAY_DEN = "ngay_den";
    String TU_NGAY="tu_ngay";
    String DEN_NGAY="den_ngay";
    String SO_VAN_BAN_ID="so_van_ban_id";
    String VAN_BAN_QUY_PHAM_PHAP_LUAT="la_van_ban_quy_pham_phap_luat";
    String SERVICE="service";
    /**
     * Boolean flag sent by the two department tree methods that share the
     * cay-don-vi-ca-nhan-trong-co-quan path with other methods in this interface.
     */
    String CHUYEN_PHONG_BAN="chuyen_phong_ban";
    /**
     * Sent only by getUnreadMessage, as an int, so it is always present.
     */
    String NGUOI_DUNG_ID="nguoi_dung_id";
    /**
     * Sent only by postponeSchedule. The flag travels in the query string because that PUT has no
     * body.
     */
    String LA_HOAN_LICH="la_hoan_lich";

    //Đăng nhập
    @FormUrlEncoded
    @POST("oauth2/token")
    Observable<UserItem> login(@Field("grant_type") String grantType,
                                     @Field("scope") String scope,
                                     @Field("username") String mUserName,
                                     @Field("password") String mPassword);

    /**
     * A bare GET with no arguments; the response is parsed into UserItem, the same type the login
     * form post returns, so both calls produce one user model.
     */
    @GET("he-thong/api/me")
    Observable<UserItem> getMe();

    /**
     * The unit id is appended as query don_vi; the double parentheses around the constant have no
     * effect on the value.
     */
    @GET("danh-muc/api/cau-hinh-mac-dinh")
    Observable<ConfigDefault> getConfigDefaultDocument(@Query((DON_VI_CONFIG)) int don_vi);

    /**
     * PUT with no body, where the notification id fills {id}. With a Void result the response body
     * is not parsed, so subscribers learn only whether the call succeeded; a non-2xx status
     * reaches them as an error.
     */
    @PUT("notify/api/notifications/{id}")
    Observable<Void> maskAsRead(@Path(ID) int id);

    /**
     * Paging uses page plus limit rather than page plus size. The two String filters are omitted
     * when null, while page and limit are always sent; for example, page 1, limit 20 and a null
     * status produce only page, limit and loai_thiet_bi.
     */
    @GET("notify/api/notifications")
    Observable<Notification> getListNotification(@Query(PAGE) int page,
                                                 @Query(LIMIT) int limit,
                                                 @Query(LOAI_THIET_BI) String loai_thiet_bi,
                                                 @Query(STATUS) String status
    );

    //lay cay don vi ca nhan ngang cap
    @GET("danh-muc/api/don-vi/cay-don-vi-ca-nhan-ngang-cap")
    Observable<ArrayList<Company>> getListDonViNgangCap(@Query(DON_VI_ID) int don_vi_id);

    /**
     * Shares the query name and the ArrayList<Company> result with the sibling tree calls around
     * it; only the final path segment chooses which tree the server returns.
     */
    @GET("danh-muc/api/don-vi/cay-don-vi-ca-nhan-truc-thuoc")
    Observable<ArrayList<Company>> getAffiliatedCompanyTree(@Query(DON_VI_ID) int don_vi_id);

    /**
     * The only tree call filtered by a service name instead of a unit id; a null service sends the
     * request with no query at all.
     */
    @GET("danh-muc/api/don-vi/don-vi-uy-quyen")
    Observable<ArrayList<Company>> getLstCompanyReceiver(@Query(SERVICE)String service);

    /**
     * Same shape as the other personal unit tree calls; the int unit id is always sent.
     */
    @GET("danh-muc/api/don-vi/cay-don-vi-ca-nhan-quan-ly")
    Observable<ArrayList<Company>> getManagementCompanyTree(@Query(DON_VI_ID) int don_vi_id);


    // DANH MỤC
    // sổ lưu
    @GET("danh-muc/api/don-vi/so-luu")
    Observable<DocumentTypeContent> getListDocumentNotebook(@Query(DON_VI_ID_HOME) String don_vi_id,
                                                           @Query(LOAI_SO) String loai_so);

    /**
     * Unfiltered overload, picked by Java for an empty argument list and parsed into
     * DocumentTypeContent.
     */
    @GET("danh-muc/api/loai-van-ban")
    Observable<DocumentTypeContent> getListDocumentType();

    /**
     * Same path as the no-argument overload but parsed into SpecialDocumentContent. The first flag
     * is a boxed Boolean, so null leaves su_dung out, whereas the int and the primitive boolean
     * are always sent.
     */
    @GET("danh-muc/api/loai-van-ban")
    Observable<SpecialDocumentContent> getListDocumentType(@Query(SU_DUNG)Boolean s,
                                                           @Query(SO_VAN_BAN_ID)int soVanBanId,
                                                           @Query(VAN_BAN_QUY_PHAM_PHAP_LUAT)boolean boolVanBanQuyPhamPhapLuat);

    /**
     * The su_dung=true filter is fixed inside the relative URL and cannot be changed by callers.
     * The id is a String here, while getListLinhVucVanBan takes an int id and a caller-chosen
     * su_dung on the same path and parses into a different type.
     */
    @GET("danh-muc/api/don-vi/{id}/linh-vuc-van-ban?su_dung=true")
    Observable<DocumentTypeContent> getListDocumentField(@Path("id") String id);

    /**
     * Caller-controlled counterpart of getListDocumentField. Passing false sends su_dung=false,
     * which the fixed-URL variant cannot express.
     */
    @GET("danh-muc/api/don-vi/{id}/linh-vuc-van-ban")
    Observable<FieldDocumentContent> getListLinhVucVanBan(@Path(ID) int id,
                                                          @Query(SU_DUNG) boolean su_dung);

    /**
     * The unit id fills the path and su_dung is always sent, because both are primitives.
     */
    @GET("danh-muc/api/don-vi/{id}/phong-ban")
    Observable<SchedulerFilterCoQuanContent> getListDonViPhongBan(@Path(ID) int id,
                                                                  @Query(SU_DUNG) boolean su_dung);

    /**
     * Shares SchedulerFilterCoQuanContent with getListDonViPhongBan but selects the unit through
     * the query string instead of the path.
     */
    @GET("danh-muc/api/don-vi/don-vi-cha-con")
    Observable<SchedulerFilterCoQuanContent> getListScheduleFilterCoQuan(@Query(DON_VI_ID_HOME) int don_vi_id);

    /**
     * Unit id goes out as don_vi_id; the result is parsed into CompanyContent.
     */
    @GET("danh-muc/api/don-vi/phong-ban-hanh-chinh-chuyen-mon")
    Observable<CompanyContent> getCompany(@Query(DON_VI_ID_HOME) int don_vi_id);

    /**
     * The unit query name is written as a literal here instead of a constant; both arguments are
     * primitives and always sent.
     */
    @GET("danh-muc/api/nhom-ca-nhan")
    Observable<GroupReceiver> getGroupReceiver(@Query(SU_DUNG) boolean su_dung,
                                               @Query("don_vi_nhan_id") int don_vi_nhan_id);

    @GET("danh-muc/api/nhom-giao-viec")
    Observable<GroupReceiver> getNhomGiaoViec(@Query(SU_DUNG) boolean su_dung,
                                              @Query("chuc-danh-id") int chuc_danh_id);

    /**
     * Overloaded by getListNhomNguoiNhan(int), which targets a different service; the two-argument
     * call lands here.
     */
    @GET("danh-muc/api/nhom-nguoi-nhan-tdnb")
    Observable<TeamReceiverContent> getListNhomNguoiNhan(@Query(SU_DUNG) boolean su_dung,
                                                         @Query(CHUC_DANH_ID) int chuc_danh_id);

    /**
     * Plain detail fetch. getDocumentDetail sends the identical GET and parses into the same type.
     */
    @GET("van-ban-den/api/van-ban-den/{id}")
    Observable<DocumentDetail> getDetail(@Path("id") int id);
    /**
     * Adds cong_viec_id to the same GET. As an int it is always appended, so 0 is sent as
     * cong_viec_id=0 rather than left out.
     */
    @GET("van-ban-den/api/van-ban-den/{id}")
    Observable<DocumentDetail> getDetail(@Path("id") int id, @Query("cong_viec_id") int cong_viec_id);

    /**
     * Same request and response type as the one-argument getDetail.
     */
    @GET("van-ban-den/api/van-ban-den/{id}")
    Observable<DocumentDetail> getDocumentDetail(@Path("id") int id);

    /**
     * This path is shared by several methods that differ only in which queries they send and which
     * type the JSON is read into: CompanyContent here and in the next overload, Company or Content
     * in the others. Each method's return type alone decides how the same endpoint's JSON is
     * mapped.
     */
    @GET("danh-muc/api/don-vi/cay-don-vi-ca-nhan-trong-co-quan")
    Observable<CompanyContent> getListDepartmentInCompany(@Query(DON_VI_ID_HOME) int id);

    /**
     * Adds the chuyen_phong_ban flag ahead of the unit id. Both are primitives, so both always
     * appear.
     */
    @GET("danh-muc/api/don-vi/cay-don-vi-ca-nhan-trong-co-quan")
    Observable<CompanyContent> getListDepartmentInCompany(@Query(CHUYEN_PHONG_BAN) boolean chuyen_phong_ban,@Query(DON_VI_ID_HOME) int id);

    /**
     * Same path and flag, but the int is sent as chuc_danh_id instead of don_vi_id, and the result
     * is read as a single Company rather than CompanyContent.
     */
    @GET("danh-muc/api/don-vi/cay-don-vi-ca-nhan-trong-co-quan")
    Observable<Company> getListDepartmentInCompanyPhongBan(@Query(CHUYEN_PHONG_BAN) boolean chuyen_phong_ban,@Query(CHUC_DANH_ID) int id);

    /**
     * Deletion is keyed by the comment id alone, with gop-y before {id}; posting a comment instead
     * uses the document id with gop-y after it, as in postCommentVB.
     */
    @DELETE("van-ban-den/api/van-ban-den/gop-y/{id}")
    Observable<Void> deleteCommentVB(@Path("id") int id);

    /**
     * The response is read as a list of BaseSchedule. The three Strings are sent as given, and any
     * null one is dropped.
     */
    @GET("lich-cong-tac/api/lich-cong-tac")
    Observable<ArrayList<BaseSchedule>> getWorkSchedule(@Query(TU_NGAY) String tu_ngay,
                                                        @Query(DEN_NGAY) String den_ngay,
                                                        @Query(DON_VI_ID_HOME)String don_vi_id);

    /**
     * Mirrors getDocumentDetail under the migrated prefix with the same DocumentDetail type, so
     * one mapping serves both sources.
     */
    @GET("migrated/api/van-ban-den/{id}")
    Observable<DocumentDetail> getDocumentDetailMigrated(@Path("id") int id);

    /**
     * Reads the luong-van-ban sub-resource into DocumentDetail, the same type as the plain detail
     * call.
     */
    @GET("van-ban-den/api/van-ban-den/{id}/luong-van-ban")
    Observable<DocumentDetail> getDocumentProcess(@Path("id") int id);

    /**
     * Single schedule fetch by id into WorkSchedule.
     */
    @GET("lich-cong-tac/api/lich-cong-tac/{id}")
    Observable<WorkSchedule> getInfoWorkSchedule(@Path("id") int id);

    /**
     * POSTs the WorkScheduleCreate as the JSON body, with chuc_danh_id carried in the query
     * string.
     */
    @POST("lich-cong-tac/api/lich-cong-tac")
    Observable<Void> addLicCongTac(@Body WorkScheduleCreate workScheduleCreate,
                                                    @Query(CHUC_DANH_ID)int chucDanhId);

    /**
     * DELETE on the same resource path that getInfoWorkSchedule reads.
     */
    @DELETE("lich-cong-tac/api/lich-cong-tac/{id}")
    Observable<Void> cancelSchedule(@Path("id") int id);

    /**
     * Reuses the creation body type for the update PUT; the id moves into the path and
     * chuc_danh_id stays a query.
     */
    @PUT("lich-cong-tac/api/lich-cong-tac/{id}")
    Observable<Void> editWorkSchedule(@Path("id") int id,
                                                       @Query(CHUC_DANH_ID)int chucDanhId,
                                                       @Body WorkScheduleCreate workScheduleCreate);

    /**
     * PUT with no body. The flag is always sent, so la_hoan_lich=false is transmitted explicitly
     * rather than omitted.
     */
    @PUT("lich-cong-tac/api/lich-cong-tac/{id}/hoan-lich")
    Observable<Void> postponeSchedule(@Path("id") int id,
                                   @Query(LA_HOAN_LICH) boolean la_hoan_lich
                                  );

    /**
     * Department schedules filtered by a date range plus unit and department ids; the two ints are
     * always sent.
     */
    @GET("lich-cong-tac/api/lich-cong-tac-phong-ban")
    Observable<ArrayList<BaseSchedulePhongBan>> getWorkSchedulePhongBan(@Query(TU_NGAY) String tu_ngay,
                                                                        @Query(DEN_NGAY) String den_ngay,
                                                                        @Query(DON_VI_ID_HOME)int don_vi_id,
                                                                        @Query(PHONG_BAN_ID)int phong_ban_id
                                                                        );
    /**
     * The PUT goes to the collection path with no id in the URL; only chuc_danh_id and the
     * SchedulePhongBan body identify what is changed.
     */
    @PUT("lich-cong-tac/api/lich-cong-tac-phong-ban")
    Observable<Void> modifyWorkSchedulePhongBan( @Query(CHUC_DANH_ID)int chucDanhId,
                                                                          @Body SchedulePhongBan schedulePhongBan);


    /**
     * Nine optional String filters, each dropped when null, followed by paging and the refresh
     * flag, which are always sent.
     */
    @GET("giam-sat-nhiem-vu/api/thong-ke/tra-cuu-nhiem-vu")
    Observable<BaseSearchWork> getListSearchWork(@Query(TU_NGAY) String tu_ngay,
                                                 @Query(DEN_NGAY) String den_ngay,
                                                 @Query(TU_KHOA) String tu_khoa,
                                                 @Query(TRANG_THAI) String trang_thai,
                                                 @Query(KIEU_HIEN_THI) String kieu_hien_thi,
                                                 @Query(DON_VI_GIAO_VIEC) String don_vi_giao_viec,
                                                 @Query(HAN_XU_LY) String han_xu_ly,
                                                 @Query(DOI_TUONG_ID) String doi_tuong_id,
                                                 @Query(LOAI_DOI_TUONG) String loai_doi_tuong,
                                                 @Query(PAGE) int page,
                                                 @Query(SIZE) int size,
                                                 @Query(REFRESH) boolean refresh);

    /**
     * The refresh=true query is fixed in the path, so every call asks with that flag and callers
     * cannot turn it off.
     */
    @GET("giam-sat-nhiem-vu/api/nhiem-vu/thong-tin?refresh=true")
    Observable<TrackingInfo> getTrackingInfo();

    /**
     * Shares the BaseTracking result with the other nhiem-vu and cong-viec lists; only the path
     * segment chooses which set is listed.
     */
    @GET("giam-sat-nhiem-vu/api/nhiem-vu/da-duyet")
    Observable<BaseTracking> getListTrackingWorkApproved(@Query(TU_NGAY) String tu_ngay,
                                                 @Query(DEN_NGAY) String den_ngay,
                                                 @Query(TU_KHOA) String tu_khoa,
                                                 @Query(PAGE) int page,
                                                 @Query(SIZE) int size,
                                                 @Query(REFRESH) boolean refresh);

    /**
     * Same shape as the approved list plus a chuc_danh_id that is always appended.
     */
    @GET("giam-sat-nhiem-vu/api/nhiem-vu/dang-cho-sua")
    Observable<BaseTracking> getListTrackingWorkFix(@Query(TU_NGAY) String tu_ngay,
                                                    @Query(DEN_NGAY) String den_ngay,
                                                    @Query(TU_KHOA) String tu_khoa,
                                                    @Query(PAGE) int page,
                                                    @Query(SIZE) int size,
                                                    @Query(REFRESH) boolean refresh,
                                                    @Query(CHUC_DANH_ID)int chucDanhId);

    /**
     * Same arguments and result type as getListTrackingWorkApproved, on the cho-duyet segment.
     */
    @GET("giam-sat-nhiem-vu/api/nhiem-vu/cho-duyet")
    Observable<BaseTracking> getListTrackingWorkPending(@Query(TU_NGAY) String tu_ngay,
                                                     @Query(DEN_NGAY) String den_ngay,
                                                     @Query(TU_KHOA) String tu_khoa,
                                                     @Query(PAGE) int page,
                                                     @Query(SIZE) int size,
                                                     @Query(REFRESH) boolean refresh);

    /**
     * Adds loai_nhiem_vu to the date, keyword and paging set. A null type sends no loai_nhiem_vu.
     */
    @GET("giam-sat-nhiem-vu/api/cong-viec/yeu-cau-sua")
    Observable<BaseTracking> getListWorkRequirementEdit(@Query(TU_NGAY) String tu_ngay,
                                                        @Query(DEN_NGAY) String den_ngay,
                                                        @Query(TU_KHOA) String tu_khoa,
                                                        @Query(LOAI_NHIEM_VU) String loai_nhiem_vu,
                                                        @Query(PAGE) int page,
                                                        @Query(SIZE) int size,
                                                        @Query(REFRESH) boolean refresh);

    /**
     * Identical parameter list to getListWorkRequirementEdit; only the da-bao-cao segment differs.
     */
    @GET("giam-sat-nhiem-vu/api/cong-viec/da-bao-cao")
    Observable<BaseTracking> getListWorkReported(@Query(TU_NGAY) String tu_ngay,
                                                        @Query(DEN_NGAY) String den_ngay,
                                                        @Query(TU_KHOA) String tu_khoa,
                                                        @Query(LOAI_NHIEM_VU) String loai_nhiem_vu,
                                                        @Query(PAGE) int page,
                                                        @Query(SIZE) int size,
                                                        @Query(REFRESH) boolean refresh);

    /**
     * Filters by trang_thai instead of loai_nhiem_vu, on the thuong-xuyen segment.
     */
    @GET("giam-sat-nhiem-vu/api/cong-viec/thuong-xuyen")
    Observable<BaseTracking> getListWorkRegularly(@Query(TU_NGAY) String tu_ngay,
                                                 @Query(DEN_NGAY) String den_ngay,
                                                 @Query(TU_KHOA) String tu_khoa,
                                                 @Query(TRANG_THAI) String trang_thai,
                                                 @Query(PAGE) int page,
                                                 @Query(SIZE) int size,
                                                 @Query(REFRESH) boolean refresh);

    /**
     * Same arguments as the approved tracking list, on the bao-nham segment.
     */
    @GET("giam-sat-nhiem-vu/api/nhiem-vu/bao-nham")
    Observable<BaseTracking> getListMissingReportWork(@Query(TU_NGAY) String tu_ngay,
                                                 @Query(DEN_NGAY) String den_ngay,
                                                 @Query(TU_KHOA) String tu_khoa,
                                                 @Query(PAGE) int page,
                                                 @Query(SIZE) int size,
                                                 @Query(REFRESH) boolean refresh);

    /**
     * The unit id goes into the path while su_dung and loai_so go into the query; only loai_so can
     * be omitted, by passing null.
     */
    @GET("danh-muc/api/don-vi/{id}/so-luu")
    Observable<NumberDocumentContent> getListSoVanBan(@Path("id") int id,
                                                        @Query(SU_DUNG) boolean su_dung,
                                                        @Query(LOAI_SO) String loai_so);

    /**
     * The register id is an int and always sent, while the date and type are Strings that
     * disappear when null.
     */
    @GET("van-ban-den/api/van-ban-den/tinh-so")
    Observable<NumberGoDocument> getNumberGoDocument(@Query(SO_VAN_BAN_ID) int so_van_ban_id,
                                                     @Query(NGAY_DEN) String ngay_den,
                                                     @Query(LOAI_VAN_BAN_ID) String loai_van_ban_id);

    /**
     * POSTs a CommentBody under the task id; editCommentTrackingWork and deleteCommentTrackingWork
     * later address the same comment by both ids.
     */
    @POST("giam-sat-nhiem-vu/api/nhiem-vu/{id}/gop-y")
    Observable<Void> postCommentTrackingWork(@Path("id") int id, @Body CommentBody commentBody);

    /**
     * PUT of a WorkAssignAddition JSON body to the bo-sung sub-resource of an assignment.
     */
    @PUT("giam-sat-nhiem-vu/api/giao-viec/{id}/bo-sung")
    Observable<Void> assignWorkAddition(@Path("id") int id, @Body WorkAssignAddition WorkAssignAddition);

    /**
     * Migrated twin of getDocumentInforComback with the same result type.
     */
    @GET("migrated/api/van-ban-den/{id}/thong-tin-lay-lai")
    Observable<DocumentInforComeback> getDocumentInforCombackMigrated(@Path("id") int id);

    /**
     * Reads the thong-tin-lay-lai sub-resource into DocumentInforComeback.
     */
    @GET("van-ban-den/api/van-ban-den/{id}/thong-tin-lay-lai")
    Observable<DocumentInforComeback> getDocumentInforComback(@Path("id") int id);

    /**
     * Reads the tu-choi sub-resource; rejectDayInDocument uses the same path with PUT to write it.
     */
    @GET("van-ban-den/api/van-ban-den/{id}/tu-choi")
    Observable<DocumentInforReject> getDocumentInforReject(@Path("id") int id);

    /**
     * Migrated twin of getDocumentInforReject.
     */
    @GET("migrated/api/van-ban-den/{id}/tu-choi")
    Observable<DocumentInforReject> getDocumentInforRejectMigrated(@Path("id") int id);

    /**
     * No query at all on the shared tree path; the result is read as Content.
     */
    @GET("danh-muc/api/don-vi/cay-don-vi-ca-nhan-trong-co-quan")
    Observable<Content> getCompanyTreeContent();

    /**
     * Sends both the unit id and the show_don_vi_uy_quyen flag on the shared tree path, and reads
     * a single Company.
     */
    @GET("danh-muc/api/don-vi/cay-don-vi-ca-nhan-trong-co-quan")
    Observable<Company> getCompanyTreeContentWorkScheduler(@Query(DON_VI_ID_HOME) int don_vi_id,
                                                           @Query(SHOW_DON_VI_UY_QUYEN) boolean show_don_vi_uy_quyen);

    /**
     * Overloads the two-argument getListNhomNguoiNhan but hits a different service and returns
     * PersonReceiverContent; passing one int selects this endpoint.
     */
    @GET("he-thong/api/don-vi/{id}/nguoi-nhan-van-ban")
    Observable<PersonReceiverContent> getListNhomNguoiNhan(@Path("id") int id);

    /**
     * Parameterless GET into BaseDraftHandler.
     */
    @GET("he-thong/api/nguoi-dung/nguoi-xu-ly-du-thao")
    Observable<BaseDraftHandler> getListHandler();

    /**
     * Draft list of the internal mailbox. The attachment flag is always sent, so false filters
     * explicitly rather than being ignored; null dates or keyword are dropped.
     */
    @GET("trao-doi-noi-bo/api/danh-sach-tin-nhap")
    Observable<InternalEmailContent> getListInternalEmailDraft(@Query(TU_NGAY) String tu_ngay,
                                                               @Query(DEN_NGAY) String den_ngay,
                                                               @Query(IS_FILE_DINH_KEM) boolean is_file_dinh_kem,
                                                               @Query(TU_KHOA) String tu_khoa,
                                                               @Query(PAGE) int page,
                                                               @Query(SIZE) int size);

    /**
     * Same parameter list as the draft list, on the marked-message segment.
     */
    @GET("trao-doi-noi-bo/api/danh-sach-tin-danh-dau")
    Observable<InternalEmailContent> getListInternalEmailFavorite(@Query(TU_NGAY) String tu_ngay,
                                                                  @Query(DEN_NGAY) String den_ngay,
                                                                  @Query(IS_FILE_DINH_KEM) boolean is_file_dinh_kem,
                                                                  @Query(TU_KHOA) String tu_khoa,
                                                                  @Query(PAGE) int page,
                                                                  @Query(SIZE) int size);

    /**
     * PUT with the message id in the path and a MarkEmailFavoriteBody as JSON.
     */
    @PUT("trao-doi-noi-bo/api/danh-dau-tin/{id}")
    Observable<Void> markEmailAsFavorite(@Path("id") int id,
                                         @Body MarkEmailFavoriteBody markEmailFavoriteBody);

    /**
     * Deletion is done with PUT and a JSON body rather than DELETE; this variant targets child
     * messages in the deleted folder.
     */
    @PUT("trao-doi-noi-bo/api/xoa-tin-da-xoa-con")
    Observable<Void> deleteDeletedEmailChild(@Body DeleteChildEmailBody deleteChildEmailBody);

    /**
     * Bulk removal from the deleted folder, taking its own body type.
     */
    @PUT("trao-doi-noi-bo/api/xoa-tin-da-xoa")
    Observable<Void> deleteEmailsDeleted(@Body DeleteEmailDeletedBody deleteEmailDeletedBody);

    /**
     * Shares DeleteChildEmailBody with deleteDeletedEmailChild but targets the non-deleted child
     * messages.
     */
    @PUT("trao-doi-noi-bo/api/xoa-tin-con")
    Observable<Void> deleteEmailChild(@Body DeleteChildEmailBody deleteChildEmailBody);

    /**
     * Bulk delete of top-level messages through PUT with DeleteEmailBody.
     */
    @PUT("trao-doi-noi-bo/api/xoa-tin")
    Observable<Void> deleteEmails(@Body DeleteEmailBody deleteEmailBody);

    /**
     * Sent folder, using the same six filters as the draft list.
     */
    @GET("trao-doi-noi-bo/api/danh-sach-tin-da-gui")
    Observable<InternalEmailContent> getListInternalEmailSent(@Query(TU_NGAY) String tu_ngay,
                                                              @Query(DEN_NGAY) String den_ngay,
                                                              @Query(IS_FILE_DINH_KEM) boolean is_file_dinh_kem,
                                                              @Query(TU_KHOA) String tu_khoa,
                                                              @Query(PAGE) int page,
                                                              @Query(SIZE) int size);

    /**
     * The only mailbox list that also filters by sender; nguoi_gui sits between the keyword and
     * paging arguments.
     */
    @GET("trao-doi-noi-bo/api/danh-sach-tin-den")
    Observable<InternalEmailContent> getListInternalEmailIncoming(@Query(TU_NGAY) String tu_ngay,
                                                                  @Query(DEN_NGAY) String den_ngay,
                                                                  @Query(IS_FILE_DINH_KEM) boolean is_file_dinh_kem,
                                                                  @Query(TU_KHOA) String tu_khoa,
                                                                  @Query(NGUOI_GUI) String nguoi_gui,
                                                                  @Query(PAGE) int page,
                                                                  @Query(SIZE) int size);

    /**
     * Deleted folder, with the same filters as the sent folder.
     */
    @GET("trao-doi-noi-bo/api/danh-sach-tin-da-xoa")
    Observable<InternalEmailContent> getListInternalEmailDelete(@Query(TU_NGAY) String tu_ngay,
                                                                @Query(DEN_NGAY) String den_ngay,
                                                                @Query(IS_FILE_DINH_KEM) boolean is_file_dinh_kem,
                                                                @Query(TU_KHOA) String tu_khoa,
                                                                @Query(PAGE) int page,
                                                                @Query(SIZE) int size);

    /**
     * Both folder flags are primitives and always sent, so the caller must state whether the
     * message is a draft and whether it was deleted.
     */
    @GET("trao-doi-noi-bo/api/chi-tiet-tin/{id}")
    Observable<InternalEmailContent> getInternalEmailDetail(@Path("id") int id,
                                                            @Query(LUU_NHAP) boolean luu_nhap,
                                                            @Query(DA_XOA) boolean da_xoa);



    /**
     * Parameterless GET for the signature of the calling user.
     */
    @GET("trao-doi-noi-bo/api/nguoi-dung/chu-ky")
    Observable<EmailSignature> getEmailSignature();

    /**
     * The user id is an int and is always sent as nguoi_dung_id.
     */
    @GET("trao-doi-noi-bo/api/thong-bao-tin-chua-doc")
    Observable<InternalEmailUnreadMessage> getUnreadMessage(@Query(NGUOI_DUNG_ID)int nguoi_dung_id);

    @POST("trao-doi-noi-bo/api/soan-tin")
    Observable<EmailSignature> sendInternalEmail(@Body SendEmailBody sendEmailBody);

    /**
     * Two path placeholders: assignId is bound by a literal name and id by the same spelling as
     * ID, so both templates must keep these spellings.
     */
    @DELETE("giam-sat-nhiem-vu/api/nhiem-vu/{assignId}/gop-y/{id}")
    Observable<Void> deleteCommentTrackingWork(@Path("assignId") int assignId, @Path("id") int id);

    /**
     * Same two-id path as the delete, with a CommentBody for the new content.
     */
    @PUT("giam-sat-nhiem-vu/api/nhiem-vu/{assignId}/gop-y/{id}")
    Observable<Void> editCommentTrackingWork(@Path("assignId") int assignId,
                            @Path("id") int id,@Body CommentBody commentBody);


    /**
     * The result is read as a list of ChildWorkInfo for the given work id.
     */
    @GET("giam-sat-nhiem-vu/api/cong-viec/{id}/nhiem-vu-con")
    Observable<ArrayList<ChildWorkInfo>> getChildWorkInfo(@Path(ID) int id);

    /**
     * Returns the report history entries of one work item as a list.
     */
    @GET("giam-sat-nhiem-vu/api/cong-viec/{id}/lich-su-bao-cao")
    Observable<ArrayList<ReportHistory>> getReportHistoryByWorkId(@Path(ID) int id);

    /**
     * No-argument overload on the shared tree path, read as a single Company.
     */
    @GET("danh-muc/api/don-vi/cay-don-vi-ca-nhan-trong-co-quan")
    Observable<Company> getCompanyTree();

    /**
     * Overload on a different path that needs both the document id and the unit id; the
     * placeholder names come from VAN_BAN_DEN_ID and DON_VI_ID.
     */
    @GET("van-ban-den/api/van-ban-den/{vanBanDenId}/don-vi/{donViId}/cay-don-vi-xu-ly-van-ban")
    Observable<Company> getCompanyTree(@Path(VAN_BAN_DEN_ID) int van_ban_den_id,
                                       @Path(DON_VI_ID) int don_vi_id);

    /**
     * Parameterless list parsed into UserImplementWorkContent, the same type as
     * getListNguoiGiamSat.
     */
    @GET("he-thong/api/nguoi-dung/doi-tuong-thuc-hien")
    Observable<UserImplementWorkContent> getListNguoiThucHien();

    /**
     * PUT with no body that closes an assignment by id.
     */
    @PUT("giam-sat-nhiem-vu/api/giao-viec/{id}/dong")
    Observable<Void> closeAssignedWork(@Path(ID) int id);

    /**
     * Returns the implementers of one task as a list of ImplementAssignedWork.
     */
    @GET("giam-sat-nhiem-vu/api/nhiem-vu/{id}/doi-tuong-thuc-hien")
    Observable<ArrayList<ImplementAssignedWork>> getImplementsAssignedWork(@Path("id") int id);

    /**
     * Report status entries of one task, read as a list.
     */
    @GET("giam-sat-nhiem-vu/api/nhiem-vu/{id}/trang-thai-bao-cao")
    Observable<ArrayList<ReportAssignedWork>> getReportAssignedWork(@Path(ID) int id);

    //phê duyệt
    @PUT("giam-sat-nhiem-vu/api/bao-cao/{id}/duyet")
    Observable<Void> approveTrackingWork(@Path("id") int id);

    /**
     * Fetches one report into WorkInfo; the lich-su sub-resource below returns the same type.
     */
    @GET("giam-sat-nhiem-vu/api/bao-cao/{id}")
    Observable<WorkInfo> getReportHistory(@Path("id") int id);

    /**
     * PUT with a RejectBody, the counterpart of the body-less approval call on the same report id.
     */
    @PUT("giam-sat-nhiem-vu/api/bao-cao/{id}/khong-duyet")
    Observable<Void> rejectTrackingWork(@Path("id") int id, @Body RejectBody rejectBody);

    /**
     * getReportedWorkHistory sends the identical GET and parses into the same WorkInfo type.
     */
    @GET("giam-sat-nhiem-vu/api/bao-cao/{id}/lich-su")
    Observable<WorkInfo> getListReportHistoryApproved(@Path("id") int id);

    //lịch sử báo cáo phê duyệt công việc
    @GET("giam-sat-nhiem-vu/api/bao-cao/{id}/lich-su")
    Observable<WorkInfo> getReportedWorkHistory(@Path("id") int id);

    //báo cáo thường xuyên
    @GET("giam-sat-nhiem-vu/api/cong-viec/{id}/han-bao-cao")
    Observable<ArrayList<ReportTerm>> getReportStageList(@Path("id") int id);

    /**
     * Shares the bao-cao PUT path with reportPersonalDeadlineWork; the body type alone,
     * RegularlyReportBody here, separates the two uses.
     */
    @PUT("giam-sat-nhiem-vu/api/cong-viec/{id}/bao-cao")
    Observable<Void> reportRegularlyWork(@Path(ID) int id, @Body RegularlyReportBody regularlyReportBody);

    /**
     * Same path as reportRegularlyWork but serializes a ReportBody.
     */
    @PUT("giam-sat-nhiem-vu/api/cong-viec/{id}/bao-cao")
    Observable<Void> reportPersonalDeadlineWork(@Path(ID) int id, @Body ReportBody reportBody);

    /**
     * PUT of a ReportWrongBody; cancelReportPersonalDeadlineWork reverses it on the huy-bao-nham
     * segment.
     */
    @PUT("giam-sat-nhiem-vu/api/cong-viec/{id}/bao-nham")
    Observable<Void> reportWrongPersonalDeadlineWork(@Path(ID) int id, @Body ReportWrongBody reportWrongBody);

    /**
     * Takes its own CancelReportWrongBody for the reversal.
     */
    @PUT("giam-sat-nhiem-vu/api/cong-viec/{id}/huy-bao-nham")
    Observable<Void> cancelReportPersonalDeadlineWork(@Path(ID) int id,
                                                      @Body CancelReportWrongBody cancelReportWrongBody);

    /**
     * Body-less PUT accepting the bao-nham report; declineMissingWork is the body-carrying
     * refusal.
     */
    @PUT("giam-sat-nhiem-vu/api/cong-viec/{id}/dong-y-bao-nham")
    Observable<Void> approveMissingWork(@Path(ID) int id);

    /**
     * Refusal carries a DeclineMissingReportBody as JSON.
     */
    @PUT("giam-sat-nhiem-vu/api/cong-viec/{id}/tu-choi-bao-nham")
    Observable<Void> declineMissingWork(@Path(ID) int id,
                                        @Body DeclineMissingReportBody declineMissingReportBody);

    /**
     * Reads one work item into WorkInfo.
     */
    @GET("giam-sat-nhiem-vu/api/cong-viec/{id}")
    Observable<WorkInfo> getWorkInfoPending(@Path("id") int id);

    //chi tiết đối tượng thực hiện
    @GET("giam-sat-nhiem-vu/api/nhiem-vu/{id}")
    Observable<AssignedWork> getDetailAssignedWork(@Path("id") int id);

    //giao việc
    @POST("giam-sat-nhiem-vu/api/giao-viec")
    Observable<Void> assignWork(@Body WorkAssign WorkAssign);

    /**
     * The JSON body comes before the path id in the argument list; Retrofit binds by annotation,
     * so the argument order does not affect the request.
     */
    @PUT("giam-sat-nhiem-vu/api/giao-viec/{id}")
    Observable<Void> editAssignWork(@Body WorkAssign WorkAssign, @Path(ID) int id);

    /**
     * Targets the giao-viec resource, whereas deleteAssignWork below targets cong-viec; both end
     * in huy.
     */
    @DELETE("giam-sat-nhiem-vu/api/giao-viec/{id}/huy")
    Observable<Void> cancelAssignedWork(@Path(ID) int id);

    /**
     * DELETE on the cong-viec resource with the id in the path.
     */
    @DELETE("giam-sat-nhiem-vu/api/cong-viec/{id}/huy")
    Observable<Void> deleteAssignWork(@Path(ID) int id);

    //mở khóa, tạm khóa
    @PUT("giam-sat-nhiem-vu/api/giao-viec/{id}/tam-khoa")
    Observable<Void> temporarilyLockAssignedWork(@Path(ID) int id);

    /**
     * Body-less PUT that reverses temporarilyLockAssignedWork.
     */
    @PUT("giam-sat-nhiem-vu/api/giao-viec/{id}/mo-khoa")
    Observable<Void> unlockAssignedWork(@Path(ID) int id);

    /**
     * DELETE of a single comment by its own id under the ho-so-cong-viec service.
     */
    @DELETE("ho-so-cong-viec/api/ho-so-cong-viec/gop-y/{id}")
    Observable<Void> deleteCommentHSCV(@Path(ID) int id);

    /**
     * Edits that comment with a CommentBody, on the same path as the delete.
     */
    @PUT("ho-so-cong-viec/api/ho-so-cong-viec/gop-y/{id}")
    Observable<Void> editCommentHSCV(@Path(ID) int id, @Body CommentBody commentBody);

    /**
     * Same edit pattern as editCommentHSCV, on the van-ban-den service.
     */
    @PUT("van-ban-den/api/van-ban-den/gop-y/{id}")
    Observable<Void> editCommentVB(@Path(ID) int id, @Body CommentBody commentBody);

    @Multipart
    @POST("api/file/upload")
    Observable<BaseUploadFile> uploadFiles(@Part ArrayList<MultipartBody.Part> file);

    /**
     * Body-less PUT on the tiep-nhan segment of one work item.
     */
    @PUT("giam-sat-nhiem-vu/api/cong-viec/{id}/tiep-nhan")
    Observable<Void> receiveDeadlineWork(@Path(ID) int id);

    @HTTP(method = "DELETE", path = "notify/api/devices", hasBody = true)
    Observable<Void> deleteDeviceToken(@Body Token token);

    /**
     * Registers a device token with a plain POST; deleteDeviceToken sends a Token to the same
     * path.
     */
    @POST("notify/api/devices")
    Observable<Void> saveDeviceToken(@Body DeviceToken deviceToken);

    /**
     * Same path as getFollowDocument, which sends no query; here refresh is always sent and the
     * two Strings are dropped when null.
     */
    @GET("van-ban-den/api/van-ban-den/thong-tin")
    Observable<WatchDocument> getInfoDocument(@Query(REFRESH) boolean refresh,
                                              @Query(TEN_COUNTER) String ten_counter,
                                              @Query(DON_VI_ID_HOME) String don_vi_id);


    /**
     * The document id fills {vanBanDenId} while la_don_vi and phong_ban_id, both primitives, are
     * always appended.
     */
    @GET("van-ban-den/api/van-ban-den/{vanBanDenId}/nguoi-xu-ly")
    Observable<DepartmentContent> getListUserOfDepartment(@Path(VAN_BAN_DEN_ID) int id,
                                                          @Query(LA_DON_VI) boolean la_don_vi,
                                                          @Query(PHONG_BAN_ID) int phong_ban_id);


    //XỬ LÝ
    @PUT("van-ban-den/api/van-ban-den/{id}/huy-xu-ly")
    Observable<Void> cancelHandler(@Path(ID) int id, @Body CancelForwardHandle cancelForwardHandle);

    /**
     * Body-less PUT accepting a mistake report, keyed by the report id.
     */
    @PUT("van-ban-den/api/van-ban-den/bao-nham/{id}/dong-y")
    Observable<Void> agreeReportMistake(@Path(ID) int id);

    /**
     * Refusal sends a MistakeReject body.
     */
    @PUT("van-ban-den/api/van-ban-den/bao-nham/{id}/tu-choi")
    Observable<Void> rejectReportMistake(@Path(ID) int id, @Body MistakeReject mistakeReject);

    /**
     * Reads the mistake report details into Mistake.
     */
    @GET("van-ban-den/api/van-ban-den/bao-nham/{id}")
    Observable<Mistake> getMistakeInformation(@Path(ID) int id);

    //API MODULE VĂN BẢN
    @GET("van-ban-den/api/van-ban-den/giam-sat-phoi-hop")
    Observable<BaseDocument> getListDocumentMonitoring(@Query(TU_NGAY) String tu_ngay,
                                                       @Query(DEN_NGAY) String den_ngay,
                                                       @Query(TU_KHOA) String tu_khoa,
                                                       @Query(LOAI_DOI_TUONG) String loai_doi_tuong,
                                                       @Query(THOI_HAN_GIAI_QUYET) String thoi_han_giai_quyet,
                                                       @Query(PAGE) int page,
                                                       @Query(SIZE) int size,
                                                       @Query(REFRESH) boolean refresh);

    /**
     * Combines a path id, a list-name query that is dropped when null, and a JSON body in one PUT.
     */
    @PUT("/van-ban-den/api/van-ban-den/{id}/tiep-nhan")
    Observable<Void> actionReceiverDocument(@Path(ID) int id,
                                            @Query(TEN_DANH_SACH)String tenDanhSach,
                                            @Body ActionReceiverDocument actionReceiverDocument);

    /**
     * Favorites list adding trang_thai and han_tra_loi to the date and keyword filters.
     */
    @GET("van-ban-den/api/van-ban-den/quan-tam")
    Observable<BaseDocument> getListFavoriteDocument(@Query(TU_NGAY) String tu_ngay,
                                                     @Query(DEN_NGAY) String den_ngay,
                                                     @Query(TU_KHOA) String tu_khoa,
                                                     @Query(TRANG_THAI) String trang_thai,
                                                     @Query(HAN_TRA_LOI)String hanTraLoi,
                                                     @Query(PAGE) int page,
                                                     @Query(SIZE) int size,
                                                     @Query(REFRESH) boolean refresh);

    /**
     * Shares the eight-argument shape of the document lists; only the bao-nham segment differs.
     */
    @GET("van-ban-den/api/van-ban-den/bao-nham")
    Observable<BaseDocument> getListDocumentMistake(@Query(TU_NGAY) String tu_ngay,
                                                    @Query(DEN_NGAY) String den_ngay,
                                                    @Query(TU_KHOA) String tu_khoa,
                                                    @Query(LOAI_DOI_TUONG) String loai_doi_tuong,
                                                    @Query(THOI_HAN_GIAI_QUYET) String thoi_han_giai_quyet,
                                                    @Query(PAGE) int page,
                                                    @Query(SIZE) int size,
                                                    @Query(REFRESH) boolean refresh);

    /**
     * Same shape on the da-bao-nham segment.
     */
    @GET("van-ban-den/api/van-ban-den/da-bao-nham")
    Observable<BaseDocument> getListDocumentWasMistake(@Query(TU_NGAY) String tu_ngay,
                                                       @Query(DEN_NGAY) String den_ngay,
                                                       @Query(TU_KHOA) String tu_khoa,
                                                       @Query(LOAI_DOI_TUONG) String loai_doi_tuong,
                                                       @Query(THOI_HAN_GIAI_QUYET) String thoi_han_giai_quyet,
                                                       @Query(PAGE) int page,
                                                       @Query(SIZE) int size,
                                                       @Query(REFRESH) boolean refresh);

    /**
     * Same shape on the cho-vao-so segment.
     */
    @GET("van-ban-den/api/van-ban-den/cho-vao-so")
    Observable<BaseDocument> getListDocumentInDocument(@Query(TU_NGAY) String tu_ngay,
                                                       @Query(DEN_NGAY) String den_ngay,
                                                       @Query(TU_KHOA) String tu_khoa,
                                                       @Query(LOAI_DOI_TUONG) String loai_doi_tuong,
                                                       @Query(THOI_HAN_GIAI_QUYET) String thoi_han_giai_quyet,
                                                       @Query(PAGE) int page,
                                                       @Query(SIZE) int size,
                                                       @Query(REFRESH) boolean refresh);

    /**
     * Same shape on the cho-xu-ly segment.
     */
    @GET("van-ban-den/api/van-ban-den/cho-xu-ly")
    Observable<BaseDocument> getListDocumentItem(@Query(TU_NGAY) String tu_ngay,
                                                 @Query(DEN_NGAY) String den_ngay,
                                                 @Query(TU_KHOA) String tu_khoa,
                                                 @Query(LOAI_DOI_TUONG) String loai_doi_tuong,
                                                 @Query(THOI_HAN_GIAI_QUYET) String thoi_han_giai_quyet,
                                                 @Query(PAGE) int page,
                                                 @Query(SIZE) int size,
                                                 @Query(REFRESH) boolean refresh);

    /**
     * Same shape on the dang-xu-ly segment.
     */
    @GET("van-ban-den/api/van-ban-den/dang-xu-ly")
    Observable<BaseDocument> getListDocumentInprogress(@Query(TU_NGAY) String tu_ngay,
                                                       @Query(DEN_NGAY) String den_ngay,
                                                       @Query(TU_KHOA) String tu_khoa,
                                                       @Query(LOAI_DOI_TUONG) String loai_doi_tuong,
                                                       @Query(THOI_HAN_GIAI_QUYET) String thoi_han_giai_quyet,
                                                       @Query(PAGE) int page,
                                                       @Query(SIZE) int size,
                                                       @Query(REFRESH) boolean refresh);

    /**
     * Same eight arguments plus trang_thai_xu_ly, written as a literal name, last in the list.
     */
    @GET("van-ban-den/api/van-ban-den/da-xu-ly")
    Observable<BaseDocument> getListDocumentCompleted(@Query(TU_NGAY) String tu_ngay,
                                                      @Query(DEN_NGAY) String den_ngay,
                                                      @Query(TU_KHOA) String tu_khoa,
                                                      @Query(LOAI_DOI_TUONG) String loai_doi_tuong,
                                                      @Query(THOI_HAN_GIAI_QUYET) String thoi_han_giai_quyet,
                                                      @Query(PAGE) int page,
                                                      @Query(SIZE) int size,
                                                      @Query(REFRESH) boolean refresh,
                                                      @Query("trang_thai_xu_ly") String trang_thai_xu_ly);

    /**
     * Long search form in which every filter is a String, so any filter left null is simply absent
     * from the URL. Only page, size and refresh are always sent, which makes this the least
     * restrictive search call.
     */
    @GET("van-ban-den/api/van-ban-den/tra-cuu")
    Observable<BaseDocument> getListDocumentComing(
                                                    @Query(TU_NGAY) String tu_ngay,
                                                   @Query(DEN_NGAY) String den_ngay,
                                                   @Query("trich_yeu") String trich_yeu,
                                                   @Query(PAGE) int page,
                                                   @Query(SIZE) int size,
                                                   @Query(REFRESH) boolean refresh,
                                                   @Query("don_vi_nhan_id")  String don_vi_nhan_id,
                                                   @Query("loai_van_ban_id") String loai_van_ban_id,
                                                   @Query("tu_so") String tu_so,
                                                   @Query("den_so") String den_so,
                                                   @Query("co_quan_ban_hanh") String co_quan_ban_hanh,
                                                   @Query("linh_vuc_id") String linh_vuc_id,
                                                   @Query("nguoi_xu_ly_chinh_id") String nguoi_xu_ly_chinh_id,
                                                   @Query("van_ban_lien_thong") String van_ban_lien_thong,
                                                   @Query("kem_van_ban_giay") String kem_van_ban_giay,
                                                   @Query("tieu_chi_sap_xep") String tieu_chi_sap_xep,
                                                   @Query("so_van_ban_id") String so_van_ban_id,
                                                   @Query("so_ky_hieu") String so_ky_hieu,
                                                   @Query("tu_ngay_ban_hanh") String tu_ngay_ban_hanh,
                                                   @Query("den_ngay_ban_hanh") String den_ngay_ban_hanh,
                                                   @Query("tu_ngay_vao_so") String tu_ngay_vao_so,
                                                   @Query("den_ngay_vao_so") String den_ngay_vao_so,
                                                   @Query("loai_sap_xep") String loai_sap_xep,
                                                   @Query("phong_ban_xu_ly_chinh_id") String phong_ban_xu_ly_chinh_id
                                                   );

    /**
     * Search form for the van-ban-di service. Like getListDocumentComing, only paging and refresh
     * are mandatory, and the result is read as BaseDocumentGoing.
     */
    @GET("van-ban-di/api/van-ban-di/tra-cuu")
    Observable<BaseDocumentGoing> getListDocumentGoing(
                                                    @Query("tu_ngay_ban_hanh") String tu_ngay_ban_hanh,
                                                   @Query("den_ngay_ban_hanh") String den_ngay_ban_hanh,
                                                   @Query("trich_yeu") String trich_yeu,
                                                   @Query(PAGE) int page,
                                                   @Query(SIZE) int size,
                                                   @Query(REFRESH) boolean refresh,
                                                   @Query("trang_thai")  String trang_thai,
                                                   @Query("so_ky_hieu") String so_ky_hieu,
                                                   @Query("so_van_ban_di_id") String so_van_ban_di_id,
                                                   @Query("loai_van_ban_id") String loai_van_ban_id,
                                                   @Query("so_di_tu_so") String so_di_tu_so,
                                                   @Query("so_di_den_so") String so_di_den_so,
                                                   @Query("nguoi_ky_id") String nguoi_ky_id,
                                                   @Query("nguoi_lap_du_thao_id") String nguoi_lap_du_thao_id,
                                                   @Query("nguoi_lap_du_thao") String nguoi_lap_du_thao,
                                                   @Query("kem_van_ban_giay") String kem_van_ban_giay,
                                                   @Query("tieu_chi_sap_xep") String tieu_chi_sap_xep,
                                                   @Query("loai_sap_xep") String loai_sap_xep,
                                                   @Query(NGUOI_KY) String nguoi_ky,
                                                   @Query("tu_ngay_ky") String tu_ngay_ky,
                                                   @Query("den_ngay_ky") String den_ngay_ky,
                                                   @Query("don_vi_phat_hanh_id") String don_vi_phat_hanh_id
                                                  );



    /**
     * Reads unit information into CompanyInfor.
     */
    @GET("danh-muc/api/don-vi/{id}/info")
    Observable<CompanyInfor> getDonViInfor(@Path(ID) int id);

    /**
     * Same GET as getDonViInfor, but the JSON is read as CompanyInfoNewSms, so the return type
     * alone decides which fields are mapped.
     */
    @GET("danh-muc/api/don-vi/{id}/info")
    Observable<CompanyInfoNewSms> getDonViInforSms(@Path(ID) int id);


    //CÁC HÀM LIÊN QUAN ĐẾN CHUYỂN XỬ LÝ
    @GET("van-ban-den/api/van-ban-den/{id}/cong-viec/{cong_viec_id}/chuyen-xu-ly")
    Observable<ForwardHandle> getForwardHandler(@Path(ID) int id,
                                                @Path("cong_viec_id") int cong_viec_id);

    /**
     * Unit id as a String, dropped when null; the result reuses DepartmentContent.
     */
    @GET("he-thong/api/don-vi/nguoi-ky")
    Observable<DepartmentContent> getListUserSign(@Query(DON_VI_ID_HOME) String don_vi_id);

    //CHÍNH THỨC, LƯU NHÁP
    @POST("van-ban-den/api/van-ban-den/{id}/chuyen-xu-ly")
    Observable<Void> forwardHandler(@Path(ID) int id,
                                    @Query("cong_viec_id")int cong_viec_id,
                                    @Body ForwardHandle forwardHandle);

    /**
     * POST of a ForwardHandleAditional body; unlike forwardHandler it carries no cong_viec_id.
     */
    @POST("van-ban-den/api/van-ban-den/{id}/chuyen-xu-ly-bo-sung")
    Observable<Void> forwardHandlerAdditional(@Path(ID) int id,
                                              @Body ForwardHandleAditional forwardHandleAditional);

    /**
     * PUT combining the document id, an always-sent cong_viec_id and a ReForwardHandle body.
     */
    @PUT("van-ban-den/api/van-ban-den/{id}/chuyen-xu-ly-lai-bao-nham")
    Observable<Void> reforwardHandler(@Path(ID) int id,
                                      @Query("cong_viec_id") int cong_viec_id,
                                      @Body ReForwardHandle reForwardHandle);

    //Quản trị người dung
    @GET("he-thong/api/nguoi-dung/ca-nhan-xu-ly-nhiem-vu")
    Observable<UserImplementWorkContent> getListNguoiGiamSat();

    /**
     * The title id goes out under a literal chuc_danh_id name, the same spelling as CHUC_DANH_ID.
     */
    @GET("he-thong/api/nguoi-dung/nguoi-duyet-nhiem-vu")
    Observable<UserTrackWorkContent>getListNguoiDuyetNhiemVu(@Query("chuc_danh_id")int chuc_danh_id);

    /**
     * Unit id in the path; the result shares WorkSchedulerLeaderContent with the
     * lanh-dao-van-phong call.
     */
    @GET("he-thong/api/don-vi/{id}/lanh-dao-don-vi")
    Observable<WorkSchedulerLeaderContent> getListWorkSchedulerLeaderContent(@Path(ID) int id);

    /**
     * Same response type as getListWorkSchedulerLeaderContent, on the lanh-dao-van-phong segment.
     */
    @GET("he-thong/api/don-vi/{id}/lanh-dao-van-phong")
    Observable<WorkSchedulerLeaderContent> getListWorkSchedulerLeaderVanPhongContent(@Path(ID) int id);

    //Công việc
    //Công việc đang xử lý
    @GET("giam-sat-nhiem-vu/api/nhiem-vu/da-xu-ly")
    Observable<BaseWorkInfo> getListWorkProcessing(@Query(TU_NGAY) String tu_ngay,
                                                   @Query(DEN_NGAY) String den_ngay,
                                                   @Query(TU_KHOA) String tu_khoa,
                                                   @Query(LOAI_NHIEM_VU) String loai_nhiem_vu,
                                                   @Query(PAGE) int page,
                                                   @Query(SIZE) int size,
                                                   @Query(REFRESH) boolean refresh);

    //công việc bảo nham
    @GET("giam-sat-nhiem-vu/api/cong-viec/{id}/bao-nham")
    Observable<MissingReport> getMissingReportWork(@Path(ID) int id);

    //Công việc yêu cầu sửa
    @GET("ho-so-cong-viec/api/ho-so-cong-viec/yeu-cau-sua")
    Observable<BaseWork> getListWorkCorrection(@Query(TU_NGAY) String tu_ngay,
                                               @Query(DEN_NGAY) String denngay,
                                               @Query(TU_KHOA) String tu_khoa,
                                               @Query(HAN_XU_LY_HO_SO) String han_xu_ly_ho_so,
                                               @Query(PAGE) int page,
                                               @Query(SIZE) int size,
                                               @Query(REFRESH) boolean refresh);

    //Công việc cần giám sát
    @GET("giam-sat-nhiem-vu/api/nhiem-vu/can-giam-sat")
    Observable<BaseWorkInfo> getListWorkNeedReview(@Query(TU_NGAY) String tu_ngay,
                                                   @Query(DEN_NGAY) String den_ngay,
                                                   @Query(TU_KHOA) String tu_khoa,
                                                   @Query(TRANG_THAI) String trang_thai,
                                                   @Query(LOAI_NHIEM_VU) String loai_nhiem_vu,
                                                   @Query(PAGE) int page,
                                                   @Query(SIZE) int size,
                                                   @Query(REFRESH) boolean refresh);

    //Công việc đã được duyệt
    @GET("giam-sat-nhiem-vu/api/cong-viec/da-duoc-duyet")
    Observable<BaseTracking> getListWorkApproved(@Query(TU_NGAY) String tu_ngay,
                                                 @Query(DEN_NGAY) String den_ngay,
                                                 @Query(TU_KHOA) String tu_khoa,
                                                 @Query(LOAI_NHIEM_VU) String loai_nhiem_vu,
                                                 @Query(PAGE) int page,
                                                 @Query(SIZE) int size,
                                                 @Query(REFRESH) boolean refresh);

    //Công việc giám sát phối hợp

    @GET("ho-so-cong-viec/api/ho-so-cong-viec/giam-sat-phoi-hop")
    Observable<BaseWork> getListWorkMonitor(@Query(TU_NGAY) String tu_ngay,
                                               @Query(DEN_NGAY) String den_ngay,
                                               @Query(TU_KHOA) String tu_khoa,
                                               @Query(HAN_XU_LY_HO_SO) String han_xu_ly_ho_so,
                                               @Query(TRANG_THAI_HS) String trang_thai_ho_so,
                                               @Query(PAGE) int page,
                                               @Query(SIZE) int size,
                                               @Query(REFRESH) boolean refresh);

    //Công việc cá nhân đã giao
    @GET("giam-sat-nhiem-vu/api/nhiem-vu/da-giao")
    Observable<AssignedWorkContent> getListWorkAssigned(@Query(TU_NGAY) String tu_ngay,
                                                        @Query(DEN_NGAY) String den_ngay,
                                                        @Query(TU_KHOA) String tu_khoa,
                                                        @Query(LOAI_NHIEM_VU) String loai_nhiem_vu,
                                                        @Query(TRANG_THAI) String trang_thai,
                                                        @Query(HAN_XU_LY) String han_xu_ly,
                                                        @Query(LOAI_NGUOI_THUC_HIEN) String loai_nguoi_thuc_hien,
                                                        @Query(NGUOI_THUC_HIEN_ID) String nguoi_thuc_hien_id,
                                                        @Query(DOI_TUONG_THUC_HIEN) String doi_tuong_thuc_hien,
                                                        @Query(PAGE) int page,
                                                        @Query(SIZE) int size,
                                                        @Query(REFRESH) boolean refresh);

    //Công việc cá nhân đang xử lý
    @GET("ho-so-cong-viec/api/ho-so-cong-viec/cho-xu-ly")
    Observable<BaseWork> getListWorkProgress(@Query(TU_NGAY) String tu_ngay,
                                             @Query(DEN_NGAY) String den_ngay,
                                             @Query(TU_KHOA) String tu_khoa,
                                             @Query(HAN_XU_LY_HO_SO) String han_xu_ly_ho_so,
                                             @Query(TRANG_THAI_HS) String trang_thai_ho_so,
                                             @Query(PAGE) int page,
                                             @Query(SIZE) int size,
                                             @Query(REFRESH) boolean refresh);

    //Công việc tra cứu cá nhân
    @GET("giam-sat-nhiem-vu/api/cong-viec/tra-cuu")
    Observable<BaseTracking> getListWorkLookupPersonal(@Query(TU_NGAY) String tu_ngay,
                                                       @Query(DEN_NGAY) String den_ngay,
                                                       @Query(TU_KHOA) String tu_khoa,
                                                       @Query(TRANG_THAI) String trang_thai,
                                                       @Query(LOAI_NHIEM_VU) String loai_nhiem_vu,
                                                       @Query(HAN_XU_LY) String han_xu_ly,
                                                       @Query(PAGE) int page,
                                                       @Query(SIZE) int size,
                                                       @Query(REFRESH) boolean refresh);

    //Công việc có thời hạn
    @GET("giam-sat-nhiem-vu/api/cong-viec/co-thoi-han")
    Observable<BaseTracking> getListWorkDeadline(@Query(TU_NGAY) String tu_ngay,
                                                 @Query(DEN_NGAY) String den_ngay,
                                                 @Query(TU_KHOA) String tu_khoa,
                                                 @Query(TRANG_THAI) String trang_thai,
                                                 @Query(PAGE) int page,
                                                 @Query(SIZE) int size,
                                                 @Query(REFRESH) boolean refresh);

    /**
     * Reads one report work item into DutyWork.
     */
    @GET("giam-sat-nhiem-vu/api/cong-viec-bao-cao/{id}")
    Observable<DutyWork> getWorkDuty(@Path("id") int id);

    //Module khởi tạo mới hồ sơ công việc
    //Tạo hồ sơ trả lời văn bản
    @POST("ho-so-cong-viec/api/van-ban-den/{id}/ho-so-cong-viec/xu-ly")
    Observable<Void> handleAddInBriefed(@Path(ID) int id,
                                        @Body BriefedItem briefedItem,
                                        @Query("cong_viec_id") int cong_viec_id);

    /**
     * PUT counterpart of handleAddInBriefed, sending the same BriefedItem body but to a
     * giam-sat-nhiem-vu path and without cong_viec_id.
     */
    @PUT("giam-sat-nhiem-vu/api/cong-viec/{id}/xu-ly-them-vao-ho-so")
    Observable<Void> handleAddInBriefedReady(@Path(ID) int id,
                                             @Body BriefedItem briefedItem);



    /**
     * PUT of a BrowseBody to the xu-ly segment of a draft.
     */
    @PUT("ho-so-cong-viec/api/ho-so-cong-viec/du-thao/{id}/xu-ly")
    Observable<Void> handleWorkProgress(@Path(ID) int id, @Body BrowseBody browseBody);

    /**
     * Same draft id on the bare du-thao path with a BrowseDigitalSignatureBody; the body type and
     * the missing xu-ly segment separate it from handleWorkProgress.
     */
    @PUT("ho-so-cong-viec/api/ho-so-cong-viec/du-thao/{id}")
    Observable<Void> handleWorkProgressSignature(@Path(ID) int id, @Body BrowseDigitalSignatureBody browseDigitalSignatureBody);

    /**
     * Counters for ho-so-cong-viec; refresh is always sent.
     */
    @GET("ho-so-cong-viec/api/ho-so-cong-viec/thong-tin")
    Observable<WatchWorkCount> getFollowWorkCount(@Query(REFRESH) boolean refresh);

    /**
     * Home-page variant read into WatchWork; a null unit id sends no query.
     */
    @GET("ho-so-cong-viec/api/ho-so-cong-viec/thong-tin-trang-chu")
    Observable<WatchWork> getFollowWork(@Query(DON_VI_ID_HOME) String don_vi_id);

    /**
     * Reads one record into WorkDetail.
     */
    @GET("ho-so-cong-viec/api/ho-so-cong-viec/{id}")
    Observable<WorkDetail> getWorkDetail(@Path(ID) int id);

    /**
     * Reads the luong-du-thao sub-resource into ListDraftProcess.
     */
    @GET("ho-so-cong-viec/api/ho-so-cong-viec/{id}/luong-du-thao")
    Observable<ListDraftProcess> getFlowDraft(@Path(ID) int id);

    /**
     * Reads one draft into DraftDetail by draft id, on the same path that
     * handleWorkProgressSignature updates.
     */
    @GET("ho-so-cong-viec/api/ho-so-cong-viec/du-thao/{id}")
    Observable<DraftDetail> getWorkDraft(@Path(ID) int id);

    /**
     * Parameterless list of existing records into DocumentBriefed.
     */
    @GET("ho-so-cong-viec/api/ho-so-cong-viec/danh-sach-da-co")
    Observable<DocumentBriefed> getBriefedList();

    //Tạo hồ sơ
    @POST("giam-sat-nhiem-vu/api/cong-viec/{cong_viec_id}/xu-ly-tao-ho-so")
    Observable<Void> handleCreateBrief(@Body HandleCreateBrief handleCreateBrief, @Path("cong_viec_id") int cong_viec_id);

    //Tạo hồ sơ khi đã phê duyệt
    @POST("ho-so-cong-viec/api/ho-so-cong-viec")
    Observable<Void> handleCreateBriefForDocument(@Body HandleCreateBrief handleCreateBrief, @Query("cong_viec_id") int cong_viec_id);

    /**
     * Same path as getInfoDocument but with no query parameters at all.
     */
    @GET("van-ban-den/api/van-ban-den/thong-tin")
    Observable<WatchDocument> getFollowDocument();

    //LƯU THAM KHẢO
    @POST("van-ban-den/api/van-ban-den/{id}/luu-tham-khao")
    Observable<Void> saveReference(@Path(ID) int id, @Query("cong_viec_id")int cong_viec_id,
                                   @Body SaveReference saveReference);

    /**
     * Body-less PUT on the luu-tham-khao segment of a record.
     */
    @PUT("ho-so-cong-viec/api/ho-so-cong-viec/{id}/luu-tham-khao")
    Observable<Void> saveReferenceCorrection(@Path(ID) int id);

    //LƯU ĐỂ BIẾT
    @PUT("van-ban-den/api/van-ban-den/{id}/luu-vao-so")
    Observable<Void> saveReferenceDayInDocument(@Path(ID) int id,@Body SaveReference saveReference);


    //LUỒN CHI TIẾT
    @GET("van-ban-den/api/van-ban-den/{id}/full-luong-van-ban")
    Observable<FlowDocument> getListLuongVanBan(@Path(ID) int id,
                                                @Query(CHUC_DANH_ID)int chucdanhId);

    /**
     * Reads the thong-tin-luan-chuyen sub-resource into TransferInformation.
     */
    @GET("van-ban-den/api/van-ban-den/{id}/thong-tin-luan-chuyen")
    Observable<TransferInformation> getTransferInformation(@Path(ID) int id);

    /**
     * Migrated twin of getTransferInformation with the same result type.
     */
    @GET("migrated/api/van-ban-den/{id}/thong-tin-luan-chuyen")
    Observable<TransferInformation> getTransferInformationMigrated(@Path(ID) int id);

    //HỦY XỬ LÝ
    @PUT("ho-so-cong-viec/api/ho-so-cong-viec/du-thao/{id}/huy-trinh")
    Observable<Void> cancelSubmission(@Path(ID) int id, @Body BodyCancelSubmission bodyCancelSubmission);

    /**
     * Shares BodyCancelSubmission with cancelSubmission; only the huy-trinh-nhieu-cap segment
     * differs.
     */
    @PUT("ho-so-cong-viec/api/ho-so-cong-viec/du-thao/{id}/huy-trinh-nhieu-cap")
    Observable<Void> cancelMultipleSubmission(@Path(ID) int id, @Body BodyCancelSubmission bodyCancelSubmission);

    /**
     * PUT of a BodyCancelMonitor on the huy-duyet-ban-hanh segment.
     */
    @PUT("ho-so-cong-viec/api/ho-so-cong-viec/{id}/huy-duyet-ban-hanh")
    Observable<Void> cancelMonitor(@Path(ID) int id, @Body BodyCancelMonitor bodyCancelMonitor);

    /**
     * Body-less PUT on the bo-theo-doi segment.
     */
    @PUT("ho-so-cong-viec/api/ho-so-cong-viec/{id}/bo-theo-doi")
    Observable<Void> cancelFollowMonitor(@Path(ID) int id);

    /**
     * Body-less PUT toggling the quan-tam sub-resource that getListFavoriteDocument lists.
     */
    @PUT("van-ban-den/api/van-ban-den/{id}/quan-tam")
    Observable<Void> maskAsFavorite(@Path(ID) int id);

    /**
     * Reuses the SaveReference body of saveReferenceDayInDocument, but sends it to the tu-choi
     * segment.
     */
    @PUT("van-ban-den/api/van-ban-den/{id}/tu-choi")
    Observable<Void> rejectDayInDocument(@Path(ID) int id, @Body SaveReference saveReference);

    /**
     * POST carrying both an always-sent cong_viec_id query and a MistakeBody.
     */
    @POST("van-ban-den/api/van-ban-den/{id}/bao-nham")
    Observable<Void> reportMistake(@Path(ID) int id,
                                   @Query("cong_viec_id") int cong_viec_id,
                                             @Body MistakeBody mistakeBody);
    /**
     * PUT to huy-bao-nham with the same MistakeBody type that reportMistake posts.
     */
    @PUT("van-ban-den/api/van-ban-den/{id}/huy-bao-nham")
    Observable<Void> cancelReportMistake(@Path(ID) int id,
                                         @Query("cong_viec_id") int cong_viec_id,
                                         @Body MistakeBody mistakeBody);

    /**
     * Same PUT path and query as cancelReportMistake but serializes a WasCancelMistaken body; the
     * chosen method decides the JSON shape.
     */
    @PUT("van-ban-den/api/van-ban-den/{id}/huy-bao-nham")
    Observable<Void> cancelWasMistaken(@Path(ID) int id,
                                       @Query("cong_viec_id") int cong_viec_id,
                                       @Body WasCancelMistaken wasCancelMistaken);

    /**
     * Sends the same CancelForwardHandle body type as cancelHandler, on the huy-chuyen-xu-ly
     * segment instead of huy-xu-ly.
     */
    @PUT("van-ban-den/api/van-ban-den/{id}/huy-chuyen-xu-ly")
    Observable<Void> cancelForwardHandler(@Path(ID) int id,
                                          @Body CancelForwardHandle cancelForwardHandle);

    /**
     * Cancels a saved reference with a SavePreferenceBody.
     */
    @PUT("van-ban-den/api/van-ban-den/{id}/huy-luu-tham-khao")
    Observable<Void> cancelSaveReference(@Path(ID) int id,
                                         @Body SavePreferenceBody savePreferenceBody);
    // Module Văn Bản Tra Cứu Trạng thái
    @GET("van-ban-di/api/van-ban-di/{id}/xu-ly-tra-cuu")
    Observable<ConnectStatus> getConnectStatus(@Path(ID) int id);

    /**
     * Migrated twin of getConnectStatus with the same ConnectStatus result.
     */
    @GET("migrated/api/van-ban-di/{id}/xu-ly-tra-cuu")
    Observable<ConnectStatus> getConnectStatusMigrated(@Path(ID) int id);

    // Module văn Bản Tra cứu -> Văn bản đi -> Chi tiết.

    @GET("van-ban-di/api/van-ban-di/{id}")
    Observable<DraftDetailIncoming> getDocumentGoingDetail(@Path(ID) int id);

    /**
     * Migrated twin of getDocumentGoingDetail, read into DraftDetailIncoming.
     */
    @GET("migrated/api/van-ban-di/{id}")
    Observable<DraftDetailIncoming> getDocumentGoingDetailMigrated(@Path(ID) int id);

    /**
     * Record search with trang_thai_ho_so; the Strings are dropped when null, while paging and
     * refresh are always sent.
     */
    @GET("ho-so-cong-viec/api/ho-so-cong-viec/tra-cuu")
    Observable<BaseWork> getListWorkProcessed(@Query(TU_NGAY) String tu_ngay,
                                             @Query(DEN_NGAY) String den_ngay,
                                             @Query(TU_KHOA) String tu_khoa,
                                             @Query(TRANG_THAI_HS) String trang_thai_ho_so,
                                             @Query(PAGE) int page,
                                             @Query(SIZE) int size,
                                             @Query(REFRESH) boolean refresh);

    /**
     * POST of a CommentBody under the record id; editCommentHSCV and deleteCommentHSCV address the
     * comment by its own id instead.
     */
    @POST("ho-so-cong-viec/api/ho-so-cong-viec/{id}/gop-y")
    Observable<Void> postCommentHSCV(@Path(ID) int id, @Body CommentBody commentBody);

    /**
     * Same posting pattern for the van-ban-den service, with the document id before gop-y.
     */
    @POST("van-ban-den/api/van-ban-den/{id}/gop-y")
    Observable<Void> postCommentVB(@Path(ID) int id, @Body CommentBody commentBody);

    /**
     * Reads all comments of a record into Comment, with no paging arguments.
     */
    @GET("ho-so-cong-viec/api/ho-so-cong-viec/{id}/gop-y")
    Observable<Comment> getListCommentHSCV(@Path(ID) int id);

    /**
     * Same as getListCommentHSCV for a document id.
     */
    @GET("van-ban-den/api/van-ban-den/{id}/gop-y")
    Observable<Comment> getListCommentVB(@Path(ID) int id);

    /**
     * Paging is fixed in the URL as page 1 with size 1000, so a single call asks for at most the
     * first thousand comments and callers cannot request later pages.
     */
    @GET("giam-sat-nhiem-vu/api/nhiem-vu/{id}/gop-y?page=1&size=1000")
    Observable<Comment> getListCommentTrackingWork(@Path(ID) int id);

    /**
     * Parameterless counters for the van-ban-di service, read into WatchGoingDocument.
     */
    @GET("van-ban-di/api/van-ban-di/thong-tin")
    Observable<WatchGoingDocument> getSearchDocumentGone();


}
