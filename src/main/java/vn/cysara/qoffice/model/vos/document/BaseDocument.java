package vn.cysara.qoffice.model.vos.document;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.BaseContent;

/**
 * Class chứa thông tin chung của 1 văn bản
 */
public class BaseDocument extends BaseContent {
	private ArrayList<Content> content;

	/**
	 * Khởi tạo dối tượng
	 */
	public BaseDocument() {
		content = new ArrayList<>();
	}

	/**
	 * Trả về danh sách các thông tin của văn bản
	 *
	 * @return {@link ArrayList}<{@link Content}>
	 * @see {@link Content}
	 */
	public ArrayList<Content> getContent() {
		// The fallback only applies after setContent(null), and it is a new list each call, so
		// items added to it are not kept.
		return content == null ? new ArrayList<>(0) : content;
	}

	/**
	 * Set lại danh sách các thông tin của văn bản
	 *
	 * @param pContents
	 */
	public void setContent(ArrayList<Content> pContents) {
		this.content = pContents;
	}
}
