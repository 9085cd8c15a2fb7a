/*
 * Holds one emoji cell: a drawable resource id, the text that identifies it, and its Type. The
 * pager's delete cell is a bean with only its text set, so its icon stays 0 and its type null.
 */
package com.galvavo.supai.view.spemojicon;

public class SpEmojiconBean {
	private int icon;
	private String emojiText;
	private Type type; // 大表情还在普通表情
	public enum Type {
		NORMAL, //普通表情
		BIG_EXPRESSION //大表情
	}
	public String getEmojiText() {
		return emojiText;
	}
	public int getIcon() {
		return icon;
	}
	public Type getType() {
		return type;
	}
	public void setEmojiText(String emojiText) {
		this.emojiText = emojiText;
	}
	public void setIcon(int icon) {
		this.icon = icon;
	}
	public void setType(Type type) {
		this.type = type;
	}

	public SpEmojiconBean() {
		super();
	}

	public SpEmojiconBean(int icon, String emojiText, Type type) {
		super();
		this.icon = icon;
		this.emojiText = emojiText;
		this.type = type;
	}

}
