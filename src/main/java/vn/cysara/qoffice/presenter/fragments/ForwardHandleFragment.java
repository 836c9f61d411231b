/*
 * Screen for forwarding a document's work item to handling users and departments, then submitting
 * the result through one of three API calls chosen by screenType. getFragmentView creates the
 * ForwardHandlerView, and configureDataIfNeed then reads the launch arguments and, on screens 15
 * and 56, preloads the existing handlers. The view's item list is the shared set of rows, and
 * every handler here edits it in place. Three selection lists hold entries from the picker
 * screens, and their check flags are kept in step with those rows by id. A single date picker
 * serves both the overall deadline and per-row deadlines, routed by timeResolveClickPosition.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.company.Department;
import vn.cysara.qoffice.model.vos.company.TreeObject;
import vn.cysara.qoffice.model.vos.company.UserDepartment;
import vn.cysara.qoffice.model.vos.document.ForwardHandle;
import vn.cysara.qoffice.model.vos.document.ForwardHandleAditional;
import vn.cysara.qoffice.model.vos.document.ReForwardHandle;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnForwardHandleClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.ForwardHandlerView;

public class ForwardHandleFragment extends BaseFragment implements
    OnForwardHandleClickListener {

  /**
   * Owns the row list that all handlers and API calls read, so it must be set before any other
   * method runs.
   */
  private ForwardHandlerView mView;
  private int mDocumentId;
  private int mWorkId;
  /**
   * Passed unchanged to each SelectInCompanyFragment opened from here.
   */
  private int companyId;
  private String mTimeResolve;
  /**
   * 15, 56 or any other value; decides the title, the preload call, the disable values and which
   * submit API runs.
   */
  private int screenType;
  /**
   * Snapshot of the launch deadline, taken before the picker can change mTimeResolve, and passed
   * to the view on every list refresh.
   */
  private String originalTimeResolve;

  /**
   * Entries chosen in the pickers opened with modes 49, 50 and 52; only their check and
   * main-handler flags are changed here.
   */
  private ArrayList<Object> mListSelectInCompany = new ArrayList<>();
  private ArrayList<Object> mListSelectCompany = new ArrayList<>();
  private ArrayList<Object> mListGroupReceiver = new ArrayList<>();

  /**
   * -1 means the picker is editing the overall deadline; a value of 0 or more is the row index
   * whose own deadline is being edited.
   */
  private int timeResolveClickPosition = -1;
  /**
   * Read from "BAO_NHAM"; it is 0 when the first newInstance overload was used, because
   * Bundle.getInt defaults to 0 for a missing key.
   */
  private int mistakeId;
  private boolean isMainHandler;

  /**
   * Leaves "BAO_NHAM" unset, so mistakeId becomes 0.
   */
  public static ForwardHandleFragment newInstance(int id, int work_id, String time, boolean isHandle,
      int screenType, int companyId) {

    ForwardHandleFragment fragment = new ForwardHandleFragment();
    Bundle args = new Bundle();
    args.putInt("id", id);
    args.putInt("work_id", work_id);
    args.putString("time", time);
    args.putBoolean("KEY_HANDLE", isHandle);
    args.putInt("KEY_SCREEN", screenType);
    args.putInt("secondId", companyId);

    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Adds baoNham, which configureDataIfNeed stores as mistakeId and apiReForwardHandler sends with
   * the re-forward payload.
   */
  public static ForwardHandleFragment newInstance(int id, int work_id, int baoNham, String time, boolean isHandle,
      int screenType, int companyId) {

    ForwardHandleFragment fragment = new ForwardHandleFragment();
    Bundle args = new Bundle();
    args.putInt("id", id);
    args.putInt("work_id", work_id);
    args.putString("time", time);
    args.putInt("BAO_NHAM", baoNham);
    args.putBoolean("KEY_HANDLE", isHandle);
    args.putInt("KEY_SCREEN", screenType);
    args.putInt("secondId", companyId);

    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View getFragmentView() {
    mView = new ForwardHandlerView(getContext(), this);
    return mView;
  }

  /**
   * Depends on getFragmentView having already assigned mView, since every step below calls into
   * it.
   */
  @Override
  public void configureDataIfNeed() {
    screenType = getArguments().getInt("KEY_SCREEN");
    mDocumentId = getArguments().getInt("id");
    mWorkId = getArguments().getInt("work_id");
    mTimeResolve = getArguments().getString("time");
    mistakeId = getArguments().getInt("BAO_NHAM");
    companyId = getArguments().getInt("secondId");
    originalTimeResolve = mTimeResolve;
    isMainHandler = getArguments().getBoolean("KEY_HANDLE");

    // "time" must be non-null here. An empty string shows DateTimeUtil.getNext5Days() in the
    // field, while mTimeResolve itself stays empty until the picker sets it.
    if (!mTimeResolve.equals("")) {
      mView.setTextTimeResolve(mTimeResolve);
    } else {
      mView.setTextTimeResolve(DateTimeUtil.getNext5Days());
    }

    if (!isMainHandler) {
      mView.setAdditionalHandle();
    }
    mView.setScreenType(screenType);
    mView.handleListUserSelected(isMainHandler, originalTimeResolve);
    mView.hideTextRequire();

    // 15: additional forward, 56: re-forward handler
    if (screenType == 15) {
      mView.setTextTitle(getResources().getString(R.string.additional_forward));
      mView.hideDateTime();
      // Loads the current handlers as rows; for any screenType other than 15 or 56 nothing is
      // fetched and the list starts empty.
      apiGetForwardHandler();
    } else if (screenType == 56) {
      mView.setTextTitle(getResources().getString(R.string.re_forward_handler));
      mView.configForReforwardHandle();

      apiGetForwardHandler();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onBackClickListener() {
    ((MainActivity) getActivity()).popFragment();
  }

  /**
   * Resetting the position to -1 makes setTextTimeResolve store the picked value as the overall
   * deadline rather than a row deadline.
   */
  @Override
  public void onDateTimeResolvePickerClickListener(String id) {
    timeResolveClickPosition = -1;
    BottomSheetDialogFragment bottomSheetDialogFragment = DateTimePickerFragment
        .newInstance(mTimeResolve, getResources().getString(R.string.time_resolve), false);
    bottomSheetDialogFragment.show(getChildFragmentManager(), bottomSheetDialogFragment.getTag());
  }

  @Override
  public void onSelectInCompanyClickListener() {
    // The last argument true keeps this fragment on the back stack, so returning from the picker
    // shows this screen with its lists intact.
    replaceFragment(R.id.container,
        SelectInCompanyFragment.newInstance(mDocumentId, companyId, 49),
        true);
  }

  @Override
  public void onSelectCompanyClickListener() {
    replaceFragment(R.id.container, SelectInCompanyFragment.newInstance(mDocumentId, companyId, 50), true);
  }

  @Override
  public void onSelectGroupReceiver() {
    replaceFragment(R.id.container,
        SelectInCompanyFragment.newInstance(mDocumentId, companyId, 52),
        true);
  }

  /**
   * Marks exactly one row as main handler. For example, position 2 in four rows gives flags false,
   * false, true, false. Every row must be a TreeObject or the cast throws.
   */
  @Override
  public void onSelectMainHandlerClickListener(int position) {
    for (int i = 0; i < mView.getmListItem().size(); i++) {
      ((TreeObject) mView.getmListItem().get(i)).setLa_xu_ly_chinh(i == position);
    }

    mView.updateApdater();
  }

  /**
   * Before dropping the row, clears the check and main flags on the matching picker entry so the
   * picker no longer shows it selected. Users are matched by id in mListSelectInCompany and
   * mListGroupReceiver, and departments in mListSelectCompany and mListGroupReceiver. Each loop
   * stops at its first match, so a duplicate id later in a list stays checked. Rows of any other
   * type are removed without touching the lists.
   */
  @Override
  public void onRemoveUserClickListener(int position) {
    if (mView.getmListItem().get(position) instanceof UserDepartment) {
      for (int i = 0; i < mListSelectInCompany.size(); i++) {
        if (mListSelectInCompany.get(i) instanceof UserDepartment) {
          if (((UserDepartment) mListSelectInCompany.get(i)).getId() == (
              (UserDepartment) mView.getmListItem().get(position)).getId()) {
            ((UserDepartment) mListSelectInCompany.get(i)).setCheck(false);
            ((UserDepartment) mListSelectInCompany.get(i)).setLa_xu_ly_chinh(false);
            break;
          }
        }
      }
      for (int i = 0; i < mListGroupReceiver.size(); i++) {
        if (mListGroupReceiver.get(i) instanceof UserDepartment) {
          if (((UserDepartment) mListGroupReceiver.get(i)).getId() == (
              (UserDepartment) mView.getmListItem().get(position)).getId()) {
            ((UserDepartment) mListGroupReceiver.get(i)).setCheck(false);
            ((UserDepartment) mListGroupReceiver.get(i)).setLa_xu_ly_chinh(false);
            break;
          }
        }
      }
    } else if (mView.getmListItem().get(position) instanceof Department) {
      for (int i = 0; i < mListSelectCompany.size(); i++) {
        if (mListSelectCompany.get(i) instanceof Department) {
          if (((Department) mListSelectCompany.get(i)).getId() == (
              (Department) mView.getmListItem().get(position)).getId()) {
            ((Department) mListSelectCompany.get(i)).setCheck(false);
            ((Department) mListSelectCompany.get(i)).setLa_xu_ly_chinh(false);
            break;
          }
        }
      }

      for (int i = 0; i < mListGroupReceiver.size(); i++) {
        if (mListGroupReceiver.get(i) instanceof Department) {
          if (((Department) mListGroupReceiver.get(i)).getId() == (
              (Department) mView.getmListItem().get(position)).getId()) {
            ((Department) mListGroupReceiver.get(i)).setCheck(false);
            ((Department) mListGroupReceiver.get(i)).setLa_xu_ly_chinh(false);
            break;
          }
        }
      }
    }
    mView.getmListItem().remove(position);
    mView.handleListUserSelected(isMainHandler, originalTimeResolve);
  }

  /**
   * Screen 15 sends an additional-forward payload, 56 a re-forward, and every other value a normal
   * forward.
   */
  @Override
  public void onForwardHandleClickListener() {
    if (screenType == 15) {
      apiForwardHandlerAdditional();
    } else if (screenType == 56) {
      apiReForwardHandler();
    } else {
      apiForwardHandler();
    }
  }

  @Override
  public void onOpenDeadLineDateClickListener(int pos) {
    ViewUtil.hideKeyboard(getActivity());
    // Remembered so that the date returned to setTextTimeResolve is written to this row's
    // deadline.
    timeResolveClickPosition = pos;
    BottomSheetDialogFragment bottomSheetDialogFragment = DateTimePickerFragment
        .newInstance(((TreeObject) mView.getmListItem().get(pos)).getDeadLineDate(),
            getResources().getString(R.string.time_resolve), false);
    bottomSheetDialogFragment.show(getChildFragmentManager(), bottomSheetDialogFragment.getTag());
  }

  @Override
  public void onUpdateIndividualComment(int position, String comment) {
    // Positions at or beyond the current list size are ignored instead of throwing.
    if (position < mView.getmListItem().size()) {
      ((TreeObject) mView.getmListItem().get(position)).setComment(comment);
    }
  }

  @Override
  public void onIndividualRequire(int position, boolean isCheck) {
    mView.notifyCheckAll(position, isCheck);
  }

  @Override
  public void onNeedToReportClickListener(boolean isChecked) {
  }

  /**
   * Returns the view's live list, so changes made by callers show up in the rows.
   */
  public ArrayList<Object> getListSelected() {
    return mView.getmListItem();
  }

  /**
   * Clears all check flags, then re-checks each picker entry that still has a row with the same
   * type and id. An empty row list only clears.
   */
  public void updateCheckedItem() {
    if (mView.getmListItem().size() == 0) {
      clearAllChecked();
    } else {
      clearAllChecked();
      checkSelected(mListSelectInCompany);
      checkSelected(mListSelectCompany);
      checkSelected(mListGroupReceiver);
    }
  }

  /**
   * Nested scan, comparing each entry with every row; it only sets flags to true and never clears
   * them.
   */
  private void checkSelected(ArrayList<Object> list) {
    for (Object entry : list) {
      for (Object item : mView.getmListItem()) {
        if ((entry instanceof UserDepartment && item instanceof UserDepartment
            && ((UserDepartment) entry).getId() == ((UserDepartment) item).getId())
            || (entry instanceof Department && item instanceof Department
            && ((Department) entry).getId() == ((Department) item).getId())) {
          ((TreeObject) entry).setCheck(true);
        }
      }
    }
  }

  public void clearAllChecked() {
    for (int i = 0; i < mListSelectInCompany.size(); i++) {
      ((TreeObject) mListSelectInCompany.get(i)).setCheck(false);
    }
    for (int i = 0; i < mListSelectCompany.size(); i++) {
      ((TreeObject) mListSelectCompany.get(i)).setCheck(false);
    }

    for (int i = 0; i < mListGroupReceiver.size(); i++) {
      ((TreeObject) mListGroupReceiver.get(i)).setCheck(false);
    }
  }

  public void updateData() {
    mView.handleListUserSelected(isMainHandler, originalTimeResolve);
  }

  public ArrayList<Object> getmListSelectInCompany() {
    return mListSelectInCompany;
  }

  /**
   * Replaces the list contents with references to the caller's objects, so later flag changes also
   * affect them. On screen 15 a disable value of 0 becomes 1, and every other value is kept.
   */
  public void addListSelectInCompany(ArrayList<Object> list) {
    mListSelectInCompany.clear();

    if (screenType == 15) {
      for (int i = 0; i < list.size(); i++) {
        if (((TreeObject) list.get(i)).isDisable() == 0) {
          ((TreeObject) list.get(i)).setDisable(1);
        }
      }
    }

    mListSelectInCompany.addAll(list);
  }

  public ArrayList<Object> getmListSelectCompany() {
    return mListSelectCompany;
  }

  public ArrayList<Object> getmListGroupReceiver() {
    return mListGroupReceiver;
  }

  /**
   * On screen 15 disable values below 2 become 1, so 0 and 1 give 1, while 2 and 3, the values
   * given to preloaded rows, are kept.
   */
  public void addListSelectCompany(ArrayList<Object> list) {
    mListSelectCompany.clear();

    if (screenType == 15) {
      for (int i = 0; i < list.size(); i++) {
        if (((TreeObject) list.get(i)).isDisable() < 2) {
          ((TreeObject) list.get(i)).setDisable(1);
        }
      }
    }

    mListSelectCompany.addAll(list);
  }

  public void addListGroupReceiver(ArrayList<Object> list) {
    mListGroupReceiver.clear();

    if (screenType == 15) {
      for (int i = 0; i < list.size(); i++) {
        if (((TreeObject) list.get(i)).isDisable() < 2) {
          ((TreeObject) list.get(i)).setDisable(1);
        }
      }
    }

    mListGroupReceiver.addAll(list);
  }

  /**
   * Receives the picked date. A row index of 0 or more updates that row's deadline and refreshes
   * only that item; -1 updates the overall deadline and its field.
   */
  public void setTextTimeResolve(String timeResolve) {
    if (timeResolveClickPosition >= 0) {
      ((TreeObject) mView.getmListItem().get(timeResolveClickPosition)).setDeadLineDate(timeResolve);

      mView.getmAdapter().notifyItemChanged(timeResolveClickPosition);
    } else {
      mTimeResolve = timeResolve;
      mView.setTextTimeResolve(mTimeResolve);
    }
  }

  private void apiForwardHandler() {
    // The view builds the payload from the rows and the overall deadline; null means no request is
    // sent.
    ForwardHandle forwardHandle = mView.getForwardHandle(mTimeResolve);

    if (forwardHandle != null) {
      mView.showLoading(View.VISIBLE);
      final OnApiRequest request = BaseRequest.buildRetrofitServiceChucDanh("1.1");
      // On success the two MainActivity lists are refreshed and every fragment is popped. On error
      // only the loading indicator is hidden, so the screen and its input stay for a retry.
      setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
          request.forwardHandler(mDocumentId, mWorkId, forwardHandle),
          (forwardHandlerSuccess) -> {
            ViewUtil.showToastSuccess(getContext(), getString(R.string.save_success));
            ((MainActivity) getActivity()).updateDataDocumentWaiting();
            ((MainActivity) getActivity()).updateDocumentMonitoring();
            ((MainActivity) getActivity()).popAllFragment();
          }, (onError) -> {
            mView.showLoading(View.GONE);
          }));
    }
  }

  private void apiForwardHandlerAdditional() {
    // Here mWorkId goes into the payload, not the request path, and the overall deadline is not
    // passed.
    ForwardHandleAditional forwardHandleAditional = mView.getForwardHandleAditional(mWorkId);

    if (forwardHandleAditional != null) {
      mView.showLoading(View.VISIBLE);
      final OnApiRequest request = BaseRequest.buildRetrofitServiceChucDanh("1.1");
      setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
          request.forwardHandlerAdditional(mDocumentId, forwardHandleAditional),
          (forwardHandlerAdditionalSuccess) -> {
            ViewUtil.showToastSuccess(getContext(), getString(R.string.save_success));
            ((MainActivity) getActivity()).updateDataDocumentWaiting();
            ((MainActivity) getActivity()).updateDocumentMonitoring();
            ((MainActivity) getActivity()).popAllFragment();
          }, (onError) -> {
            mView.showLoading(View.GONE);
          }));
    }
  }

  private void apiReForwardHandler() {
    // Carries mistakeId, which is 0 unless the overload with baoNham was used.
    ReForwardHandle reForwardHandle = mView.getReForwardHandle(mTimeResolve, mistakeId);

    if (reForwardHandle != null) {
      mView.showLoading(View.VISIBLE);
      final OnApiRequest request = BaseRequest.buildRetrofitServiceChucDanh("1");
      // Same flow as the normal forward, plus a refresh of the MainActivity mistake list before
      // popping.
      setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
          request.reforwardHandler(mDocumentId, mWorkId, reForwardHandle),
          (reForwardHandlerSuccess) -> {
            ViewUtil.showToastSuccess(getContext(), getString(R.string.save_success));
            ((MainActivity) getActivity()).updateDataDocumentWaiting();
            ((MainActivity) getActivity()).updateDocumentMonitoring();
            ((MainActivity) getActivity()).updateDocumentMistake();
            ((MainActivity) getActivity()).popAllFragment();
          }, (onError) -> {
            mView.showLoading(View.GONE);
          }));
    }
  }

  /**
   * Converts the response into UserDepartment and Department rows and appends them to the existing
   * rows, so running it twice would add each handler twice.
   */
  private void apiGetForwardHandler() {
    mView.showLoading(View.VISIBLE);
    final OnApiRequest request = BaseRequest.buildRetrofitServiceChucDanh("1");
    setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
        request.getForwardHandler(mDocumentId, mWorkId),
        (getForwardHandlerSuccess) -> {
          mView.showLoading(View.GONE);

          ArrayList<Object> listUser = new ArrayList<>();
          ArrayList<Object> listCompany = new ArrayList<>();

          if (getForwardHandlerSuccess.getDs_nguoi_xu_ly().size() > 0) {
            // Walks the handler users from last to first, so they appear in reverse of server
            // order. For example, server users A, B, C become rows C, B, A.
            for (int i = getForwardHandlerSuccess.getDs_nguoi_xu_ly().size() - 1; i >= 0; i--) {
              UserDepartment userDepartment = new UserDepartment();
              userDepartment.setId(getForwardHandlerSuccess.getDs_nguoi_xu_ly().get(i).getId());
              userDepartment.setLa_xu_ly_chinh(
                  getForwardHandlerSuccess.getDs_nguoi_xu_ly().get(i).isLa_xu_ly_chinh());
              userDepartment.setTen(
                  getForwardHandlerSuccess.getDs_nguoi_xu_ly().get(i).getTen_nguoi_dung());
              userDepartment.setTen_chuc_vu(
                  getForwardHandlerSuccess.getDs_nguoi_xu_ly().get(i).getTen_chuc_vu());
              userDepartment
                  .setComment(getForwardHandlerSuccess.getDs_nguoi_xu_ly().get(i).getY_kien());
              userDepartment
                  .setBat_buoc_bao_cao(getForwardHandlerSuccess.getDs_nguoi_xu_ly().get(i).isBat_buoc_bao_cao());
              userDepartment
                  .setDeadLineDate(
                      DateTimeUtil.convertDateHourString(getForwardHandlerSuccess.getDs_nguoi_xu_ly().get(i)
                          .getThoi_gian_giai_quyet()));

              // Screen 15 gives preloaded rows disable 2, and screen 56 gives 3; the addList
              // methods keep both values unchanged.
              if (screenType == 15) {
                userDepartment.setDisable(2);
              } else {
                userDepartment.setDisable(3);
              }

              listUser.add(userDepartment);
            }
          }

          if (getForwardHandlerSuccess.getDs_don_vi_xu_ly().size() > 0) {
            for (ForwardHandle.Company item : getForwardHandlerSuccess
                .getDs_don_vi_xu_ly()) {
              Department department = new Department();
              department.setId(item.getId());
              department.setLa_xu_ly_chinh(item.isLa_xu_ly_chinh());
              department.setTen_don_vi(item.getTen_don_vi());
              department.setComment(item.getY_kien());
              department.setBat_buoc_bao_cao(item.isBat_buoc_bao_cao());
              department.setDeadLineDate(DateTimeUtil
                  .convertDateHourString(item.getThoi_gian_giai_quyet()));

              if (screenType == 15) {
                department.setDisable(2);
              } else {
                department.setDisable(3);
              }

              department.setDepartmentForSelect(true);

              listCompany.add(department);
            }
          }

          // Users are appended before departments, so all user rows come first.
          mView.getmListItem().addAll(listUser);
          mView.getmListItem().addAll(listCompany);
          mView.handleListUserSelected(isMainHandler, originalTimeResolve);

          // Only the additional-forward screen passes the whole response to the view.
          if (screenType == 15) {
            mView.forwardHandleInfor(getForwardHandlerSuccess);
          }
        }, (onError) -> {
          mView.showLoading(View.GONE);
        }));
  }

  /**
   * Returns the live rows only on screens 15 and 56; otherwise a new empty list, so callers never
   * see rows from a plain forward.
   */
  public ArrayList<Object> getmListItem() {
    if (isAdditionalForwardScreen()) {
      return mView.getmListItem();
    } else {
      return new ArrayList<>();
    }
  }

  public boolean isAdditionalForwardScreen() {
    return screenType == 15 || screenType == 56;
  }

  /**
   * Unlike getmListItem, returns the live rows on every screen type.
   */
  public ArrayList<Object> getmListItemForGroupReceiver() {
    return mView.getmListItem();
  }
}
