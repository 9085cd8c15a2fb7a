/*
 * Turns text that contains bracketed emoji codes into a Spannable in which each recognised code is
 * covered by an inline image. When the class loads, the static block reads
 * SpEmojiconDatas.getData() and stores one quoted regex per code in the shared emoticons map, each
 * mapped to its icon. getSmiledText wraps the input in a new Spannable and hands it to addSmiles.
 * addSmiles walks every pattern, sets an ImageSpan over each match and replaces any image spans
 * that already lie wholly inside that match. An icon is either a local file path, loaded by Uri,
 * or a drawable resource id drawn at 15dp.
 */
package com.galvavo.supai.view.spemojicon;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.galvavo.supai.PboApplication;
import com.galvavo.supai.utils.ResourceUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiUtils {

    /**
     * Codes a text can carry. A code gets an icon only if it also appears as the emoji text of an
     * entry from SpEmojiconDatas.getData(), because the static block registers patterns from that
     * data alone, not from these constants.
     */
    public static final String sps_1 = "[SPEmoji001]";
    public static final String sps_2 = "[SPEmoji002]";
    public static final String sps_3 = "[SPEmoji003]";
    public static final String sps_4 = "[SPEmoji004]";
    public static final String sps_5 = "[SPEmoji005]";
    public static final String sps_6 = "[SPEmoji006]";
    public static final String sps_7 = "[SPEmoji007]";

    public static final String sps_8 = "[SPEmoji008]";

    public static final String sps_9 = "[SPEmoji009]";

    public static final String sps_10 = "[SPEmoji010]";

    public static final String sps_11 = "[SPEmoji011]";

    public static final String sps_12 = "[SPEmoji012]";

    public static final String sps_13 = "[SPEmoji013]";

    public static final String sps_14 = "[SPEmoji014]";

    public static final String sps_15 = "[SPEmoji015]";

    public static final String sps_16 = "[SPEmoji016]";

    public static final String sps_17 = "[SPEmoji017]";

    public static final String sps_18 = "[SPEmoji018]";

    public static final String sps_19 = "[SPEmoji019]";

    public static final String sps_20 = "[SPEmoji020]";

    public static final String sps_21 = "[SPEmoji021]";

    public static final String sps_22 = "[SPEmoji022]";

    public static final String sps_23 = "[SPEmoji023]";

    public static final String sps_24 = "[SPEmoji024]";

    public static final String sps_25 = "[SPEmoji025]";

    public static final String sps_26 = "[SPEmoji026]";

    public static final String sps_27 = "[SPEmoji027]";

    public static final String sps_28 = "[SPEmoji028]";

    public static final String sps_29 = "[SPEmoji029]";

    public static final String sps_30 = "[SPEmoji030]";

    public static final String sps_31 = "[SPEmoji031]";

    public static final String sps_32 = "[SPEmoji032]";

    public static final String sps_33 = "[SPEmoji033]";

    public static final String sps_34 = "[SPEmoji034]";

    public static final String sps_35 = "[SPEmoji035]";

    public static final String sps_36 = "[SPEmoji036]";

    public static final String sps_37 = "[SPEmoji037]";

    public static final String sps_38 = "[SPEmoji038]";
    public static final String sps_39 = "[SPEmoji039]";
    public static final String sps_40 = "[SPEmoji040]";
    public static final String sps_41 = "[SPEmoji041]";
    public static final String sps_42 = "[SPEmoji042]";
    public static final String sps_43 = "[SPEmoji043]";
    public static final String sps_44 = "[SPEmoji044]";
    public static final String sps_45 = "[SPEmoji045]";
    public static final String sps_46 = "[SPEmoji046]";

    public static final String sps_47 = "[SPEmoji047]";

    public static final String sps_48 = "[SPEmoji048]";

    public static final String sps_49 = "[SPEmoji049]";

    public static final String sps_50 = "[SPEmoji050]";
    public static final String sps_51 = "[SPEmoji051]";
    public static final String sps_52 = "[SPEmoji052]";
    public static final String sps_53 = "[SPEmoji053]";

    public static final String sps_54 = "[SPEmoji054]";

    public static final String sps_55 = "[SPEmoji055]";

    public static final String sps_56 = "[SPEmoji056]";
    public static final String sps_57 = "[SPEmoji057]";
    public static final String sps_58 = "[SPEmoji058]";

    public static final String sps_59 = "[SPEmoji059]";

    public static final String sps_60 = "[SPEmoji060]";

    public static final String sps_61 = "[SPEmoji061]";

    public static final String sps_62 = "[SPEmoji062]";

    public static final String sps_63 = "[SPEmoji063]";

    public static final String sps_64 = "[SPEmoji064]";

    public static final String sps_65 = "[SPEmoji065]";

    public static final String sps_66 = "[SPEmoji066]";

    public static final String sps_67 = "[SPEmoji067]";

    public static final String sps_68 = "[SPEmoji068]";
    public static final String sps_69 = "[SPEmoji069]";
    public static final String sps_70 = "[SPEmoji070]";
    public static final String sps_71 = "[SPEmoji071]";
    public static final String sps_72 = "[SPEmoji072]";
    public static final String sps_73 = "[SPEmoji073]";
    public static final String sps_74 = "[SPEmoji074]";
    public static final String sps_75 = "[SPEmoji075]";

    public static final String sps_76 = "[SPEmoji076]";

    public static final String sps_77 = "[SPEmoji077]";

    public static final String sps_78 = "[SPEmoji078]";

    public static final String sps_79 = "[SPEmoji079]";

    public static final String sps_80 = "[SPEmoji080]";

    public static final String sps_81 = "[SPEmoji081]";

    public static final String sps_82 = "[SPEmoji082]";

    public static final String sps_83 = "[SPEmoji083]";

    public static final String sps_84 = "[SPEmoji084]";

    public static final String sps_85 = "[SPEmoji085]";

    public static final String sps_86 = "[SPEmoji086]";

    public static final String sps_87 = "[SPEmoji087]";

    public static final String sps_88 = "[SPEmoji088]";
    public static final String sps_89 = "[SPEmoji089]";

    public static final String sps_90 = "[SPEmoji090]";
    public static final String sps_91 = "[SPEmoji091]";
    public static final String sps_92 = "[SPEmoji092]";
    public static final String sps_93 = "[SPEmoji093]";
    public static final String sps_94 = "[SPEmoji094]";
    public static final String sps_95 = "[SPEmoji095]";
    public static final String sps_96 = "[SPEmoji096]";
    public static final String sps_97 = "[SPEmoji097]";
    public static final String sps_98 = "[SPEmoji098]";
    public static final String sps_99 = "[SPEmoji099]";
    public static final String sps_100 = "[SPEmoji100]";

    /**
     * Emoji text that marks the delete entry in the emoji list; the adapter shows a delete image
     * for it instead of the entry's own icon.
     */
    public static final String DELETE_KEY = "sp_delete_delete_expression";

    /**
     * Shared factory that getSmiledText uses to build the Spannable the icon spans are set on.
     */
    private static final Spannable.Factory spannableFactory = Spannable.Factory
            .getInstance();

    /**
     * Maps each compiled code pattern to its icon, which is either a String file path or an
     * Integer drawable id. Because this is a HashMap, addSmiles visits the patterns in no set
     * order. Pattern does not override equals, so registering the same code twice keeps two
     * entries.
     */
    private static final Map<Pattern, Object> emoticons = new HashMap<Pattern, Object>();


    static {
        // Runs once when the class loads, so entries added to the data afterwards never get a
        // pattern.
        for (SpEmojiconBean bean : SpEmojiconDatas.getData()) {
            addPattern(bean.getEmojiText(), bean.getIcon());
        }
    }

    private static void addPattern(String patternChar, Object icon) {
        // Pattern.quote makes the brackets literal; unquoted, "[SPEmoji001]" would be a character
        // class that matches any single one of its letters.
        emoticons.put(Pattern.compile(Pattern.quote(patternChar)), icon);
    }

    /**
     * Replaces every emoji code in the text with its icon span.
     *
     * @param spannable spannable
     * @return true if at least one icon span was set; false if none was, or an icon file is missing
     */
    private static boolean addSmiles(Spannable spannable) {
        boolean hasChanges = false;
        // Each pattern scans the whole text. Matches replace image spans that lie inside them, so
        // a later pattern matching the same range overrides the earlier icon.
        for (Map.Entry<Pattern, Object> entry : emoticons.entrySet()) {
            Matcher matcher = entry.getKey().matcher(spannable);
            while (matcher.find()) {
                // A match gets a new icon only if every ImageSpan overlapping it lies fully inside
                // it; those spans are removed first, so the new icon never overlaps an older one.
                // For example, a span on 0..12 over a match at 0..12 is replaced, while a span on
                // 0..20 sets this to false and the match is left unchanged.
                boolean set = true;
                for (ImageSpan span : spannable.getSpans(matcher.start(),
                        matcher.end(), ImageSpan.class))
                    if (spannable.getSpanStart(span) >= matcher.start()
                            && spannable.getSpanEnd(span) <= matcher.end())
                        spannable.removeSpan(span);
                    else {
                        set = false;
                        break;
                    }
                if (set) {
                    hasChanges = true;

                    Object value = entry.getValue();
                    // A String that does not start with "http" is read as a local file path; any
                    // other value takes the else branch and is cast to an Integer drawable
                    // resource id.
                    if (value instanceof String && !((String) value).startsWith("http")) {
                        File file = new File((String) value);
                        if (!file.exists() || file.isDirectory()) {
                            // Returning here stops the whole scan: icons already set stay in
                            // place, later matches and patterns are skipped, and the result is
                            // false even if hasChanges was already set.
                            return false;
                        }
                        spannable.setSpan(new ImageSpan(PboApplication.getContext(),
                                        Uri.fromFile(file)), matcher.start(), matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        Drawable drawable = ResourceUtils
                                .getDrawable((Integer) entry.getValue());
                        // Gives the drawable a fixed 15dp square as its bounds; the ImageSpan uses
                        // these bounds to size the icon within the line.
                        drawable.setBounds(0, 0, ResourceUtils.dpToPx(15.0F),
                                ResourceUtils.dpToPx(15.0F));
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the code
                        // outside the icon span.
                        spannable.setSpan(new ImageSpan(drawable),
                                matcher.start(), matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        return hasChanges;
    }

    /**
     * @param text text that may contain emoji codes such as sps_1
     * @return the text with the emoji codes shown as icons
     */
    public static Spannable getSmiledText(CharSequence text) {
        Spannable spannable = spannableFactory.newSpannable(text);
        // The boolean result is dropped, so callers get the Spannable whether or not any code was
        // replaced, and even when a missing file cut the scan short.
        addSmiles(spannable);
        return spannable;
    }

}
