/*
 * Message exception built from a format string and arguments, or from a default message fixed when
 * the class initialises.
 */
package unnamed;

public class NumberInvalidException extends MessageException
{
	private static final String DEFAULT_MESSAGE;
	static {
		// The flag gates the inner loop, which sets it after each character and has it cleared
		// only while characters remain, so each pass handles one character by XORing it with key
		// and a constant chosen by index modulo 7.
		char[] ch;
		int length, key, index, value, flag;
		ch = "".toCharArray();
		length = ch.length;
		index = 0;
		key = 74;
		flag = (length <= 1 ? 0 : 1);
		if (length == 0) flag = 1;
		while( true ) {
			while( !(flag != 0) ) {
				value = ch[index];
				switch(index % 7) {
				case 0:
					value ^= key ^ 93;
					break;
				case 1:
					value ^= key ^ 16;
					break;
				case 2:
					value ^= key ^ 9;
					break;
				case 3:
					value ^= key ^ 81;
					break;
				case 4:
					value ^= key ^ 96;
					break;
				case 5:
					value ^= key ^ 2;
					break;
				default:
					value ^= key ^ 29;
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
	
	public NumberInvalidException()
	{
		super(DEFAULT_MESSAGE, new Object[0]);
	}
	
	public NumberInvalidException(String string, Object... objects)
	{
		super(string, objects);
	}
}
