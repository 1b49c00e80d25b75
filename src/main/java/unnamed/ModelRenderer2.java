package unnamed;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class ModelRenderer2 {
  /**
   * The size of the texture file's width in pixels.
   */
  public float textureWidth;
  /**
   * The size of the texture file's height in pixels.
   */
  public float textureHeight;
  /**
   * X location of the texture
   */
  private int textureOffsetX;
  /**
   * Y location of the texture
   */
  private int textureOffsetY;
  /**
   * X rotation point
   */
  public float rotationPointX;
  /**
   * Y rotation point
   */
  public float rotationPointY;
  /**
   * Z rotation point
   */
  public float rotationPointZ;
  /**
   * X axis rotation
   */
  public float rotateAngleX;
  /**
   * Y axis rotation
   */
  public float rotateAngleY;
  /**
   * Z axis rotation
   */
  public float rotateAngleZ;
  /**
   * true once the display list of this renderer has been compiled
   */
  private boolean compiled;
  /**
   * The GL display list of this model
   */
  private int displayList;
  /**
   * Mirror flag passed to textured boxes.
   */
  public boolean mirror;
  /** Set by a custom model that mirrors the part's texture top to bottom. */
  public boolean mirrorY;
  /**
   * Whether the model is rendered.
   */
  public boolean visible;
  /**
   * Hides the model.
   */
  public boolean hidden;
  /**
   * The boxes of this model
   */
  public List<ModelBox> cubeList;
  /**
   * A list of child models
   */
  public List<ModelRenderer2> childModels;

  public final String namePrefix;

  private ArmorModel owner;

  public ModelRenderer2(ArmorModel parent, String name) {
    this.textureWidth = 64.0F;
    this.textureHeight = 32.0F;
    this.visible = true;
    this.cubeList = Lists.newArrayList();
    this.owner = parent;
    parent.boxList.add(this);
    this.namePrefix = name;
    this.setTextureSize(parent.textureWidth, parent.textureHeight);
  }

  public ModelRenderer2(ArmorModel model) {
    this(model, (String) null);
  }

  public ModelRenderer2(ArmorModel model, int texOffX, int texOffY) {
    this(model);
    this.setTextureOffset(texOffX, texOffY);
  }

  /**
   * Adds a child model to this model
   */
  public void addChild(ModelRenderer2 renderer) {
    if (this.childModels == null) {
      this.childModels = Lists.newArrayList();
    }

    this.childModels.add(renderer);
  }

  public ModelRenderer2 setTextureOffset(int x, int y) {
    this.textureOffsetX = x;
    this.textureOffsetY = y;
    return this;
  }

  public ModelRenderer2 addBox(String name, float x, float y, float z, int width, int height, int depth) {
    String name2 = namePrefix + "." + name;
    TextureOffset offset = owner.getTextureOffset(name2);
    setTextureOffset(offset.textureOffsetX, offset.textureOffsetY);
    this.cubeList.add((new ModelBox(this, this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth, 0.0F)).setBoxName(name2));
    return this;
  }

  public ModelRenderer2 addBox(float x, float y, float z, int width, int height, int depth) {
    this.cubeList.add(new ModelBox(this, this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth, 0.0F));
    return this;
  }

  public ModelRenderer2 addMirroredBox(float x, float y, float z, int width, int height, int depth, boolean mirror) {
    this.cubeList.add(new ModelBox(this, this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth, 0.0F, mirror));
    return this;
  }

  public void addInflatedBox(float offX, float offY, float offZ, int width, int height, int depth, float inflated) {
    this.cubeList.add(new ModelBox(this, this.textureOffsetX, this.textureOffsetY, offX, offY, offZ, width, height, depth, inflated));
  }

  public void setRotationPoint(float rotationPointXIn, float rotationPointYIn, float rotationPointZIn) {
    this.rotationPointX = rotationPointXIn;
    this.rotationPointY = rotationPointYIn;
    this.rotationPointZ = rotationPointZIn;
  }

  public void render(float pixelScale) {
    if (!this.hidden) {
      if (this.visible) {
        this.invalidate();
        if (!this.compiled) {
          this.compile(pixelScale);
        }

        int savedState = 0;

        if (this.texture != null && !this.settings.ignoreTextures) {
          if (this.settings.skipTexturedParts) {
            return;
          }
          savedState = GlStateManager.getState();
          ArrayUtils2.getTextureManager().bindTexture(this.texture);
        }

        if (this.animation != null) {
          this.animation.runAll();
        }

        boolean scale = this.scaleX != 1.0F || this.scaleY != 1.0F || this.scaleZ != 1.0F;


        GlStateManager.translate(this.offsetX, this.offsetY, this.offsetZ);
        if (this.rotateAngleX != 0.0F || this.rotateAngleY != 0.0F || this.rotateAngleZ != 0.0F) {

          // Rotate around the rotation point in a separate matrix
          GlStateManager.pushMatrix();
          GlStateManager.translate(this.rotationPointX * pixelScale, this.rotationPointY * pixelScale, this.rotationPointZ * pixelScale);

          if (this.rotateAngleZ != 0.0F) {
            GlStateManager.rotate(this.rotateAngleZ * 57.295776F, 0.0F, 0.0F, 1.0F);
          }

          if (this.rotateAngleY != 0.0F) {
            GlStateManager.rotate(this.rotateAngleY * 57.295776F, 0.0F, 1.0F, 0.0F);
          }

          if (this.rotateAngleX != 0.0F) {
            GlStateManager.rotate(this.rotateAngleX * 57.295776F, 1.0F, 0.0F, 0.0F);
          }

          if (scale) {
            GlStateManager.scale(this.scaleX, this.scaleY, this.scaleZ);
          }
          // Invoke the display list with the configured geometry
          GlStateManager.callList(this.displayList);

          // Render child models
          if (this.childModels != null) {
            for (int i = 0; i < this.childModels.size(); ++i) {
              (this.childModels.get(i)).render(pixelScale);
            }
          }

          // Restore prior GL ModelView matrix
          GlStateManager.popMatrix();

        } else if (this.rotationPointX != 0.0F || this.rotationPointY != 0.0F || this.rotationPointZ != 0.0F) {
          // Apply the scale base
          GlStateManager.translate(this.rotationPointX * pixelScale, this.rotationPointY * pixelScale, this.rotationPointZ * pixelScale);
          if (scale) {
            GlStateManager.scale(this.scaleX, this.scaleY, this.scaleZ);
          }
          // Invoke the display list with the configured geometry
          GlStateManager.callList(this.displayList);

          // Render child models
          if (this.childModels != null) {
            for (int i = 0; i < this.childModels.size(); ++i) {
              (this.childModels.get(i)).render(pixelScale);
            }
          }

          // Revert the scale base
          if (scale) {
            GlStateManager.scale(1.0F / this.scaleX, 1.0F / this.scaleY, 1.0F / this.scaleZ);
          }
          GlStateManager.translate(-this.rotationPointX * pixelScale, -this.rotationPointY * pixelScale, -this.rotationPointZ * pixelScale);
        } else {
          if (scale) {
            GlStateManager.scale(this.scaleX, this.scaleY, this.scaleZ);
          }
          // Invoke the display list with the configured geometry
          GlStateManager.callList(this.displayList);

          // Render child models
          if (this.childModels != null) {
            for (int i = 0; i < this.childModels.size(); ++i) {
              (this.childModels.get(i)).render(pixelScale);
            }
          }

          if (scale) {
            GlStateManager.scale(1.0F / this.scaleX, 1.0F / this.scaleY, 1.0F / this.scaleZ);
          }
        }

        GlStateManager.translate(-this.offsetX, -this.offsetY, -this.offsetZ);
        if (savedState != 0) {
          GlStateManager.restoreState(savedState);
        }
      }
    }
  }

  public void renderDirect(float pixelScale) {
    if (!this.hidden) {
      if (this.visible) {
        this.invalidate();
        if (!this.compiled) {
          this.compile(pixelScale);
        }

        int savedState = 0;

        if (this.texture != null && !this.settings.ignoreTextures) {
          if (this.settings.skipTexturedParts) {
            return;
          }
          savedState = GlStateManager.getState();
          ArrayUtils2.getTextureManager().bindTexture(this.texture);
        }

        if (this.animation != null) {
          this.animation.runAll();
        }

        boolean scale = this.scaleX != 1.0F || this.scaleY != 1.0F || this.scaleZ != 1.0F;

        GlStateManager.pushMatrix();
        GlStateManager.translate(this.rotationPointX * pixelScale, this.rotationPointY * pixelScale, this.rotationPointZ * pixelScale);

        if (this.rotateAngleY != 0.0F) {
          GlStateManager.rotate(this.rotateAngleY * 57.295776F, 0.0F, 1.0F, 0.0F);
        }

        if (this.rotateAngleX != 0.0F) {
          GlStateManager.rotate(this.rotateAngleX * 57.295776F, 1.0F, 0.0F, 0.0F);
        }

        if (this.rotateAngleZ != 0.0F) {
          GlStateManager.rotate(this.rotateAngleZ * 57.295776F, 0.0F, 0.0F, 1.0F);
        }

        if (scale) {
          GlStateManager.scale(this.scaleX, this.scaleY, this.scaleZ);
        }

        GlStateManager.callList(this.displayList);

        if (this.childModels != null) {
          for (int i = 0; i < this.childModels.size(); ++i) {
            (this.childModels.get(i)).render(pixelScale);
          }
        }

        GlStateManager.popMatrix();

        if (savedState != 0) {
          GlStateManager.restoreState(savedState);
        }
      }
    }
  }

  /**
   * Applies the rotation point and rotation of this model to the current matrix
   */
  public void postRender(float pixelScale) {
    if (!this.hidden) {
      if (this.visible) {
        this.invalidate();
        if (!this.compiled) {
          this.compile(pixelScale);
        }

        if (this.rotateAngleX == 0.0F && this.rotateAngleY == 0.0F && this.rotateAngleZ == 0.0F) {
          if (this.rotationPointX != 0.0F || this.rotationPointY != 0.0F || this.rotationPointZ != 0.0F) {
            GlStateManager.translate(this.rotationPointX * pixelScale, this.rotationPointY * pixelScale, this.rotationPointZ * pixelScale);
          }
        } else {
          GlStateManager.translate(this.rotationPointX * pixelScale, this.rotationPointY * pixelScale, this.rotationPointZ * pixelScale);

          if (this.rotateAngleZ != 0.0F) {
            GlStateManager.rotate(this.rotateAngleZ * 57.295776F, 0.0F, 0.0F, 1.0F);
          }

          if (this.rotateAngleY != 0.0F) {
            GlStateManager.rotate(this.rotateAngleY * 57.295776F, 0.0F, 1.0F, 0.0F);
          }

          if (this.rotateAngleX != 0.0F) {
            GlStateManager.rotate(this.rotateAngleX * 57.295776F, 1.0F, 0.0F, 0.0F);
          }
        }
      }
    }
  }

  /**
   * Compiles a GL display list for this model
   */
  private void compile(float simplex) {
    if (this.displayList == 0) {
      this.displayList = BufferUtil.generateDisplayLists(1);
    }

    GL11.glNewList(this.displayList, 4864);
    VertexBuilder vertexbuffer = Tessellator.getInstance().getBuffer();

    for (int i = 0; i < this.cubeList.size(); ++i) {
      (this.cubeList.get(i)).render(vertexbuffer, simplex);
    }
    for (int i = 0; i < this.overlayBoxes.size(); ++i) {
      ((ModelBox2) this.overlayBoxes.get(i)).render(Tessellator.getInstance(), simplex);
    }

    GL11.glEndList();
    this.compiled = true;
  }

  public ModelRenderer2 setTextureSize(int textureWidthIn, int textureHeightIn) {
    this.textureWidth = textureWidthIn;
    this.textureHeight = textureHeightIn;
    return this;
  }

  /** Additional boxes compiled into the display list after the cubes. */
  public List overlayBoxes = new ArrayList();
  public boolean dirty = false;
  public float scaleX = 1.0F, scaleY = 1.0F, scaleZ = 1.0F;
  public float offsetX, offsetY, offsetZ;
  private int compileState;

  public void addOverlayBox(float offsetXIn, float offsetYIn, float offsetZIn, int widthIn, int heightIn, int depthIn, float boxExtendIn) {
    this.overlayBoxes.add(new ModelBox2(this, this.textureOffsetX, this.textureOffsetY, offsetXIn, offsetYIn, offsetZIn, widthIn, heightIn, depthIn, boxExtendIn));
  }

  public boolean isCompiled() {
    return this.compiled;
  }

  public int getDisplayList() {
    return this.displayList;
  }

  /**
   * Marks the display list for recompilation when the global revision has changed
   */
  private void invalidate() {
    if (this.compileState != AttribLocations.revision) {
      this.compiled = false;
      this.compileState = AttribLocations.revision;
    }
  }



  private ResourceLocation texture = null;
  private String name = null;
  private RuleChain animation;
  private RenderSettings settings = ArrayUtils2.getRenderSettings();

  public ResourceLocation getTexture() {
    return texture;
  }

  public void setTexture(ResourceLocation texture) {
    this.texture = texture;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void addTexturedBox(int[][] uvMapping, float offsetXIn, float offsetYIn, float offsetZIn, float widthIn, float heightIn, float depthIn, float boxExtendIn) {
    cubeList.add(new ModelBox(this, uvMapping, offsetXIn, offsetYIn, offsetZIn, widthIn, heightIn, depthIn, boxExtendIn, mirror));
  }

  public ModelRenderer2 getChild(String name) {
    if (name != null && childModels != null) {
      for (int i = 0; i < childModels.size(); i++) {
        ModelRenderer2 m = childModels.get(i);
        if (name.equals(m.getName())) {
          return m;
        }
      }
    }
    return null;
  }

  public ModelRenderer2 findChild(String name) {
    if (name == null) {
      return null;
    }
    ModelRenderer2 named = getChild(name);
    if (named != null) {
      return named;
    }
    if (childModels != null) {
      for (int i = 0; i < childModels.size(); i++) {
        ModelRenderer2 child = childModels.get(i).findChild(name);
        if (child != null) {
          return child;
        }
      }
    }
    return null;
  }

  public void setAnimation(RuleChain chain) {
    this.animation = chain;
  }

  @Override
  public String toString() {
    StringBuffer desc = new StringBuffer();
    desc.append(decrypt(14440, -9091) + name + decrypt(14442, -5243)
        + (cubeList == null ? null : new Integer(cubeList.size())) + decrypt(14441, 11750)
        + (childModels == null ? null : new Integer(childModels.size())));
    return desc.toString();
  }







    private static final String[] stringTable;

    private static final String[] stringCache;

    // Unpacks the encoded string table
    static {
        String[] decoded = new String[3];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char segmentLength = '\u0004';
        int position = -1;
        if (packedLength > 0)
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + segmentLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                  case 0:
                    mask = 78;
                    break;
                  case 1:
                    mask = 57;
                    break;
                  case 2:
                    mask = 68;
                    break;
                  case 3:
                    mask = 119;
                    break;
                  case 4:
                    mask = 122;
                    break;
                  case 5:
                    mask = 106;
                    break;
                  default:
                    mask = 29;
                    break;
                }
                chars[index] = (char) (chars[index] ^ (85 ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += segmentLength) < packedLength) {
                segmentLength = packed.charAt(position);
            } else {
                break;
            }
        }
        stringTable = decoded;
        stringCache = new String[3];
    }

    // Decodes an entry of the string table once and caches it
    private static String decrypt(int location, int key) {
        int cacheLocation = (location ^ 0x3868) & 0xFFFF;
        if (stringTable[cacheLocation] == null) return "";
        if (stringCache[cacheLocation] == null) {
            char[] charArray = stringTable[cacheLocation].toCharArray();

            int tableKey;
            switch (charArray[0] & 0xFF) {
              case 0:
                tableKey = 0x5D;
                break;
              case 1:
                tableKey = 0xF2;
                break;
              case 2:
                tableKey = 0x41;
                break;
              case 3:
                tableKey = 0xCF;
                break;
              case 4:
                tableKey = 0x80;
                break;
              case 5:
                tableKey = 0x31;
                break;
              case 6:
                tableKey = 0xC5;
                break;
              case 7:
                tableKey = 0x33;
                break;
              case 8:
                tableKey = 0x05;
                break;
              case 9:
                tableKey = 0x84;
                break;
              case 10:
                tableKey = 0xB9;
                break;
              case 11:
                tableKey = 0x1B;
                break;
              case 12:
                tableKey = 0x20;
                break;
              case 13:
                tableKey = 0x0D;
                break;
              case 14:
                tableKey = 0x2C;
                break;
              case 15:
                tableKey = 0x42;
                break;
              case 16:
                tableKey = 0x56;
                break;
              case 17:
                tableKey = 0xA1;
                break;
              case 18:
                tableKey = 0x4F;
                break;
              case 19:
                tableKey = 0xB8;
                break;
              case 20:
                tableKey = 0xF1;
                break;
              case 21:
                tableKey = 0x9F;
                break;
              case 22:
                tableKey = 0x19;
                break;
              case 23:
                tableKey = 0x17;
                break;
              case 24:
                tableKey = 0x5B;
                break;
              case 25:
                tableKey = 0x55;
                break;
              case 26:
                tableKey = 0xE5;
                break;
              case 27:
                tableKey = 0xDD;
                break;
              case 28:
                tableKey = 0x8D;
                break;
              case 29:
                tableKey = 0xDE;
                break;
              case 30:
                tableKey = 0xAB;
                break;
              case 31:
                tableKey = 0x40;
                break;
              case 32:
                tableKey = 0x8F;
                break;
              case 33:
                tableKey = 0x75;
                break;
              case 34:
                tableKey = 0xD8;
                break;
              case 35:
                tableKey = 0xB0;
                break;
              case 36:
                tableKey = 0xD0;
                break;
              case 37:
                tableKey = 0x0C;
                break;
              case 38:
                tableKey = 0x95;
                break;
              case 39:
                tableKey = 0x30;
                break;
              case 40:
                tableKey = 0xC0;
                break;
              case 41:
                tableKey = 0x8C;
                break;
              case 42:
                tableKey = 0x99;
                break;
              case 43:
                tableKey = 0x98;
                break;
              case 44:
                tableKey = 0xCD;
                break;
              case 45:
                tableKey = 0xEC;
                break;
              case 46:
                tableKey = 0xB4;
                break;
              case 47:
                tableKey = 0x5A;
                break;
              case 48:
                tableKey = 0x60;
                break;
              case 49:
                tableKey = 0x35;
                break;
              case 50:
                tableKey = 0xE7;
                break;
              case 51:
                tableKey = 0x2E;
                break;
              case 52:
                tableKey = 0xA0;
                break;
              case 53:
                tableKey = 0xC7;
                break;
              case 54:
                tableKey = 0xF5;
                break;
              case 55:
                tableKey = 0xC1;
                break;
              case 56:
                tableKey = 0x37;
                break;
              case 57:
                tableKey = 0xC2;
                break;
              case 58:
                tableKey = 0xA2;
                break;
              case 59:
                tableKey = 0x13;
                break;
              case 60:
                tableKey = 0xE1;
                break;
              case 61:
                tableKey = 0x18;
                break;
              case 62:
                tableKey = 0x91;
                break;
              case 63:
                tableKey = 0x11;
                break;
              case 64:
                tableKey = 0xBC;
                break;
              case 65:
                tableKey = 0x62;
                break;
              case 66:
                tableKey = 0x7E;
                break;
              case 67:
                tableKey = 0x7D;
                break;
              case 68:
                tableKey = 0x63;
                break;
              case 69:
                tableKey = 0x2F;
                break;
              case 70:
                tableKey = 0x24;
                break;
              case 71:
                tableKey = 0xB6;
                break;
              case 72:
                tableKey = 0x89;
                break;
              case 73:
                tableKey = 0xAD;
                break;
              case 74:
                tableKey = 0x25;
                break;
              case 75:
                tableKey = 0x58;
                break;
              case 76:
                tableKey = 0xEB;
                break;
              case 77:
                tableKey = 0x51;
                break;
              case 78:
                tableKey = 0x2B;
                break;
              case 79:
                tableKey = 0xA3;
                break;
              case 80:
                tableKey = 0x7C;
                break;
              case 81:
                tableKey = 0x08;
                break;
              case 82:
                tableKey = 0x0E;
                break;
              case 83:
                tableKey = 0x34;
                break;
              case 84:
                tableKey = 0xD6;
                break;
              case 85:
                tableKey = 0xC3;
                break;
              case 86:
                tableKey = 0xFF;
                break;
              case 87:
                tableKey = 0x86;
                break;
              case 88:
                tableKey = 0x96;
                break;
              case 89:
                tableKey = 0x45;
                break;
              case 90:
                tableKey = 0xA4;
                break;
              case 91:
                tableKey = 0xE8;
                break;
              case 92:
                tableKey = 0xE3;
                break;
              case 93:
                tableKey = 0x03;
                break;
              case 94:
                tableKey = 0x6C;
                break;
              case 95:
                tableKey = 0x1C;
                break;
              case 96:
                tableKey = 0x71;
                break;
              case 97:
                tableKey = 0xF8;
                break;
              case 98:
                tableKey = 0x50;
                break;
              case 99:
                tableKey = 0x53;
                break;
              case 100:
                tableKey = 0xB2;
                break;
              case 101:
                tableKey = 0x5F;
                break;
              case 102:
                tableKey = 0x3B;
                break;
              case 103:
                tableKey = 0xCC;
                break;
              case 104:
                tableKey = 0x7F;
                break;
              case 105:
                tableKey = 0xEA;
                break;
              case 106:
                tableKey = 0x0A;
                break;
              case 107:
                tableKey = 0xF7;
                break;
              case 108:
                tableKey = 0x9A;
                break;
              case 109:
                tableKey = 0xA5;
                break;
              case 110:
                tableKey = 0x48;
                break;
              case 111:
                tableKey = 0x06;
                break;
              case 112:
                tableKey = 0x12;
                break;
              case 113:
                tableKey = 0x67;
                break;
              case 114:
                tableKey = 0x39;
                break;
              case 115:
                tableKey = 0x90;
                break;
              case 116:
                tableKey = 0x82;
                break;
              case 117:
                tableKey = 0x46;
                break;
              case 118:
                tableKey = 0xA6;
                break;
              case 119:
                tableKey = 0xDC;
                break;
              case 120:
                tableKey = 0x2A;
                break;
              case 121:
                tableKey = 0x16;
                break;
              case 122:
                tableKey = 0x3D;
                break;
              case 123:
                tableKey = 0x74;
                break;
              case 124:
                tableKey = 0x94;
                break;
              case 125:
                tableKey = 0x1E;
                break;
              case 126:
                tableKey = 0x68;
                break;
              case 127:
                tableKey = 0x66;
                break;
              case 128:
                tableKey = 0x2D;
                break;
              case 129:
                tableKey = 0x4E;
                break;
              case 130:
                tableKey = 0xE9;
                break;
              case 131:
                tableKey = 0xCE;
                break;
              case 132:
                tableKey = 0x3E;
                break;
              case 133:
                tableKey = 0xBD;
                break;
              case 134:
                tableKey = 0x09;
                break;
              case 135:
                tableKey = 0xE0;
                break;
              case 136:
                tableKey = 0xD5;
                break;
              case 137:
                tableKey = 0x00;
                break;
              case 138:
                tableKey = 0x02;
                break;
              case 139:
                tableKey = 0xA9;
                break;
              case 140:
                tableKey = 0x59;
                break;
              case 141:
                tableKey = 0x3C;
                break;
              case 142:
                tableKey = 0xDF;
                break;
              case 143:
                tableKey = 0x81;
                break;
              case 144:
                tableKey = 0x8B;
                break;
              case 145:
                tableKey = 0xE2;
                break;
              case 146:
                tableKey = 0x64;
                break;
              case 147:
                tableKey = 0x6D;
                break;
              case 148:
                tableKey = 0xCA;
                break;
              case 149:
                tableKey = 0x77;
                break;
              case 150:
                tableKey = 0xE6;
                break;
              case 151:
                tableKey = 0x6A;
                break;
              case 152:
                tableKey = 0x26;
                break;
              case 153:
                tableKey = 0xF0;
                break;
              case 154:
                tableKey = 0x3A;
                break;
              case 155:
                tableKey = 0xB3;
                break;
              case 156:
                tableKey = 0x6E;
                break;
              case 157:
                tableKey = 0x3F;
                break;
              case 158:
                tableKey = 0x85;
                break;
              case 159:
                tableKey = 0x07;
                break;
              case 160:
                tableKey = 0x87;
                break;
              case 161:
                tableKey = 0xAF;
                break;
              case 162:
                tableKey = 0xA7;
                break;
              case 163:
                tableKey = 0xFB;
                break;
              case 164:
                tableKey = 0x4D;
                break;
              case 165:
                tableKey = 0xAC;
                break;
              case 166:
                tableKey = 0x5C;
                break;
              case 167:
                tableKey = 0x88;
                break;
              case 168:
                tableKey = 0x27;
                break;
              case 169:
                tableKey = 0x9D;
                break;
              case 170:
                tableKey = 0xC8;
                break;
              case 171:
                tableKey = 0x69;
                break;
              case 172:
                tableKey = 0xDA;
                break;
              case 173:
                tableKey = 0x38;
                break;
              case 174:
                tableKey = 0xF4;
                break;
              case 175:
                tableKey = 0x36;
                break;
              case 176:
                tableKey = 0xFD;
                break;
              case 177:
                tableKey = 0xEE;
                break;
              case 178:
                tableKey = 0x7B;
                break;
              case 179:
                tableKey = 0xF3;
                break;
              case 180:
                tableKey = 0x47;
                break;
              case 181:
                tableKey = 0x0B;
                break;
              case 182:
                tableKey = 0x9E;
                break;
              case 183:
                tableKey = 0xED;
                break;
              case 184:
                tableKey = 0x8A;
                break;
              case 185:
                tableKey = 0xB5;
                break;
              case 186:
                tableKey = 0xD9;
                break;
              case 187:
                tableKey = 0x8E;
                break;
              case 188:
                tableKey = 0xE4;
                break;
              case 189:
                tableKey = 0xCB;
                break;
              case 190:
                tableKey = 0x76;
                break;
              case 191:
                tableKey = 0xAA;
                break;
              case 192:
                tableKey = 0x97;
                break;
              case 193:
                tableKey = 0x15;
                break;
              case 194:
                tableKey = 0xD4;
                break;
              case 195:
                tableKey = 0x4C;
                break;
              case 196:
                tableKey = 0x65;
                break;
              case 197:
                tableKey = 0x28;
                break;
              case 198:
                tableKey = 0xD2;
                break;
              case 199:
                tableKey = 0x57;
                break;
              case 200:
                tableKey = 0xA8;
                break;
              case 201:
                tableKey = 0x93;
                break;
              case 202:
                tableKey = 0x44;
                break;
              case 203:
                tableKey = 0xF9;
                break;
              case 204:
                tableKey = 0x6B;
                break;
              case 205:
                tableKey = 0xEF;
                break;
              case 206:
                tableKey = 0x43;
                break;
              case 207:
                tableKey = 0x9C;
                break;
              case 208:
                tableKey = 0x32;
                break;
              case 209:
                tableKey = 0x14;
                break;
              case 210:
                tableKey = 0x78;
                break;
              case 211:
                tableKey = 0x61;
                break;
              case 212:
                tableKey = 0x1A;
                break;
              case 213:
                tableKey = 0xD3;
                break;
              case 214:
                tableKey = 0xBF;
                break;
              case 215:
                tableKey = 0x72;
                break;
              case 216:
                tableKey = 0x52;
                break;
              case 217:
                tableKey = 0x54;
                break;
              case 218:
                tableKey = 0x1D;
                break;
              case 219:
                tableKey = 0x01;
                break;
              case 220:
                tableKey = 0xFC;
                break;
              case 221:
                tableKey = 0xBE;
                break;
              case 222:
                tableKey = 0x23;
                break;
              case 223:
                tableKey = 0xF6;
                break;
              case 224:
                tableKey = 0xB1;
                break;
              case 225:
                tableKey = 0xFA;
                break;
              case 226:
                tableKey = 0x04;
                break;
              case 227:
                tableKey = 0x5E;
                break;
              case 228:
                tableKey = 0x92;
                break;
              case 229:
                tableKey = 0xBB;
                break;
              case 230:
                tableKey = 0x21;
                break;
              case 231:
                tableKey = 0xC6;
                break;
              case 232:
                tableKey = 0x22;
                break;
              case 233:
                tableKey = 0x10;
                break;
              case 234:
                tableKey = 0x6F;
                break;
              case 235:
                tableKey = 0x73;
                break;
              case 236:
                tableKey = 0x70;
                break;
              case 237:
                tableKey = 0x4B;
                break;
              case 238:
                tableKey = 0x9B;
                break;
              case 239:
                tableKey = 0x0F;
                break;
              case 240:
                tableKey = 0x7A;
                break;
              case 241:
                tableKey = 0xD1;
                break;
              case 242:
                tableKey = 0xB7;
                break;
              case 243:
                tableKey = 0xAE;
                break;
              case 244:
                tableKey = 0xD7;
                break;
              case 245:
                tableKey = 0xBA;
                break;
              case 246:
                tableKey = 0xC9;
                break;
              case 247:
                tableKey = 0x4A;
                break;
              case 248:
                tableKey = 0x1F;
                break;
              case 249:
                tableKey = 0x83;
                break;
              case 250:
                tableKey = 0xDB;
                break;
              case 251:
                tableKey = 0xFE;
                break;
              case 252:
                tableKey = 0xC4;
                break;
              case 253:
                tableKey = 0x79;
                break;
              case 254:
                tableKey = 0x49;

                break;
              default:
                tableKey = 0x29;
            }

            int lowKey = (key & 0xFF) - tableKey;
            if (lowKey < 0) {
                lowKey += 256;
            }
            int lowMod = ((key & 0xFFFF) >>> 8) - tableKey;
            if (lowMod < 0) {
                lowMod += 256;
            }
            for (int i = 0; i < charArray.length; i++) {
                if (i % 2 == 0) {
                    charArray[i] ^= lowKey;
                    lowKey = (charArray[i] ^ (lowKey >>> 3 | lowKey << 5)) & 0xFF;
                } else {
                    charArray[i] ^= lowMod;
                    lowMod = (charArray[i] ^ (lowMod >>> 3 | lowMod << 5)) & 0xFF;
                }
            }
            stringCache[cacheLocation] = new String(charArray).intern();
        }
        return stringCache[cacheLocation];
    }
}
