package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * An ordered list of resource sources which are searched for resources.
 * Directories, JAR files and single files are supported.  Sources may be
 * added and removed at run-time.
 * <p>
 * Each {@linkplain #addFirst added} source is consulted in list order when a
 * resource is requested.
 */
final class ClassPath
{
	/** Pointer to the head of the resource source chain. */
	protected ChainNode head = null;


	/**
	 * Constructs an empty list of resource sources.  As new entries are
	 * added, the list is searched in order for resources.
	 * @see #findResourceStream(String)
	 */
	public ClassPath()
	{
		// empty
	}


	/**
	 * Yields a <var>system</var>-dependent string representation of this set of
	 * resource sources, listed in search order and separated by the platform's
	 * path separator.
	 * @return a sequence of the sources' string forms
	 * @see #findResourceStream(String)
	 */
	@Override
	public String toString()
	{
		StringBuffer buffer = new StringBuffer();

		buffer.append( decodeString(-7182, -26966) );
		ChainNode node;
		for(node = head; node != null; node = node.next)
		{
			buffer.append(node.source.toString());
			buffer.append(File.pathSeparatorChar);
		}
		buffer.append(']');

		return buffer.toString();
	}


	/**
	 * Synchronously adds a source from which resources can be located as the
	 * head of the search list (to get first chance at a resource request).
	 * @param newSource a novel source from which classes can be loaded
	 * @return an argument equal to <var>newSource</var> after adding it to the
	 * head of the loader list
	 */
	public synchronized ResourceSource addFirst(ResourceSource newSource)
	{
		head = new ChainNode(newSource, head);
		return newSource;	// for chaining calls
	}


	/**
	 * Synchronously adds a source from which resources can be located as the
	 * tail of the search list (to be consulted last).
	 * @param newSource a novel source from which classes can be loaded
	 * @return an argument equal to <var>newSource</var> after adding it to the
	 * tail of the loader list
	 */
	public synchronized ResourceSource addLast(ResourceSource newSource)
	{
		ChainNode newTail = new ChainNode(newSource, null);

		if (head == null)
			head = newTail;
		else
		{
			ChainNode oldTail = head;
			while (oldTail.next != null)
				oldTail = oldTail.next;
			oldTail.next = newTail;
		}
		return newSource;	// for chaining calls
	}


	/**
	 * Synchronously removes a resource source from the list of sources from
	 * which resources are sought.  The source is {@linkplain
	 * ResourceSource#close closed} prior to return, whether or not it was
	 * found in the list.
	 * @param source a resource source to remove from this list
	 * @see #addFirst(ResourceSource)
	 * @see ResourceSource#close()
	 */
	public synchronized void remove(ResourceSource source)
	{
		ChainNode node = head;
		ResourceSource target;

		// special case of removing head of the list:
		if (node == null)
			target = source;
		else if (node.source == source)
		{
			target = source;
			head = node.next;
		}
		else
		{
		for(;;)
		{
			if (node.next == null)
			{
				// the end of the list has been reached
				target = source;
				break;
			}
			else if ((target = node.next.source) == source)
			{
				// unlink every later member holding the source
				node.next = node.next.next;
				target = source;
			}
			else
				node = node.next;
		}
		}

		target.close();
	}


	/**
	 * Adds a new {@link SystemLoader} at the tail of the search list, so that
	 * sources added before it have precedence.
	 * @return the newly added system loader
	 */
	public ResourceSource addSystemLoader()
	{
		return addLast( new SystemLoader() );
	}


	/**
	 * Adds a path from which resources can be located as the head of the search
	 * list (to get first chance at a resource request).
	 * @param pathName a JAR file, a directory or a file from which resources
	 * are found
	 * @return a newly {@linkplain #openLoader(String) created} loader
	 * @throws LookupException unless {@link #openLoader(String)} succeeds
	 * @see #openLoader(String)
	 */
	public ResourceSource addPath(String pathName) throws LookupException
	{
		return addFirst(openLoader(pathName));
	}


	/**
	 * Adds a path from which resources can be located as the tail of the search
	 * list (to be consulted last).
	 * @param pathName a JAR file, a directory or a file from which resources
	 * are found
	 * @return a newly {@linkplain #openLoader(String) created} loader
	 * @throws LookupException unless {@link #openLoader(String)} succeeds
	 * @see #openLoader(String)
	 */
	public ResourceSource appendPath(String pathName) throws LookupException
	{
		return addLast(openLoader(pathName));
	}


	/**
	 * Attempts to create a resource source for a given <var>pathName</var>.
	 * <p>
	 * If <var>pathName</var> ends with either of two fixed suffixes (compared
	 * in lower case), a {@link JarLoader} is created for it.
	 * <p>
	 * Else if <var>pathName</var> is longer than two characters and ends with
	 * a <code>'*'</code> preceded by <code>'/'</code> or the platform's file
	 * separator, a {@link DirectoryLoader} is created for the part before those
	 * two characters.
	 * <p>
	 * Otherwise a {@link FileLoader} is created for <var>pathName</var>.
	 * @param pathName either a JAR file, a directory or a file from which
	 * resources can be found
	 * @throws LookupException if creating the loader fails
	 */
	private static ResourceSource openLoader(String pathName)
			throws LookupException
	{
		String lowerName = pathName.toLowerCase();
		boolean isJar = lowerName.endsWith( decodeString(-7180, -8479) );
		if (isJar || lowerName.endsWith( decodeString(-7178, 18323) ))
			return new JarLoader( pathName );
		else
		{
			int nameLength = pathName.length();

			if (nameLength > 2 && pathName.charAt(nameLength-1) == '*')
			{
				char finalChar = pathName.charAt(nameLength-2);
				if (finalChar == '/' || finalChar == File.separatorChar)
				{
					String dirName = pathName.substring(0, nameLength-2);
					return new DirectoryLoader( dirName );
				}
			}
		}

		// not a JAR file or a directory search path
		return new FileLoader( pathName );
	}


	/**
	 * Fetches a resource stream from a previously added source, and writes it
	 * to <var>outs</var>.
	 * <p>
	 * Note that the method {@linkplain InputStream#close() closes} the input
	 * stream it opened, but not the specified <var>outs</var>.
	 * @param named a pathname requesting a resource from a previously
	 * {@link #addFirst addFirst}'ed resource container
	 * @param outs an already open, writable stream into which the content
	 * associated with <var>named</var> is copied in raw form
	 * @throws LookupException if the resource can not be found
	 * @throws IOException in case of trouble copying the contents to
	 * <var>outs</var>
	 * @throws RewriteException declared for callers of this method
	 */
	void writeResourceTo(String named, OutputStream outs)
		throws LookupException, IOException, RewriteException
	{
		InputStream ins = findResourceStream(named);
		if (ins == null)
			throw new LookupException(named);

		try
		{
			copyStream(ins, outs);
		}
		finally
		{
			ins.close();
		}
	}


	/**
	 * Opens the content associated with a given name from the sources
	 * previously added to this list.  If more than one source contains a
	 * resource with this name, the first is used.
	 * <p>
	 * Note that the stream returned by this method must be
	 * {@linkplain InputStream#close() closed} by the caller when no longer
	 * needed.
	 * @param name a pathname requesting a resource from a previously
	 * {@link #addFirst addFirst}'ed resource container
	 * @return an open stream which the caller reads and then
	 * {@linkplain InputStream#close() closes}, or <code>null</code> if no
	 * source has the resource
	 * @throws LookupException if no source yields the resource and at least
	 * one source failed; the first such failure is thrown
	 */
	InputStream findResourceStream(String name)
		throws LookupException
	{
		LookupException delayedException = null;

		InputStream bytes = null;
		ChainNode node = head;
		while (node != null)
		{
			try
			{
				bytes = node.source.findStream(name);
			}
			catch (LookupException lx)
			{
				if (delayedException == null)
					delayedException = lx;
			}

			if (bytes != null)
				return bytes;
			else
				node = node.next;
		}

		if (delayedException != null)
			throw delayedException;
		else
			return null;
	}


	/**
	 * Locates a resource by name and, if found, returns the URL from which it
	 * could be opened.
	 * @param name the name of the resource
	 * @return the URL yielded by the first source which has the resource, or
	 * <code>null</code> if none has it
	 */
	public URL findResourceUrl(String name)
	{
		ChainNode node = head;
		while (node != null)
		{
			URL resUrl = node.source.findUrl(name);
			if (resUrl != null)
				return resUrl;
			else
				node = node.next;
		}
		return null;
	}


	/**
	 * Reads a stream, returning its bytes in a buffer.  At most eight buffers
	 * are filled, each twice the size of its predecessor.
	 * @param ins an arbitrarily long stream of bytes
	 * @return a buffer loaded with the stream's entire content
	 * @throws IOException in case of trouble reading the stream, or if the
	 * stream does not fit into the buffers
	 */
	public static byte[] readAllBytes(InputStream ins)
		throws IOException
	{
		final byte[][] storage = new byte[8][];
		int bufSize = 4096;
		int bufs = 0;
		while (bufs < 8)
		{
			storage[bufs] = new byte[bufSize];
			for (int bytes = 0;;)
			{
				int count = ins.read(storage[bufs], bytes, bufSize - bytes);
				if (count < 0)
				{
					// end of stream: the full buffers before this one
					// hold bufSize - 4096 bytes in all
					byte[] result = new byte[bufSize - 4096 + bytes];
					int offset = 0;
					for (int buf = 0; buf < bufs; buf++)
					{
						System.arraycopy(storage[buf], 0, result, offset, offset+4096);
						offset += offset+4096;
					}
					System.arraycopy(storage[bufs], 0, result, offset, bytes);
					return result;
				}
				else
					bytes += count;

				if (bytes < bufSize)
					// full buffer not yet read
					continue;
				else
					// full buffer read
					break;
			}

			bufSize *= 2;
			bufs++;
		}

		throw new IOException( decodeString(-7179, -3679) );
	}


	/**
	 * Reads bytes from an input stream, copying them to an output stream.  The
	 * two streams are left in their prior state with regard to being open or
	 * closed, as closing is presumed to be the purview of the original creator.
	 * The buffer doubles in size for each of the first eight fills; at most
	 * sixty-four buffers are copied.
	 * @param ins a source stream
	 * @param outs an output stream, not necessarily synchronized
	 * @throws IOException in case of trouble reading from or writing to the
	 * streams, or if the stream is too long
	 */
	public static void copyStream(InputStream ins, OutputStream outs)
		throws IOException
	{
		int bufSize = 4096;
		byte[] buf = null;
		int bufs = 0;
		while (bufs < 64)
		{
			if (bufs < 8)
			{
				bufSize *= 2;
				buf = new byte[bufSize];
			}
			for (int bytes = 0;;)
			{
				int count = ins.read(buf, bytes, bufSize - bytes);
				if (count < 0)
				{
					outs.write(buf, 0, bytes);
					return;
				}
				else
					bytes += count;

				if (bytes < bufSize)
					// full buffer not yet read
					continue;
				else
				{
					// full buffer read
					outs.write(buf);
					break;
				}
			}

			bufs++;
		}

		throw new IOException( decodeString(-7177, 5266) );
	}

	/**
	 * Returns its parameter unchanged.
	 * @param x an exception
	 * @return the same exception
	 */
	private static Exception passThrough(Exception x)
	{
		return x;
	}
	private static final String[] encodedStrings;
	private static final String[] decodedStrings;
	static
	{
		String delimitedText = "";
		String[] stringArray = new String[5];
		int stringCount = 0;
		int delimiterCount = "".length();
		char delimiterCharacter = 4;
		int cycle = 105;
		boolean lastText = false;
		int offset = -1;
		if (delimiterCount > 0)
		while (true)
		{
			offset++;
			String nextString = delimitedText.substring(offset, offset + delimiterCharacter);
			char[] workingArray = nextString.toCharArray();
			int index = 0;
			do
			{
				char dataCharacter = workingArray[index];
				char keyCharacter;
				switch (index % 7)
				{
				default:
					keyCharacter = 77;
					break;
				case 0:
					keyCharacter = 93;
					break;
				case 1:
					keyCharacter = 72;
					break;
				case 2:
					keyCharacter = 96;
					break;
				case 3:
					keyCharacter = 81;
					break;
				case 4:
					keyCharacter = 45;
					break;
				case 5:
					keyCharacter = 95;
					break;
				}
				keyCharacter = (char)(keyCharacter ^ cycle);
				workingArray[index++] = (char)(dataCharacter ^ keyCharacter);
			}
			while (index < workingArray.length);

			stringArray[stringCount++] = (new String(workingArray)).intern();
			offset += delimiterCharacter;
			if (offset < delimiterCount)
			{
				// each further segment is preceded by its length
				delimiterCharacter = delimitedText.charAt(offset);
				continue;
			}
			if (lastText)
				break;

			// the second packed text is decoded with another cycle value
			delimitedText = "";
			delimiterCount = delimitedText.length();
			delimiterCharacter = 13;
			offset = -1;
			cycle = 121;
			lastText = true;
		}
		encodedStrings = stringArray;
		decodedStrings = new String[5];
	}
	private static String decodeString(int keyLong, int seedLong)
	{
	  int stringIndex = (keyLong ^ 0xffffe3f6) & 0x0000ffff;
	  if (encodedStrings[stringIndex] == null) return "";
	  if (decodedStrings[stringIndex] == null)
	  {
		char[] characterArray = encodedStrings[stringIndex].toCharArray();
		
		int  nybbleValue = characterArray[0] & 0xff;
		char sequence;
		switch (nybbleValue)
		{
		default:
		  sequence = 58;
		  break;
		case 0:
		  sequence = 143;
		  break;
		case 1:
		  sequence = 55;
		  break;
		case 2:
		  sequence = 161;
		  break;
		case 3:
		  sequence = 19;
		  break;
		case 4:
		  sequence = 150;
		  break;
		case 5:
		  sequence = 209;
		  break;
		case 6:
		  sequence = 127;
		  break;
		case 7:
		  sequence = 248;
		  break;
		case 8:
		  sequence = 69;
		  break;
		case 9:
		  sequence = 93;
		  break;
		case 10:
		  sequence = 12;
		  break;
		case 11:
		  sequence = 99;
		  break;
		case 12:
		  sequence = 22;
		  break;
		case 13:
		  sequence = 51;
		  break;
		case 14:
		  sequence = 24;
		  break;
		case 15:
		  sequence = 198;
		  break;
		case 16:
		  sequence = 140;
		  break;
		case 17:
		  sequence = 171;
		  break;
		case 18:
		  sequence = 125;
		  break;
		case 19:
		  sequence = 131;
		  break;
		case 20:
		  sequence = 41;
		  break;
		case 21:
		  sequence = 227;
		  break;
		case 22:
		  sequence = 70;
		  break;
		case 23:
		  sequence = 194;
		  break;
		case 24:
		  sequence = 142;
		  break;
		case 25:
		  sequence = 21;
		  break;
		case 26:
		  sequence = 135;
		  break;
		case 27:
		  sequence = 237;
		  break;
		case 28:
		  sequence = 20;
		  break;
		case 29:
		  sequence = 250;
		  break;
		case 30:
		  sequence = 102;
		  break;
		case 31:
		  sequence = 222;
		  break;
		case 32:
		  sequence = 199;
		  break;
		case 33:
		  sequence = 96;
		  break;
		case 34:
		  sequence = 132;
		  break;
		case 35:
		  sequence = 105;
		  break;
		case 36:
		  sequence = 165;
		  break;
		case 37:
		  sequence = 117;
		  break;
		case 38:
		  sequence = 206;
		  break;
		case 39:
		  sequence = 17;
		  break;
		case 40:
		  sequence = 29;
		  break;
		case 41:
		  sequence = 82;
		  break;
		case 42:
		  sequence = 27;
		  break;
		case 43:
		  sequence = 172;
		  break;
		case 44:
		  sequence = 109;
		  break;
		case 45:
		  sequence = 124;
		  break;
		case 46:
		  sequence = 11;
		  break;
		case 47:
		  sequence = 60;
		  break;
		case 48:
		  sequence = 211;
		  break;
		case 49:
		  sequence = 255;
		  break;
		case 50:
		  sequence = 83;
		  break;
		case 51:
		  sequence = 14;
		  break;
		case 52:
		  sequence = 180;
		  break;
		case 53:
		  sequence = 214;
		  break;
		case 54:
		  sequence = 73;
		  break;
		case 55:
		  sequence = 170;
		  break;
		case 56:
		  sequence = 123;
		  break;
		case 57:
		  sequence = 239;
		  break;
		case 58:
		  sequence = 15;
		  break;
		case 59:
		  sequence = 66;
		  break;
		case 60:
		  sequence = 68;
		  break;
		case 61:
		  sequence = 195;
		  break;
		case 62:
		  sequence = 115;
		  break;
		case 63:
		  sequence = 78;
		  break;
		case 64:
		  sequence = 121;
		  break;
		case 65:
		  sequence = 154;
		  break;
		case 66:
		  sequence = 178;
		  break;
		case 67:
		  sequence = 116;
		  break;
		case 68:
		  sequence = 89;
		  break;
		case 69:
		  sequence = 48;
		  break;
		case 70:
		  sequence = 233;
		  break;
		case 71:
		  sequence = 64;
		  break;
		case 72:
		  sequence = 251;
		  break;
		case 73:
		  sequence = 107;
		  break;
		case 74:
		  sequence = 213;
		  break;
		case 75:
		  sequence = 216;
		  break;
		case 76:
		  sequence = 164;
		  break;
		case 77:
		  sequence = 205;
		  break;
		case 78:
		  sequence = 72;
		  break;
		case 79:
		  sequence = 173;
		  break;
		case 80:
		  sequence = 91;
		  break;
		case 81:
		  sequence = 167;
		  break;
		case 82:
		  sequence = 100;
		  break;
		case 83:
		  sequence = 252;
		  break;
		case 84:
		  sequence = 104;
		  break;
		case 85:
		  sequence = 43;
		  break;
		case 86:
		  sequence = 190;
		  break;
		case 87:
		  sequence = 49;
		  break;
		case 88:
		  sequence = 151;
		  break;
		case 89:
		  sequence = 35;
		  break;
		case 90:
		  sequence = 138;
		  break;
		case 91:
		  sequence = 166;
		  break;
		case 92:
		  sequence = 221;
		  break;
		case 93:
		  sequence = 197;
		  break;
		case 94:
		  sequence = 97;
		  break;
		case 95:
		  sequence = 230;
		  break;
		case 96:
		  sequence = 119;
		  break;
		case 97:
		  sequence = 94;
		  break;
		case 98:
		  sequence = 202;
		  break;
		case 99:
		  sequence = 88;
		  break;
		case 100:
		  sequence = 187;
		  break;
		case 101:
		  sequence = 38;
		  break;
		case 102:
		  sequence = 240;
		  break;
		case 103:
		  sequence = 106;
		  break;
		case 104:
		  sequence = 175;
		  break;
		case 105:
		  sequence = 186;
		  break;
		case 106:
		  sequence = 208;
		  break;
		case 107:
		  sequence = 160;
		  break;
		case 108:
		  sequence = 33;
		  break;
		case 109:
		  sequence = 77;
		  break;
		case 110:
		  sequence = 235;
		  break;
		case 111:
		  sequence = 141;
		  break;
		case 112:
		  sequence = 0;
		  break;
		case 113:
		  sequence = 46;
		  break;
		case 114:
		  sequence = 215;
		  break;
		case 115:
		  sequence = 203;
		  break;
		case 116:
		  sequence = 226;
		  break;
		case 117:
		  sequence = 95;
		  break;
		case 118:
		  sequence = 65;
		  break;
		case 119:
		  sequence = 191;
		  break;
		case 120:
		  sequence = 75;
		  break;
		case 121:
		  sequence = 217;
		  break;
		case 122:
		  sequence = 37;
		  break;
		case 123:
		  sequence = 146;
		  break;
		case 124:
		  sequence = 247;
		  break;
		case 125:
		  sequence = 45;
		  break;
		case 126:
		  sequence = 156;
		  break;
		case 127:
		  sequence = 136;
		  break;
		case 128:
		  sequence = 114;
		  break;
		case 129:
		  sequence = 3;
		  break;
		case 130:
		  sequence = 53;
		  break;
		case 131:
		  sequence = 232;
		  break;
		case 132:
		  sequence = 67;
		  break;
		case 133:
		  sequence = 181;
		  break;
		case 134:
		  sequence = 120;
		  break;
		case 135:
		  sequence = 242;
		  break;
		case 136:
		  sequence = 168;
		  break;
		case 137:
		  sequence = 111;
		  break;
		case 138:
		  sequence = 98;
		  break;
		case 139:
		  sequence = 207;
		  break;
		case 140:
		  sequence = 182;
		  break;
		case 141:
		  sequence = 253;
		  break;
		case 142:
		  sequence = 31;
		  break;
		case 143:
		  sequence = 57;
		  break;
		case 144:
		  sequence = 5;
		  break;
		case 145:
		  sequence = 103;
		  break;
		case 146:
		  sequence = 4;
		  break;
		case 147:
		  sequence = 177;
		  break;
		case 148:
		  sequence = 90;
		  break;
		case 149:
		  sequence = 149;
		  break;
		case 150:
		  sequence = 42;
		  break;
		case 151:
		  sequence = 63;
		  break;
		case 152:
		  sequence = 155;
		  break;
		case 153:
		  sequence = 184;
		  break;
		case 154:
		  sequence = 220;
		  break;
		case 155:
		  sequence = 9;
		  break;
		case 156:
		  sequence = 54;
		  break;
		case 157:
		  sequence = 224;
		  break;
		case 158:
		  sequence = 6;
		  break;
		case 159:
		  sequence = 189;
		  break;
		case 160:
		  sequence = 212;
		  break;
		case 161:
		  sequence = 74;
		  break;
		case 162:
		  sequence = 8;
		  break;
		case 163:
		  sequence = 13;
		  break;
		case 164:
		  sequence = 62;
		  break;
		case 165:
		  sequence = 183;
		  break;
		case 166:
		  sequence = 16;
		  break;
		case 167:
		  sequence = 28;
		  break;
		case 168:
		  sequence = 234;
		  break;
		case 169:
		  sequence = 101;
		  break;
		case 170:
		  sequence = 80;
		  break;
		case 171:
		  sequence = 113;
		  break;
		case 172:
		  sequence = 26;
		  break;
		case 173:
		  sequence = 243;
		  break;
		case 174:
		  sequence = 36;
		  break;
		case 175:
		  sequence = 174;
		  break;
		case 176:
		  sequence = 133;
		  break;
		case 177:
		  sequence = 118;
		  break;
		case 178:
		  sequence = 238;
		  break;
		case 179:
		  sequence = 137;
		  break;
		case 180:
		  sequence = 157;
		  break;
		case 181:
		  sequence = 92;
		  break;
		case 182:
		  sequence = 56;
		  break;
		case 183:
		  sequence = 158;
		  break;
		case 184:
		  sequence = 52;
		  break;
		case 185:
		  sequence = 144;
		  break;
		case 186:
		  sequence = 196;
		  break;
		case 187:
		  sequence = 32;
		  break;
		case 188:
		  sequence = 18;
		  break;
		case 189:
		  sequence = 129;
		  break;
		case 190:
		  sequence = 10;
		  break;
		case 191:
		  sequence = 225;
		  break;
		case 192:
		  sequence = 122;
		  break;
		case 193:
		  sequence = 254;
		  break;
		case 194:
		  sequence = 145;
		  break;
		case 195:
		  sequence = 229;
		  break;
		case 196:
		  sequence = 147;
		  break;
		case 197:
		  sequence = 1;
		  break;
		case 198:
		  sequence = 148;
		  break;
		case 199:
		  sequence = 245;
		  break;
		case 200:
		  sequence = 79;
		  break;
		case 201:
		  sequence = 71;
		  break;
		case 202:
		  sequence = 76;
		  break;
		case 203:
		  sequence = 231;
		  break;
		case 204:
		  sequence = 84;
		  break;
		case 205:
		  sequence = 219;
		  break;
		case 206:
		  sequence = 85;
		  break;
		case 207:
		  sequence = 159;
		  break;
		case 208:
		  sequence = 39;
		  break;
		case 209:
		  sequence = 246;
		  break;
		case 210:
		  sequence = 152;
		  break;
		case 211:
		  sequence = 81;
		  break;
		case 212:
		  sequence = 128;
		  break;
		case 213:
		  sequence = 210;
		  break;
		case 214:
		  sequence = 108;
		  break;
		case 215:
		  sequence = 200;
		  break;
		case 216:
		  sequence = 169;
		  break;
		case 217:
		  sequence = 249;
		  break;
		case 218:
		  sequence = 134;
		  break;
		case 219:
		  sequence = 218;
		  break;
		case 220:
		  sequence = 2;
		  break;
		case 221:
		  sequence = 50;
		  break;
		case 222:
		  sequence = 201;
		  break;
		case 223:
		  sequence = 163;
		  break;
		case 224:
		  sequence = 179;
		  break;
		case 225:
		  sequence = 130;
		  break;
		case 226:
		  sequence = 162;
		  break;
		case 227:
		  sequence = 25;
		  break;
		case 228:
		  sequence = 193;
		  break;
		case 229:
		  sequence = 59;
		  break;
		case 230:
		  sequence = 110;
		  break;
		case 231:
		  sequence = 241;
		  break;
		case 232:
		  sequence = 244;
		  break;
		case 233:
		  sequence = 176;
		  break;
		case 234:
		  sequence = 87;
		  break;
		case 235:
		  sequence = 185;
		  break;
		case 236:
		  sequence = 61;
		  break;
		case 237:
		  sequence = 192;
		  break;
		case 238:
		  sequence = 44;
		  break;
		case 239:
		  sequence = 30;
		  break;
		case 240:
		  sequence = 153;
		  break;
		case 241:
		  sequence = 47;
		  break;
		case 242:
		  sequence = 228;
		  break;
		case 243:
		  sequence = 112;
		  break;
		case 244:
		  sequence = 126;
		  break;
		case 245:
		  sequence = 34;
		  break;
		case 246:
		  sequence = 223;
		  break;
		case 247:
		  sequence = 139;
		  break;
		case 248:
		  sequence = 7;
		  break;
		case 249:
		  sequence = 188;
		  break;
		case 250:
		  sequence = 236;
		  break;
		case 251:
		  sequence = 204;
		  break;
		case 252:
		  sequence = 86;
		  break;
		case 253:
		  sequence = 40;
		  break;
		case 254:
		  sequence = 23;
		  break;
		}

		int highDecoder = (seedLong & 0xff) - sequence;
		if (highDecoder < 0)
		  highDecoder += 0x100;
		int lowDecoder = ((seedLong & 0xffff) >>> 8) - sequence;
		if (lowDecoder < 0)
		  lowDecoder += 0x100;

		for (int index = 0; index < characterArray.length; index++)
		{
		  int remainder = index % 2;
		  if (remainder == 0)
		  {
			characterArray[index] ^= highDecoder;
			highDecoder = (((highDecoder >>> 3) | (highDecoder << 5))
				^ characterArray[index]) & 0x000000ff;
		  }
		  else
		  {
			characterArray[index] ^= lowDecoder;
			lowDecoder = (((lowDecoder >>> 3) | (lowDecoder << 5))
				^ characterArray[index]) & 0x000000ff;
		  }
		}

		decodedStrings[stringIndex] = (new String(characterArray)).intern();
	  }
	  return decodedStrings[stringIndex];
	}
}
