/*
 * Keeps a fixed table of 21 bracketed expression names mapped to GIF asset paths and turns
 * occurrences of them in text into animated spans. findExpression pulls the bracketed tokens out
 * of a string in order, and replaceExpressionStub takes that list and attaches a GifImageSpan over
 * each matching occurrence. The list and the map are filled once in the static initializer and
 * shared by all callers.
 */
package com.ixnetor.community.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.biz.ExpressionEntity;
import com.ixnetor.community.ui.widget.gifspantextview.GifImageSpan;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 定义表情用来处理表情相关功能
 */
public class ExpressionUtils {
	/**
	 * Ordered as added, ids 1 to 21; getExpressionEntities returns this same list object, so a
	 * caller's changes affect every user.
	 */
	private static List<ExpressionEntity> expressionEntities = new ArrayList<>();
	/**
	 * Keyed by the full name including the brackets, filled from the list when the class loads.
	 */
	private static Map<String, ExpressionEntity> expressionEntityMap = new HashMap<>();

	/**
	 * Matches square brackets around one or more characters in U+4E00–U+9FA5; matched tokens
	 * absent from the table are skipped later.
	 */
	private static Pattern pattern = Pattern.compile("\\[[\u4e00-\u9fa5]+\\]");

	static {
		expressionEntities.add(new ExpressionEntity(1, "[开心]", "expression/01.gif"));
		expressionEntities.add(new ExpressionEntity(2, "[大笑]", "expression/02.gif"));
		expressionEntities.add(new ExpressionEntity(3, "[调皮]", "expression/03.gif"));
		expressionEntities.add(new ExpressionEntity(4, "[呲牙]", "expression/04.gif"));
		expressionEntities.add(new ExpressionEntity(5, "[色]", "expression/05.gif"));
		expressionEntities.add(new ExpressionEntity(6, "[流口水]", "expression/06.gif"));
		expressionEntities.add(new ExpressionEntity(7, "[害羞]", "expression/07.gif"));
		expressionEntities.add(new ExpressionEntity(8, "[无聊]", "expression/08.gif"));
		expressionEntities.add(new ExpressionEntity(9, "[囧]", "expression/09.gif"));
		expressionEntities.add(new ExpressionEntity(10, "[抓狂]", "expression/10.gif"));
		expressionEntities.add(new ExpressionEntity(11, "[困]", "expression/11.gif"));
		expressionEntities.add(new ExpressionEntity(12, "[委屈]", "expression/12.gif"));
		expressionEntities.add(new ExpressionEntity(13, "[斜眼]", "expression/13.gif"));
		expressionEntities.add(new ExpressionEntity(14, "[惊讶]", "expression/14.gif"));
		expressionEntities.add(new ExpressionEntity(15, "[哭]", "expression/15.gif"));
		expressionEntities.add(new ExpressionEntity(16, "[吐]", "expression/16.gif"));
		expressionEntities.add(new ExpressionEntity(17, "[晕]", "expression/17.gif"));
		expressionEntities.add(new ExpressionEntity(18, "[鼓掌]", "expression/18.gif"));
		expressionEntities.add(new ExpressionEntity(19, "[流汗]", "expression/19.gif"));
		expressionEntities.add(new ExpressionEntity(20, "[愤怒]", "expression/20.gif"));
		expressionEntities.add(new ExpressionEntity(21, "[赞]", "expression/21.gif"));
		for (ExpressionEntity entity : expressionEntities) {
			expressionEntityMap.put(entity.name, entity);
		}
	}

	public static List<ExpressionEntity> getExpressionEntities() {
		return expressionEntities;
	}

	public static ExpressionEntity getExpressionByName(String name) {
		return expressionEntityMap.get(name);
	}

	/**
	 * Spans follow the order of expressions, each searched from the end of the previous span, so
	 * repeated names land on successive occurrences: for "a[赞][赞]" with two "[赞]" entries, the
	 * first span covers 1 to 4 and the second 4 to 7. Unknown names and GIFs that fail to load are
	 * skipped without moving the search position, and a null list leaves the text unchanged.
	 */
	public static CharSequence replaceExpressionStub(CharSequence sourceChars, List<String> expressions, int emojiSize) {
		SpannableStringBuilder builder = new SpannableStringBuilder(sourceChars);

		String source = sourceChars.toString();
		int startPos = 0;
		if (expressions != null) {
			for (String expression : expressions) {
				ExpressionEntity entity = getExpressionByName(expression);
				if (entity == null) {
					continue;
				}
				try {
					GifDrawable gifFromAssets = new GifDrawable(YzApplication.context.getAssets(), entity.path);
					// Each occurrence gets its own drawable, bounded to an emojiSize square.
					gifFromAssets.setBounds(0, 0, emojiSize, emojiSize);
					startPos = source.indexOf(expression, startPos);
					int endPos = startPos + expression.length();
					// With INCLUSIVE_EXCLUSIVE, text inserted at a span's start joins the span but
					// text inserted at its end does not.
					builder.setSpan(new GifImageSpan(gifFromAssets), startPos, endPos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					startPos = endPos;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return builder;
	}

	/**
	 * Returns null rather than an empty list when nothing matches, which replaceExpressionStub
	 * accepts.
	 */
	public static List<String> findExpression(String source) {
		List<String> expressions = null;
		Matcher matcher = pattern.matcher(source);
		while (matcher.find()) {
			if (expressions == null) {
				expressions = new ArrayList<>();
			}
			expressions.add(matcher.group());
		}
		return expressions;
	}

}
