/*
 * Implements an operator command that reads and changes the border object of the first loaded
 * world. execute compares the first argument with stored literals, checks the argument count for
 * the chosen branch, parses bounded numbers, applies them to the border, and reports the new and
 * previous values through notifyOperators. The final branch reports the current size both as a
 * query result and as a chat message. Every literal, message key and format string comes from
 * decode, which reads the table built by the static initializer and caches each result by slot;
 * Java's class initialization guarantees that table exists before any method runs. tabComplete
 * builds its suggestions from the same decoded literals.
 */
package unnamed;

import java.util.List;

public class WorldBorderCommand extends ArgumentParser
{
	/**
	 * Table of encoded entries filled once by the static block and read by decode through a slot
	 * index; a slot left null makes decode return an empty string.
	 */
	private static final String[] strings;
	/**
	 * Per-slot cache of decoded strings, sized to match strings so the same index is valid in both
	 * arrays.
	 */
	private static final String[] decodedCache;

	static
	{
		// Holds 49 slots, the same count as decodedCache; count advances once per chunk.
		String[] decoded = new String[49];
		int count = 0;
		String data = "";
		int dataLength = data.length();
		// Only the first chunk's length is fixed here; each later length is read from the data
		// character that follows the previous chunk.
		char chunkLength = 4;
		int index = -1;
		// Key for the first block; the second block switches to its own key further down.
		int key = 119;
		boolean lastBlock = false;
		// the data holds length-prefixed chunks in two blocks, each block xored with its own key
		if (dataLength > 0)
		while (true)
		{
			index++;
			// index points at the first character of the chunk, because the increment just above
			// steps over the length character.
			char[] chunk = data.substring(index, index + chunkLength).toCharArray();
			int j = 0;
			do
			{
				int mask;
				// The mask cycles through seven values by position in the chunk, so equal
				// characters at different positions encode differently.
				switch (j % 7)
				{
				case 0:
						mask = 111;
						break;
				case 1:
						mask = 35;
						break;
				case 2:
						mask = 47;
						break;
				case 3:
						mask = 49;
						break;
				case 4:
						mask = 97;
						break;
				case 5:
						mask = 100;
						break;
				default:
						mask = 49;
						break;
				}
				// Each character is xored with the block key combined with the position mask;
				// applying the same xor again restores the stored form.
				chunk[j] = (char) (chunk[j] ^ (key ^ mask));
				j++;
			}
			while (j < chunk.length);
			decoded[count++] = new String(chunk).intern();
			// After this, index sits on the length character of the next chunk, or at or past the
			// end of the block.
			index += chunkLength;
			if (index < dataLength)
			{
				// A char is used directly as the next chunk length.
				chunkLength = data.charAt(index);
				continue;
			}
			// Both blocks are done, so the loop ends; otherwise the first block has just finished
			// and the second one is set up.
			if (lastBlock)
				break;
			data = "";
			dataLength = data.length();
			// The second block's first chunk length is the char value of '*', which is 42.
			chunkLength = '*';
			index = -1;
			key = 84;
			lastBlock = true;
		}
		strings = decoded;
		// The cache starts empty and is filled lazily by decode.
		decodedCache = new String[49];
	}

	@Override
	public String getName()
	{
		return decode(-15123, 4604);
	}

	@Override
	public int getRequiredLevel()
	{
		// Permission level the command framework checks before execute can run.
		return 2;
	}

	@Override
	public String getUsage(CommandSender sender)
	{
		return decode(-15105, 28901);
	}

	@Override
	public void execute(CommandSender sender, String[] args) throws MessageException
	{
		// With no arguments there is no subcommand to dispatch on.
		if(args.length < 1)
			throw new SyntaxException(decode(-15110, -31205));

		// Fetched once, so every branch below acts on the same border object.
		MapCamera border = this.getWorldBorder();

		if(args[0].equals(decode(-15159, 27107)))
		{
			// Accepts the subcommand word, the new size and an optional duration in seconds.
			if(args.length != 2 && args.length != 3)
				throw new SyntaxException(decode(-15132, 24805));

			// Starts from the end value, so a new size given during a running change is measured
			// from that change's target.
			double before = border.getEndValue();
			// The size is limited to 1 through 6.0E7.
			double after = parseDoubleBounded(args[1], 1.0, 6.0E7);
			// upper bound is the largest second count whose millisecond value still fits in a long
			long stepTime = args.length <= 2 ? 0L : parseLongBounded(args[2], 0L, 9223372036854775L) * 1000L;
			// A positive duration animates the change; zero, meaning no third argument or an
			// explicit 0, applies it at once.
			if (stepTime > 0L)
			{
				border.animateTo(before, after, stepTime);
				// Different message keys are used depending on whether the border is shrinking or
				// growing.
				if (before > after)
					notifyOperators(sender, this, decode(-15129, -30066), String.format(decode(-15120, -16886), after),
							String.format(decode(-15111, -12981), before), Long.toString(stepTime / 1000L));
				else
					notifyOperators(sender, this, decode(-15131, -17805), String.format(decode(-15111, -12981), after), String.format(decode(-15111, -12981), before),
							Long.toString(stepTime / 1000L));
			}
			else
			{
				border.jumpTo(after);
				notifyOperators(sender, this, decode(-15108, 22787), String.format(decode(-15111, -12981), after), String.format(decode(-15111, -12981), before));
			}
			return;
		}
		else if(args[0].equals(decode(-15137, -13169)))
		{
			// Takes the amount to add and an optional extra duration in seconds.
			if(args.length != 2 && args.length != 3)
					throw new SyntaxException(decode(-15148, -11703));

			// Unlike the set branch, this one starts from the current value, not the end value.
			double before = border.getCurrentValue();
			// The delta is bounded to -before through 6.0E7 - before, so the result stays between
			// 0 and 6.0E7; with before = 100 a delta of -150 is rejected and 50 gives 150.
			double after = before + parseDoubleBounded(args[1], -before, 6.0E7 - before);
			// Time left on any running change, in the same millisecond units as stepTime.
			long old = border.getRemainingTime();
			long stepTime = args.length <= 2 ? 0L : parseLongBounded(args[2], 0L, 9223372036854775L) * 1000L;
			// The remaining time is carried over: 5000 ms left plus an argument of 10 gives 15000
			// ms, reported as 15.
			stepTime += old;
			// Reaches the jump branch only when no change is running and no positive duration was
			// given.
			if (stepTime > 0L)
			{
				border.animateTo(before, after, stepTime);
				if (before > after)
					notifyOperators(sender, this, decode(-15127, -30190),
							String.format(decode(-15111, -12981), after), String.format(decode(-15111, -12981), before),
							Long.toString(stepTime / 1000L));
				else
					notifyOperators(sender, this, decode(-15106, 14269),
							String.format(decode(-15111, -12981), after), String.format(decode(-15111, -12981), before), Long.toString(stepTime / 1000L));
			}
			else
			{
				border.jumpTo(after);
				notifyOperators(sender, this, decode(-15135, 2345), String.format(decode(-15111, -12981), after), String.format(decode(-15111, -12981), before));
			}
			return;
		}
		else if(args[0].equals(decode(-15136, 19038)))
		{
			// Needs exactly the X and Z values after the subcommand word.
			if(args.length != 3)
				throw new SyntaxException(decode(-15140, 28349));

			//get X, Z, relative to the sender's block position
			BlockPos pos = sender.getPosition();
			// Adding 0.5 to the block coordinates makes relative input start from the middle of
			// the sender's block.
			double x = parseRelativeDouble(pos.getX() + 0.5, args[1], true);
			double z = parseRelativeDouble(pos.getZ() + 0.5, args[2], true);
			border.setCenter(x, z);
			// The raw doubles are passed to the message here, without the formatting the other
			// branches use.
			notifyOperators(sender, this, decode(-15143, 7501), x, z);
			return;
		}
		else if(args[0].equals(decode(-15139, 32467)))
		{
			// This group needs a second word to pick which setting to change.
			if(args.length < 2)
				throw new SyntaxException(decode(-15109, -17025));

			if (args[1].equals(decode(-15124, 22126)))
			{
				if(args.length != 3)
					throw new SyntaxException(decode(-15115, 4576));

				//Get speed param & set it
				double speed = parseDoubleMin(args[2], 0.0);
				// The old value is read before the setter runs so the report can show both values.
				double old = border.getSpeed();
				border.setSpeed(speed);
				notifyOperators(sender, this, decode(-15113, 30827), String.format(decode(-15111, -12981), speed), String.format(decode(-15111, -12981), old));
			}
			else if (args[1].equals(decode(-15141, 29341)))
			{
				if(args.length != 3)
					throw new SyntaxException(decode(-15121, 29690));

				//Set scale param
				double scale = parseDoubleMin(args[2], 0.0);
				// Same order as the branch above: the previous scale is captured first, then
				// replaced.
				double old = border.getScale();
				border.setScale(scale);
				notifyOperators(sender, this, decode(-15146, -27973), String.format(decode(-15144, 9887), scale), String.format(decode(-15114, -10017), old));
			}
			return;
		}
		else if(args[0].equals(decode(-15122, 19373)))
		{
			// The same parsed integer feeds whichever of the two settings the second word selects.
			int distance;

			//validate params
			if(args.length < 3)
					throw new SyntaxException(decode(-15138, -23027));

			// Parsed before the second word is checked, so a negative or non-numeric third
			// argument fails even when the second word matches neither option.
			distance = parseIntMin(args[2], 0);
			if (args[1].equals(decode(-15142, 21021)))
			{
				if (args.length != 3)
					throw new SyntaxException(decode(-15134, -18157));
				// The old steps value is kept for the report before setSteps overwrites it.
				int n = border.getSteps();
				border.setSteps(distance);
				notifyOperators(sender, this, decode(-15118, -6432), distance, n);
			}
			else if (args[1].equals(decode(-15152, 12786)))
			{
				if (args.length != 3)
					throw new SyntaxException(decode(-15145, -18268));
				// The same pattern as steps: the old precision is read, then the new value is set
				// and both are reported.
				int precision = border.getPrecision();
				border.setPrecision(distance);
				notifyOperators(sender, this, decode(-15151, -20069), distance, precision);
			}
			return;
		}
		else if(!args[0].equals(decode(-15117, -24710)))
			throw new SyntaxException(decode(-15105, 28901));

		double size = border.getCurrentValue();
		// Adding 0.5 before flooring rounds to the nearest whole number, so 59.5 becomes 60 and
		// 59.4 becomes 59.
		sender.setCommandStat(MessageType.Handler.QUERY_RESULT, MathUtil.floor(size + 0.5));
		sender.addChatMessage(new ChatMessage(decode(-15116, -23613), String.format(decode(-15128, 9942), size)));
	}

	protected MapCamera getWorldBorder()
	{
		// Every subcommand acts on this one border; a subclass that overrides this method
		// redirects all of them.
		return Server.getServer().worlds[0].getWorldBorder();//border of the first loaded world
	}

	@Override
	public List<String> tabComplete(CommandSender sender, String[] args, BlockPos pos)
	{
		// With one word typed, all six first-word literals are offered, filtered by
		// getMatchingOptions.
		if(args.length == 1)
			return this.getMatchingOptions(args, decode(-15125, 32192),
					decode(-15130, 30679),
					decode(-15149, -18559),
					decode(-15150, 25575),
					decode(-15107, 31261),
					decode(-15147, 11253));
		// The second word gets one of two fixed choices, but only after this particular first
		// word.
		if(args.length == 2 && args[0].equals(decode(-15149, -18559)))
			return this.getMatchingOptions(args, new String[]{decode(-15126, 5138),
					decode(-15112, 11546)});
		// The second and third words are completed as coordinates, starting at argument index 1.
		if (args.length >= 2 && args.length <= 3 && args[0].equals(decode(-15130, 30679)))
			return this.getTabCompletionsCoordinate(args, 1, pos);
		// A different first word gets its own pair of second-word choices.
		if (args.length == 2 && args[0].equals(decode(-15150, 25575)))
			return getMatchingOptions(args, decode(-15119, 19908),
					decode(-15133, 21674));
		// Any other argument position or first word gets null instead of a list.
		return null;
	}
	private static String decode(int g, int f){
		// Only the low 16 bits of g are used, xored with 0xc4f9; a g whose low 16 bits are 0xc4f9
		// selects slot 0.
		int h = (g ^ 0xffffc4f9) & 0xffff;
		if(strings[h] == null) return "";
		// Decoding runs only once per slot; later calls return the interned cached string.
		if(decodedCache[h] == null){
				char[] v = strings[h].toCharArray();
				int pos0;
				// The low byte of the first stored character picks the base offset pos0 from this
				// fixed table, and the default case covers any value the listed cases miss.
				switch(v[0] & 0xff){
				case 0:
						pos0 = 0x00ab;
						break;
				case 1:
						pos0 = 0x009e;
						break;
				case 2:
						pos0 = 0x00c7;
						break;
				case 3:
						pos0 = 0x005e;
						break;
				case 4:
						pos0 = 0x0081;
						break;
				case 5:
						pos0 = 0x0047;
						break;
				case 6:
						pos0 = 0x0066;
						break;
				case 7:
						pos0 = 0x0029;
						break;
				case 8:
						pos0 = 0x00fc;
						break;
				case 9:
						pos0 = 0x00d0;
						break;
				case 10:
						pos0 = 0x00df;
						break;
				case 11:
						pos0 = 0x0062;
						break;
				case 12:
						pos0 = 0x0004;
						break;
				case 13:
						pos0 = 0x00ea;
						break;
				case 14:
						pos0 = 0x0085;
						break;
				case 15:
						pos0 = 0x002f;
						break;
				case 16:
						pos0 = 0x0021;
						break;
				case 17:
						pos0 = 0x00c4;
						break;
				case 18:
						pos0 = 0x0050;
						break;
				case 19:
						pos0 = 0x00dd;
						break;
				case 20:
						pos0 = 0x00b6;
						break;
				case 21:
						pos0 = 0x006a;
						break;
				case 22:
						pos0 = 0x007a;
						break;
				case 23:
						pos0 = 0x005f;
						break;
				case 24:
						pos0 = 0x00d5;
						break;
				case 25:
						pos0 = 0x0001;
						break;
				case 26:
						pos0 = 0x00e0;
						break;
				case 27:
						pos0 = 0x00a3;
						break;
				case 28:
						pos0 = 0x0075;
						break;
				case 29:
						pos0 = 0x0010;
						break;
				case 30:
						pos0 = 0x0087;
						break;
				case 31:
						pos0 = 0x003d;
						break;
				case 32:
						pos0 = 0x0078;
						break;
				case 33:
						pos0 = 0x002d;
						break;
				case 34:
						pos0 = 0x007f;
						break;
				case 35:
						pos0 = 0x007d;
						break;
				case 36:
						pos0 = 0x00cd;
						break;
				case 37:
						pos0 = 0x0036;
						break;
				case 38:
						pos0 = 0x00cf;
						break;
				case 39:
						pos0 = 0x000f;
						break;
				case 40:
						pos0 = 0x00b2;
						break;
				case 41:
						pos0 = 0x00ac;
						break;
				case 42:
						pos0 = 0x004a;
						break;
				case 43:
						pos0 = 0x0049;
						break;
				case 44:
						pos0 = 0x0083;
						break;
				case 45:
						pos0 = 0x006d;
						break;
				case 46:
						pos0 = 0x003f;
						break;
				case 47:
						pos0 = 0x0076;
						break;
				case 48:
						pos0 = 0x00ba;
						break;
				case 49:
						pos0 = 0x00f0;
						break;
				case 50:
						pos0 = 0x0094;
						break;
				case 51:
						pos0 = 0x00d2;
						break;
				case 52:
						pos0 = 0x00c9;
						break;
				case 53:
						pos0 = 0x00bb;
						break;
				case 54:
						pos0 = 0x0040;
						break;
				case 55:
						pos0 = 0x0033;
						break;
				case 56:
						pos0 = 0x0039;
						break;
				case 57:
						pos0 = 0x0000;
						break;
				case 58:
						pos0 = 0x0095;
						break;
				case 59:
						pos0 = 0x004e;
						break;
				case 60:
						pos0 = 0x00bc;
						break;
				case 61:
						pos0 = 0x0059;
						break;
				case 62:
						pos0 = 0x001d;
						break;
				case 63:
						pos0 = 0x00c5;
						break;
				case 64:
						pos0 = 0x00a7;
						break;
				case 65:
						pos0 = 0x0034;
						break;
				case 66:
						pos0 = 0x00a5;
						break;
				case 67:
						pos0 = 0x002a;
						break;
				case 68:
						pos0 = 0x0023;
						break;
				case 69:
						pos0 = 0x00d9;
						break;
				case 70:
						pos0 = 0x0084;
						break;
				case 71:
						pos0 = 0x009f;
						break;
				case 72:
						pos0 = 0x0073;
						break;
				case 73:
						pos0 = 0x0086;
						break;
				case 74:
						pos0 = 0x0053;
						break;
				case 75:
						pos0 = 0x004d;
						break;
				case 76:
						pos0 = 0x007b;
						break;
				case 77:
						pos0 = 0x00fe;
						break;
				case 78:
						pos0 = 0x00f4;
						break;
				case 79:
						pos0 = 0x0068;
						break;
				case 80:
						pos0 = 0x00ed;
						break;
				case 81:
						pos0 = 0x001e;
						break;
				case 82:
						pos0 = 0x00e2;
						break;
				case 83:
						pos0 = 0x0016;
						break;
				case 84:
						pos0 = 0x0003;
						break;
				case 85:
						pos0 = 0x00c6;
						break;
				case 86:
						pos0 = 0x00cb;
						break;
				case 87:
						pos0 = 0x002e;
						break;
				case 88:
						pos0 = 0x0097;
						break;
				case 89:
						pos0 = 0x0018;
						break;
				case 90:
						pos0 = 0x00b4;
						break;
				case 91:
						pos0 = 0x0071;
						break;
				case 92:
						pos0 = 0x0002;
						break;
				case 93:
						pos0 = 0x001a;
						break;
				case 94:
						pos0 = 0x003e;
						break;
				case 95:
						pos0 = 0x00d6;
						break;
				case 96:
						pos0 = 0x006c;
						break;
				case 97:
						pos0 = 0x0046;
						break;
				case 98:
						pos0 = 0x00c1;
						break;
				case 99:
						pos0 = 0x009b;
						break;
				case 100:
						pos0 = 0x00e8;
						break;
				case 101:
						pos0 = 0x003b;
						break;
				case 102:
						pos0 = 0x007c;
						break;
				case 103:
						pos0 = 0x0063;
						break;
				case 104:
						pos0 = 0x00f7;
						break;
				case 105:
						pos0 = 0x00e1;
						break;
				case 106:
						pos0 = 0x0070;
						break;
				case 107:
						pos0 = 0x006e;
						break;
				case 108:
						pos0 = 0x00bf;
						break;
				case 109:
						pos0 = 0x0027;
						break;
				case 110:
						pos0 = 0x0012;
						break;
				case 111:
						pos0 = 0x005d;
						break;
				case 112:
						pos0 = 0x00a2;
						break;
				case 113:
						pos0 = 0x0082;
						break;
				case 114:
						pos0 = 0x0088;
						break;
				case 115:
						pos0 = 0x00f5;
						break;
				case 116:
						pos0 = 0x0093;
						break;
				case 117:
						pos0 = 0x0038;
						break;
				case 118:
						pos0 = 0x004f;
						break;
				case 119:
						pos0 = 0x0077;
						break;
				case 120:
						pos0 = 0x00d4;
						break;
				case 121:
						pos0 = 0x00aa;
						break;
				case 122:
						pos0 = 0x006f;
						break;
				case 123:
						pos0 = 0x0011;
						break;
				case 124:
						pos0 = 0x00b1;
						break;
				case 125:
						pos0 = 0x0014;
						break;
				case 126:
						pos0 = 0x008a;
						break;
				case 127:
						pos0 = 0x00ec;
						break;
				case 128:
						pos0 = 0x0090;
						break;
				case 129:
						pos0 = 0x00f1;
						break;
				case 130:
						pos0 = 0x00b8;
						break;
				case 131:
						pos0 = 0x0064;
						break;
				case 132:
						pos0 = 0x0060;
						break;
				case 133:
						pos0 = 0x009c;
						break;
				case 134:
						pos0 = 0x0026;
						break;
				case 135:
						pos0 = 0x00a8;
						break;
				case 136:
						pos0 = 0x0028;
						break;
				case 137:
						pos0 = 0x0061;
						break;
				case 138:
						pos0 = 0x00fa;
						break;
				case 139:
						pos0 = 0x0092;
						break;
				case 140:
						pos0 = 0x00da;
						break;
				case 141:
						pos0 = 0x008c;
						break;
				case 142:
						pos0 = 0x0043;
						break;
				case 143:
						pos0 = 0x0067;
						break;
				case 144:
						pos0 = 0x00e6;
						break;
				case 145:
						pos0 = 0x0008;
						break;
				case 146:
						pos0 = 0x00d3;
						break;
				case 147:
						pos0 = 0x005b;
						break;
				case 148:
						pos0 = 0x0019;
						break;
				case 149:
						pos0 = 0x00ef;
						break;
				case 150:
						pos0 = 0x0035;
						break;
				case 151:
						pos0 = 0x00b7;
						break;
				case 152:
						pos0 = 0x0052;
						break;
				case 153:
						pos0 = 0x008d;
						break;
				case 154:
						pos0 = 0x006b;
						break;
				case 155:
						pos0 = 0x00d1;
						break;
				case 156:
						pos0 = 0x00b9;
						break;
				case 157:
						pos0 = 0x0015;
						break;
				case 158:
						pos0 = 0x0055;
						break;
				case 159:
						pos0 = 0x00cc;
						break;
				case 160:
						pos0 = 0x00c8;
						break;
				case 161:
						pos0 = 0x009d;
						break;
				case 162:
						pos0 = 0x00ad;
						break;
				case 163:
						pos0 = 0x00bd;
						break;
				case 164:
						pos0 = 0x000b;
						break;
				case 165:
						pos0 = 0x00e4;
						break;
				case 166:
						pos0 = 0x0080;
						break;
				case 167:
						pos0 = 0x0074;
						break;
				case 168:
						pos0 = 0x0032;
						break;
				case 169:
						pos0 = 0x005a;
						break;
				case 170:
						pos0 = 0x00de;
						break;
				case 171:
						pos0 = 0x0013;
						break;
				case 172:
						pos0 = 0x0042;
						break;
				case 173:
						pos0 = 0x009a;
						break;
				case 174:
						pos0 = 0x0031;
						break;
				case 175:
						pos0 = 0x0005;
						break;
				case 176:
						pos0 = 0x00d8;
						break;
				case 177:
						pos0 = 0x00a1;
						break;
				case 178:
						pos0 = 0x00f3;
						break;
				case 179:
						pos0 = 0x00be;
						break;
				case 180:
						pos0 = 0x00e5;
						break;
				case 181:
						pos0 = 0x0058;
						break;
				case 182:
						pos0 = 0x00a0;
						break;
				case 183:
						pos0 = 0x00e7;
						break;
				case 184:
						pos0 = 0x0041;
						break;
				case 185:
						pos0 = 0x00fd;
						break;
				case 186:
						pos0 = 0x001b;
						break;
				case 187:
						pos0 = 0x0079;
						break;
				case 188:
						pos0 = 0x007e;
						break;
				case 189:
						pos0 = 0x00fb;
						break;
				case 190:
						pos0 = 0x001c;
						break;
				case 191:
						pos0 = 0x0098;
						break;
				case 192:
						pos0 = 0x002b;
						break;
				case 193:
						pos0 = 0x00f2;
						break;
				case 194:
						pos0 = 0x00ca;
						break;
				case 195:
						pos0 = 0x0044;
						break;
				case 196:
						pos0 = 0x0024;
						break;
				case 197:
						pos0 = 0x00f9;
						break;
				case 198:
						pos0 = 0x003a;
						break;
				case 199:
						pos0 = 0x00eb;
						break;
				case 200:
						pos0 = 0x00c0;
						break;
				case 201:
						pos0 = 0x0072;
						break;
				case 202:
						pos0 = 0x00b0;
						break;
				case 203:
						pos0 = 0x0069;
						break;
				case 204:
						pos0 = 0x000c;
						break;
				case 205:
						pos0 = 0x00b3;
						break;
				case 206:
						pos0 = 0x00f6;
						break;
				case 207:
						pos0 = 0x0096;
						break;
				case 208:
						pos0 = 0x000a;
						break;
				case 209:
						pos0 = 0x00ff;
						break;
				case 210:
						pos0 = 0x0091;
						break;
				case 211:
						pos0 = 0x002c;
						break;
				case 212:
						pos0 = 0x00db;
						break;
				case 213:
						pos0 = 0x0022;
						break;
				case 214:
						pos0 = 0x00a9;
						break;
				case 215:
						pos0 = 0x0048;
						break;
				case 216:
						pos0 = 0x000d;
						break;
				case 217:
						pos0 = 0x0099;
						break;
				case 218:
						pos0 = 0x00a4;
						break;
				case 219:
						pos0 = 0x008f;
						break;
				case 220:
						pos0 = 0x004b;
						break;
				case 221:
						pos0 = 0x0045;
						break;
				case 222:
						pos0 = 0x000e;
						break;
				case 223:
						pos0 = 0x00c3;
						break;
				case 224:
						pos0 = 0x0007;
						break;
				case 225:
						pos0 = 0x00ee;
						break;
				case 226:
						pos0 = 0x00e3;
						break;
				case 227:
						pos0 = 0x00c2;
						break;
				case 228:
						pos0 = 0x008b;
						break;
				case 229:
						pos0 = 0x00a6;
						break;
				case 230:
						pos0 = 0x001f;
						break;
				case 231:
						pos0 = 0x008e;
						break;
				case 232:
						pos0 = 0x0025;
						break;
				case 233:
						pos0 = 0x00ce;
						break;
				case 234:
						pos0 = 0x0051;
						break;
				case 235:
						pos0 = 0x0089;
						break;
				case 236:
						pos0 = 0x0006;
						break;
				case 237:
						pos0 = 0x0020;
						break;
				case 238:
						pos0 = 0x00af;
						break;
				case 239:
						pos0 = 0x003c;
						break;
				case 240:
						pos0 = 0x00dc;
						break;
				case 241:
						pos0 = 0x0054;
						break;
				case 242:
						pos0 = 0x00ae;
						break;
				case 243:
						pos0 = 0x00f8;
						break;
				case 244:
						pos0 = 0x0065;
						break;
				case 245:
						pos0 = 0x0037;
						break;
				case 246:
						pos0 = 0x0017;
						break;
				case 247:
						pos0 = 0x00b5;
						break;
				case 248:
						pos0 = 0x0009;
						break;
				case 249:
						pos0 = 0x0056;
						break;
				case 250:
						pos0 = 0x005c;
						break;
				case 251:
						pos0 = 0x00e9;
						break;
				case 252:
						pos0 = 0x004c;
						break;
				case 253:
						pos0 = 0x00d7;
						break;
				case 254:
						pos0 = 0x0030;
						break;
				default:
						pos0 = 0x0057;
						break;
				}
				// The low byte of f minus pos0, wrapped into 0..255: a low byte of 0x10 with pos0
				// 0x20 gives -16, then 240.
				int pos2 = (f & 255) - pos0;
				if(pos2 < 0){
						pos2 += 256;
				}
				// The same wrap is applied to the high byte of f's lower 16 bits, giving the seed
				// for odd positions.
				int pos3 = ((f & 65535) >>> 8) - pos0;
				if(pos3 < 0){
						pos3 += 256;
				}
				// Even and odd positions use separate running keys, so each character depends only
				// on earlier characters of the same parity.
				for (int i = 0; i < v.length; i++) {
						boolean l = i % 2 != 0;
						if(l){
								v[i] = ((char) (v[i] ^ pos3));
								// The key is rotated right by 3 within eight bits and then mixed
								// with the character just decoded, which chains every following
								// odd position to this one.
								pos3 = ((pos3 >>> 3 | pos3 << 5) ^ v[i]) & 255;
						}else{
								v[i] = (char) (v[i] ^ pos2);
								// Same update for the even-position key, using the character just
								// produced.
								pos2 = ((pos2 >>> 3 | pos2 << 5) ^ v[i]) & 255;
						}
				}
				// Interning lets equal decoded strings share one instance.
				decodedCache[h] = new String(v).intern();
		}
		return decodedCache[h];
}
}
