/*
 * Splits a text into tokens in order. Each character that pinyin4j has readings for becomes its
 * own type-2 token, with lowercase readings and no tones. Each run of other characters between
 * them becomes one type-1 token whose only target is the run itself. For example, two Latin
 * letters, then a Chinese character, then a digit give three tokens.
 */
package app.platform.foundation.common.text.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Turns a text into tokens: each Chinese character with its pinyin readings (type 2, the first
 * reading as target), each run of other characters as it is (type 1).
 */
public class PinyinConverter {
    public static final int LATIN = 1;
    public static final int PINYIN = 2;
    private static final PinyinConverter INSTANCE = new PinyinConverter();

    /** One token of the text. */
    public static class Token {
        public int type;
        public String source;
        public String target;
        public String[] targets;
    }

    public static PinyinConverter getInstance() {
        return INSTANCE;
    }

    public List<Token> convert(String text) throws Exception {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        List<Token> tokens = new ArrayList<>();
        StringBuilder latin = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            // A character with no reading joins the pending run. The run is flushed before the
            // next type-2 token and after the loop ends.
            if (readings == null || readings.length == 0) {
                latin.append(c);
                continue;
            }
            if (latin.length() > 0) {
                tokens.add(token(LATIN, latin.toString(), new String[] {latin.toString()}));
                latin.setLength(0);
            }
            // Dropping tones can make readings equal. The LinkedHashSet keeps one of each in
            // pinyin4j's order, so target is the first reading.
            tokens.add(token(PINYIN, String.valueOf(c), new LinkedHashSet<>(java.util.Arrays.asList(readings)).toArray(new String[0])));
        }
        if (latin.length() > 0) {
            tokens.add(token(LATIN, latin.toString(), new String[] {latin.toString()}));
        }
        return tokens;
    }

    static Token token(int type, String source, String[] targets) {
        Token token = new Token();
        token.type = type;
        token.source = source;
        token.targets = targets;
        // targets is never empty here, because callers pass either a non-empty run or at least one
        // reading.
        token.target = targets[0];
        return token;
    }
}
