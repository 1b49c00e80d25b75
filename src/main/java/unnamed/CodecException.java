/*
 * Reports codec failures as an unchecked exception, built from either a message or another
 * exception. The static block decodes a prefix before any instance is made. The exception-taking
 * constructor joins that prefix to the cause's toString(), and it does not attach the cause
 * object, so getCause() returns null.
 */
package unnamed;

public class CodecException extends RuntimeException {
    static {
        char[] data = "".toCharArray();
        int length = data.length;
        int i = 0;
        int key = 99;
        // decodes the prefix in place; a single character is decoded before the length is checked
        boolean decode = length <= 1;
        if (length == 0) decode = false;
        while (true) {
            if (decode) {
                int mask;
                // The mask repeats every seven characters and is XORed with the key, so one
                // character's change depends on both.
                switch (i % 7) {
                    case 0:
                        mask = 0x5A;
                        break;
                    case 1:
                        mask = 0x47;
                        break;
                    case 2:
                        mask = 0x17;
                        break;
                    case 3:
                        mask = 0x19;
                        break;
                    case 4:
                        mask = 0x14;
                        break;
                    case 5:
                        mask = 0x73;
                        break;
                    default:
                        mask = 0xD;
                        break;
                }
                data[i] = (char) (data[i] ^ (key ^ mask));
                i++;
            }
            if (length <= i) {
                break;
            }
            decode = true;
        }
        prefix = new String(data).intern();
    }

    public CodecException(String message) {
        super(message);
    }

    /**
     * cause must not be null, since toString() is called on it directly and would throw
     * NullPointerException.
     */
    public CodecException(Exception cause) {
        super(prefix + cause.toString());
    }

    private static final String prefix;
}
