/*
 * Keeps per-stat values for one server in a JSON file, tracks which stats changed, and pushes
 * changed values to players in sync packets. load fills the inherited stats map through parseJson,
 * and save writes it back through toJson. setValue records each change in the dirty set and, for
 * milestone stats, raises a flag on a gain or loss and may broadcast a chat message. sendStats
 * drains the dirty set through takeDirty only when more than 300 ticks have passed since its last
 * sync or that flag is set, while sendMilestones sends milestone values at once and drops them
 * from the dirty set. Log and chat texts come from a string table built in the static initializer
 * and read through decodeString.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class StatFileManager extends BaseStatManager {

	private static final Logger LOGGER = LogManager.getLogger();
	/**
	 * Server used for announcement settings, the player list used to broadcast chat, and the tick
	 * counter used to pace syncs.
	 */
	private final Server server;
	/**
	 * JSON file that load reads and save overwrites; its path also appears in load and parse log
	 * messages.
	 */
	private final File file;
	/**
	 * Stats changed since the last takeDirty; sendStats sends exactly these, and sendMilestones
	 * removes the ones it already sent.
	 */
	private final Set<Registrant> dirty = Sets.newHashSet();
	/**
	 * Tick of the last sync in sendStats; starting at -300 lets a call at tick 1 or later pass the
	 * 300-tick gap on the first try (1 - (-300) = 301).
	 */
	private int lastSyncTick = -300;
	/**
	 * Set when a milestone stat is gained or taken away in setValue, and cleared by takeDirty;
	 * while set, sendStats skips the 300-tick wait.
	 */
	private boolean milestoneChanged = false;

	public StatFileManager(Server owner, File file) {
		this.server = owner;
		this.file = file;
	}

	/**
	 * When Registrant.markers() is null, a missing file leaves current stats untouched, and an
	 * existing file replaces them completely (clear, then putAll). Read and parse errors are only
	 * logged, so stats may be left cleared after a failed parse.
	 */
	public void load() {
		Entity2[] entities = Registrant.markers();
		try {
			if (entities == null) {
				if (!file.isFile()) {
					return;
				}
				stats.clear();
			}
			// JsonParser.parse throws JsonParseException (or a subclass) on malformed text, which
			// lands in the second catch below.
			this.stats.putAll(parseJson(FileUtils.readFileToString(file)));
		} catch (IOException ex) {
			LOGGER.error(decodeString(-14661, 53) + file, ex);
		} catch (JsonParseException ex) {
			LOGGER.error(decodeString(-14667, 18235) + file, ex);
		}
	}

	/**
	 * Overwrites the whole file with the current stats; an IOException is logged and not rethrown,
	 * so callers get no failure signal.
	 */
	public void save() {
		try {
			FileUtils.writeStringToFile(file, toJson(stats));
		} catch (IOException ex) {
			LOGGER.error(decodeString(-14660, -28598), ex);
		}
	}

	/**
	 * The value before the change is read only for milestone stats, so it can be compared with the
	 * new amount. A change from 0 to a positive amount counts as a gain, and from a positive value
	 * to exactly 0 as a loss. For example, previous 0 and amount 1 gives a gain, previous 3 and
	 * amount 0 gives a loss, and previous 0 and amount -2 gives neither.
	 */
	@Override
	public void setValue(EntityPlayer player, Registrant stat, int amount) {
		Entity2[] entities = Registrant.markers();
		int previous = stat.isMilestone() ? 1 : 0;
		if (entities == null) {
			previous = previous != 0 ? getValue(stat) : 0;
		}
		// The base class stores the value first; the dirty mark and any broadcast follow, so a
		// sync that reads getValue sees the new amount.
		super.setValue(player, stat, amount);
		this.dirty.add(stat);
		boolean valid = stat.isMilestone();
		if (entities == null) {
			// milestone newly gained
			if (valid && previous == 0 && amount > 0) {
				this.milestoneChanged = true;
				// The flag is set even when announcements are off, so sendStats still syncs early;
				// only the chat broadcast depends on shouldAnnounce.
				if (this.server.shouldAnnounce()) {
					this.server.getPlayerList().broadcast(
							new ChatMessage(decodeString(-14668, 5293), player.getDisplayName(), stat.getDisplayText()));
				}
			}
			// milestone taken away again
			valid = stat.isMilestone();
			// Reaching the broadcast below on this path requires a milestone stat that held a
			// positive value and is now set to 0, with announcements enabled.
			if (!valid || previous <= 0 || amount != 0) {
				return;
			}
			this.milestoneChanged = true;
			if (!this.server.shouldAnnounce()) {
				return;
			}
		} else if (!valid) {
			return;
		}
		this.server.getPlayerList().broadcast(
				new ChatMessage(decodeString(-14665, 10160), player.getDisplayName(), stat.getDisplayText()));
	}

	/**
	 * Returns a copy and empties the live set, so the caller owns the returned set and later
	 * setValue calls don't change it. The milestone flag is reset too, which ends the early-sync
	 * window in sendStats.
	 */
	public Set<Registrant> takeDirty() {
		Set<Registrant> copy = Sets.newHashSet(this.dirty);
		this.dirty.clear();
		this.milestoneChanged = false;
		return copy;
	}

	/**
	 * A root that is not a JSON object yields an empty map, so load then clears stats without
	 * restoring any. Each key is resolved through Scoreboard.getByName, and unknown keys are
	 * logged and skipped. A value may be a bare number, or an object holding a numeric field and
	 * an optional serializer payload.
	 */
	public Map<Registrant, StatValue> parseJson(String json) {
		Entity2[] entities = Registrant.markers();
		JsonElement root = new JsonParser().parse(json);
		if (entities != null || root.isJsonObject()) {
			JsonObject object = root.getAsJsonObject();
			Map<Registrant, StatValue> stats = Maps.newHashMap();
			for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
				// A null result means the file names a stat that isn't known here; control falls
				// through to the warning below.
				Registrant stat = Scoreboard.getByName(entry.getKey());
				if (stat != null) {
					StatValue value = new StatValue();
					boolean valid = entry.getValue().isJsonPrimitive();
					if (entities == null) {
						if (valid) {
							valid = entry.getValue().getAsJsonPrimitive().isNumber();
							if (valid) {
								// Bare numeric primitive: the whole value is the count, with no
								// extra data. getAsInt gives the Number's intValue, so fractional
								// text is cut to an int.
								value.setValue(entry.getValue().getAsInt());
								stats.put(stat, value);
								continue;
							}
						}
						// Primitives that are not numbers (strings, booleans) and JSON null fail
						// this test, so such stats are still stored below, with a fresh StatValue.
						valid = entry.getValue().isJsonObject();
					}
					if (valid) {
						JsonObject valueObj = entry.getValue().getAsJsonObject();
						// Inside an object, the count is set only when that field exists and is a
						// numeric primitive; otherwise the StatValue keeps its initial value.
						valid = valueObj.has(decodeString(-14659, -13931));
						if (entities == null) {
							if (valid) {
								valid = valueObj.get(decodeString(-14659, -13931)).isJsonPrimitive();
								if (entities == null) {
									if (valid) {
										valid = valueObj.get(decodeString(-14659, -13931)).getAsJsonPrimitive().isNumber();
										if (entities == null) {
											if (valid) {
												value.setValue(valueObj.getAsJsonPrimitive(decodeString(-14659, -13931)).getAsInt());
											}
										}
									}
								}
							}
						}
						valid = valueObj.has(decodeString(-14664, -20111));
						if (entities == null) {
							// Extra data is read only if the stat names a serializer class, which
							// must have a public no-arg constructor for getConstructor to find it.
							if (valid && stat.serializerClass() != null) {
								try {
									StatSerializer serializer = (StatSerializer) stat.serializerClass().getConstructor().newInstance();
									serializer.read(valueObj.get(decodeString(-14664, -20111)));
									value.setData(serializer);
								} catch (Throwable ex) {
									// Any failure to build or read the serializer is only logged;
									// the stat is still stored below with its count and no data.
									LOGGER.warn(decodeString(-14671, -370) + file, ex);
								}
							}
						}
					}
					// Reached for every resolved stat, whatever shape its value had.
					stats.put(stat, value);
					if (entities == null) {
						continue;
					}
				}

				LOGGER.warn(decodeString(-14669, -1646) + file + decodeString(-14663, 14685) + entry.getKey()
						+ decodeString(-14657, -12759));
				if (entities != null) {
					break;
				}
			}

			return stats;
		} else {
			return Maps.newHashMap();
		}
	}

	/**
	 * Stats with attached data are written as an object holding the count and the serializer
	 * output; stats without data are written as a bare integer under the stat's id. If writing the
	 * data throws, the object still goes out with just the count.
	 */
	public static String toJson(Map<Registrant, StatValue> stats) {
		JsonObject object = new JsonObject();
		Entity2[] entities = Registrant.markers();
		for (Map.Entry<Registrant, StatValue> entry : stats.entrySet()) {
			if (entry.getValue().getData() != null) {
				JsonObject valueObj = new JsonObject();
				valueObj.addProperty(decodeString(-14666, -15225), Integer.valueOf(entry.getValue().getValue()));
				try {
					valueObj.add(decodeString(-14670, -22484), entry.getValue().getData().write());
				} catch (Throwable ex) {
					LOGGER.warn(decodeString(-14658, 6164) + entry.getKey().getDisplayText() + decodeString(-14672, 27919), ex);
				}

				object.add(entry.getKey().id, valueObj);
				if (entities == null) {
					continue;
				}
			}
			object.addProperty(entry.getKey().id, Integer.valueOf(entry.getValue().getValue()));
			if (entities != null) {
				break;
			}
		}

		return object.toString();
	}

	/**
	 * Adds every stat currently in the map to the dirty set, so the next sync that drains the set
	 * sends all of them.
	 */
	public void markAllDirty() {
		Entity2[] entities = Registrant.markers();
		Iterator<Registrant> it = this.stats.keySet().iterator();
		while (it.hasNext()) {
			Registrant stat = it.next();
			this.dirty.add(stat);
			if (entities != null) {
				break;
			}
		}
	}

	/**
	 * When Registrant.markers() is null, a packet is sent on every call, but it carries values
	 * only when the milestone flag is set or more than 300 ticks have passed since the last sync.
	 * For example, last sync at tick 1000 and a call at 1200 gives 200 ticks, so an empty payload
	 * is sent. The dirty set keeps collecting until a later call passes the check.
	 */
	public void sendStats(EntityPlayerMP player) {
		Entity2[] entities = Registrant.markers();
		int tick = this.server.getTickCounter();
		Map<Registrant, Integer> payload = Maps.newHashMap();
		// sync at most every 300 ticks unless a milestone changed
		if (entities != null || this.milestoneChanged || tick - this.lastSyncTick > 300) {
			if (entities == null) {
				this.lastSyncTick = tick;
			}
			// takeDirty empties the dirty set and resets the milestone flag, so each change is
			// sent once. Values are read at send time, so several changes to one stat collapse
			// into its latest value.
			for (Registrant stat : this.takeDirty()) {
				payload.put(stat, getValue(stat));
				if (entities != null) {
					return;
				}
			}
		}

		player.connection.sendPacket(new SyncPacket(payload));
	}

	/**
	 * Sends the current value of each registry entry that this manager holds. Removing those
	 * entries from the dirty set keeps the next sendStats from sending them again.
	 */
	public void sendMilestones(EntityPlayerMP player) {
		Entity2[] entities = Registrant.markers();
		Map<Registrant, Integer> payload = Maps.newHashMap();
		for (EntityPlayer2 statType : ItemRegistry.entries) {
			if (entities != null) {
				return;
			}
			if (this.has(statType)) {
				payload.put(statType, getValue((Registrant) statType));
				this.dirty.remove(statType);
			}
		}

		player.connection.sendPacket(new SyncPacket(payload));
	}

	/**
	 * True from a milestone gain or loss in setValue until the next takeDirty.
	 */
	public boolean hasMilestoneChanged() {
		return this.milestoneChanged;
	}

	/**
	 * Looks up string table entries by index and caches each result. key1 gives the slot, and the
	 * arrays hold 15 slots, so the slot must be 0 to 14. An empty slot returns an empty string,
	 * and a filled slot is computed once and then served from decodedStrings.
	 */
	private static String decodeString(int key1, int key2) {
		int index = (key1 ^ 0xFFFFC6B5) & 0xFFFF;
		if (encodedStrings[index] == null) {
			return "";
		}
		if (decodedStrings[index] == null) {
			char[] chars = encodedStrings[index].toCharArray();
			int mask = 0;
			// The low byte of the first stored char picks one of 256 mask values; that mask
			// offsets both starting states below.
			switch (chars[0] & 0xFF) {
			case 0:
				mask = 208;
				break;
			case 1:
				mask = 242;
				break;
			case 2:
				mask = 9;
				break;
			case 3:
				mask = 145;
				break;
			case 4:
				mask = 238;
				break;
			case 5:
				mask = 89;
				break;
			case 6:
				mask = 167;
				break;
			case 7:
				mask = 126;
				break;
			case 8:
				mask = 5;
				break;
			case 9:
				mask = 136;
				break;
			case 10:
				mask = 16;
				break;
			case 11:
				mask = 80;
				break;
			case 12:
				mask = 122;
				break;
			case 13:
				mask = 109;
				break;
			case 14:
				mask = 82;
				break;
			case 15:
				mask = 175;
				break;
			case 16:
				mask = 97;
				break;
			case 17:
				mask = 144;
				break;
			case 18:
				mask = 132;
				break;
			case 19:
				mask = 46;
				break;
			case 20:
				mask = 76;
				break;
			case 21:
				mask = 164;
				break;
			case 22:
				mask = 60;
				break;
			case 23:
				mask = 127;
				break;
			case 24:
				mask = 178;
				break;
			case 25:
				mask = 190;
				break;
			case 26:
				mask = 104;
				break;
			case 27:
				mask = 192;
				break;
			case 28:
				mask = 44;
				break;
			case 29:
				mask = 75;
				break;
			case 30:
				mask = 51;
				break;
			case 31:
				mask = 100;
				break;
			case 32:
				mask = 168;
				break;
			case 33:
				mask = 227;
				break;
			case 34:
				mask = 107;
				break;
			case 35:
				mask = 170;
				break;
			case 36:
				mask = 102;
				break;
			case 37:
				mask = 155;
				break;
			case 38:
				mask = 47;
				break;
			case 39:
				mask = 176;
				break;
			case 40:
				mask = 131;
				break;
			case 41:
				mask = 250;
				break;
			case 42:
				mask = 119;
				break;
			case 43:
				mask = 207;
				break;
			case 44:
				mask = 149;
				break;
			case 45:
				mask = 191;
				break;
			case 46:
				mask = 28;
				break;
			case 47:
				mask = 231;
				break;
			case 48:
				mask = 23;
				break;
			case 49:
				mask = 166;
				break;
			case 50:
				mask = 187;
				break;
			case 51:
				mask = 73;
				break;
			case 52:
				mask = 151;
				break;
			case 53:
				mask = 17;
				break;
			case 54:
				mask = 62;
				break;
			case 55:
				mask = 74;
				break;
			case 56:
				mask = 142;
				break;
			case 57:
				mask = 115;
				break;
			case 58:
				mask = 77;
				break;
			case 59:
				mask = 146;
				break;
			case 60:
				mask = 139;
				break;
			case 61:
				mask = 61;
				break;
			case 62:
				mask = 137;
				break;
			case 63:
				mask = 53;
				break;
			case 64:
				mask = 37;
				break;
			case 65:
				mask = 138;
				break;
			case 66:
				mask = 147;
				break;
			case 67:
				mask = 69;
				break;
			case 68:
				mask = 171;
				break;
			case 69:
				mask = 39;
				break;
			case 70:
				mask = 159;
				break;
			case 71:
				mask = 188;
				break;
			case 72:
				mask = 113;
				break;
			case 73:
				mask = 92;
				break;
			case 74:
				mask = 221;
				break;
			case 75:
				mask = 226;
				break;
			case 76:
				mask = 169;
				break;
			case 77:
				mask = 160;
				break;
			case 78:
				mask = 141;
				break;
			case 79:
				mask = 218;
				break;
			case 80:
				mask = 81;
				break;
			case 81:
				mask = 106;
				break;
			case 82:
				mask = 93;
				break;
			case 83:
				mask = 183;
				break;
			case 84:
				mask = 201;
				break;
			case 85:
				mask = 123;
				break;
			case 86:
				mask = 229;
				break;
			case 87:
				mask = 251;
				break;
			case 88:
				mask = 11;
				break;
			case 89:
				mask = 59;
				break;
			case 90:
				mask = 128;
				break;
			case 91:
				mask = 161;
				break;
			case 92:
				mask = 205;
				break;
			case 93:
				mask = 210;
				break;
			case 94:
				mask = 209;
				break;
			case 95:
				mask = 235;
				break;
			case 96:
				mask = 130;
				break;
			case 97:
				mask = 26;
				break;
			case 98:
				mask = 10;
				break;
			case 99:
				mask = 85;
				break;
			case 100:
				mask = 86;
				break;
			case 101:
				mask = 21;
				break;
			case 102:
				mask = 186;
				break;
			case 103:
				mask = 101;
				break;
			case 104:
				mask = 237;
				break;
			case 105:
				mask = 236;
				break;
			case 106:
				mask = 216;
				break;
			case 107:
				mask = 6;
				break;
			case 108:
				mask = 66;
				break;
			case 109:
				mask = 65;
				break;
			case 110:
				mask = 38;
				break;
			case 111:
				mask = 223;
				break;
			case 112:
				mask = 196;
				break;
			case 113:
				mask = 233;
				break;
			case 114:
				mask = 204;
				break;
			case 115:
				mask = 27;
				break;
			case 116:
				mask = 152;
				break;
			case 117:
				mask = 29;
				break;
			case 118:
				mask = 43;
				break;
			case 119:
				mask = 148;
				break;
			case 120:
				mask = 182;
				break;
			case 121:
				mask = 50;
				break;
			case 122:
				mask = 172;
				break;
			case 123:
				mask = 245;
				break;
			case 124:
				mask = 213;
				break;
			case 125:
				mask = 189;
				break;
			case 126:
				mask = 18;
				break;
			case 127:
				mask = 88;
				break;
			case 128:
				mask = 42;
				break;
			case 129:
				mask = 247;
				break;
			case 130:
				mask = 252;
				break;
			case 131:
				mask = 194;
				break;
			case 132:
				mask = 224;
				break;
			case 133:
				mask = 7;
				break;
			case 134:
				mask = 133;
				break;
			case 135:
				mask = 14;
				break;
			case 136:
				mask = 197;
				break;
			case 137:
				mask = 84;
				break;
			case 138:
				mask = 228;
				break;
			case 139:
				mask = 96;
				break;
			case 140:
				mask = 232;
				break;
			case 141:
				mask = 202;
				break;
			case 142:
				mask = 8;
				break;
			case 143:
				mask = 94;
				break;
			case 144:
				mask = 58;
				break;
			case 145:
				mask = 163;
				break;
			case 146:
				mask = 78;
				break;
			case 147:
				mask = 154;
				break;
			case 148:
				mask = 241;
				break;
			case 149:
				mask = 162;
				break;
			case 150:
				mask = 108;
				break;
			case 151:
				mask = 219;
				break;
			case 152:
				mask = 54;
				break;
			case 153:
				mask = 174;
				break;
			case 154:
				mask = 234;
				break;
			case 155:
				mask = 49;
				break;
			case 156:
				mask = 198;
				break;
			case 157:
				mask = 70;
				break;
			case 158:
				mask = 199;
				break;
			case 159:
				mask = 180;
				break;
			case 160:
				mask = 206;
				break;
			case 161:
				mask = 55;
				break;
			case 162:
				mask = 36;
				break;
			case 163:
				mask = 120;
				break;
			case 164:
				mask = 193;
				break;
			case 165:
				mask = 105;
				break;
			case 166:
				mask = 34;
				break;
			case 167:
				mask = 22;
				break;
			case 168:
				mask = 32;
				break;
			case 169:
				mask = 124;
				break;
			case 170:
				mask = 40;
				break;
			case 171:
				mask = 255;
				break;
			case 172:
				mask = 31;
				break;
			case 173:
				mask = 63;
				break;
			case 174:
				mask = 91;
				break;
			case 175:
				mask = 15;
				break;
			case 176:
				mask = 87;
				break;
			case 177:
				mask = 217;
				break;
			case 178:
				mask = 68;
				break;
			case 179:
				mask = 150;
				break;
			case 180:
				mask = 230;
				break;
			case 181:
				mask = 129;
				break;
			case 182:
				mask = 158;
				break;
			case 183:
				mask = 165;
				break;
			case 184:
				mask = 211;
				break;
			case 185:
				mask = 4;
				break;
			case 186:
				mask = 117;
				break;
			case 187:
				mask = 52;
				break;
			case 188:
				mask = 215;
				break;
			case 189:
				mask = 20;
				break;
			case 190:
				mask = 13;
				break;
			case 191:
				mask = 140;
				break;
			case 192:
				mask = 254;
				break;
			case 193:
				mask = 240;
				break;
			case 194:
				mask = 157;
				break;
			case 195:
				mask = 3;
				break;
			case 196:
				mask = 200;
				break;
			case 197:
				mask = 2;
				break;
			case 198:
				mask = 48;
				break;
			case 199:
				mask = 214;
				break;
			case 200:
				mask = 125;
				break;
			case 201:
				mask = 184;
				break;
			case 202:
				mask = 103;
				break;
			case 203:
				mask = 181;
				break;
			case 204:
				mask = 24;
				break;
			case 205:
				mask = 135;
				break;
			case 206:
				mask = 67;
				break;
			case 207:
				mask = 41;
				break;
			case 208:
				mask = 57;
				break;
			case 209:
				mask = 212;
				break;
			case 210:
				mask = 118;
				break;
			case 211:
				mask = 90;
				break;
			case 212:
				mask = 243;
				break;
			case 213:
				mask = 134;
				break;
			case 214:
				mask = 99;
				break;
			case 215:
				mask = 112;
				break;
			case 216:
				mask = 116;
				break;
			case 217:
				mask = 110;
				break;
			case 218:
				mask = 71;
				break;
			case 219:
				mask = 72;
				break;
			case 220:
				mask = 203;
				break;
			case 221:
				mask = 220;
				break;
			case 222:
				mask = 244;
				break;
			case 223:
				mask = 248;
				break;
			case 224:
				mask = 111;
				break;
			case 225:
				mask = 239;
				break;
			case 226:
				mask = 249;
				break;
			case 227:
				mask = 153;
				break;
			case 228:
				mask = 185;
				break;
			case 229:
				mask = 222;
				break;
			case 230:
				mask = 246;
				break;
			case 231:
				mask = 173;
				break;
			case 232:
				mask = 83;
				break;
			case 233:
				mask = 19;
				break;
			case 234:
				mask = 1;
				break;
			case 235:
				mask = 45;
				break;
			case 236:
				mask = 156;
				break;
			case 237:
				mask = 177;
				break;
			case 238:
				mask = 95;
				break;
			case 239:
				mask = 143;
				break;
			case 240:
				mask = 79;
				break;
			case 241:
				mask = 33;
				break;
			case 242:
				mask = 12;
				break;
			case 243:
				mask = 195;
				break;
			case 244:
				mask = 253;
				break;
			case 245:
				mask = 225;
				break;
			case 246:
				mask = 114;
				break;
			case 247:
				mask = 25;
				break;
			case 248:
				mask = 179;
				break;
			case 249:
				mask = 121;
				break;
			case 250:
				mask = 35;
				break;
			case 251:
				mask = 64;
				break;
			case 252:
				mask = 56;
				break;
			case 253:
				mask = 30;
				break;
			case 254:
				mask = 0;
				break;
			case 255:
				mask = 98;
			}
			// Both states are bytes taken from the low 16 bits of key2, minus the mask and wrapped
			// into 0 to 255; state1 comes from the low byte and state2 from the high byte.
			int state1 = (key2 & 0xFF) - mask;
			if (state1 < 0) {
				state1 += 256;
			}
			int state2 = ((key2 & 0xFFFF) >>> 8) - mask;
			if (state2 < 0) {
				state2 += 256;
			}
			// Even positions use state1 and odd positions use state2. After each char, its state
			// is rotated right by 3 within the byte and XORed with the char just produced. Each
			// output therefore depends on all earlier chars of the same parity, so the chars must
			// be handled in order.
			for (int i = 0; i < chars.length; i++) {
				if (i % 2 == 0) {
					chars[i] ^= state1;
					state1 = (state1 >>> 3 | state1 << 5) ^ chars[i];
					state1 &= 255;
				} else {
					chars[i] ^= state2;
					state2 = (state2 >>> 3 | state2 << 5) ^ chars[i];
					state2 &= 255;
				}
			}
			// Interned and cached, so repeated calls with the same key1 return the same String
			// instance.
			decodedStrings[index] = new String(chars).intern();
		}
		return decodedStrings[index];
	}

	/**
	 * Stored form of each table entry, filled only by the static initializer; slots it doesn't
	 * fill stay null.
	 */
	private static final String[] encodedStrings;
	/**
	 * Lazily filled cache matching encodedStrings slot for slot.
	 */
	private static final String[] decodedStrings = new String[15];

	// Each blob is a chain of length-prefixed chunks; the first chunk length is given.
	static {
		// Unpacks up to 15 entries from two blobs. After the first chunk, each chunk is preceded
		// by one char giving its length. Every char is XORed with the blob's key combined with a
		// constant that repeats every 7 positions. The loop runs only when the first blob is
		// non-empty.
		String[] parts = new String[15];
		int count = 0;
		String blob = "";
		int blobLength = "".length();
		// Length of the first chunk of the first blob; later lengths are read from the blob
		// itself.
		int chunkLength = 31;
		int key = 102;
		boolean secondBlob = false;
		int pos = -1;
		if (blobLength > 0)
		while (true) {
			pos++;
			char[] chars = blob.substring(pos, pos + chunkLength).toCharArray();
			int j = 0;
			do {
				chars[j] = (char) (chars[j] ^ (key ^ (j % 7 == 0 ? 88 : j % 7 == 1 ? 88 : j % 7 == 2 ? 70 : j % 7 == 3 ? 24
						: j % 7 == 4 ? 98 : j % 7 == 5 ? 119 : 127)));
				j++;
			} while (j < chars.length);

			parts[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos < blobLength) {
				// The char right after a chunk holds the next chunk's length; the pos++ at the top
				// of the loop then steps past it.
				chunkLength = blob.charAt(pos);
				continue;
			}
			// After the first blob is used up, the state is reset for the second blob with its own
			// first chunk length and key; after the second blob the loop ends.
			if (secondBlob) {
				break;
			}
			blob = "";
			blobLength = "".length();
			chunkLength = 8;
			key = 87;
			pos = -1;
			secondBlob = true;
		}
		encodedStrings = parts;
	}

}
