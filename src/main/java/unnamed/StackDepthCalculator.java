/*
 * Computes the largest operand stack depth a method's bytecode can reach, by walking its basic
 * blocks and propagating depths to every jump target. A per-location int array holds each depth
 * plus one, so zero means not yet reached, a negative value means reached but still waiting to be
 * simulated, and a positive value means already simulated. computeMaxStack seeds the entry point
 * and exception handlers, then calls simulateBlock on pending locations until none remain.
 * simulateBlock uses stackEffect for each instruction's depth change and mergeJumpTarget and
 * mergeStack to pass depths to targets and reject conflicting ones. Error messages are built by
 * decodeString from the tables that the static initializer fills.
 */
package unnamed;

/**
 * A code analyzer that computes the maximum depth of the operand stack.
 *
 */
class StackDepthCalculator implements MethodVisitor {
    /**
     * Pool that stackEffect and getTypeSize use to resolve field, method, interface and dynamic
     * descriptors from instruction operands.
     */
    private ConstantPool constants;

    /**
     * Method whose code, constant pool and exception table are read; set once in the constructor.
     */
    private MethodInfo method;

    /**
     * Strings built by the static initializer, one slot per message; a null slot makes
     * decodeString return an empty string.
     */
    private static final String[] encodedStrings;

    /**
     * Lazily filled cache of decodeString results, with the same slots as encodedStrings, so each
     * slot is decoded at most once.
     */
    private static final String[] decodedStrings;

    /**
     * Constructs a new <b>StackDepthCalculator</b>.
     *
     * @param method  the method to analyze.
     */
    public StackDepthCalculator( final MethodInfo method ) {
        this.method = method;
        // Must be set before any stackEffect call, because the invoke and field cases dereference
        // it.
        this.constants = method.getConstantPool();
    }

    /**
     * Computes the maximum stack depth.
     */
    public int computeMaxStack( ) throws AnalyzerException {
        // The reader is shared by every simulateBlock call; each call seeks it to its own block
        // start, so its position between calls does not matter.
        CodeReader r = method.getCode( );
        int n = r.getLength( );
        // Negative entries mark locations whose block still has to be simulated.
        int[] d = new int[ n ];
        final String[] recover = Attribute.getStrings( );

        // Re-reads the pool from the method so descriptor lookups during this run use the method's
        // pool.
        constants = method.getConstantPool( );
        // Seeds the entry point and handler starts as pending before the first pass; without this
        // no location would be negative and the loop would find nothing to simulate.
        markExceptionTargets( d , method );

        // Repeat flag: a pass that simulates any block may have queued new pending targets, so
        // another full pass is needed until one pass finds nothing pending.
        boolean f = true;

        while( f ) {
            f = false;
            int m = 0;

            for( int i = 0; i < n; ++i ) {
                if ( recover == null ) {
                    m = d[ i ];
                    break;
                }

                // A negative entry is a location reached by a merge but not yet walked;
                // simulateBlock overwrites it with a positive value, so the same block is not
                // walked twice at one depth.
                if ( d[ i ] < 0 ) {
                    m = 1;
                    simulateBlock( r , d , i );
                }
            }

            if ( m != 0 ) {
                f = true;
            }
        }

        // Starting at 1 (stored form of an empty stack) makes the result at least 0, even when no
        // location holds a larger value.
        int t = 1;

        for( int i = 0; i < n; ++i ) {
            if ( d[ i ] > t ) {
                t = d[ i ];
            }
        }

        // Stored depths are offset by one, so a maximum stored value of 4 means a real depth of 3.
        return t - 1;
    }

    /**
     * Seeds d with pending entries: location 0 gets ~0, which is -1 (stored depth 1, an empty
     * stack), and each handler start from the exception table gets ~1, which is -2 (stored depth
     * 2), because a handler begins with the thrown exception as its one stack item.
     */
    private void markExceptionTargets( final int[] d, final MethodInfo method ) {
        d[ 0 ] = ~0;
        final String[] recover = Attribute.getStrings( );

        final SpanList exc = method.getExceptionTable( );

        if ( recover != null ) {
            if( null == exc ) {
                return;
            }
        }

        // Each span's mark is used as an index into d, so marks must lie within the code length or
        // the assignment throws an array index exception.
        final int len = exc.size( );

        for( int i = 0; i < len; ++i ) {
            d[ exc.getMark( i ) ] = ~1;

            if ( recover == null ) {
                break;
            }
        }
    }

    /**
     * Simulates the JVM across a basic block.
     *
     * @param r  used to read code.
     * @param d  the stack depths per code location.
     * @param pc  the start of the block.
     */
    private void simulateBlock( final CodeReader r, final int[] d,
                                final int pc ) throws AnalyzerException {
        // Negating the pending entry gives the stored incoming depth; for the method entry, -(-1)
        // is 1, an empty stack.
        int s = -d[ pc ];
        int n = d.length;

        // One-element holder for the depth seen at jsr and ret within this block walk, shared with
        // mergeJumpTarget so it can update it; -1 means nothing recorded yet.
        final int[] m = new int[ 1 ];
        m[ 0 ] = ( 0 ^ -1 );
        // The walk runs straight through following instructions from pc until a jump, switch, ret
        // or return ends the block or the code runs out.
        r.seek( pc );

        while( r.hasMore( ) ) {
            int i = r.getPc( );
            // Writing the positive depth marks the location as simulated; a later merge that finds
            // the same value accepts it without queuing the block again.
            d[ i ] = s;

            final int of = r.getByte( i );
            // The table lookup uses the opcode byte directly, so operand bytes are assumed to be
            // skipped by the reader's own advance in hasMore and getPc.
            s = stackEffect( of , r , i , s );

            // A stored depth below 1 means the real depth went negative, i.e. the instruction
            // popped more than the stack held; the location is appended to the message.
            if( s < 1 ) {
                final AnalyzerException pae = new AnalyzerException( decodeString( -28786, -22890 ) + i );
                throw pae;
            }

            // Targets are merged with the depth after the instruction has run, which for a
            // conditional branch already reflects the popped operands.
            boolean j = mergeJumpTarget( of , r , i , n , d , s , m );

            if ( j ) {
                break;
            }

            // Return instructions and athrow have no fall-through, so the block ends with nothing
            // to merge.
            j = isReturnOpcode( of );

            if ( j ) {
                break;
            }

            // jsr, jsr_w
            if ( of == 168 || of == 201 ) {
                // The jsr target was merged with the depth that includes the pushed return
                // address; the instruction that follows the jsr resumes without it, so one slot is
                // removed before walking on.
                --s;
            }
        }
    }

    /**
     * Checks for a jump and merges the stack at its targets.
     *
     * @return <b>true</b> if the block ends here; <b>false</b> otherwise.
     */
    private boolean mergeJumpTarget( final int op, final CodeReader r,
                                     final int fr, final int n, final int[] d, final int s,
                                     final int[] m ) throws AnalyzerException {
        // Branch targets are relative to fr, the location of the branching opcode, not to the
        // following instruction.
        int to;

        // conditional branches, ifnull, ifnonnull
        if( ( 153 <= op && op <= 166 )
                || 198 == op
                || 199 == op ) {
            // These two-byte offsets are read at fr + 1, right after the opcode; the branch can
            // also fall through, so false keeps the block going.
            to = fr + r.getOffset( fr + 1 );
            mergeStack( fr , to , n , d , s );

            return false;
        }

        int i;

        switch( op ) {
        // An unconditional jump has no fall-through, so after merging its target the block ends.
        case 167: // goto
            to = fr + r.getOffset( fr + 1 );
            mergeStack( fr , to , n , d , s );

            return true;
        case 200: // goto_w
            // The wide form reads a four-byte offset instead of a two-byte one.
            to = fr + r.getInt( fr + 1 );
            mergeStack( fr , to , n , d , s );

            return true;
        case 168: // jsr
        case 201: // jsr_w
            if( 168 == op ) {
                to = fr + r.getOffset( fr + 1 );
            } else {
                to = fr + r.getInt( fr + 1 );
            }

            mergeStack( fr , to , n , d , s );

            // The first jsr seen in this walk records its depth; every later jsr in the same walk
            // must reach the same depth, or the two depths are reported.
            i = m[ 0 ];

            if( i < 0 ) {
                m[ 0 ] = s;

                return false;
            }

            if( s != m[ 0 ] ) {
                final AnalyzerException pae =
                    new AnalyzerException( decodeString( -28792, -22378 ) +
                        s + "" + m[ 0 ] );
                throw pae;
            }

            return false;
        // At ret the return address has already been popped, so s + 1 is compared with the depth
        // recorded at jsr; ret ends the block because its return location is not known here.
        case 169: // ret
            i = m[ 0 ];

            if( i < 0 ) {
                m[ 0 ] = s + 1;

                return false;
            }

            if( s + 1 != m[ 0 ] ) {
                final AnalyzerException pae =
                        new AnalyzerException( decodeString( -28785, -27438 ) +
                                s + "" + m[ 0 ] );
                throw pae;
            }

            return true;
        case 170: // tableswitch
        case 171: // lookupswitch
            // Switch operands start at the first multiple of four after the opcode: for fr = 5, (5
            // & ~3) + 4 is 8, skipping padding at 6 and 7; for fr = 4 it is also 8.
            int pad = ( fr & ~3 ) + 4;
            // The default offset comes first, at pad, and is merged for both switch kinds.
            int df = fr + r.getInt( pad );
            mergeStack( fr , df , n , d , s );

            if( op == 171 ) {
                // lookupswitch stores the pair count at pad + 4 and then 8-byte match and offset
                // pairs from pad + 8; adding 12 points at the first pair's offset, and each step
                // of 8 moves to the next offset.
                int np = r.getInt( pad + 4 );
                pad += 12;

                for( int j = 0; j < np; ++j ) {
                    to = fr + r.getInt( pad );
                    mergeStack( fr , to , n , d , s );
                    pad += 8;
                }
            } else {
                // tableswitch stores low at pad + 4 and high at pad + 8, then one 4-byte offset
                // per value from pad + 12; low 1 and high 3 give 3 - 1 + 1 = 3 offsets.
                int ll = r.getInt( pad + 4 );
                int np = r.getInt( pad + 8 ) - ll + 1;
                pad += 12;

                for( int j = 0; j < np; ++j ) {
                    to = fr + r.getInt( pad );
                    mergeStack( fr , to , n , d , s );
                    pad += 4;
                }
            }

            // A switch has no fall-through, so the block ends after its targets are merged.
            return true;
        default:
            return false;
        }
    }

    /**
     * Merges the stack for a jump target.
     *
     * @param fr  location of the jump.
     * @param pc  destination of the jump.
     * @param n  length of the method code.
     * @param d  current stack depths.
     * @param s  current stack depth.
     */
    private void mergeStack( final int fr, final int pc, final int n,
                             final int[] d, final int s ) throws AnalyzerException {
        // A target outside the code is rejected, reporting the jump's own location; this also
        // keeps the index into d in range.
        if ( pc < 0 || pc >= n ) {
            final AnalyzerException pae = new AnalyzerException( decodeString( -28791, 12880 ) + fr );
            throw pae;
        }

        final int e = d[ pc ];

        // An unreached target is queued as pending with this depth; computeMaxStack's loop picks
        // it up in the current or next pass.
        if( 0 == e ) {
            d[ pc ] = -s;

            return;
        }

        // A target already simulated at the same depth needs no more work.
        if( e == s ) {
            return;
        }

        // A target still pending at the same depth (stored as -s) is accepted; any other value
        // means two paths reach it with different depths, and both depths and the jump location
        // are reported.
        if ( e != -s ) {
            final AnalyzerException pae =
                    new AnalyzerException( decodeString( -28790, 1107 ) +
                       s + "" + e + decodeString( -28789, 14521 ) + fr );
            throw pae;
        }
    }

    /**
     * Returns whether an opcode is a return.
     *
     * @param op  an opcode.
     * @return <b>true</b> if the opcode is a return; <b>false</b> otherwise.
     */
    private static boolean isReturnOpcode( final int op ) {
        // 172 to 177 are the typed and void returns and 191 is athrow; none of them continue to
        // the next instruction.
        return ( 172 <= op && op <= 177 || 191 == op );
    }

    /**
     * Computes the effect on the stack of an instruction.
     *
     * @param of  the instruction opcode.
     * @param r  used to read code.
     * @param fr  the instruction location.
     * @param s  the current stack depth.
     * @return the stack depth after the instruction.
     */
    private int stackEffect( int of, final CodeReader r,
                             final int fr, int s ) throws AnalyzerException {
        // Opcodes whose effect depends on operands or descriptors are handled here; all others
        // take a fixed change from STACK_EFFECTS indexed by opcode.
        switch( of ) {
        case 196: // wide
            // The byte after wide is the opcode it modifies, and that opcode's table entry is
            // used, as the wide form changes only operand width.
            of = r.getByte( fr + 1 );

            return s + STACK_EFFECTS[ of ];
        case 197: // multianewarray
            // The dimension count at fr + 3 follows the two-byte class index; that many counts are
            // popped and one array is pushed, so 2 dimensions give s + 1 - 2, a net change of -1.
            return s + 1 - r.getByte( fr + 3 );
        case 178: // getstatic
            return s + getTypeSize( r , fr );
        case 179: // putstatic
            return s - getTypeSize( r , fr );
        case 180: // getfield
            // getfield pops the object reference and pushes the field value, hence the field's
            // size minus one.
            return s + getTypeSize( r , fr ) - 1;
        case 181: // putfield
            // putfield pops both the value and the object reference.
            return s - ( getTypeSize( r , fr ) + 1 );
        case 182: // invokevirtual
        case 183: // invokespecial
            // The change is taken from DescriptorRemapper.dataSize of the method descriptor, with
            // one more slot removed for the receiver reference.
            return s + DescriptorRemapper.dataSize( constants.getMethodDescriptor( r.getIndex( fr + 1 ) ) ) - 1;
        case 184: // invokestatic
            // invokestatic and invokedynamic have no receiver, so nothing further is subtracted.
            return s + DescriptorRemapper.dataSize( constants.getMethodDescriptor( r.getIndex( fr + 1 ) ) );
        case 185: // invokeinterface
            return s + DescriptorRemapper.dataSize( constants.getInterfaceDescriptor( r.getIndex( fr + 1 ) ) ) - 1;
        case 186: // invokedynamic
            return s + DescriptorRemapper.dataSize( constants.getDynamicDescriptor( r.getIndex( fr + 1 ) ) );
        case 191: // athrow
            // athrow clears the stack down to the thrown reference; it returns stored depth 1,
            // which passes the underflow check, and the block then ends as a return.
            return 1;
        default:
            return s + STACK_EFFECTS[ of ];
        }
    }

    /**
     * Gets the stack size of a field referenced from the constant pool.
     */
    private int getTypeSize( final CodeReader r, final int fr ) {
        // The field's stack size, taken from DescriptorRemapper.dataSize of its descriptor, found
        // through the two-byte pool index right after the opcode.
        return DescriptorRemapper.dataSize( constants.getFieldDescriptor( r.getIndex( fr + 1 ) ) );
    }

    static {
        // Fills up to six slots from packed data: each chunk's length is the character just before
        // it, and each character is XORed with the section key combined with a mask cycling
        // through seven values by position.
        String[] strings = new String[ 6 ];
        int stringIdx = 0;
        String data = "";
        int dataLength = ""
                .length( );
        // Length of the first chunk of the first section; later lengths are read from the data
        // itself.
        char chunkLength = '\u0014';
        int idx = -1;
        int key = 22;
        boolean firstSection = true;

        // Each chunk is preceded by its length; two sections use different keys.
        if ( dataLength > 0 )
        while( true ) {
            ++idx;
            // idx is first advanced past the length character, so the substring starts at the
            // chunk's first character.
            char[] chars = data.substring( idx , idx + chunkLength ).toCharArray( );
            int keyIdx = 0;

            do {
                int mask;

                // The mask depends only on the position within the chunk, modulo 7, so positions 0
                // and 7 use the same mask.
                switch( keyIdx % 7 ) {
                    case 0:  mask = 112; break;
                    case 1:  mask = 53; break;
                    case 2:  mask = 88; break;
                    case 3:  mask = 26; break;
                    case 4:  mask = 7; break;
                    case 5:  mask = 56; break;
                    default: mask = 41; break;
                }

                chars[ keyIdx ] = ( char ) ( chars[ keyIdx ] ^ ( key ^ mask ) );
                ++keyIdx;
            } while( keyIdx < chars.length );

            // Interned so equal decoded strings share one instance.
            strings[ stringIdx++ ] = new String( chars ).intern( );

            // After the chunk, idx points at the next length character if data remains; otherwise
            // the section is finished.
            idx += chunkLength;
            if( idx < dataLength ) {
                chunkLength = data.charAt( idx );

                continue;
            }

            // Only two sections exist; after the second is done the loop stops.
            if( !firstSection ) {
                break;
            }

            // The second section restarts with its own data, first chunk length and key, and
            // clears firstSection so it ends the loop.
            data = "";
            dataLength = ""
                    .length( );
            chunkLength = '\u0013';
            idx = -1;
            key = 95;
            firstSection = false;
        }

        encodedStrings = strings;
        // Same size as encodedStrings; slots stay null until decodeString fills them.
        decodedStrings = new String[ 6 ];
    }

    private static String decodeString(int keyA, int keyB) {

        // keyA selects a slot: XOR with a fixed value, keeping the low 16 bits, gives the index
        // into both arrays.
        int id = (keyA ^ 0xffff8f8a) & 0xFFFF;
        if( encodedStrings[ id ] == null ) return "";

        // Decoding happens on the first request for a slot; later calls return the cached string.
        if( decodedStrings[ id ] == null ) {
            char[] chars = encodedStrings[ id ].toCharArray( );

            // The low byte of the first character chooses a value n from the table below; the
            // first character is itself decoded afterwards like the rest.
            final int next = chars[ 0 ] & 255;

            int n = 0;

            switch( next ) {
                case 0:
                    n = 172;
                    break;
                case 1:
                    n = 180;
                    break;
                case 2:
                    n = 77;
                    break;
                case 3:
                    n = 186;
                    break;
                case 4:
                    n = 70;
                    break;
                case 5:
                    n = 129;
                    break;
                case 6:
                    n = 237;
                    break;
                case 7:
                    n = 193;
                    break;
                case 8:
                    n = 108;
                    break;
                case 9:
                    n = 176;
                    break;
                case 10:
                    n = 174;
                    break;
                case 11:
                    n = 87;
                    break;
                case 12:
                    n = 169;
                    break;
                case 13:
                    n = 242;
                    break;
                case 14:
                    n = 141;
                    break;
                case 15:
                    n = 144;
                    break;
                case 16:
                    n = 213;
                    break;
                case 17:
                    n = 250;
                    break;
                case 18:
                    n = 6;
                    break;
                case 19:
                    n = 59;
                    break;
                case 20:
                    n = 51;
                    break;
                case 21:
                    n = 188;
                    break;
                case 22:
                    n = 225;
                    break;
                case 23:
                    n = 29;
                    break;
                case 24:
                    n = 106;
                    break;
                case 25:
                    n = 131;
                    break;
                case 26:
                    n = 61;
                    break;
                case 27:
                    n = 40;
                    break;
                case 28:
                    n = 160;
                    break;
                case 29:
                    n = 21;
                    break;
                case 30:
                    n = 195;
                    break;
                case 31:
                    n = 36;
                    break;
                case 32:
                    n = 168;
                    break;
                case 33:
                    n = 223;
                    break;
                case 34:
                    n = 23;
                    break;
                case 35:
                    n = 177;
                    break;
                case 36:
                    n = 215;
                    break;
                case 37:
                    n = 191;
                    break;
                case 38:
                    n = 44;
                    break;
                case 39:
                    n = 63;
                    break;
                case 40:
                    n = 217;
                    break;
                case 41:
                    n = 136;
                    break;
                case 42:
                    n = 207;
                    break;
                case 43:
                    n = 113;
                    break;
                case 44:
                    n = 45;
                    break;
                case 45:
                    n = 165;
                    break;
                case 46:
                    n = 187;
                    break;
                case 47:
                    n = 111;
                    break;
                case 48:
                    n = 110;
                    break;
                case 49:
                    n = 140;
                    break;
                case 50:
                    n = 227;
                    break;
                case 51:
                    n = 99;
                    break;
                case 52:
                    n = 226;
                    break;
                case 53:
                    n = 156;
                    break;
                case 54:
                    n = 68;
                    break;
                case 55:
                    n = 104;
                    break;
                case 56:
                    n = 81;
                    break;
                case 57:
                    n = 209;
                    break;
                case 58:
                    n = 1;
                    break;
                case 59:
                    n = 27;
                    break;
                case 60:
                    n = 14;
                    break;
                case 61:
                    n = 236;
                    break;
                case 62:
                    n = 179;
                    break;
                case 63:
                    n = 89;
                    break;
                case 64:
                    n = 142;
                    break;
                case 65:
                    n = 62;
                    break;
                case 66:
                    n = 98;
                    break;
                case 67:
                    n = 145;
                    break;
                case 68:
                    n = 249;
                    break;
                case 69:
                    n = 12;
                    break;
                case 70:
                    n = 10;
                    break;
                case 71:
                    n = 201;
                    break;
                case 72:
                    n = 132;
                    break;
                case 73:
                    n = 224;
                    break;
                case 74:
                    n = 240;
                    break;
                case 75:
                    n = 93;
                    break;
                case 76:
                    n = 247;
                    break;
                case 77:
                    n = 163;
                    break;
                case 78:
                    n = 189;
                    break;
                case 79:
                    n = 71;
                    break;
                case 80:
                    n = 192;
                    break;
                case 81:
                    n = 219;
                    break;
                case 82:
                    n = 211;
                    break;
                case 83:
                    n = 229;
                    break;
                case 84:
                    n = 79;
                    break;
                case 85:
                    n = 30;
                    break;
                case 86:
                    n = 75;
                    break;
                case 87:
                    n = 84;
                    break;
                case 88:
                    n = 95;
                    break;
                case 89:
                    n = 112;
                    break;
                case 90:
                    n = 18;
                    break;
                case 91:
                    n = 4;
                    break;
                case 92:
                    n = 55;
                    break;
                case 93:
                    n = 94;
                    break;
                case 94:
                    n = 48;
                    break;
                case 95:
                    n = 233;
                    break;
                case 96:
                    n = 65;
                    break;
                case 97:
                    n = 220;
                    break;
                case 98:
                    n = 88;
                    break;
                case 99:
                    n = 245;
                    break;
                case 100:
                    n = 153;
                    break;
                case 101:
                    n = 97;
                    break;
                case 102:
                    n = 235;
                    break;
                case 103:
                    n = 116;
                    break;
                case 104:
                    n = 124;
                    break;
                case 105:
                    n = 69;
                    break;
                case 106:
                    n = 49;
                    break;
                case 107:
                    n = 182;
                    break;
                case 108:
                    n = 39;
                    break;
                case 109:
                    n = 133;
                    break;
                case 110:
                    n = 218;
                    break;
                case 111:
                    n = 125;
                    break;
                case 112:
                    n = 210;
                    break;
                case 113:
                    n = 0;
                    break;
                case 114:
                    n = 196;
                    break;
                case 115:
                    n = 20;
                    break;
                case 116:
                    n = 42;
                    break;
                case 117:
                    n = 54;
                    break;
                case 118:
                    n = 130;
                    break;
                case 119:
                    n = 34;
                    break;
                case 120:
                    n = 90;
                    break;
                case 121:
                    n = 41;
                    break;
                case 122:
                    n = 137;
                    break;
                case 123:
                    n = 2;
                    break;
                case 124:
                    n = 248;
                    break;
                case 125:
                    n = 76;
                    break;
                case 126:
                    n = 91;
                    break;
                case 127:
                    n = 46;
                    break;
                case 128:
                    n = 22;
                    break;
                case 129:
                    n = 127;
                    break;
                case 130:
                    n = 74;
                    break;
                case 131:
                    n = 148;
                    break;
                case 132:
                    n = 66;
                    break;
                case 133:
                    n = 178;
                    break;
                case 134:
                    n = 17;
                    break;
                case 135:
                    n = 208;
                    break;
                case 136:
                    n = 181;
                    break;
                case 137:
                    n = 230;
                    break;
                case 138:
                    n = 92;
                    break;
                case 139:
                    n = 204;
                    break;
                case 140:
                    n = 117;
                    break;
                case 141:
                    n = 161;
                    break;
                case 142:
                    n = 8;
                    break;
                case 143:
                    n = 134;
                    break;
                case 144:
                    n = 184;
                    break;
                case 145:
                    n = 205;
                    break;
                case 146:
                    n = 138;
                    break;
                case 147:
                    n = 197;
                    break;
                case 148:
                    n = 101;
                    break;
                case 149:
                    n = 26;
                    break;
                case 150:
                    n = 67;
                    break;
                case 151:
                    n = 151;
                    break;
                case 152:
                    n = 246;
                    break;
                case 153:
                    n = 9;
                    break;
                case 154:
                    n = 56;
                    break;
                case 155:
                    n = 83;
                    break;
                case 156:
                    n = 100;
                    break;
                case 157:
                    n = 146;
                    break;
                case 158:
                    n = 164;
                    break;
                case 159:
                    n = 255;
                    break;
                case 160:
                    n = 202;
                    break;
                case 161:
                    n = 222;
                    break;
                case 162:
                    n = 86;
                    break;
                case 163:
                    n = 214;
                    break;
                case 164:
                    n = 122;
                    break;
                case 165:
                    n = 37;
                    break;
                case 166:
                    n = 253;
                    break;
                case 167:
                    n = 194;
                    break;
                case 168:
                    n = 171;
                    break;
                case 169:
                    n = 11;
                    break;
                case 170:
                    n = 35;
                    break;
                case 171:
                    n = 199;
                    break;
                case 172:
                    n = 185;
                    break;
                case 173:
                    n = 120;
                    break;
                case 174:
                    n = 157;
                    break;
                case 175:
                    n = 58;
                    break;
                case 176:
                    n = 118;
                    break;
                case 177:
                    n = 126;
                    break;
                case 178:
                    n = 254;
                    break;
                case 179:
                    n = 57;
                    break;
                case 180:
                    n = 43;
                    break;
                case 181:
                    n = 53;
                    break;
                case 182:
                    n = 135;
                    break;
                case 183:
                    n = 72;
                    break;
                case 184:
                    n = 16;
                    break;
                case 185:
                    n = 234;
                    break;
                case 186:
                    n = 200;
                    break;
                case 187:
                    n = 206;
                    break;
                case 188:
                    n = 238;
                    break;
                case 189:
                    n = 5;
                    break;
                case 190:
                    n = 52;
                    break;
                case 191:
                    n = 38;
                    break;
                case 192:
                    n = 139;
                    break;
                case 193:
                    n = 170;
                    break;
                case 194:
                    n = 31;
                    break;
                case 195:
                    n = 107;
                    break;
                case 196:
                    n = 221;
                    break;
                case 197:
                    n = 231;
                    break;
                case 198:
                    n = 60;
                    break;
                case 199:
                    n = 121;
                    break;
                case 200:
                    n = 3;
                    break;
                case 201:
                    n = 162;
                    break;
                case 202:
                    n = 24;
                    break;
                case 203:
                    n = 143;
                    break;
                case 204:
                    n = 7;
                    break;
                case 205:
                    n = 28;
                    break;
                case 206:
                    n = 198;
                    break;
                case 207:
                    n = 33;
                    break;
                case 208:
                    n = 109;
                    break;
                case 209:
                    n = 239;
                    break;
                case 210:
                    n = 228;
                    break;
                case 211:
                    n = 159;
                    break;
                case 212:
                    n = 154;
                    break;
                case 213:
                    n = 244;
                    break;
                case 214:
                    n = 47;
                    break;
                case 215:
                    n = 203;
                    break;
                case 216:
                    n = 152;
                    break;
                case 217:
                    n = 149;
                    break;
                case 218:
                    n = 183;
                    break;
                case 219:
                    n = 123;
                    break;
                case 220:
                    n = 190;
                    break;
                case 221:
                    n = 251;
                    break;
                case 222:
                    n = 73;
                    break;
                case 223:
                    n = 212;
                    break;
                case 224:
                    n = 252;
                    break;
                case 225:
                    n = 82;
                    break;
                case 226:
                    n = 150;
                    break;
                case 227:
                    n = 15;
                    break;
                case 228:
                    n = 25;
                    break;
                case 229:
                    n = 175;
                    break;
                case 230:
                    n = 78;
                    break;
                case 231:
                    n = 64;
                    break;
                case 232:
                    n = 19;
                    break;
                case 233:
                    n = 166;
                    break;
                case 234:
                    n = 105;
                    break;
                case 235:
                    n = 158;
                    break;
                case 236:
                    n = 216;
                    break;
                case 237:
                    n = 115;
                    break;
                case 238:
                    n = 128;
                    break;
                case 239:
                    n = 119;
                    break;
                case 240:
                    n = 13;
                    break;
                case 241:
                    n = 167;
                    break;
                case 242:
                    n = 50;
                    break;
                case 243:
                    n = 85;
                    break;
                case 244:
                    n = 232;
                    break;
                case 245:
                    n = 102;
                    break;
                case 246:
                    n = 32;
                    break;
                case 247:
                    n = 241;
                    break;
                case 248:
                    n = 103;
                    break;
                case 249:
                    n = 147;
                    break;
                case 250:
                    n = 243;
                    break;
                case 251:
                    n = 173;
                    break;
                case 252:
                    n = 114;
                    break;
                case 253:
                    n = 80;
                    break;
                case 254:
                    n = 155;
                    break;
                case 255:
                    n = 96;
                    break;
            }

            // The starting key for even positions is the low byte of keyB minus n, wrapped into 0
            // to 255 by adding 256 when it goes negative.
            int evenKey = ( keyB & 0xff ) - n;

            if( evenKey < 0 ) {
                evenKey = evenKey + 256;
            }

            // The starting key for odd positions comes the same way from the second byte of keyB.
            int oddKey = ( ( keyB & 0xffff ) >>> 8 ) - n;

            if( oddKey < 0 ) {
                oddKey = oddKey + 256;
            }

            for( int i = 0; i < chars.length; ++i ) {
                if( i % 2 == 0 ) {
                    chars[ i ] ^= (char) evenKey;
                    // After each character the key is rotated right by three bits within eight and
                    // XORed with the decoded character, so every character depends on those before
                    // it at the same parity; a key of 8 becomes 1 XOR the character.
                    evenKey = ( ( evenKey >>> 3 | ( evenKey << 5 ) ) ^ chars[ i ] ) & 255;
                } else {
                    chars[ i ] ^= (char) oddKey;
                    oddKey = ( ( oddKey >>> 3 | ( oddKey << 5 ) ) ^ chars[ i ] ) & 255;
                }

            }

            // Stored interned in the cache so repeated requests return the same instance.
            decodedStrings[ id ] = new String(chars).intern();
        }

        return decodedStrings[ id ];
    }
}
