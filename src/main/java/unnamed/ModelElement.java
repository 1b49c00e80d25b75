package unnamed;

import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;

import org.lwjgl.util.vector.Vector3f;

public class ModelElement
  {
    public final Vector3f from;
    public final Vector3f to;
    public final Map<Direction, BlockFace> faces;
    public final FaceData rotation;
    public final boolean shade;

    public ModelElement(Vector3f from, Vector3f to, Map<Direction, BlockFace> faces, FaceData rotation, boolean shade)
      {
        this.from = from;
        this.to = to;
        this.faces = faces;
        this.rotation = rotation;
        this.shade = shade;
        this.applyUvs();
      }

    private void applyUvs()
      {
        for (Map.Entry<Direction, BlockFace> entry : this.faces.entrySet())
          {
            float[] afloat = this.computeUv(entry.getKey());
            entry.getValue().uvs.setUvs(afloat);
          }
      }

    private float[] computeUv(Direction side)
      {
        switch (side)
          {
            case DOWN:
            case UP:
              return new float[] {this.from.x, this.from.z, this.to.x, this.to.z};
            case NORTH:
            case SOUTH:
              return new float[] {this.from.x, 16.0F - this.to.y, this.to.x, 16.0F - this.from.y};
            case WEST:
            case EAST:
              return new float[] {this.from.z, 16.0F - this.to.y, this.to.z, 16.0F - this.from.y};
            default:
              throw new NullPointerException();
          }
      }

    static class Deserializer implements JsonDeserializer<ModelElement>
      {
        @Override
        public ModelElement deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException
          {
            JsonObject jsonobject = element.getAsJsonObject();
            Vector3f vector3f = this.parseFrom(jsonobject);
            Vector3f vector3f1 = this.parseTo(jsonobject);
            FaceData facedata = this.parseRotation(jsonobject);
            Map<Direction, BlockFace> map = this.parseFaces(context, jsonobject);

            if (jsonobject.has(decryptString(-16124, -16409)))
              {
                if (!JsonUtils.isBoolean(jsonobject, decryptString(-16123, -8160)))
                  {
                    throw new JsonParseException(decryptString(-16121, 7963));
                  }
              }

            boolean flag = JsonUtils.getBoolean(jsonobject, decryptString(-16123, -8160), true);

            return new ModelElement(vector3f, vector3f1, map, facedata, flag);
          }

        private FaceData parseRotation(JsonObject object)
          {
            FaceData facedata = null;

            JsonObject jsonobject;
            if (object.has(decryptString(-16103, 10892)))
              {
                jsonobject = JsonUtils.getJsonObject(object, decryptString(-16125, -1436));
                Vector3f vector3f = this.parseVector3f(jsonobject, decryptString(-16118, -20297));
                vector3f.scale(0.0625F);
                Direction.Axis axis = this.parseAxis(jsonobject);
                float f = this.parseRotationAngle(jsonobject);
                boolean flag = JsonUtils.getBoolean(jsonobject, decryptString(-16120, -13272), false);
                facedata = new FaceData(vector3f, axis, f, flag);
              }

            return facedata;
          }

        private float parseRotationAngle(JsonObject object)
          {
            float f = JsonUtils.getFloat(object, decryptString(-16100, 15001));

            if (f != 0.0F && MathUtil.abs(f) != 22.5F && MathUtil.abs(f) != 45.0F)
              {
                throw new JsonParseException(decryptString(-16127, -23390) + f + decryptString(-16117, 25915));
              }
            else
              {
                return f;
              }
          }

        private Direction.Axis parseAxis(JsonObject object)
          {
            String s = JsonUtils.getString(object, decryptString(-16116, 16114));
            Direction.Axis axis = Direction.Axis.fromName(s.toLowerCase());

            if (axis == null)
              {
                throw new JsonParseException(decryptString(-16113, -30927) + s);
              }
            else
              {
                return axis;
              }
          }

        private Map<Direction, BlockFace> parseFaces(JsonDeserializationContext context, JsonObject object)
          {
            Map<Direction, BlockFace> map = this.parseFaceMap(context, object);

            if (map.isEmpty())
              {
                throw new JsonParseException(decryptString(-16098, -8405));
              }
            else
              {
                return map;
              }
          }

        private Map<Direction, BlockFace> parseFaceMap(JsonDeserializationContext context, JsonObject object)
          {
            Map<Direction, BlockFace> map = Maps.<Direction, BlockFace>newEnumMap(Direction.class);
            JsonObject jsonobject = JsonUtils.getJsonObject(object, decryptString(-16126, -6177));

            for (Map.Entry<String, JsonElement> entry : jsonobject.entrySet())
              {
                Direction direction = this.parseDirection(entry.getKey());
                map.put(direction, (BlockFace)context.deserialize(entry.getValue(), BlockFace.class));
              }

            return map;
          }

        private Direction parseDirection(String name)
          {
            Direction direction = Direction.fromName(name);

            if (direction == null)
              {
                throw new JsonParseException(decryptString(-16119, -19123) + name);
              }
            else
              {
                return direction;
              }
          }

        private Vector3f parseTo(JsonObject object)
          {
            Vector3f vector3f = this.parseVector3f(object, decryptString(-16115, -3854));

            if (vector3f.x >= -16.0F && vector3f.y >= -16.0F && vector3f.z >= -16.0F && vector3f.x <= 32.0F && vector3f.y <= 32.0F && vector3f.z <= 32.0F)
              {
                return vector3f;
              }
            else
              {
                throw new JsonParseException(decryptString(-16128, 25113) + vector3f);
              }
          }

        private Vector3f parseFrom(JsonObject object)
          {
            Vector3f vector3f = this.parseVector3f(object, decryptString(-16099, -26304));

            if (vector3f.x >= -16.0F && vector3f.y >= -16.0F && vector3f.z >= -16.0F && vector3f.x <= 32.0F && vector3f.y <= 32.0F && vector3f.z <= 32.0F)
              {
                return vector3f;
              }
            else
              {
                throw new JsonParseException(decryptString(-16097, -22027) + vector3f);
              }
          }

        private Vector3f parseVector3f(JsonObject object, String name)
          {
            JsonArray jsonarray = JsonUtils.getJsonArray(object, name);

            if (jsonarray.size() != 3)
              {
                throw new JsonParseException(decryptString(-16114, 21545) + name + decryptString(-16122, -19003) + jsonarray.size());
              }
            else
              {
                float[] afloat = new float[3];

                for (int i = 0; i < afloat.length; ++i)
                  {
                    afloat[i] = JsonUtils.getFloat(jsonarray.get(i), name + "" + i + "");
                  }

                return new Vector3f(afloat[0], afloat[1], afloat[2]);
              }
          }

        // Decodes the packed string at the given id once and caches it.
        private static String decryptString(int x, int y)
          {
            int index = (x ^ 0xffffc10d) & 0xffff;
            if (decryptStringTable[index] == null) return "";

            if (decryptStringCache[index] == null)
              {
                char[] c = decryptStringTable[index].toCharArray();
                int seed;
                switch (c[0] & 0xff) { case 0: seed = 187; break; case 1: seed = 151; break; case 2: seed = 65; break; case 3: seed = 100; break; case 4: seed = 238; break; case 5: seed = 20; break; case 6: seed = 173; break; case 7: seed = 61; break; case 8: seed = 252; break; case 9: seed = 166; break; case 10: seed = 155; break; case 11: seed = 125; break; case 12: seed = 9; break; case 13: seed = 21; break; case 14: seed = 68; break; case 15: seed = 74; break; case 16: seed = 121; break; case 17: seed = 90; break; case 18: seed = 190; break; case 19: seed = 209; break; case 20: seed = 161; break; case 21: seed = 204; break; case 22: seed = 71; break; case 23: seed = 54; break; case 24: seed = 244; break; case 25: seed = 205; break; case 26: seed = 242; break; case 27: seed = 206; break; case 28: seed = 126; break; case 29: seed = 119; break; case 30: seed = 0; break; case 31: seed = 211; break; case 32: seed = 222; break; case 33: seed = 17; break; case 34: seed = 37; break; case 35: seed = 13; break; case 36: seed = 169; break; case 37: seed = 70; break; case 38: seed = 7; break; case 39: seed = 57; break; case 40: seed = 143; break; case 41: seed = 19; break; case 42: seed = 58; break; case 43: seed = 233; break; case 44: seed = 186; break; case 45: seed = 235; break; case 46: seed = 107; break; case 47: seed = 160; break; case 48: seed = 250; break; case 49: seed = 178; break; case 50: seed = 214; break; case 51: seed = 110; break; case 52: seed = 120; break; case 53: seed = 128; break; case 54: seed = 218; break; case 55: seed = 175; break; case 56: seed = 223; break; case 57: seed = 237; break; case 58: seed = 10; break; case 59: seed = 132; break; case 60: seed = 80; break; case 61: seed = 76; break; case 62: seed = 129; break; case 63: seed = 35; break; case 64: seed = 41; break; case 65: seed = 105; break; case 66: seed = 172; break; case 67: seed = 75; break; case 68: seed = 95; break; case 69: seed = 104; break; case 70: seed = 27; break; case 71: seed = 228; break; case 72: seed = 106; break; case 73: seed = 195; break; case 74: seed = 3; break; case 75: seed = 207; break; case 76: seed = 153; break; case 77: seed = 202; break; case 78: seed = 30; break; case 79: seed = 131; break; case 80: seed = 113; break; case 81: seed = 92; break; case 82: seed = 208; break; case 83: seed = 18; break; case 84: seed = 81; break; case 85: seed = 167; break; case 86: seed = 138; break; case 87: seed = 255; break; case 88: seed = 137; break; case 89: seed = 72; break; case 90: seed = 135; break; case 91: seed = 93; break; case 92: seed = 241; break; case 93: seed = 123; break; case 94: seed = 67; break; case 95: seed = 254; break; case 96: seed = 180; break; case 97: seed = 47; break; case 98: seed = 183; break; case 99: seed = 230; break; case 100: seed = 79; break; case 101: seed = 184; break; case 102: seed = 56; break; case 103: seed = 4; break; case 104: seed = 216; break; case 105: seed = 11; break; case 106: seed = 140; break; case 107: seed = 115; break; case 108: seed = 88; break; case 109: seed = 239; break; case 110: seed = 182; break; case 111: seed = 203; break; case 112: seed = 154; break; case 113: seed = 116; break; case 114: seed = 12; break; case 115: seed = 84; break; case 116: seed = 163; break; case 117: seed = 136; break; case 118: seed = 229; break; case 119: seed = 243; break; case 120: seed = 201; break; case 121: seed = 176; break; case 122: seed = 26; break; case 123: seed = 168; break; case 124: seed = 28; break; case 125: seed = 31; break; case 126: seed = 240; break; case 127: seed = 53; break; case 128: seed = 193; break; case 129: seed = 159; break; case 130: seed = 146; break; case 131: seed = 224; break; case 132: seed = 23; break; case 133: seed = 32; break; case 134: seed = 127; break; case 135: seed = 248; break; case 136: seed = 219; break; case 137: seed = 199; break; case 138: seed = 158; break; case 139: seed = 96; break; case 140: seed = 108; break; case 141: seed = 197; break; case 142: seed = 196; break; case 143: seed = 94; break; case 144: seed = 101; break; case 145: seed = 66; break; case 146: seed = 247; break; case 147: seed = 220; break; case 148: seed = 133; break; case 149: seed = 77; break; case 150: seed = 91; break; case 151: seed = 50; break; case 152: seed = 42; break; case 153: seed = 177; break; case 154: seed = 117; break; case 155: seed = 141; break; case 156: seed = 98; break; case 157: seed = 87; break; case 158: seed = 191; break; case 159: seed = 63; break; case 160: seed = 69; break; case 161: seed = 46; break; case 162: seed = 6; break; case 163: seed = 62; break; case 164: seed = 24; break; case 165: seed = 251; break; case 166: seed = 102; break; case 167: seed = 103; break; case 168: seed = 5; break; case 169: seed = 200; break; case 170: seed = 226; break; case 171: seed = 14; break; case 172: seed = 152; break; case 173: seed = 249; break; case 174: seed = 149; break; case 175: seed = 49; break; case 176: seed = 118; break; case 177: seed = 8; break; case 178: seed = 83; break; case 179: seed = 245; break; case 180: seed = 144; break; case 181: seed = 38; break; case 182: seed = 124; break; case 183: seed = 114; break; case 184: seed = 99; break; case 185: seed = 215; break; case 186: seed = 210; break; case 187: seed = 231; break; case 188: seed = 112; break; case 189: seed = 225; break; case 190: seed = 122; break; case 191: seed = 212; break; case 192: seed = 52; break; case 193: seed = 89; break; case 194: seed = 246; break; case 195: seed = 16; break; case 196: seed = 55; break; case 197: seed = 86; break; case 198: seed = 130; break; case 199: seed = 253; break; case 200: seed = 73; break; case 201: seed = 48; break; case 202: seed = 15; break; case 203: seed = 82; break; case 204: seed = 97; break; case 205: seed = 40; break; case 206: seed = 59; break; case 207: seed = 181; break; case 208: seed = 150; break; case 209: seed = 227; break; case 210: seed = 185; break; case 211: seed = 134; break; case 212: seed = 165; break; case 213: seed = 198; break; case 214: seed = 221; break; case 215: seed = 33; break; case 216: seed = 51; break; case 217: seed = 34; break; case 218: seed = 217; break; case 219: seed = 171; break; case 220: seed = 148; break; case 221: seed = 22; break; case 222: seed = 39; break; case 223: seed = 170; break; case 224: seed = 188; break; case 225: seed = 189; break; case 226: seed = 60; break; case 227: seed = 45; break; case 228: seed = 174; break; case 229: seed = 109; break; case 230: seed = 29; break; case 231: seed = 44; break; case 232: seed = 85; break; case 233: seed = 43; break; case 234: seed = 25; break; case 235: seed = 142; break; case 236: seed = 111; break; case 237: seed = 2; break; case 238: seed = 36; break; case 239: seed = 139; break; case 240: seed = 164; break; case 241: seed = 213; break; case 242: seed = 156; break; case 243: seed = 232; break; case 244: seed = 145; break; case 245: seed = 64; break; case 246: seed = 1; break; case 247: seed = 147; break; case 248: seed = 236; break; case 249: seed = 157; break; case 250: seed = 78; break; case 251: seed = 192; break; case 252: seed = 179; break; case 253: seed = 234; break; case 254: seed = 162; break; default: seed = 194; break; }
                int o2 = (y & 0xff) - seed;
                if (o2 < 0)
                  {
                    o2 += 256;
                  }
                int o3 = ((y & 0xffff) >>> 8) - seed;
                if (o3 < 0)
                  {
                    o3 += 256;
                  }
                for (int i = 0; i < c.length; i++)
                  {
                    if (i % 2 == 0)
                      {
                        c[i] = (char) (c[i] ^ o2);
                        o2 = ((o2 >>> 3 | o2 << 5) ^ c[i]) & 0xff;
                      }
                    else
                      {
                        c[i] = (char) (c[i] ^ o3);
                        o3 = ((o3 >>> 3 | o3 << 5) ^ c[i]) & 0xff;
                      }
                  }
                decryptStringCache[index] = new String(c).intern();
              }

            return decryptStringCache[index];
          }

        private static final String[] decryptStringTable;
        private static final String[] decryptStringCache;

        static
          {
            String[] decoded = new String[21];
            int count = 0;
            String packed = "";
            int packedLength = "".length();
            char chunkLength = '\u0002';
            int position = -1;

            if (packedLength == 0) { decryptStringTable = decoded; decryptStringCache = new String[21]; } else
            outer:
            while (true)
              {
                int key = 6;
                position++;
                String chunk = packed.substring(position, position + chunkLength);
                int stage = -1;

                while (true)
                  {
                    char[] chars = chunk.toCharArray();
                    int index = 0;

                    do
                      {
                        int mask;
                        switch (index % 7)
                          {
                            case 0: mask = 43; break;
                            case 1: mask = 116; break;
                            case 2: mask = 126; break;
                            case 3: mask = 86; break;
                            case 4: mask = 20; break;
                            case 5: mask = 6; break;
                            default: mask = 79; break;
                          }
                        chars[index] = (char) (chars[index] ^ (key ^ mask));
                        index++;
                      }
                    while (index < chars.length);

                    String value = new String(chars).intern();

                    if (stage == 0)
                      {
                        decoded[count++] = value;
                        if ((position += chunkLength) >= packedLength)
                          {
                            decryptStringTable = decoded;
                            decryptStringCache = new String[21];
                            break outer;
                          }
                        chunkLength = packed.charAt(position);
                      }
                    else
                      {
                        decoded[count++] = value;
                        if ((position += chunkLength) < packedLength)
                          {
                            chunkLength = packed.charAt(position);
                            continue outer;
                          }
                        packed = "";
                        packedLength = "".length();
                        chunkLength = ',';
                        position = -1;
                      }

                    key = 7;
                    position++;
                    chunk = packed.substring(position, position + chunkLength);
                    stage = 0;
                  }
              }
          }
      }
  }
