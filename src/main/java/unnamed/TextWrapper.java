/*
 * Splits a text tree into lines no wider than a pixel limit measured by a FontRenderer. wrapLines
 * walks a work list of parts, splits at newlines and at width overflow, and inserts leftovers
 * right after the current part so they are handled next. formatText decides whether color codes
 * stay.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class TextWrapper {
	public static String formatText(String text, boolean keepFormatting) {
		// With non-null flags, keepFormatting true returns the text, otherwise the client
		// colorsEnabled setting decides; with null flags keepFormatting alone decides.
		int[] flags = Gui.getFlags();
		boolean keep = keepFormatting;
		if (flags != null) {
			if (keep)
				return text;
			keep = GameClient.getInstance().settings.colorsEnabled;
		}
		if (!keep)
			return ChatFormatting.stripColors(text);
		return text;
	}
	public static List<TreeNode> wrapLines(TreeNode base, int maxWidth,
			FontRenderer renderer, boolean trimSpace, boolean keepFormatting) {
		int lineWidth = 0;
		TreeNode line = new LiteralNode("");
		int[] flags = Gui.getFlags();
		List<TreeNode> lines = Lists.newArrayList();
		int[] guard = flags;
		List<TreeNode> parts = Lists.newArrayList(
				base);
		int index = 0;
		while (index < parts.size()) {
			TreeNode part = parts.get(index);
			String text = part.getName();
			boolean lineBreak = false;
			String formatted = text;
			if (guard != null) {
				if (formatted.contains("\n")) {
					// the text after the first newline becomes its own part
					int newline = text.indexOf('\n');
					String rest = text.substring(newline + 1);
					text = text.substring(0, newline + 1);
					LiteralNode restNode = new LiteralNode(rest);
					// The rest keeps the part's style through a shallow copy.
					restNode.setData(part.getData().createShallowCopy());
					parts.add(index + 1, restNode);
					lineBreak = true;
				}
				// The style's formatted prefix is prepended so measured width includes the codes.
				formatted = formatText(part.getData().getFormattedText() + text, keepFormatting);
			}
			String full = formatted;
			String trimmed = full;
			if (guard != null && full
					.endsWith("\n"))
				trimmed = full.substring(0, full.length() - 1);
			String segment = trimmed;
			int segmentWidth = renderer.getStringWidth(segment);
			LiteralNode node = new LiteralNode(segment);
			node.setData(part.getData().createShallowCopy());
			if (guard != null
					&& lineWidth + segmentWidth > maxWidth) {
				// head fits the room left: maxWidth 100 with lineWidth 60 allows 40 pixels.
				String head = renderer.trimToWidth(full, maxWidth - lineWidth, false);
				String tail;
				if (head.length() < full.length())
					tail = full.substring(head.length());
				else
					tail = null;
				if (tail != null && tail.length() > 0) {
					// prefer breaking at the last space that fits
					int space = head.lastIndexOf(" ");
					if (space >= 0
							&& renderer.getStringWidth(full.substring(0, space)) > 0) {
						head = full.substring(0, space);
						if (trimSpace)
							space++;
						tail = full.substring(space);
					} else if (lineWidth > 0
							&& !full.contains(" ")) {
						head = "";
						tail = full;
					}
					LiteralNode tailNode = new LiteralNode(tail);
					tailNode.setData(part.getData().createShallowCopy());
					parts.add(index + 1, tailNode);
				}
				segmentWidth = renderer.getStringWidth(head);
				node = new LiteralNode(head);
				node.setData(part.getData().createShallowCopy());
				lineBreak = true;
			}
			// A segment that still does not fit forces a line break without being added.
			if (lineWidth + segmentWidth <= maxWidth) {
				lineWidth += segmentWidth;
				line.addChild(node);
				if (guard == null)
					lineBreak = true;
			} else
				lineBreak = true;
			if (guard == null) {
				lineWidth = 1;
				line = new LiteralNode("");
			} else if (lineBreak) {
				lines.add(line);
				lineWidth = 0;
				line = new LiteralNode("");
			}
			index++;
			if (guard == null)
				break;
		}
		// The last line is always added, even empty, so the result is never empty.
		lines.add(line);
		return lines;
	}
}
