/*
 * Groups a list of SpEmojiconBean with an icon resource, a name and a Type. SpEmojiPagerView reads
 * only the emoji list and calls size on it, so the list must be set and non-null. The two-argument
 * constructor leaves type null, and name is set only through setName.
 */
package com.galvavo.supai.view.spemojicon;

import java.util.List;

public class SpEmojiconGroupBean {
	private List<SpEmojiconBean> emojiconList;
	private int icon;
	private String name;
	private SpEmojiconBean.Type type;// 表情类型
	public List<SpEmojiconBean> getEmojiconList() {
		return emojiconList;
	}
	public int getIcon() {
		return icon;
	}
	public String getName() {
		return name;
	}
	public SpEmojiconBean.Type getType() {
		return type;
	}
	public void setEmojiconList(List<SpEmojiconBean> emojiconList) {
		this.emojiconList = emojiconList;
	}
	public void setIcon(int icon) {
		this.icon = icon;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setType(SpEmojiconBean.Type type) {
		this.type = type;
	}
	public SpEmojiconGroupBean(List<SpEmojiconBean> emojiconList, int icon) {
		super();
		this.emojiconList = emojiconList;
		this.icon = icon;
	}

	public SpEmojiconGroupBean(List<SpEmojiconBean> emojiconList, int icon, SpEmojiconBean.Type type) {
		super();
		this.emojiconList = emojiconList;
		this.icon = icon;
		this.type = type;
	}

	public SpEmojiconGroupBean() {
		super();
	}



}
