/*
 * Holds one attached file as a mutable bean: ids, name, kind, location and flags, set through a
 * constructor or setters. Every string getter except getType returns "" in place of null, so
 * callers can use those values without null checks.
 */
package vn.cysara.qoffice.model.vos.document;

/**
 * Class chứa thông tin về file đính kèm
 */
public class AttachFile {
	private String uuid;
	private String extension;  //phần mở rộng của file
	private String path;
	private String url;
	private String ten_file;
	private String kieu_file;
	private String type;
	private String file_uuid;
	/**
	 * No constructor sets this field, so it stays 0 until setFile_id is called.
	 */
	private int file_id;
	/**
	 * Starts as true, so a file counts as text until setTextFile(false) is called; the other two
	 * boolean flags start as false.
	 */
	private boolean isTextFile = true;
	private int id;
	private boolean la_file_du_thao;
	private boolean la_van_ban_chinh;

	/**
	 * Sets only id; the string fields stay null, and their getters report them as "".
	 */
	public AttachFile(int pId) {
		id = pId;
	}

	/**
	 * Same as the id-only constructor, but also sets la_file_du_thao.
	 */
	public AttachFile(int pId, boolean pIsFileDuThao) {
		id = pId;
		la_file_du_thao = pIsFileDuThao;
	}

	/**
	 * Leaves id at 0; file_uuid is a separate field and stays null even though uuid is set here.
	 */
	public AttachFile(String pUuid, String pTenFile) {
		uuid = pUuid;
		ten_file = pTenFile;
	}

	public boolean isTextFile() {
		return isTextFile;
	}

	public void setTextFile(boolean pIsTextFile) {
		isTextFile = pIsTextFile;
	}

	public String getExtension() {
		return extension == null ? "" : extension;
	}

	public void setExtension(String pExtension) {
		extension = pExtension;
	}

	public String getPath() {
		return path == null ? "" : path;
	}

	public void setPath(String pPath) {
		path = pPath;
	}

	/**
	 * Unlike the other string getters, this returns null when type was never set.
	 */
	public String getType() {
		return type;
	}

	public void setType(String pType) {
		type = pType;
	}

	public String getUuid() {
		return uuid == null ? "" : uuid;
	}

	public void setUuid(String pUuid) {
		uuid = pUuid;
	}

	public String getFile_uuid() {
		return file_uuid == null ? "" : file_uuid;
	}

	public void setFile_uuid(String pFileUuid) {
		file_uuid = pFileUuid;
	}

	public int getId() {
		return id;
	}

	public void setId(int pId) {
		id = pId;
	}

	public String getKieu_file() {
		return kieu_file == null ? "" : kieu_file;
	}

	public void setKieu_file(String pKieuFile) {
		kieu_file = pKieuFile;
	}

	public boolean isLa_file_du_thao() {
		return la_file_du_thao;
	}

	public void setLa_file_du_thao(boolean pIsFileDuThao) {
		la_file_du_thao = pIsFileDuThao;
	}

	public boolean isLa_van_ban_chinh() {
		return la_van_ban_chinh;
	}

	public void setLa_van_ban_chinh(boolean pIsVanBanChinh) {
		la_van_ban_chinh = pIsVanBanChinh;
	}

	public String getTen_file() {
		return ten_file == null ? "" : ten_file;
	}

	public void setTen_file(String pTenFile) {
		ten_file = pTenFile;
	}

	public String getUrl() {
		return url == null ? "" : url;
	}

	public void setUrl(String pUrl) {
		url = pUrl;
	}

	public int getFile_id() {
		return file_id;
	}

	public void setFile_id(int pFileId) {
		file_id = pFileId;
	}
}
