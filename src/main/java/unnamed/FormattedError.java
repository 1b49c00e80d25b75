/*
 * Message exception that takes a format string with arguments, while the no-argument form uses a
 * default message computed in the static block.
 */
package unnamed;

public class FormattedError extends MessageException
{
	private static final String DEFAULT_MESSAGE;
	static {
		// Each character is changed in place: its index modulo 7 selects a constant, that constant
		// XORed with key is XORed into the character, and the finished text is interned.
		char[] ch;
		int key, length, index, value, flag;
		ch = "".toCharArray();
		length = ch.length;
		index = 0;
		key = 7;
		flag = (length <= 1 ? 0 : 1);
		if (length == 0) flag = 1;
		while( true ) {
			while( !(flag != 0) ) {
				value = ch[index];
				switch(index % 7) {
				case 0:
					value ^= key ^ 45;
					break;
				case 1:
					value ^= key ^ 4;
					break;
				case 2:
					value ^= key ^ 73;
					break;
				case 3:
					value ^= key ^ 121;
					break;
				case 4:
					value ^= key ^ 14;
					break;
				case 5:
					value ^= key ^ 109;
					break;
				default:
					value ^= key ^ 8;
				}
				ch[index++] = (char) value;
				if( key != 0 ) {
					flag = 1;
				}
			}
			if( !(length > index) )
				break;
			flag = 0;
		}
		DEFAULT_MESSAGE = new String(ch).intern();
	}
	
	public FormattedError()
	{
		super(DEFAULT_MESSAGE, new Object[0]);
	}
	
	public FormattedError(String string, Object... objects)
	{
		super(string, objects);
	}
}
