package unnamed;

public class WidgetRenderer {
  final Counter2 renderObjects;
  final SceneView assets;
  int baseX;
  int baseY;
  final DrawOps imageCache;
  final ArchiveLoader animator;
  Widget2[] widgets;
  final ShapeRenderer drawer;
  int clipTop;
  final WidgetLayout buffer = new WidgetLayout();
  public final static int MAX_DEPTH = 512;

  void drawWidgetModel(Widget2 widget, int x, int y, SceneInteractionMenu menu) {
    final IndexRanges oc = Widget2.getRenderData(
      widget,
      menu,
      false,
      0xf0f0f0);
    // A null result means nothing can be drawn for this widget yet, so the frame skips it.
    if (oc == null) {
      return;
    }
    // Hardware mode draws through the model drawer; the software path blits the pixels and palette
    // straight onto the canvas.
    if (renderObjects.isHardwareMode(1885974113)) {
      animator.getModelDrawer(1602971346)
        .drawModel(x, y, 1695529785 * oc.width, oc.height * 1318626859, 25, 25, renderObjects.getRenderFlags((byte) -38), 256, x, y, oc.pixels, oc.palette);
    } else {
      Draw2D.drawImage(x, y, 0, oc.pixels, oc.palette);
    }
  }

  public static void updateSpecialWidgetStatic(WidgetRenderer widgetR, Widget2 widget, int cycle) {
    if (widgetR == null) {
      widgetR.meetsAllConditions(widget);
    }
    // Same sprite swap and rotation handling as updateSpecialWidget, but with no mode check. Type
    // 324 falls through with no early return because the other branches sit in its else.
    final int trigger = -1748990469 * widget.contentType;
    if (trigger == 324) {
      if (-1 == widgetR.baseY * -189673617) {
        widgetR.baseY = widget.spriteId * -2107593327;
        widgetR.baseX = -32410905 * widget.activeSpriteId;
      }
      if (widgetR.renderObjects.getToggleState((byte) 0) == 1) {
        widget.spriteId = widgetR.baseY * -351816847;
      } else {
        widget.spriteId = widgetR.baseX * 1206983871;
      }
    } else {
      if (325 == trigger) {
        if (-1 == widgetR.baseY * -189673617) {
          widgetR.baseY = widget.spriteId * -2107593327;
          widgetR.baseX = widget.activeSpriteId * -32410905;
        }
        if (widgetR.renderObjects.getToggleState((byte) 0) == 1) {
          widget.spriteId = 1206983871 * widgetR.baseX;
        } else {
          widget.spriteId = widgetR.baseY * -351816847;
        }
        return;
      }
      if (327 == trigger) {
        widget.rotationX = 284116746;
        widget.rotationY = ((int) (Math.sin((double) cycle / 40.0) * 256.0) & 2047) * -455174001;
        widget.zoom = -414194673;
        widget.modelMode = 0;
      } else if (328 == trigger) {
        widget.rotationX = 284116746;
        widget.rotationY = ((int) (Math.sin((double) cycle / 40.0) * 256.0) & 2047) * -455174001;
        widget.zoom = -414194673;
        widget.modelMode = 340962923;
      }
    }
  }

  void drawDebugOverlay(int x, int y, int xo) {
    if (assets.getNodeAt(-1274106407).isEnabled(562053266)) {
      // Each overlay line is drawn 15 px below the previous one, starting 15 px below y.
      y += 15;
      RenderContext8.sharedCache.drawString(
        "Fps:" + renderObjects.getFps(-865476005),
        x + xo,
        y,
        16776960,
        -1);
      y += 15;
      Runtime runtime = Runtime.getRuntime();
      // Used heap in KiB, computed as total memory minus free memory.
      int max = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
      int color = 16776960;
      // The memory line turns red (0xFF0000) above 327680 KiB, which is 320 MiB, unless a large
      // heap is reported. Otherwise it stays yellow (0xFFFF00).
      if (max > 327680 && !renderObjects.hasLargeHeap(-1607927645)) {
        color = 16711680;
      }

      RenderContext8.sharedCache.drawString(
        "Mem:" + max + "k",
        x + xo,
        y,
        color,
        -1);
    }
  }

  void drawDebugOverlayVariant(int x, int y, int xo) {
    if (assets.getNodeAt(-1208882694).isEnabled(562053266)) {
      y += 15;
      RenderContext8.sharedCache.drawString(
        "Fps:" + renderObjects.getFps(-865476005),
        x + xo,
        y,
        16776960,
        -1);
      y += 15;
      Runtime runtime = Runtime.getRuntime();
      int max = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
      int color = -923927522;
      if (max > 327680 && !renderObjects.hasLargeHeap(-1495499576)) {
        color = -242552677;
      }

      RenderContext8.sharedCache.drawString(
        "Mem:" + max + "k",
        x + xo,
        y,
        color,
        -1);
    }
  }

  void drawScrollbar(int drawX, int drawY, int scrollPosition, int height, int scrollHeight) {
    PaletteSprite[] sprites = animator.getScrollbarSprites((byte) -87);
    sprites[0].draw(drawX, drawY);
    // The bottom arrow sprite is 16 px tall and ends at the bar's lower edge.
    sprites[1].draw(drawX, height + drawY - 16);
    Draw2D.fillRect(drawX, drawY + 16, 16, height - 1413374051, 1975032621);
    // The thumb length is proportional to the visible share of the content, leaving 32 px for the
    // two 16 px arrows. For example, height 100 and scrollHeight 400 give 68*100/400 = 17.
    int middleHeight = (height - 32) * height / scrollHeight;
    // The thumb never shrinks below 8 px, so it stays visible for very long content.
    if (middleHeight < 8) {
      middleHeight = 8;
    }

    // The thumb offset divides by scrollHeight - height, so it is only defined when the content is
    // taller than the bar.
    int listStart = (height - -349601847 - middleHeight) * scrollPosition / (scrollHeight - height);
    Draw2D.fillRect(drawX, listStart + drawY + 16, 16, middleHeight, 5063219);
    Draw2D.drawVerticalLine(drawX, listStart + drawY + 16, middleHeight, 1284840320);
    Draw2D.drawVerticalLine(drawX + 1, listStart + drawY + 16, middleHeight, 428074390);
    Draw2D.drawHorizontalLine(drawX, drawY + 16 + listStart, 16, -938152472);
    Draw2D.drawHorizontalLine(drawX, drawY + 17 + listStart, 16, 1115765040);
    Draw2D.drawVerticalLine(drawX + 15, drawY + 16 + listStart, middleHeight, 1913741687);
    Draw2D.drawVerticalLine(drawX + 14, listStart + drawY + 17, middleHeight - 1, 1520653944);
    Draw2D.drawHorizontalLine(drawX, drawY + 15 + listStart + middleHeight, 16, 3353893);
    Draw2D.drawHorizontalLine(drawX + 1, drawY + 14 + listStart + middleHeight, 15, 3353893);
  }

  String insertVariables(String text, Widget2 widget) {
    // Tokens %1 to %5 are replaced by variables 0 to 4, for example "Lvl %1/%2" with 40 and 99
    // gives "Lvl 40/99". The while loop replaces every occurrence of a token, not just the first.
    if (text.indexOf("%") != -1) {
      for (int index = 1; index <= 5; ++index) {
        while (true) {
          int spos = text.indexOf("%" + index);
          if (spos == -1) {
            break;
          }

          int value = renderObjects.getVariableValue(widget, index - 1, -2074072763);
          String replacement;
          // Values of 999999999 or more are shown as "*". Negative values keep their minus sign.
          if (value < 999999999) {
            replacement = Integer.toString(value);
          } else {
            replacement = "*";
          }

          // The token is always two characters, so "%12" is read as %1 followed by a literal '2'.
          // The replacement holds no '%', so the loop ends.
          text = text.substring(0, spos) + replacement + text.substring(spos + 2);
        }
      }
    }

    return text;
  }

  public void drawRootInterface(int renderTop, int renderBottom, SceneInteractionMenu menu, int z, int clipTop) {
    // -1 means no root interface is open, so nothing is drawn.
    if (243771749 * menu.rootInterfaceId != -1) {
      drawComponent(menu.rootInterfaceId * 243771749, menu, clipTop, (byte) -40);
      drawChildren(menu.rootInterfaceId * 243771749, 0, 0, renderTop, renderBottom, 0, 0, menu, z, -723619010);
    }
  }

  // Compare types: 2 = less than, 3 = greater than, 4 = not equal, otherwise equal.
  boolean meetsConditions(Widget2 widget) {
    if (widget.conditionTypes == null) {
      return false;
    }

    for (int index = 0; index < widget.conditionTypes.length; ++index) {
      int value = renderObjects.getVariableValue(widget, index, -1873683466);
      int expected = widget.conditionValues[index];
      if (2 == widget.conditionTypes[index]) {
        if (value >= expected) {
          return false;
        }
      } else if (3 == widget.conditionTypes[index]) {
        if (value <= expected) {
          return false;
        }
      } else if (4 == widget.conditionTypes[index]) {
        if (expected == value) {
          return false;
        }
      } else if (value != expected) {
        return false;
      }
    }

    return true;
  }

  void renderInterface(int interfaceId, SceneInteractionMenu menu, int cycle) {
    // If the interface is not loaded yet, nothing is drawn this frame. The next call tries again.
    if (!menu.loadInterface(interfaceId, -1956337217)) {
      return;
    }

    // Draws the whole widget list. A parent and layer of -1 select only its top-level widgets.
    drawWidgetList(this, menu.interfaces[interfaceId], 0, menu.interfaces[interfaceId].length - 1, -1, -1, menu, cycle, 737992285);
  }

  public static void drawInterfaceStatic(WidgetRenderer renderer, int interfaceId, SceneInteractionMenu menu, int cycle) {
    if (renderer == null) {
      renderer.drawDebugOverlay(interfaceId, interfaceId, interfaceId);
    }

    if (!menu.loadInterface(interfaceId, -1843782664)) {
      return;
    }

    drawWidgetList(renderer, menu.interfaces[interfaceId], 0, menu.interfaces[interfaceId].length - 1, -1, -1, menu, cycle, 897981470);
  }

  boolean meetsAllConditions(Widget2 widget) {
    if (widget.conditionTypes == null) {
      return false;
    }

    for (int index = 0; index < widget.conditionTypes.length; ++index) {
      // Same rules as meetsConditions: every condition must hold, and the first failing one
      // returns false.
      int value = renderObjects.getVariableValue(widget, index, -2127995687);
      int expected = widget.conditionValues[index];
      if (2 == widget.conditionTypes[index]) {
        if (value >= expected) {
          return false;
        }
      } else if (3 == widget.conditionTypes[index]) {
        if (value <= expected) {
          return false;
        }
      } else if (4 == widget.conditionTypes[index]) {
        if (expected == value) {
          return false;
        }
      } else if (value != expected) {
        return false;
      }
    }

    return true;
  }

  void updateSpecialWidget(Widget2 widget, int cycle, byte mode) {
    try {
      final int trigger = -1748990469 * widget.contentType;
      // Content types 324 and 325 swap between two sprites that depend on the toggle state. On
      // first use, when baseY reads as -1, the widget's own spriteId and activeSpriteId are
      // captured into baseY and baseX.
      if (trigger == 324) {
        // Any mode other than 1 throws here, except for type 325, which returns without changing
        // anything.
        if (mode != 1) {
          throw new IllegalStateException();
        }

        if (-1 == baseY * -189673617) {
          if (mode != 1) {
            throw new IllegalStateException();
          }

          baseY = widget.spriteId * -2107593327;
          baseX = -32410905 * widget.activeSpriteId;
        }
        if (renderObjects.getToggleState((byte) 0) == 1) {
          if (mode != 1) {
            throw new IllegalStateException();
          }

          widget.spriteId = baseY * -351816847;
        } else {
          widget.spriteId = baseX * 1206983871;
        }
      } else if (325 == trigger) {
        if (mode != 1) {
          return;
        }

        if (-1 == baseY * -189673617) {
          if (mode != 1) {
            throw new IllegalStateException();
          }

          baseY = widget.spriteId * -2107593327;
          baseX = widget.activeSpriteId * -32410905;
        }
        if (renderObjects.getToggleState((byte) 0) == 1) {
          if (mode != 1) {
            throw new IllegalStateException();
          }

          widget.spriteId = 1206983871 * baseX;
        } else {
          widget.spriteId = baseY * -351816847;
        }
      } else if (327 == trigger) {
        if (mode != 1) {
          throw new IllegalStateException();
        }

        widget.rotationX = 284116746;
        // The y rotation swings with sin(cycle/40) * 256 and is masked into 0..2047. Cycle 0 gives
        // 0, and a sine of -1 gives -256 & 2047 = 1792.
        widget.rotationY = ((int) (Math.sin((double) cycle / 40.0) * 256.0) & 2047) * -455174001;
        widget.zoom = -414194673;
        widget.modelMode = 0;
      } else if (328 == trigger) {
        widget.rotationX = 284116746;
        widget.rotationY = ((int) (Math.sin((double) cycle / 40.0) * 256.0) & 2047) * -455174001;
        widget.zoom = -414194673;
        widget.modelMode = 340962923;
      }
    } catch (RuntimeException e) {
      throw ErrorHelper.wrapException(e, "gc.av(" + ')');
    }
  }

  void drawInterface(int interfaceId, SceneInteractionMenu menu, int cycle) {
    if (!menu.loadInterface(interfaceId, -338912079)) {
      return;
    }

    drawWidgetList(this, menu.interfaces[interfaceId], 0, menu.interfaces[interfaceId].length - 1, -1, -1, menu, cycle, -844182513);
  }

  void paintInterface(int interfaceId, SceneInteractionMenu menu, int cycle) {
    if (!menu.loadInterface(interfaceId, -2058963103)) {
      return;
    }

    drawWidgetList(this, menu.interfaces[interfaceId], 0, menu.interfaces[interfaceId].length - 1, -1, -1, menu, cycle, -1838937686);
  }

  boolean conditionsSatisfied(Widget2 widget, int check) {
    try {
      if (widget.conditionTypes == null) {
        // Passing -2009746737 as check always throws; any other value gives the same result as
        // meetsConditions.
        if (check == -2009746737) {
          throw new IllegalStateException();
        }

        return false;
      } else {
        for (int index = 0; index < widget.conditionTypes.length; ++index) {
          if (check == -2009746737) {
            throw new IllegalStateException();
          }

          int value = renderObjects.getVariableValue(widget, index, -2120095831);
          int expected = widget.conditionValues[index];
          if (2 == widget.conditionTypes[index]) {
            if (check == -2009746737) {
              throw new IllegalStateException();
            }

            if (value >= expected) {
              if (check == -2009746737) {
                throw new IllegalStateException();
              }

              return false;
            }
          } else if (3 == widget.conditionTypes[index]) {
            if (check == -2009746737) {
              throw new IllegalStateException();
            }

            if (value <= expected) {
              if (check == -2009746737) {
                throw new IllegalStateException();
              }

              return false;
            }
          } else if (4 == widget.conditionTypes[index]) {
            if (check == -2009746737) {
              throw new IllegalStateException();
            }

            if (expected == value) {
              return false;
            }
          } else if (value != expected) {
            if (check == -2009746737) {
              throw new IllegalStateException();
            }

            return false;
          }
        }

        return true;
      }
    } catch (RuntimeException e) {
      throw ErrorHelper.wrapException(e, "gc.ar(" + ')');
    }
  }

  void updateWidgets(Widget2[] list, int listIndex, int listRenderX, int renderX, int renderY, SceneInteractionMenu menu, int cycle) {
    for (int index = listIndex; index <= listRenderX; ++index) {
      Widget2 widget = list[index];
      if (widget != null) {
        // Only widgets whose parentId and layerId match the requested pair are handled. The range
        // runs from listIndex to listRenderX, both inclusive.
        if (renderX == 694320263 * widget.parentId && renderY == -1661012943 * widget.layerId) {
          if (!widget.hidden || !menu.isOverridden(widget, 2145257570)) {
            // A type 0 container recurses three ways: into its static child range, into its
            // dynamic children array, and, when childIndex is -1, into any sub-interface attached
            // under its id.
            if (1404198381 * widget.type == 0) {
              if (widget.hidden || !menu.isOverridden(widget, 1906811249) || menu.getVisibilityFilter((byte) -92).allows(widget, -2136138857)) {
                drawWidgetList(this, list, widget.childStart * 545998793, widget.childEnd * -324157087, widget.id * 1461045985, widget.childIndex * -2140649577, menu, cycle, -1850881953);
                if (null != widget.children) {
                  drawWidgetList(this, widget.children, 0, widget.children.length - 1, widget.id * 1461045985, -1, menu, cycle, -1098567500);
                }

                if (-1 == widget.childIndex * -2140649577) {
                  EntityDef entity = (EntityDef) TableUtil.lookup(menu.subInterfaces, widget.id * 1461045985);
                  if (entity != null) {
                    drawComponent(entity.interfaceId * -1786860027, menu, cycle, (byte) -57);
                  }
                }
              }
            }

            if (1404198381 * widget.type == 6) {
              if (-1 != -1754977669 * widget.animationId || widget.activeAnimationId * 137820669 != -1) {
                boolean useDefault;
                // The active animation is used only while all of the widget's conditions hold;
                // otherwise the default animation plays.
                if (conditionsSatisfied(widget, 531529492)) {
                  useDefault = false;
                } else {
                  useDefault = true;
                }

                int stab = useDefault ? widget.animationId * -1754977669 : 137820669 * widget.activeAnimationId;
                if (-1 != stab) {
                  AnimationDef anim = FrameGroup.loadAnimation(stab, 1988733331);
                  if (!anim.isSkeletal(-1567253204)) {
                    // Frame-based animation: elapsed cycles build up in frameCycle, and each frame
                    // is consumed once its length has passed. One large cycle count can therefore
                    // advance several frames.
                    widget.frameCycle += 431147417 * cycle;
                    while (668367529 * widget.frameCycle > anim.frameLengths[widget.frame * -150852659]) {
                      widget.frameCycle -= 431147417 * anim.frameLengths[widget.frame * -150852659];
                      widget.frame += 1720105221;
                      if (-150852659 * widget.frame >= anim.frameIds.length) {
                        // Running past the last frame steps back by frameStep to loop. For
                        // example, with 4 frames and a frameStep of 2, frame 4 becomes 2. A result
                        // outside the frame range restarts at 0.
                        widget.frame -= 651958417 * anim.frameStep;
                        if (widget.frame * -150852659 < 0 || widget.frame * -150852659 >= anim.frameIds.length) {
                          widget.frame = 0;
                        }
                      }
                    }
                  } else {
                    // Skeletal animation advances the frame index by the cycle count directly,
                    // with no per-frame lengths.
                    widget.frame += 1720105221 * cycle;
                    int framesize = anim.getFrameCount(-1509908899);
                    if (widget.frame * -150852659 >= framesize) {
                      widget.frame -= 651958417 * anim.frameStep;
                      if (widget.frame * -150852659 < 0 || widget.frame * -150852659 >= framesize) {
                        widget.frame = 0;
                      }
                    }
                  }
                }
              }

              if (widget.rotationSpeed * -405011595 != 0 && !widget.hidden) {
                // The speed value packs the y-angle step in its high 16 bits and a signed x-angle
                // step in its low 16 bits. The <<16>>16 sign-extends the low half, so 0x0003FFFF
                // gives yangle 3 and xangle -1.
                int yangle = -405011595 * widget.rotationSpeed >> 16;
                int xangle = -405011595 * widget.rotationSpeed << 16 >> 16;
                yangle *= cycle;
                xangle *= cycle;
                // Angles wrap into 0..2047 through the & 0x7ff mask, so adding a negative step
                // never leaves the range.
                widget.rotationX = 689088879 * ((widget.rotationX * -519645809 + yangle) & 0x7ff);
                widget.rotationY = -455174001 * ((widget.rotationY * -590379409 + xangle) & 0x7ff);
              }
            }
          }
        }
      }
    }
  }

  String insertVariablesLowLimit(String text, Widget2 widget) {
    if (text.indexOf("%") != -1) {
      for (int index = 1; index <= 5; ++index) {
        while (true) {
          int spos = text.indexOf("%" + index);
          if (spos == -1) {
            break;
          }

          int value = renderObjects.getVariableValue(widget, index - 1, -2075266233);
          String replacement;
          // Same substitution as insertVariables, but only values below -725217020 are written
          // out; all others become "*".
          if (value < -725217020) {
            replacement = Integer.toString(value);
          } else {
            replacement = "*";
          }

          text = text.substring(0, spos) + replacement + text.substring(spos + 2);
        }
      }
    }

    return text;
  }

  void animateWidgets(Widget2[] list, int start, int end, int x, int y, SceneInteractionMenu menu, int cycle) {
    for (int index = start; index <= end; ++index) {
      Widget2 widget = list[index];
      if (widget != null) {
        if (x == 694320263 * widget.parentId && y == -1661012943 * widget.layerId) {
          if (!widget.hidden || !menu.isOverridden(widget, 1302316293)) {
            if (1404198381 * widget.type == 0) {
              if (widget.hidden || !menu.isOverridden(widget, 1806801822) || menu.getVisibilityFilter((byte) -20).allows(widget, -1964299463)) {
                drawWidgetList(this, list, widget.childStart * 545998793, widget.childEnd * -324157087, widget.id * 1461045985, widget.childIndex * -2140649577, menu, cycle, -1796060188);
                if (null != widget.children) {
                  drawWidgetList(this, widget.children, 0, widget.children.length - 1, widget.id * 1461045985, -1, menu, cycle, 1160533820);
                }

                if (-1 == widget.childIndex * -2140649577) {
                  EntityDef entity = (EntityDef) TableUtil.lookup(menu.subInterfaces, widget.id * 1461045985);
                  if (entity != null) {
                    drawComponent(entity.interfaceId * -1786860027, menu, cycle, (byte) -41);
                  }
                }
              }
            }

            if (1404198381 * widget.type == 6) {
              if (-1 != -1754977669 * widget.animationId || widget.activeAnimationId * 137820669 != -1) {
                boolean useDefault;
                if (conditionsSatisfied(widget, -1785228206)) {
                  useDefault = false;
                } else {
                  useDefault = true;
                }

                // Picks the active animation when conditionsSatisfied holds, otherwise the
                // default. A result of -1 means there is nothing to animate.
                int stab = useDefault ? widget.animationId * -1754977669 : 137820669 * widget.activeAnimationId;
                if (-1 != stab) {
                  AnimationDef anim = FrameGroup.loadAnimation(stab, -1869647037);
                  if (!anim.isSkeletal(-779790277)) {
                    widget.frameCycle += 431147417 * cycle;
                    // Same frame stepping as in updateWidgets: leftover frameCycle carries into
                    // the next frame, and overrunning the end loops back by frameStep.
                    while (668367529 * widget.frameCycle > anim.frameLengths[widget.frame * -150852659]) {
                      widget.frameCycle -= 431147417 * anim.frameLengths[widget.frame * -150852659];
                      widget.frame += 1720105221;
                      if (-150852659 * widget.frame >= anim.frameIds.length) {
                        widget.frame -= 651958417 * anim.frameStep;
                        if (widget.frame * -150852659 < 0 || widget.frame * -150852659 >= anim.frameIds.length) {
                          widget.frame = 0;
                        }
                      }
                    }
                  } else {
                    widget.frame += 1720105221 * cycle;
                    int framesize = anim.getFrameCount(-1509908899);
                    if (widget.frame * -150852659 >= framesize) {
                      widget.frame -= 651958417 * anim.frameStep;
                      if (widget.frame * -150852659 < 0 || widget.frame * -150852659 >= framesize) {
                        widget.frame = 0;
                      }
                    }
                  }
                }
              }

              if (widget.rotationSpeed * -405011595 != 0 && !widget.hidden) {
                // High half is the y step; the low half is sign-extended into the x step.
                int yangle = -405011595 * widget.rotationSpeed >> 16;
                int xangle = -405011595 * widget.rotationSpeed << 16 >> 16;
                yangle *= cycle;
                xangle *= cycle;
                widget.rotationX = 689088879 * ((widget.rotationX * -519645809 + yangle) & 0x7ff);
                widget.rotationY = -455174001 * ((widget.rotationY * -590379409 + xangle) & 0x7ff);
              }
            }
          }
        }
      }
    }
  }

  public WidgetRenderer(SceneView assets, Counter2 renderObjects, ArchiveLoader animator, DrawOps imageCache, ShapeRenderer drawer) {
    this.baseY = 1509658737;
    this.baseX = 227370591;
    this.assets = assets;
    this.renderObjects = renderObjects;
    this.animator = animator;
    this.imageCache = imageCache;
    this.drawer = drawer;
  }

  public static void updateSpecialWidgetGuarded(WidgetRenderer widgetR, Widget2 widget, int cycle) {
    if (widgetR == null) {
      widgetR.drawDebugOverlayVariant(cycle, cycle, cycle);
    } else {
      // Same handling as updateSpecialWidgetStatic, with an explicit return after each sprite-swap
      // type.
      final int trigger = -1748990469 * widget.contentType;
      if (trigger == 324) {
        if (-1 == widgetR.baseY * -189673617) {
          widgetR.baseY = widget.spriteId * -2107593327;
          widgetR.baseX = -32410905 * widget.activeSpriteId;
        }
        if (widgetR.renderObjects.getToggleState((byte) 0) == 1) {
          widget.spriteId = widgetR.baseY * -351816847;
        } else {
          widget.spriteId = widgetR.baseX * 1206983871;
        }
        return;
      }

      if (325 == trigger) {
        if (-1 == widgetR.baseY * -189673617) {
          widgetR.baseY = widget.spriteId * -2107593327;
          widgetR.baseX = widget.activeSpriteId * -32410905;
        }
        if (widgetR.renderObjects.getToggleState((byte) 0) == 1) {
          widget.spriteId = 1206983871 * widgetR.baseX;
        } else {
          widget.spriteId = widgetR.baseY * -351816847;
        }
        return;
      }

      if (327 == trigger) {
        widget.rotationX = 284116746;
        widget.rotationY = ((int) (Math.sin((double) cycle / 40.0) * 256.0) & 2047) * -455174001;
        widget.zoom = -414194673;
        widget.modelMode = 0;
      } else if (328 == trigger) {
        widget.rotationX = 284116746;
        widget.rotationY = ((int) (Math.sin((double) cycle / 40.0) * 256.0) & 2047) * -455174001;
        widget.zoom = -414194673;
        widget.modelMode = 340962923;
      }
    }
  }
}
