/*
 * Wraps a list of BriefedItem that the constructor creates empty. If setContent stored null, the
 * getter returns a new empty list each time and does not keep it.
 */
package vn.cysara.qoffice.model.vos.document;

import java.util.ArrayList;

public class DocumentBriefed {
	private ArrayList<BriefedItem> content;

	public DocumentBriefed() {
		content = new ArrayList<>();
	}

	public ArrayList<BriefedItem> getContent() {
		return content == null ? new ArrayList<>() : content;
	}

	public void setContent(ArrayList<BriefedItem> pBriefedItems) {
		this.content = pBriefedItems;
	}
}
