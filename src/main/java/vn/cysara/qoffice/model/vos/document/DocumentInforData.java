/*
 * Holds a title and content pair plus flags, a status, a MissingWork list and an AttachFile list.
 * Six constructors each set title and content and a different subset of the other fields. Fields a
 * constructor skips keep their defaults: false for flags and null for references. Only getStatus
 * maps null to ""; the title, content and both list getters return fields as stored and can yield
 * null.
 */
package vn.cysara.qoffice.model.vos.document;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.missingReport.MissingWork;

public class DocumentInforData {
	private String title;
	private String content;
	private boolean isImportant;
	private boolean isShow;
	private boolean isLast;
	/**
	 * No constructor sets this list, so it stays null until setListDocuments is called.
	 */
	private ArrayList<MissingWork> listDocuments;
	private String status;
	private ArrayList<AttachFile> ds_file_dinh_kem;

	public ArrayList<AttachFile> getDs_file_dinh_kem() {
		return ds_file_dinh_kem;
	}

	public void setDs_file_dinh_kem(ArrayList<AttachFile> ds_file_dinh_kem) {
		this.ds_file_dinh_kem = ds_file_dinh_kem;
	}

	public DocumentInforData(String title, String content) {
		super();
		this.title = title;
		this.content = content;
	}

	/**
	 * Sets isLast, while isImportant and isShow stay false.
	 */
	public DocumentInforData(String title, String content, boolean isLast) {
		super();
		this.title = title;
		this.content = content;
		this.isLast = isLast;
	}

	public DocumentInforData(String title, String content, boolean isImportant, boolean isShow) {
		super();
		this.title = title;
		this.content = content;
		this.isImportant = isImportant;
		this.isShow = isShow;
	}

	public DocumentInforData(String title, String content, boolean isImportant, boolean isShow, boolean isLast) {
		super();
		this.title = title;
		this.content = content;
		this.isImportant = isImportant;
		this.isShow = isShow;
		this.isLast = isLast;
	}

	/**
	 * Sets every field except status and listDocuments. The list reference is stored as passed, so
	 * later changes the caller makes to that list show through getDs_file_dinh_kem.
	 */
	public DocumentInforData(String title, String content, boolean isImportant, boolean isShow, boolean isLast,
			ArrayList<AttachFile> ds_file_dinh_kem) {
		super();
		this.title = title;
		this.content = content;
		this.isImportant = isImportant;
		this.isShow = isShow;
		this.isLast = isLast;
		this.ds_file_dinh_kem = ds_file_dinh_kem;
	}

	/**
	 * The only constructor that sets status; for objects built by the others, getStatus returns ""
	 * until setStatus is called.
	 */
	public DocumentInforData(String title, String content, String status) {
		super();
		this.title = title;
		this.content = content;
		this.status = status;
	}

	public String getStatus() {
		return status == null ? "" : status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public boolean isImportant() {
		return isImportant;
	}

	public void setImportant(boolean isImportant) {
		this.isImportant = isImportant;
	}

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public boolean isLast() {
		return isLast;
	}

	public void setLast(boolean isLast) {
		this.isLast = isLast;
	}

	public ArrayList<MissingWork> getListDocuments() {
		return listDocuments;
	}

	public void setListDocuments(ArrayList<MissingWork> listDocuments) {
		this.listDocuments = listDocuments;
	}
}
