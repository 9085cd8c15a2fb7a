/*
 * Builds, once when the class is loaded, a shared list of SpEmojiconBean for the tags in emojis.
 * The tag at index i is paired with the mipmap resource named from i + 1, padded to three digits,
 * and every entry is of Type NORMAL. getData returns that same list instance on every call, so all
 * callers share it.
 */
package com.galvavo.supai.view.spemojicon;

import com.galvavo.supai.PboApplication;

import java.util.ArrayList;
import java.util.List;

public class SpEmojiconDatas {

	private static String[] emojis = new String[]{
			"[SPEmoji001]", "[SPEmoji002]", "[SPEmoji003]", "[SPEmoji004]", "[SPEmoji005]",
			"[SPEmoji006]", "[SPEmoji007]", "[SPEmoji008]", "[SPEmoji009]", "[SPEmoji010]",
			"[SPEmoji011]", "[SPEmoji012]", "[SPEmoji013]", "[SPEmoji014]", "[SPEmoji015]",
			"[SPEmoji016]", "[SPEmoji017]", "[SPEmoji018]", "[SPEmoji019]", "[SPEmoji020]",
			"[SPEmoji021]", "[SPEmoji022]", "[SPEmoji023]", "[SPEmoji024]", "[SPEmoji025]",
			"[SPEmoji026]", "[SPEmoji027]", "[SPEmoji028]", "[SPEmoji029]", "[SPEmoji030]",
			"[SPEmoji031]", "[SPEmoji032]", "[SPEmoji033]", "[SPEmoji034]", "[SPEmoji035]",
			"[SPEmoji036]", "[SPEmoji037]", "[SPEmoji038]", "[SPEmoji039]", "[SPEmoji040]",
			"[SPEmoji041]", "[SPEmoji042]", "[SPEmoji043]", "[SPEmoji044]", "[SPEmoji045]",
			"[SPEmoji046]", "[SPEmoji047]", "[SPEmoji048]", "[SPEmoji049]", "[SPEmoji050]",
			"[SPEmoji051]", "[SPEmoji052]", "[SPEmoji053]", "[SPEmoji054]", "[SPEmoji055]",
			"[SPEmoji056]", "[SPEmoji057]", "[SPEmoji058]", "[SPEmoji059]", "[SPEmoji060]",
			"[SPEmoji061]", "[SPEmoji062]", "[SPEmoji063]", "[SPEmoji064]", "[SPEmoji065]",
			"[SPEmoji066]", "[SPEmoji067]", "[SPEmoji068]", "[SPEmoji069]", "[SPEmoji070]",
			"[SPEmoji071]", "[SPEmoji072]", "[SPEmoji073]", "[SPEmoji074]", "[SPEmoji075]",
			"[SPEmoji076]", "[SPEmoji077]", "[SPEmoji078]", "[SPEmoji079]", "[SPEmoji080]",
			"[SPEmoji081]", "[SPEmoji082]", "[SPEmoji083]", "[SPEmoji084]", "[SPEmoji085]",
			"[SPEmoji086]", "[SPEmoji087]", "[SPEmoji088]", "[SPEmoji089]", "[SPEmoji090]",
			"[SPEmoji091]", "[SPEmoji092]", "[SPEmoji093]", "[SPEmoji094]", "[SPEmoji095]",
			"[SPEmoji096]", "[SPEmoji097]", "[SPEmoji098]", "[SPEmoji099]", "[SPEmoji100]",
	};

	/**
	 * Built during static initialization, after emojis is set since that field is declared above.
	 * The application context from PboApplication must therefore be available the first time this
	 * class is used.
	 */
	private static final List<SpEmojiconBean> DATA = createData();

	private static List<SpEmojiconBean> createData(){
		List<SpEmojiconBean> datas = new ArrayList<>();
		for(int i = 0; i < emojis.length; i++){
			int id = 0;
			// The branches pad the number to three digits: i = 0 gives spemoji001, i = 9 gives
			// spemoji010 and i = 99 gives spemoji100. getIdentifier returns 0 when no such
			// resource exists, and that 0 is stored as the icon.
			if(i < 9){
				id = PboApplication.getContext().getResources().getIdentifier("spemoji00" + (i+1), "mipmap",
						PboApplication.getContext().getPackageName());
				datas.add(new SpEmojiconBean(id,  emojis[i], SpEmojiconBean.Type.NORMAL));
			}else if(i < 99){
				id = PboApplication.getContext().getResources().getIdentifier("spemoji0" + (i+1), "mipmap",
						PboApplication.getContext().getPackageName());
				datas.add(new SpEmojiconBean(id,  emojis[i], SpEmojiconBean.Type.NORMAL));
			}else{
				id = PboApplication.getContext().getResources().getIdentifier("spemoji" + (i+1), "mipmap",
						PboApplication.getContext().getPackageName());
				datas.add(new SpEmojiconBean(id,  emojis[i], SpEmojiconBean.Type.NORMAL));
			}
		}
		return datas;
	}

	public static List<SpEmojiconBean> getData(){
		return DATA;
	}
}
