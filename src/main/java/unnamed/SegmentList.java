/*
 * Keeps an ordered list of Page entries, each with a key stack, an optional extra stack and a
 * result stack, and finds the first page whose stacks are covered by two offered item stacks.
 * findFrom either tests one page at a given index or scans from the front, using matches for item
 * and tag comparison and stack sizes for quantities. write and read carry the list over a
 * PacketBuffer in one fixed field order, while loadFrom and serialize carry it through a
 * CompoundTag that holds a list of per-page compounds. findFrom, write, read, loadFrom and
 * serialize each read Village.getStringCache() once and take shortened paths when it is null.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Extends ArrayList directly, so callers add, remove and index pages through the list API; list
 * order matters because findFrom returns the first page that passes.
 */
public class SegmentList extends ArrayList<Page> {
   /**
    * Filled once by the static initializer with two slots and indexed by decryptString; a slot
    * that stays null makes decryptString return at once without caching anything.
    */
   private static final String[] encodedStrings;
   /**
    * Same length as encodedStrings; each slot is filled lazily by decryptString the first time its
    * index is asked for and reused after that.
    */
   private static final String[] stringCache;

   /**
    * Starts empty; read builds its result from this and appends one page per record.
    */
   public SegmentList() {
   }

   /**
    * Appends the pages stored in the tag to the new empty list, so the list holds exactly the
    * tag's entries in tag order.
    */
   public SegmentList(CompoundTag tag) {
      this.loadFrom(tag);
   }

   /**
    * Returns the first page that the offered stacks satisfy, or null. A page passes when first
    * matches its key and first.stackSize is at least the key's count, and then either the page
    * reports isActive false and second is null, or it reports isActive true and second matches its
    * extra stack with at least the extra's count. An index strictly between 0 and size() tests
    * only that page; any other index scans the whole list.
    */
   public Page findFrom(ItemStack first, ItemStack second, int index) {
      try {
         // Read once per call; every null test below uses this one value, so the path chosen stays
         // the same for the whole call.
         String[] flags = Village.getStringCache();

         int start;
         scan: {
            scanFromStart: {
               try {
                  start = index;
                  if (flags == null) {
                     break scan;
                  }

                  // Out-of-range indexes fall back to a full scan instead of failing: with five
                  // pages, index 3 tests page 3 alone, while index 0, -1 or 7 scans pages 0 to 4.
                  // Index 0 lands in the scan, which checks page 0 first anyway.
                  if (start <= 0) {
                     break scanFromStart;
                  }

                  start = index;
                  if (flags == null) {
                     break scan;
                  }

                  if (start >= this.size()) {
                     break scanFromStart;
                  }
               } catch (WrappedException ex) {
                  throw wrapException(ex);
               }

               // Single-page path: every rejection below leaves the labelled blocks and returns
               // null without trying other pages.
               Page page = this.get(index);

               rejected: {
                  int value;
                  checkCounts: {
                     checkFirstCount: {
                        checkSecond: {
                           try {
                              // The key stack is checked first; a page whose key does not match is
                              // rejected before any count is read.
                              if (!this.matches(first, page.getKey())) {
                                 break rejected;
                              }

                              // Offering a second stack sends the page to the active check, where
                              // an inactive page is rejected.
                              if (second != null) {
                                 break checkSecond;
                              }

                              // With no second stack, an inactive page needs only the key count
                              // check, reached through checkFirstCount; an active page still has
                              // to pass the extra-stack match.
                              value = page.isActive() ? 1 : 0;
                              if (flags == null) {
                                 break checkCounts;
                              }

                              if (value != 0) {
                                 break checkSecond;
                              }

                              break checkFirstCount;
                           } catch (WrappedException ex) {
                              throw wrapException(ex);
                           }
                        }

                        // An inactive page is rejected here, because it only passes when no second
                        // stack is offered.
                        secondMatch: {
                           try {
                              value = page.isActive() ? 1 : 0;
                              if (flags == null) {
                                 break secondMatch;
                              }

                              if (value == 0) {
                                 break rejected;
                              }

                              value = this.matches(second, page.getExtra()) ? 1 : 0;
                           } catch (WrappedException ex) {
                              throw wrapException(ex);
                           }
                        }

                        try {
                           if (flags != null) {
                              if (value != 0) {
                                 break checkFirstCount;
                              }

                              break rejected;
                           }

                           break checkCounts;
                        } catch (WrappedException ex) {
                           throw wrapException(ex);
                        }
                     }

                     // Reached only after the item checks pass; the count comparison follows in
                     // firstCount.
                     value = first.stackSize;
                  }

                  firstCount: {
                     try {
                        if (flags == null) {
                           break firstCount;
                        }

                        // Quantities are minimums: a key of 3 items with a first stack of 2
                        // rejects the page, while a first stack of 5 passes.
                        if (value < page.getKey().stackSize) {
                           break rejected;
                        }

                        value = page.isActive() ? 1 : 0;
                     } catch (WrappedException ex) {
                        throw wrapException(ex);
                     }
                  }

                  secondCount: {
                     try {
                        if (flags == null) {
                           break secondCount;
                        }

                        // An inactive page that got this far has passed both its match and its key
                        // count, so it is returned without looking at the extra stack.
                        if (value == 0) {
                           return page;
                        }

                        value = second.stackSize;
                     } catch (WrappedException ex) {
                        throw wrapException(ex);
                     }
                  }

                  try {
                     // Active pages also need enough of the second stack: an extra of 4 with a
                     // second stack of 4 passes, while 3 returns null below.
                     if (value >= page.getExtra().stackSize) {
                        return page;
                     }
                  } catch (WrappedException ex) {
                     throw wrapException(ex);
                  }
               }

               // A page chosen by index that fails is not followed by a scan; the caller gets null
               // even if a later page would pass.
               return null;
            }

            // Full scan from the front, used for an index at or below 0 or at or beyond size().
            start = 0;
         }

         int position = start;
         // Pages are tried in list order and the first one that passes is returned, so an earlier
         // page wins over a later one that also fits.
         while (position < this.size()) {
            Page page = this.get(position);

            next: {
               skip: {
                  try {
                     // When the cache read is null the scan leaves this page with no checks and
                     // then stops at the end-of-loop test.
                     if (flags == null) {
                        break next;
                     }

                     if (!this.matches(first, page.getKey())) {
                        break skip;
                     }
                  } catch (WrappedException ex) {
                     throw wrapException(ex);
                  }

                  int value;
                  activeCheck: {
                     try {
                        value = first.stackSize;
                        if (flags == null) {
                           break activeCheck;
                        }

                        // Same minimum-count rule as the single-page path: a first stack smaller
                        // than the key's count moves on to the next page.
                        if (value < page.getKey().stackSize) {
                           break skip;
                        }

                        value = page.isActive() ? 1 : 0;
                     } catch (WrappedException ex) {
                        throw wrapException(ex);
                     }
                  }

                  found: {
                     secondActive: {
                        try {
                           if (flags == null) {
                              break secondActive;
                           }

                           // An inactive page with no second stack is accepted straight away,
                           // which skips the extra-stack checks below.
                           if (value == 0 && second == null) {
                              break found;
                           }

                           value = page.isActive() ? 1 : 0;
                        } catch (WrappedException ex) {
                           throw wrapException(ex);
                        }
                     }

                     secondMatch: {
                        try {
                           if (flags == null) {
                              break secondMatch;
                           }

                           // Inactive pages reaching this point had a second stack offered, so
                           // they are skipped, as in the single-page path.
                           if (value == 0) {
                              break skip;
                           }

                           value = this.matches(second, page.getExtra()) ? 1 : 0;
                        } catch (WrappedException ex) {
                           throw wrapException(ex);
                        }
                     }

                     secondCount: {
                        try {
                           if (flags == null) {
                              break secondCount;
                           }

                           if (value == 0) {
                              break skip;
                           }

                           value = second.stackSize;
                        } catch (WrappedException ex) {
                           throw wrapException(ex);
                        }
                     }

                     try {
                        // Last gate for active pages; a second stack smaller than the extra's
                        // count skips the page.
                        if (value < page.getExtra().stackSize) {
                           break skip;
                        }
                     } catch (WrappedException ex) {
                        throw wrapException(ex);
                     }
                  }

                  return page;
               }

               // Only the skip path advances; found pages return from inside the blocks above.
               ++position;
            }

            // With a null cache read the loop ends after its first pass, whatever the list size.
            if (flags == null) {
               break;
            }
         }

         // No page passed, or the list is empty.
         return null;
      } catch (Throwable thrown) {
         // Passes any exception, checked ones included, to the caller unchanged and without a
         // throws clause.
         throw rethrow(thrown);
      }
   }

   /**
    * Compares an offered stack (first) with a stored one (second). Returns false unless
    * ItemStack.isSameItem holds. Then, if second does not report isEmpty, the result is true. If
    * second reports isEmpty and first does not, it is false. If both report isEmpty, the result is
    * GameProfileSerializer.compareNbt on second's tag against first's tag with false as the last
    * argument.
    */
   private boolean matches(ItemStack first, ItemStack second) {
      try {
         String[] flags = Village.getStringCache();

         boolean result;
         sameItem: {
            try {
               result = ItemStack.isSameItem(first, second);
               if (flags == null) {
                  break sameItem;
               }

               if (!result) {
                  return false;
               }

               // Takes this result as the guide to the next step: false returns true below, and
               // true goes on to the tag comparison.
               result = second.isEmpty();
            } catch (WrappedException ex) {
               throw wrapException(ex);
            }
         }

         try {
            if (flags == null) {
               // With a null cache read the method returns after the item comparison alone, so
               // only isSameItem decides.
               return result;
            }

            if (!result) {
               return true;
            }
         } catch (WrappedException ex) {
            throw wrapException(ex);
         }

         compareTags: {
            try {
               // The tag comparison is reached only when second reports isEmpty, and it also
               // requires first to report isEmpty.
               result = first.isEmpty();
               if (flags == null) {
                  break compareTags;
               }

               if (!result) {
                  return false;
               }

               // Tags are compared with the stored stack's tag first and the offered stack's tag
               // second; swapping them can change the result if compareNbt treats its arguments
               // differently.
               result = GameProfileSerializer.compareNbt(second.getTag(), first.getTag(), false);
            } catch (WrappedException ex) {
               throw wrapException(ex);
            }
         }

         return result;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Writes the page count as one unsigned byte, then for each page: key stack, result stack, a
    * presence flag and the extra stack if present, the enabled flag, the priority int and the
    * count int. read consumes the same order, so any change here must be mirrored there.
    */
   public void write(PacketBuffer buffer) {
      try {
         String[] flags = Village.getStringCache();
         // Only the low eight bits of the size are sent, so the count on the wire is in 0 to 255;
         // 300 pages would write 44.
         buffer.writeByte((byte)(this.size() & 255));
         int i = 0;

         while (i < this.size()) {
            Page page = this.get(i);
            buffer.writeItemStack(page.getKey());
            buffer.writeItemStack(page.getResult());
            ItemStack extra = page.getExtra();

            next: {
               writeFlags: {
                  try {
                     // The presence flag lets read know whether an extra stack follows; a page
                     // without one writes only false here.
                     buffer.writeBoolean(extra != null);
                     if (flags == null) {
                        // With a null cache read the page's remaining fields and the loop counter
                        // are skipped and the loop ends after one page.
                        break next;
                     }

                     if (extra == null) {
                        break writeFlags;
                     }

                     buffer.writeItemStack(extra);
                  } catch (WrappedException ex) {
                     throw wrapException(ex);
                  }
               }

               // Written after the optional extra stack, so read must consume the flag and any
               // stack before it reads this boolean.
               buffer.writeBoolean(page.isEnabled());
               buffer.writeInt(page.getPriority());
               buffer.writeInt(page.getCount());
               ++i;
            }

            if (flags == null) {
               break;
            }
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Rebuilds a list from the format written by write. The leading byte is masked to 0 to 255 and
    * that many records are read. Each record becomes a new Page built from key, extra, result,
    * priority and count, and pages whose enabled flag was true are also passed to resetState
    * before being added.
    */
   public static SegmentList read(PacketBuffer buffer) throws IOException {
      try {
         String[] flags = Village.getStringCache();
         SegmentList list = new SegmentList();
         // Masking with 255 turns the signed byte into a count of 0 to 255, so a byte of -1 means
         // 255 records.
         int size = buffer.readByte() & 255;
         int i = 0;

         while (i < size) {
            ItemStack key = buffer.readItemStack();
            ItemStack output = buffer.readItemStack();
            ItemStack extra = null;

            readExtra: {
               hasExtra: {
                  if (flags == null) {
                     break hasExtra;
                  }

                  // A false presence flag leaves extra null and skips reading a stack, which keeps
                  // the stream aligned with write.
                  if (!buffer.readBoolean()) {
                     break readExtra;
                  }
               }

               extra = buffer.readItemStack();
            }

            boolean enabled = buffer.readBoolean();
            int priority = buffer.readInt();
            int pageCount = buffer.readInt();
            // The constructor takes extra before output, while the stream carries output before
            // the extra flag; the local names keep the two orders apart.
            Page page = new Page(key, extra, output, priority, pageCount);

            store: {
               resetCheck: {
                  if (flags == null) {
                     break store;
                  }

                  // The enabled flag is not passed to the constructor; a true flag instead
                  // triggers resetState on the new page.
                  if (!enabled) {
                     break resetCheck;
                  }

                  page.resetState();
               }

               list.add(page);
            }

            ++i;
            // With a null cache read only the first record is read and the rest of the stream is
            // left unread.
            if (flags == null) {
               break;
            }
         }

         return list;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Appends one Page per compound in the tag's list, in list order, without clearing the list
    * first. The tag key comes from decryptString; id 1272 maps to table index 1.
    */
   public void loadFrom(CompoundTag tag) {
      String[] flags = Village.getStringCache();
      // 10 is the NBT compound type id, matching the getCompound calls below; entries of other
      // types under this key are not read as pages.
      ListTag entries = tag.getList(decryptString(1272, 1933), 10);
      int i = 0;

      while (i < entries.size()) {
         CompoundTag entry = entries.getCompound(i);
         this.add(new Page(entry));
         ++i;
         // With a null cache read only the first entry is loaded.
         if (flags == null) {
            break;
         }
      }
   }

   /**
    * Builds a fresh CompoundTag holding a list of each page's toTag output in list order, stored
    * under a key from decryptString; id 1273 maps to table index 0. loadFrom reads the list back.
    */
   public CompoundTag serialize() {
      try {
         CompoundTag tag = new CompoundTag();
         String[] flags = Village.getStringCache();
         ListTag entries = new ListTag();
         int i = 0;

         while (i < this.size()) {
            Page page = this.get(i);

            try {
               // Each page serializes itself, so the per-page fields are whatever Page.toTag
               // writes and Page(CompoundTag) reads.
               entries.add(page.toTag());
               ++i;
               if (flags == null) {
                  // With a null cache read this returns after the first page with the tag still
                  // empty, since the list is attached only after the loop.
                  return tag;
               }
            } catch (WrappedException ex) {
               throw wrapException(ex);
            }
         }

         // The list is attached only after every page is added, so an exception from toTag leaves
         // no partial list in a returned tag.
         tag.put(decryptString(1273, 14712), entries);
         return tag;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Returns its argument unchanged, so each catch block that uses it throws the original
    * WrappedException again.
    */
   private static Exception wrapException(Exception exception) {
      return exception;
   }

   // Unpacks the encoded string table read by decryptString.
   static {
      // Room for two strings, matching the two ids decryptString is called with.
      String[] decoded = new String[2];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      // The first chunk is 7 characters long; each later chunk length is read from the single
      // character that follows the previous chunk.
      char chunkLength = 7;
      // Starts at -1 so that the increment at the top of the loop lands on 0 for the first chunk
      // and steps over each length character after that.
      int offset = -1;

      // Without data the loop is skipped and both slots stay null.
      if (dataLength > 0)
      while (true) {
         ++offset;
         char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
         int position = 0;

         do {
            int key;
            // The per-character key repeats with a period of 7 and depends only on the position
            // inside the chunk, not on the chunk's place in the data.
            switch (position % 7) {
            case 0:
               key = 86;
               break;
            case 1:
               key = 20;
               break;
            case 2:
               key = 11;
               break;
            case 3:
               key = 103;
               break;
            case 4:
               key = 65;
               break;
            case 5:
               key = 101;
               break;
            default:
               key = 33;
            }

            // XOR with 4 ^ key is its own inverse, so the same loop would re-encode a decoded
            // chunk.
            chars[position] = (char)(chars[position] ^ (4 ^ key));
            ++position;
         } while (position < chars.length);

         // Interning makes equal decoded strings share one instance.
         decoded[count++] = (new String(chars)).intern();
         offset += chunkLength;
         // Decoding stops when the offset passes the end of the data; more than two chunks would
         // overflow the two-slot array.
         if (offset >= dataLength) {
            break;
         }

         chunkLength = data.charAt(offset);
      }

      encodedStrings = decoded;
      // Starts all null; decryptString fills a slot only when that index is first asked for.
      stringCache = new String[2];
   }

   // Decodes the string at the given index on first use and caches it.
   private static String decryptString(int id, int seed) {
      // The id is XORed with 1273 and kept to 16 bits: id 1273 gives index 0 and id 1272 gives
      // index 1. The seed only affects decoding, not which slot is used.
      int index = (id ^ 1273) & '\uffff';
      // A missing table entry gives an empty result that is not cached, so later calls test the
      // table again.
      if (encodedStrings[index] == null) return "";
      if (stringCache[index] == null) {
         char[] chars = encodedStrings[index].toCharArray();
         int key;
         // The low byte of the string's first character picks one of 256 table keys; the same key
         // is later subtracted from both halves of the seed.
         switch (chars[0] & 255) {
         case 0:
            key = 94;
            break;
         case 1:
            key = 190;
            break;
         case 2:
            key = 71;
            break;
         case 3:
            key = 171;
            break;
         case 4:
            key = 50;
            break;
         case 5:
            key = 10;
            break;
         case 6:
            key = 173;
            break;
         case 7:
            key = 20;
            break;
         case 8:
            key = 237;
            break;
         case 9:
            key = 217;
            break;
         case 10:
            key = 211;
            break;
         case 11:
            key = 199;
            break;
         case 12:
            key = 200;
            break;
         case 13:
            key = 69;
            break;
         case 14:
            key = 57;
            break;
         case 15:
            key = 254;
            break;
         case 16:
            key = 118;
            break;
         case 17:
            key = 248;
            break;
         case 18:
            key = 241;
            break;
         case 19:
            key = 80;
            break;
         case 20:
            key = 135;
            break;
         case 21:
            key = 131;
            break;
         case 22:
            key = 38;
            break;
         case 23:
            key = 120;
            break;
         case 24:
            key = 219;
            break;
         case 25:
            key = 176;
            break;
         case 26:
            key = 147;
            break;
         case 27:
            key = 167;
            break;
         case 28:
            key = 34;
            break;
         case 29:
            key = 132;
            break;
         case 30:
            key = 110;
            break;
         case 31:
            key = 116;
            break;
         case 32:
            key = 226;
            break;
         case 33:
            key = 35;
            break;
         case 34:
            key = 53;
            break;
         case 35:
            key = 91;
            break;
         case 36:
            key = 172;
            break;
         case 37:
            key = 246;
            break;
         case 38:
            key = 105;
            break;
         case 39:
            key = 5;
            break;
         case 40:
            key = 51;
            break;
         case 41:
            key = 18;
            break;
         case 42:
            key = 29;
            break;
         case 43:
            key = 100;
            break;
         case 44:
            key = 59;
            break;
         case 45:
            key = 55;
            break;
         case 46:
            key = 205;
            break;
         case 47:
            key = 155;
            break;
         case 48:
            key = 198;
            break;
         case 49:
            key = 83;
            break;
         case 50:
            key = 102;
            break;
         case 51:
            key = 60;
            break;
         case 52:
            key = 169;
            break;
         case 53:
            key = 194;
            break;
         case 54:
            key = 112;
            break;
         case 55:
            key = 19;
            break;
         case 56:
            key = 45;
            break;
         case 57:
            key = 224;
            break;
         case 58:
            key = 134;
            break;
         case 59:
            key = 170;
            break;
         case 60:
            key = 79;
            break;
         case 61:
            key = 142;
            break;
         case 62:
            key = 16;
            break;
         case 63:
            key = 234;
            break;
         case 64:
            key = 207;
            break;
         case 65:
            key = 245;
            break;
         case 66:
            key = 181;
            break;
         case 67:
            key = 253;
            break;
         case 68:
            key = 115;
            break;
         case 69:
            key = 23;
            break;
         case 70:
            key = 68;
            break;
         case 71:
            key = 28;
            break;
         case 72:
            key = 166;
            break;
         case 73:
            key = 231;
            break;
         case 74:
            key = 96;
            break;
         case 75:
            key = 36;
            break;
         case 76:
            key = 196;
            break;
         case 77:
            key = 24;
            break;
         case 78:
            key = 32;
            break;
         case 79:
            key = 130;
            break;
         case 80:
            key = 157;
            break;
         case 81:
            key = 243;
            break;
         case 82:
            key = 41;
            break;
         case 83:
            key = 232;
            break;
         case 84:
            key = 90;
            break;
         case 85:
            key = 111;
            break;
         case 86:
            key = 204;
            break;
         case 87:
            key = 63;
            break;
         case 88:
            key = 42;
            break;
         case 89:
            key = 129;
            break;
         case 90:
            key = 75;
            break;
         case 91:
            key = 193;
            break;
         case 92:
            key = 230;
            break;
         case 93:
            key = 250;
            break;
         case 94:
            key = 126;
            break;
         case 95:
            key = 77;
            break;
         case 96:
            key = 216;
            break;
         case 97:
            key = 164;
            break;
         case 98:
            key = 240;
            break;
         case 99:
            key = 203;
            break;
         case 100:
            key = 76;
            break;
         case 101:
            key = 209;
            break;
         case 102:
            key = 239;
            break;
         case 103:
            key = 2;
            break;
         case 104:
            key = 179;
            break;
         case 105:
            key = 17;
            break;
         case 106:
            key = 249;
            break;
         case 107:
            key = 58;
            break;
         case 108:
            key = 182;
            break;
         case 109:
            key = 251;
            break;
         case 110:
            key = 154;
            break;
         case 111:
            key = 191;
            break;
         case 112:
            key = 214;
            break;
         case 113:
            key = 178;
            break;
         case 114:
            key = 151;
            break;
         case 115:
            key = 49;
            break;
         case 116:
            key = 165;
            break;
         case 117:
            key = 192;
            break;
         case 118:
            key = 113;
            break;
         case 119:
            key = 228;
            break;
         case 120:
            key = 31;
            break;
         case 121:
            key = 106;
            break;
         case 122:
            key = 158;
            break;
         case 123:
            key = 98;
            break;
         case 124:
            key = 149;
            break;
         case 125:
            key = 97;
            break;
         case 126:
            key = 213;
            break;
         case 127:
            key = 122;
            break;
         case 128:
            key = 189;
            break;
         case 129:
            key = 74;
            break;
         case 130:
            key = 128;
            break;
         case 131:
            key = 223;
            break;
         case 132:
            key = 7;
            break;
         case 133:
            key = 187;
            break;
         case 134:
            key = 82;
            break;
         case 135:
            key = 184;
            break;
         case 136:
            key = 95;
            break;
         case 137:
            key = 54;
            break;
         case 138:
            key = 13;
            break;
         case 139:
            key = 208;
            break;
         case 140:
            key = 233;
            break;
         case 141:
            key = 14;
            break;
         case 142:
            key = 146;
            break;
         case 143:
            key = 47;
            break;
         case 144:
            key = 136;
            break;
         case 145:
            key = 12;
            break;
         case 146:
            key = 133;
            break;
         case 147:
            key = 107;
            break;
         case 148:
            key = 86;
            break;
         case 149:
            key = 119;
            break;
         case 150:
            key = 89;
            break;
         case 151:
            key = 30;
            break;
         case 152:
            key = 43;
            break;
         case 153:
            key = 26;
            break;
         case 154:
            key = 221;
            break;
         case 155:
            key = 37;
            break;
         case 156:
            key = 87;
            break;
         case 157:
            key = 114;
            break;
         case 158:
            key = 56;
            break;
         case 159:
            key = 127;
            break;
         case 160:
            key = 88;
            break;
         case 161:
            key = 65;
            break;
         case 162:
            key = 236;
            break;
         case 163:
            key = 212;
            break;
         case 164:
            key = 125;
            break;
         case 165:
            key = 3;
            break;
         case 166:
            key = 150;
            break;
         case 167:
            key = 8;
            break;
         case 168:
            key = 81;
            break;
         case 169:
            key = 64;
            break;
         case 170:
            key = 218;
            break;
         case 171:
            key = 215;
            break;
         case 172:
            key = 109;
            break;
         case 173:
            key = 244;
            break;
         case 174:
            key = 93;
            break;
         case 175:
            key = 84;
            break;
         case 176:
            key = 0;
            break;
         case 177:
            key = 40;
            break;
         case 178:
            key = 235;
            break;
         case 179:
            key = 255;
            break;
         case 180:
            key = 1;
            break;
         case 181:
            key = 238;
            break;
         case 182:
            key = 227;
            break;
         case 183:
            key = 144;
            break;
         case 184:
            key = 139;
            break;
         case 185:
            key = 162;
            break;
         case 186:
            key = 252;
            break;
         case 187:
            key = 39;
            break;
         case 188:
            key = 121;
            break;
         case 189:
            key = 222;
            break;
         case 190:
            key = 72;
            break;
         case 191:
            key = 202;
            break;
         case 192:
            key = 152;
            break;
         case 193:
            key = 21;
            break;
         case 194:
            key = 201;
            break;
         case 195:
            key = 160;
            break;
         case 196:
            key = 247;
            break;
         case 197:
            key = 104;
            break;
         case 198:
            key = 183;
            break;
         case 199:
            key = 9;
            break;
         case 200:
            key = 186;
            break;
         case 201:
            key = 168;
            break;
         case 202:
            key = 103;
            break;
         case 203:
            key = 153;
            break;
         case 204:
            key = 195;
            break;
         case 205:
            key = 66;
            break;
         case 206:
            key = 220;
            break;
         case 207:
            key = 229;
            break;
         case 208:
            key = 70;
            break;
         case 209:
            key = 137;
            break;
         case 210:
            key = 11;
            break;
         case 211:
            key = 4;
            break;
         case 212:
            key = 123;
            break;
         case 213:
            key = 85;
            break;
         case 214:
            key = 138;
            break;
         case 215:
            key = 174;
            break;
         case 216:
            key = 210;
            break;
         case 217:
            key = 197;
            break;
         case 218:
            key = 141;
            break;
         case 219:
            key = 44;
            break;
         case 220:
            key = 62;
            break;
         case 221:
            key = 161;
            break;
         case 222:
            key = 124;
            break;
         case 223:
            key = 92;
            break;
         case 224:
            key = 175;
            break;
         case 225:
            key = 163;
            break;
         case 226:
            key = 185;
            break;
         case 227:
            key = 61;
            break;
         case 228:
            key = 73;
            break;
         case 229:
            key = 188;
            break;
         case 230:
            key = 48;
            break;
         case 231:
            key = 15;
            break;
         case 232:
            key = 33;
            break;
         case 233:
            key = 143;
            break;
         case 234:
            key = 177;
            break;
         case 235:
            key = 52;
            break;
         case 236:
            key = 148;
            break;
         case 237:
            key = 101;
            break;
         case 238:
            key = 225;
            break;
         case 239:
            key = 108;
            break;
         case 240:
            key = 6;
            break;
         case 241:
            key = 140;
            break;
         case 242:
            key = 27;
            break;
         case 243:
            key = 156;
            break;
         case 244:
            key = 25;
            break;
         case 245:
            key = 145;
            break;
         case 246:
            key = 206;
            break;
         case 247:
            key = 78;
            break;
         case 248:
            key = 67;
            break;
         case 249:
            key = 180;
            break;
         case 250:
            key = 99;
            break;
         case 251:
            key = 242;
            break;
         case 252:
            key = 159;
            break;
         case 253:
            key = 22;
            break;
         case 254:
            key = 117;
            break;
         default:
            key = 46;
         }

         // The even-position key is the seed's low byte minus the table key, wrapped into 0 to
         // 255: seed 1933 has low byte 141, and a table key of 150 would give 141 - 150 + 256 =
         // 247.
         int evenKey = (seed & 255) - key;
         if (evenKey < 0) {
            evenKey += 256;
         }

         // The odd-position key uses bits 8 to 15 of the seed the same way: seed 1933 gives 7,
         // minus the table key, wrapped into 0 to 255.
         int oddKey = ((seed & '\uffff') >>> 8) - key;
         if (oddKey < 0) {
            oddKey += 256;
         }

         // Even and odd positions run two separate key chains, so each character depends only on
         // earlier characters at positions of the same parity.
         for (int i = 0; i < chars.length; ++i) {
            if (i % 2 == 0) {
               chars[i] = (char)(chars[i] ^ evenKey);
               // Rotates the 8-bit key right by three and mixes in the character just decoded, so
               // a wrong character changes every later character of the same parity.
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 255;
            } else {
               chars[i] = (char)(chars[i] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 255;
            }
         }

         // Stored interned, so repeat calls with this index return the same instance without
         // decoding again.
         stringCache[index] = (new String(chars)).intern();
      }

      return stringCache[index];
   }

   // Throws the given throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast to T is erased, so the original throwable, checked or not, is thrown as
      // is; the RuntimeException return type lets callers write throw rethrow(...) so the compiler
      // treats the call as ending the method.
      throw (T) thrown;
   }

}
