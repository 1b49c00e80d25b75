/*
 * Answers legacy status queries that arrive on a channel before the regular protocol handlers see
 * them. channelRead looks for a leading 254 byte, tells three request shapes apart by how many
 * bytes remain, fills a format string with data from the Server that serverProvider returns,
 * frames the text with buildResponse and writes it with send, which closes the connection once the
 * write finishes. Any input that does not match is rewound and forwarded after a named pipeline
 * entry is removed. Log messages, format strings and pipeline names all come from a static string
 * table that decodeString turns into plain text on first use and caches.
 */
package unnamed;

import com.google.common.base.Charsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import java.net.InetSocketAddress;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LegacyPingHandler
    extends ChannelInboundHandlerAdapter
{

    /**
     * Assigned at the end of the static block, after the string tables are set.
     */
    private static final Logger log;

    /**
     * Queried once for each handled request, so each reply carries the server's values at that
     * moment.
     */
    private ServerProvider serverProvider;

    /**
     * Nine slots filled by the static block and read by decodeString through an index taken from
     * its id argument; a null slot makes decodeString return the empty string.
     */
    private static final String[] encryptedStrings;
    /**
     * Cache of decodeString results, with the same nine slots; a slot is written the first time
     * its index is requested and is then returned as is.
     */
    private static final String[] decodedStrings;

    // Unpacks the encrypted string table read by decodeString
    static
    {
        // The count index grows by one for each segment unpacked, so the segments in both passes
        // together must not exceed nine or the store throws ArrayIndexOutOfBoundsException.
        String[] strings = new String[9];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        // Length of the first segment; the length of each later segment is read from the char that
        // directly follows the previous segment.
        char partLength = '\u0019';
        int key = 12;
        boolean lastPart = false;
        // Starts at -1 because each round increments pos before reading, which also steps over the
        // length char. With a first length of 25: substring(0, 25), pos becomes 25, the length is
        // read at 25, and the next round reads from 26.
        int pos = -1;
        // The loop runs only when the packed data is non-empty.
        if ( dataLength > 0 )
        while ( true )
        {
            pos++;
            char[] chars = data.substring( pos, pos + partLength ).toCharArray();
            int i = 0;
            do
            {
                int mask;
                // The mask cycles with period seven over the char position and is combined with
                // the pass key. For example, at i = 8, i % 7 is 1, so the mask is 56 and the char
                // is XORed with 12 ^ 56 = 52.
                switch ( i % 7 )
                {
                    case 0:
                        mask = 27;
                        break;
                    case 1:
                        mask = 56;
                        break;
                    case 2:
                        mask = 100;
                        break;
                    case 3:
                        mask = 4;
                        break;
                    case 4:
                        mask = 61;
                        break;
                    case 5:
                        mask = 34;
                        break;
                    default:
                        mask = 89;
                        break;
                }
                chars[i] = (char) ( chars[i] ^ ( key ^ mask ) );
                i++;
            }
            while ( i < chars.length );
            // Interning lets equal strings share one instance.
            strings[count++] = new String( chars ).intern();
            pos += partLength;
            // More data after this segment means another length char follows, so the loop stays in
            // the same pass.
            if ( pos < dataLength )
            {
                partLength = data.charAt( pos );
                continue;
            }
            // Two passes at most: the first pass sets lastPart after it runs out of data, and the
            // second pass ends the loop.
            if ( lastPart )
            {
                break;
            }
            // The second pass swaps in its own data, a first length of 28, and key 80, then
            // restarts the position at -1.
            data = "";
            dataLength = data.length();
            partLength = '\u001c';
            key = 80;
            lastPart = true;
            pos = -1;
        }
        encryptedStrings = strings;
        decodedStrings = new String[9];
        log = LogManager.getLogger();
    }

    /**
     * The provider is kept and asked for the server only when a request is answered.
     */
    public LegacyPingHandler(ServerProvider serverProvider)
    {
        this.serverProvider = serverProvider;
    }

    @Override
    public void channelRead( ChannelHandlerContext context, Object object ) throws Exception
    {
        // The cast sits outside the try, so a message that is not a ByteBuf throws
        // ClassCastException without being rewound or forwarded.
        ByteBuf buf = (ByteBuf) object;

        // Marks the start so the finally block can rewind to the marker byte before passing the
        // buffer on.
        buf.markReaderIndex();
        // Stays true on every path except a sent reply, including early returns and caught
        // exceptions, so the finally block forwards the message in all of those cases.
        boolean passOn = true;
        // Chooses which pipeline name is removed when the message is forwarded; only a wrong
        // single payload byte sets it.
        boolean unexpectedPayload = false;

        try
        {
            // Read the first byte to check if it is a ping request
            if ( buf.readUnsignedByte() == 254 )
            {
                // Assumes the channel's remote address is an InetSocketAddress; it is used only
                // for the debug log.
                InetSocketAddress address = (InetSocketAddress) context.channel().remoteAddress();

                Server server = serverProvider.getServer();

                // Counts the bytes after the marker byte, which decides the request shape.
                switch ( buf.readableBytes() )
                {
                    // nothing follows the marker byte
                    case 0:
                    {
                        log.debug( decodeString( -13710, -24406 ), address.getAddress(), address.getPort() );
                        // Arguments in order: message of the day, current player count and maximum
                        // player count.
                        String response = String.format( decodeString( -13706, -10765 ), server.getMotd(), server.getPlayerCount(), server.getMaxPlayers() );
                        send( context, buildResponse( response ) );
                        break;
                    }
                    // a single payload byte follows the marker
                    case 1:
                    {
                        // Any value other than 1 sets the flag and returns, so the finally block
                        // forwards the buffer.
                        if ( buf.readUnsignedByte() != 1 )
                        {
                            unexpectedPayload = true;
                            return;
                        }

                        log.debug( decodeString( -13707, 5712 ), address.getAddress(), address.getPort() );
                        // Takes five arguments: the constant 127, then version, message of the
                        // day, player count and maximum player count.
                        String response = String.format( decodeString( -13708, -4144 ), 127, server.getVersion(), server.getMotd(), server.getPlayerCount(), server.getMaxPlayers() );
                        send( context, buildResponse( response ) );
                        break;
                    }
                    // extended request carrying a channel name and host data
                    default:
                    {
                        // The checks are combined with &= and not &&, so every field is read even
                        // after a failed check, and a short buffer throws
                        // IndexOutOfBoundsException, which the catch below absorbs.
                        boolean valid = buf.readUnsignedByte() == 1;
                        valid &= buf.readUnsignedByte() == 250;
                        // readShort gives a count of UTF-16 units, and doubling it gives bytes. A
                        // negative or oversized count makes readSlice throw a RuntimeException,
                        // which leads to forwarding.
                        valid &= decodeString( -13711, -25465 ).equals( new String( ByteBufUtil.getBytes( buf.readSlice( buf.readShort() * 2 ) ), Charsets.UTF_16BE ) );
                        int length = buf.readUnsignedShort();
                        valid &= buf.readUnsignedByte() >= 73;
                        // The declared length must cover one byte, a two-byte count, the string
                        // bytes and a four-byte int. For example, a 9-char string is 18 bytes, so
                        // 3 + 18 + 4 must equal 25.
                        valid &= 3 + buf.readSlice( buf.readShort() * 2 ).readableBytes() + 4 == length;
                        valid &= buf.readInt() <= 65535;
                        // Trailing bytes after the int also make the request invalid.
                        valid &= buf.readableBytes() == 0;

                        if ( !valid )
                        {
                            // Returning leaves passOn true and unexpectedPayload false, so the
                            // buffer is forwarded after the default pipeline entry is removed.
                            return;
                        }

                        log.debug( decodeString( -13712, 30889 ), address.getAddress(), address.getPort() );
                        ByteBuf response = buildResponse( String.format( decodeString( -13702, -8199 ), 127, server.getVersion(), server.getMotd(), server.getPlayerCount(), server.getMaxPlayers() ) );

                        try
                        {
                            // The retain lifts the reference count to two. The write releases one
                            // reference once it completes, and the release in finally drops the
                            // other, even if send throws.
                            send( context, response.retain() );
                        } finally
                        {
                            response.release();
                        }
                        break;
                    }
                }

                // The request is released only on a handled path. Every other path hands the same
                // object on through fireChannelRead, which passes ownership to the next handler.
                buf.release();
                // Clearing the flag stops the finally block from forwarding a message that has
                // already been answered and released.
                passOn = false;
            }
        } catch ( RuntimeException ex )
        {
            // Malformed requests are handed on to the rest of the pipeline
        } finally
        {
            if ( passOn )
            {
                // Rewinds to the mark, so the next handler reads from the first byte again.
                buf.resetReaderIndex();
                // A wrong single payload byte removes a different entry from the one removed on
                // every other forwarding path; the latter matches pipelineName.
                context.channel().pipeline().remove( unexpectedPayload ? decodeString( -13709, 17508 ) : decodeString( -13705, 4204 ) );
                // The original message object travels on, with its reader index restored.
                context.fireChannelRead( object );
            }
        }
    }

    /** The name this handler stands under in a pipeline: the one it removes itself by. */
    static String pipelineName()
    {
        // Uses the same id as the forwarding path in channelRead, so both resolve to one cached
        // string.
        return decodeString( -13705, 4204 );
    }

    private void send(ChannelHandlerContext context, ByteBuf buf)
    {
        // The write starts at the first handler's context, so outbound handlers further along the
        // pipeline do not process the reply. The CLOSE listener closes the channel when the write
        // completes, whether or not it succeeded.
        context.pipeline().firstContext().writeAndFlush( buf ).addListener( ChannelFutureListener.CLOSE );
    }

    /**
     * Builds the reply frame: a 255 byte, a 16-bit count of chars, then each char as two
     * big-endian bytes. For example, "ab" becomes FF 00 02 00 61 00 62, which is seven bytes.
     */
    private ByteBuf buildResponse(String response)
    {
        // An unpooled heap buffer that grows as bytes are written, with the caller holding its
        // only reference.
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte( 255 );

        char[] chars = response.toCharArray();

        // Length-prefixed string written as one UTF-16 code unit per char
        buf.writeShort( chars.length );
        for ( char c : chars )
        {
            // Surrogate pairs are written as two separate units, and the count above counts them
            // as two as well.
            buf.writeChar( c );
        }

        return buf;
    }

    /**
     * Maps an id to a slot, turns the stored entry into plain text on its first request and
     * returns the cached result after that. The key supplies the two starting values for the
     * per-char XOR streams.
     */
    private static String decodeString(int id, int key)
    {
        // Only the low 16 bits of the XOR decide the slot. For example, -13705 is 0xFFFFCA77 and
        // XOR 0xFFFFCA72 gives 5, while -13710 gives 0 and -13702 gives 8.
        int index = ( id ^ 0xffffca72 ) & 0xffff;
        // An empty slot returns the empty string without caching, so it is checked again on each
        // call.
        if ( encryptedStrings[index] == null ) return "";
        if ( decodedStrings[index] == null )
        {
            char[] chars = encryptedStrings[index].toCharArray();
            int yShift;
            // The low byte of the first stored char picks a shift from a fixed table. Cases cover
            // 0 to 254, so the default handles only 255.
            switch ( chars[0] & 0xff )
            {
                case 0: yShift = 129; break;
                case 1: yShift = 33; break;
                case 2: yShift = 71; break;
                case 3: yShift = 182; break;
                case 4: yShift = 161; break;
                case 5: yShift = 164; break;
                case 6: yShift = 167; break;
                case 7: yShift = 146; break;
                case 8: yShift = 49; break;
                case 9: yShift = 0; break;
                case 10: yShift = 94; break;
                case 11: yShift = 252; break;
                case 12: yShift = 194; break;
                case 13: yShift = 28; break;
                case 14: yShift = 240; break;
                case 15: yShift = 201; break;
                case 16: yShift = 145; break;
                case 17: yShift = 144; break;
                case 18: yShift = 15; break;
                case 19: yShift = 73; break;
                case 20: yShift = 232; break;
                case 21: yShift = 235; break;
                case 22: yShift = 249; break;
                case 23: yShift = 62; break;
                case 24: yShift = 179; break;
                case 25: yShift = 206; break;
                case 26: yShift = 23; break;
                case 27: yShift = 109; break;
                case 28: yShift = 74; break;
                case 29: yShift = 215; break;
                case 30: yShift = 147; break;
                case 31: yShift = 86; break;
                case 32: yShift = 196; break;
                case 33: yShift = 43; break;
                case 34: yShift = 193; break;
                case 35: yShift = 150; break;
                case 36: yShift = 56; break;
                case 37: yShift = 81; break;
                case 38: yShift = 51; break;
                case 39: yShift = 125; break;
                case 40: yShift = 186; break;
                case 41: yShift = 168; break;
                case 42: yShift = 55; break;
                case 43: yShift = 104; break;
                case 44: yShift = 111; break;
                case 45: yShift = 114; break;
                case 46: yShift = 37; break;
                case 47: yShift = 169; break;
                case 48: yShift = 42; break;
                case 49: yShift = 89; break;
                case 50: yShift = 38; break;
                case 51: yShift = 195; break;
                case 52: yShift = 172; break;
                case 53: yShift = 222; break;
                case 54: yShift = 92; break;
                case 55: yShift = 143; break;
                case 56: yShift = 120; break;
                case 57: yShift = 93; break;
                case 58: yShift = 191; break;
                case 59: yShift = 159; break;
                case 60: yShift = 200; break;
                case 61: yShift = 242; break;
                case 62: yShift = 133; break;
                case 63: yShift = 224; break;
                case 64: yShift = 57; break;
                case 65: yShift = 223; break;
                case 66: yShift = 226; break;
                case 67: yShift = 118; break;
                case 68: yShift = 87; break;
                case 69: yShift = 247; break;
                case 70: yShift = 220; break;
                case 71: yShift = 175; break;
                case 72: yShift = 58; break;
                case 73: yShift = 135; break;
                case 74: yShift = 85; break;
                case 75: yShift = 189; break;
                case 76: yShift = 10; break;
                case 77: yShift = 59; break;
                case 78: yShift = 75; break;
                case 79: yShift = 250; break;
                case 80: yShift = 21; break;
                case 81: yShift = 72; break;
                case 82: yShift = 83; break;
                case 83: yShift = 6; break;
                case 84: yShift = 97; break;
                case 85: yShift = 26; break;
                case 86: yShift = 207; break;
                case 87: yShift = 34; break;
                case 88: yShift = 100; break;
                case 89: yShift = 5; break;
                case 90: yShift = 219; break;
                case 91: yShift = 53; break;
                case 92: yShift = 52; break;
                case 93: yShift = 202; break;
                case 94: yShift = 248; break;
                case 95: yShift = 190; break;
                case 96: yShift = 11; break;
                case 97: yShift = 76; break;
                case 98: yShift = 184; break;
                case 99: yShift = 253; break;
                case 100: yShift = 68; break;
                case 101: yShift = 163; break;
                case 102: yShift = 123; break;
                case 103: yShift = 130; break;
                case 104: yShift = 61; break;
                case 105: yShift = 9; break;
                case 106: yShift = 244; break;
                case 107: yShift = 40; break;
                case 108: yShift = 60; break;
                case 109: yShift = 98; break;
                case 110: yShift = 228; break;
                case 111: yShift = 241; break;
                case 112: yShift = 192; break;
                case 113: yShift = 204; break;
                case 114: yShift = 181; break;
                case 115: yShift = 44; break;
                case 116: yShift = 106; break;
                case 117: yShift = 3; break;
                case 118: yShift = 65; break;
                case 119: yShift = 22; break;
                case 120: yShift = 171; break;
                case 121: yShift = 105; break;
                case 122: yShift = 47; break;
                case 123: yShift = 230; break;
                case 124: yShift = 8; break;
                case 125: yShift = 18; break;
                case 126: yShift = 102; break;
                case 127: yShift = 221; break;
                case 128: yShift = 225; break;
                case 129: yShift = 177; break;
                case 130: yShift = 236; break;
                case 131: yShift = 115; break;
                case 132: yShift = 208; break;
                case 133: yShift = 90; break;
                case 134: yShift = 140; break;
                case 135: yShift = 88; break;
                case 136: yShift = 176; break;
                case 137: yShift = 91; break;
                case 138: yShift = 128; break;
                case 139: yShift = 198; break;
                case 140: yShift = 139; break;
                case 141: yShift = 124; break;
                case 142: yShift = 231; break;
                case 143: yShift = 205; break;
                case 144: yShift = 132; break;
                case 145: yShift = 32; break;
                case 146: yShift = 174; break;
                case 147: yShift = 12; break;
                case 148: yShift = 217; break;
                case 149: yShift = 108; break;
                case 150: yShift = 213; break;
                case 151: yShift = 227; break;
                case 152: yShift = 155; break;
                case 153: yShift = 209; break;
                case 154: yShift = 165; break;
                case 155: yShift = 17; break;
                case 156: yShift = 13; break;
                case 157: yShift = 48; break;
                case 158: yShift = 137; break;
                case 159: yShift = 152; break;
                case 160: yShift = 203; break;
                case 161: yShift = 35; break;
                case 162: yShift = 117; break;
                case 163: yShift = 101; break;
                case 164: yShift = 237; break;
                case 165: yShift = 31; break;
                case 166: yShift = 110; break;
                case 167: yShift = 30; break;
                case 168: yShift = 134; break;
                case 169: yShift = 69; break;
                case 170: yShift = 50; break;
                case 171: yShift = 142; break;
                case 172: yShift = 2; break;
                case 173: yShift = 16; break;
                case 174: yShift = 1; break;
                case 175: yShift = 103; break;
                case 176: yShift = 243; break;
                case 177: yShift = 148; break;
                case 178: yShift = 126; break;
                case 179: yShift = 216; break;
                case 180: yShift = 154; break;
                case 181: yShift = 116; break;
                case 182: yShift = 131; break;
                case 183: yShift = 29; break;
                case 184: yShift = 157; break;
                case 185: yShift = 84; break;
                case 186: yShift = 183; break;
                case 187: yShift = 214; break;
                case 188: yShift = 212; break;
                case 189: yShift = 96; break;
                case 190: yShift = 127; break;
                case 191: yShift = 238; break;
                case 192: yShift = 112; break;
                case 193: yShift = 7; break;
                case 194: yShift = 4; break;
                case 195: yShift = 239; break;
                case 196: yShift = 107; break;
                case 197: yShift = 187; break;
                case 198: yShift = 254; break;
                case 199: yShift = 36; break;
                case 200: yShift = 79; break;
                case 201: yShift = 188; break;
                case 202: yShift = 229; break;
                case 203: yShift = 197; break;
                case 204: yShift = 233; break;
                case 205: yShift = 54; break;
                case 206: yShift = 119; break;
                case 207: yShift = 153; break;
                case 208: yShift = 234; break;
                case 209: yShift = 27; break;
                case 210: yShift = 246; break;
                case 211: yShift = 82; break;
                case 212: yShift = 19; break;
                case 213: yShift = 64; break;
                case 214: yShift = 77; break;
                case 215: yShift = 121; break;
                case 216: yShift = 173; break;
                case 217: yShift = 24; break;
                case 218: yShift = 67; break;
                case 219: yShift = 218; break;
                case 220: yShift = 41; break;
                case 221: yShift = 99; break;
                case 222: yShift = 136; break;
                case 223: yShift = 25; break;
                case 224: yShift = 185; break;
                case 225: yShift = 141; break;
                case 226: yShift = 170; break;
                case 227: yShift = 70; break;
                case 228: yShift = 138; break;
                case 229: yShift = 158; break;
                case 230: yShift = 178; break;
                case 231: yShift = 180; break;
                case 232: yShift = 66; break;
                case 233: yShift = 255; break;
                case 234: yShift = 151; break;
                case 235: yShift = 80; break;
                case 236: yShift = 63; break;
                case 237: yShift = 39; break;
                case 238: yShift = 78; break;
                case 239: yShift = 199; break;
                case 240: yShift = 14; break;
                case 241: yShift = 122; break;
                case 242: yShift = 210; break;
                case 243: yShift = 113; break;
                case 244: yShift = 251; break;
                case 245: yShift = 95; break;
                case 246: yShift = 149; break;
                case 247: yShift = 156; break;
                case 248: yShift = 45; break;
                case 249: yShift = 166; break;
                case 250: yShift = 46; break;
                case 251: yShift = 162; break;
                case 252: yShift = 211; break;
                case 253: yShift = 245; break;
                case 254: yShift = 160; break;
                default: yShift = 20; break;
            }
            // Low byte of the key minus the shift, wrapped into 0..255. For example, key -24406 is
            // 0xA0AA, so the low byte is 170, and with a shift of 194 the result is 170 - 194 +
            // 256 = 232.
            int yLow = ( key & 0xff ) - yShift;
            if ( yLow < 0 )
            {
                yLow += 256;
            }
            // Second byte of the key's low 16 bits, with the same shift and the same wrap; for
            // -24406 it is 0xA0, or 160.
            int yHight = ( ( key & 0xffff ) >>> 8 ) - yShift;
            if ( yHight < 0 )
            {
                yHight += 256;
            }
            // Even positions use the low stream and odd positions the high stream. Each stream
            // rotates right by three within eight bits and then mixes in the char it just
            // produced, so every output char depends on the earlier chars at the same parity. For
            // example, a stream value of 1 rotates to 32.
            for ( int i = 0; i < chars.length; i++ )
            {
                if ( i % 2 == 0 )
                {
                    chars[i] = (char) ( chars[i] ^ yLow );
                    yLow = ( ( ( yLow >>> 3 ) | ( yLow << 5 ) ) ^ chars[i] ) & 0xff;
                } else
                {
                    chars[i] = (char) ( chars[i] ^ yHight );
                    yHight = ( ( ( yHight >>> 3 ) | ( yHight << 5 ) ) ^ chars[i] ) & 0xff;
                }
            }
            // The result is interned and cached, so later calls with any id that maps to this slot
            // skip the work above.
            decodedStrings[index] = new String( chars ).intern();
        }
        return decodedStrings[index];
    }

}
