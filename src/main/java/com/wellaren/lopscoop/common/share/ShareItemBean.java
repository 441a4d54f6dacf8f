package com.wellaren.lopscoop.common.share;

/**
 * One share target of the share popup: its id (the target SharePopupWindow dispatches on), icon
 * and label.
 */
public class ShareItemBean {
	/**
	 * An int, so an item whose id is never set dispatches as id 0.
	 */
	private int id;
	private int shareIcon;
	private String shareType;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getShareIcon() {
		return shareIcon;
	}

	public void setShareIcon(int shareIcon) {
		this.shareIcon = shareIcon;
	}

	public String getShareType() {
		return shareType;
	}

	public void setShareType(String shareType) {
		this.shareType = shareType;
	}
}
