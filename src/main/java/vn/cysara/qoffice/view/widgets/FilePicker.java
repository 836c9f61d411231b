/*
 * Lets the user attach files to a form and upload them. setData must run first: it stores the
 * listener, builds the adapter over the shared mFiles list and wires the attach button, which asks
 * for storage permissions. Picked files come back through onActivityResult, which the host must
 * forward to this view. Each change to mFiles is followed by an adapter refresh, a visibility
 * update of the file list and a frame choice in setBgBottom. uploadFiles sends every entry that
 * has a URI and reports success or failure to the same listener.
 */
package vn.cysara.qoffice.view.widgets;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import rx.Subscription;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.NetworkRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.file.SelectedFile;
import vn.cysara.qoffice.presenter.listeners.OnFilePickerListener;
import vn.cysara.qoffice.utils.FileUtil;
import vn.cysara.qoffice.utils.SystemUtil;
import vn.cysara.qoffice.view.adapters.ListSelectedFilesAdapter;

public class FilePicker extends ConstraintLayout {
   TextViewFont mButtonPickFile;
   ConstraintLayout mLayoutFiles;
   RecyclerView mRecyclerFiles;
   TextViewFont mTextTitle;
   TextViewFont mTxtHeaderListFile;

   /**
    * The single list behind the adapter. getFiles hands out this same instance, so changes made
    * outside show in the list after the next refresh.
    */
   ArrayList<SelectedFile> mFiles = new ArrayList<>();

   ListSelectedFilesAdapter mAdapter;

   OnFilePickerListener mListener;
   /**
    * Holds the subscription of the latest uploadFiles call so that removeSubscription can cancel
    * its callbacks, for example when the host goes away.
    */
   Subscription mSubscription;

   public FilePicker(Context context) {
      super(context);
      initView();
   }

   public FilePicker(Context context, AttributeSet attrs) {
      super(context, attrs);
      initView();
   }

   public FilePicker(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      initView();
   }

   public void initView() {
      LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      inflater.inflate(R.layout.view_file_picker, this);

      mLayoutFiles = findViewById(R.id.view_file_picker_layout_files);
      mButtonPickFile = findViewById(R.id.view_file_picker_button_attach_file);
      mRecyclerFiles = findViewById(R.id.view_file_picker_recycler_files);
      mTextTitle = findViewById(R.id.txt_title_file);
      mTxtHeaderListFile = findViewById(R.id.txt_HeaderListFile);
   }

   /**
    * Must run before onActivityResult, setFiles, removeFileAt or clearAllFiles, because they all
    * notify mAdapter, which stays null until this method assigns it. The same listener receives
    * both adapter events and upload results.
    */
   public void setData(OnFilePickerListener listener) {
      mListener = listener;

      mRecyclerFiles.setLayoutManager(new LinearLayoutManager(getContext()));
      mAdapter = new ListSelectedFilesAdapter(getContext(), mFiles, listener);
      mRecyclerFiles.setAdapter(mAdapter);

      mButtonPickFile.setOnClickListener(v -> {
         Common.disableMultipleClick(v);
         askPermissionSelectPhoto();
      });
   }

   private void askPermissionSelectPhoto() {
      // The view's context must be an Activity, or the cast throws ClassCastException. The
      // permission result goes to that Activity's callback, not to this view.
      ActivityCompat.requestPermissions((Activity) getContext(), new String[]{
          Manifest.permission.READ_EXTERNAL_STORAGE,
          Manifest.permission.WRITE_EXTERNAL_STORAGE
      }, 100);
   }

   /**
    * Handles two result shapes. A single item in getData is accepted only for requestCode 0, while
    * multiple items in getClipData are accepted for any request code. New files are appended, so
    * earlier picks stay in the list.
    */
   public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
      if (resultCode != Activity.RESULT_OK) {
         return;
      }

      if (data != null && data.getData() != null) {
         if (requestCode == 0) {
            Uri uri = data.getData();
            // Files picked from Google apps providers are skipped
            if(!uri.toString().contains("content://com.google.android.apps")){
               mLayoutFiles.setVisibility(VISIBLE);
               mFiles.add(new SelectedFile(uri.toString(), SystemUtil.getMimeFile(getContext(), uri)));
               setBgBottom();
               mAdapter.notifyDataSetChanged();
            }
         }
      } else if (data!=null && data.getClipData() != null) {
         ClipData clipData = data.getClipData();

         // Every clip item is added, with no provider check like the one in the single-file
         // branch. For example, three picked files grow mFiles by three before one refresh.
         for (int i = 0; i < clipData.getItemCount(); i++) {
            Uri uri = clipData.getItemAt(i).getUri();

            mFiles.add(new SelectedFile(uri.toString(), SystemUtil.getMimeFile(getContext(), uri)));
         }

         setBgBottom();
         mLayoutFiles.setVisibility(VISIBLE);
         mAdapter.notifyDataSetChanged();
      }
   }

   public void uploadFiles(final Context context) {
      OnApiRequest service = BaseRequest.buildRetrofitServiceFile("1");

      // Entries without a URI are left out, which is the same test needToUploadFile uses, so an
      // upload only has something to send when that method returns true.
      ArrayList<SelectedFile> fileUploads = new ArrayList<>();
      for(SelectedFile selectedFile : mFiles){
         if(selectedFile.getmUri()!=null){
            fileUploads.add(selectedFile);
         }
      }

      // On success the response's result is passed to onUploadSuccess. Any error calls
      // onUploadFailure without details.
      mSubscription = new NetworkRequest().performAsyncRequest(context,
          service.uploadFiles(FileUtil.createSubmitFiles(context, fileUploads)),
          data -> mListener.onUploadSuccess(data.getResult()),
          error -> mListener.onUploadFailure());
   }

   /**
    * Adds up each file's getRealFileSize and returns 0 for an empty list. The unit is whatever
    * getRealFileSize returns.
    */
   public float getTotalFileSize() {
      float total = 0;

      for (SelectedFile selectedFile : mFiles) {
         total += selectedFile.getRealFileSize(getContext());
      }

      return total;
   }

   public void removeSubscription(){
      if(mSubscription!=null){
         mSubscription.unsubscribe();
      }
   }

   public ArrayList<SelectedFile> getFiles() {
      // Returns the live list, not a copy.
      return mFiles == null ? new ArrayList<>() : mFiles;
   }

   public boolean needToUploadFile(){
      if (mFiles == null || mFiles.size() == 0) {
         return false;
      } else {
         for (SelectedFile selectedFile : mFiles) {
            if (selectedFile.getmUri() != null) {
               return true;
            }
         }
         return false;
      }
   }

   /**
    * Appends rather than replaces, so call clearAllFiles first to swap the whole list. An empty
    * argument on an empty list hides the layout.
    */
   public void setFiles(ArrayList<SelectedFile> files) {
      mFiles.addAll(files);
      mAdapter.notifyDataSetChanged();
      if(mFiles.size()>0) {
         mLayoutFiles.setVisibility(VISIBLE);
         setBgBottom();
      }else{
         mLayoutFiles.setVisibility(GONE);
      }
   }

   public void removeFileAt(int position) {
      // An out-of-range position throws IndexOutOfBoundsException from ArrayList.
      mFiles.remove(position);
      mAdapter.notifyDataSetChanged();
      if(mFiles.size()>0) {
         mLayoutFiles.setVisibility(VISIBLE);
         setBgBottom();
      }else{
         mLayoutFiles.setVisibility(GONE);
      }
   }

   public void clearAllFiles() {
      mFiles.clear();
      mAdapter.notifyDataSetChanged();
      mLayoutFiles.setVisibility(GONE);
   }

   public SelectedFile getSelectedFileAt(int position) {
      return this.mFiles.get(position);
   }

   public void setTextTitle(String title) {
      mTextTitle.setText(title);
   }

   public void setTextHeaderListFile(String title) {
      mTxtHeaderListFile.setText(title);
   }

   /**
    * Picks the frame by count: 4 or more files get bg_stroke_bottom, and 0 to 3 files get
    * bg_stroke_no_bottom.
    */
   private void setBgBottom(){
      if(mFiles.size()>3){
         mLayoutFiles.setBackgroundResource(R.drawable.bg_stroke_bottom);
      }else{
         mLayoutFiles.setBackgroundResource(R.drawable.bg_stroke_no_bottom);
      }
   }
}
