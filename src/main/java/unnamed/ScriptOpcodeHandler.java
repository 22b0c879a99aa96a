/*
 * Holds static helpers only, since the constructor throws Error. maxCountFor measures wrapped
 * text. executeOpcode runs widget opcodes in the 1000 range, or the same ones from 2000 up on a
 * widget whose id comes from the script int stack; it returns 1 when it handles the opcode and 2
 * otherwise. advanceState steps a SceneState through readiness checks on map archive files and
 * returns its state on each call.
 */
package unnamed;

public class ScriptOpcodeHandler extends LinkedNode {

  public static LruCache offerCache = new LruCache(64);

  /**
   * Returns the pixel width of the widest line after wrapping text to width, or 0 when there are
   * no lines. It reads back the lines that splitLines writes into the shared TextMeasurer.lineBuffer.
   */
  public static int maxCountFor(TextMeasurer font, String text, int width) {
    if (font == null) {
      return font.maxLineWidth(text, width);
    } else {
      int lineCount = TextMeasurer.splitLines(font, text, new int[]{width}, TextMeasurer.lineBuffer);
      int widest = 0;

      for (int i = 0; i < lineCount; ++i) {
        int lineWidth = font.stringWidth(TextMeasurer.lineBuffer[i]);
        if (lineWidth > widest) {
          widest = lineWidth;
        }
      }

      return widest;
    }
  }


  static int executeOpcode(int opcode, DefinitionCache cache, boolean useCached, byte guard) {

    try {
      Widget2 widget;
      // An opcode of 2000 or more is shifted down by 1000 and targets the widget whose id is read
      // from the int stack, so 2001 acts like 1001 on that widget. Lower opcodes act on
      // cachedScope when useCached is set, otherwise on activeWidget.
      if (opcode >= 2000) {
        opcode -= 1000;
        int widgetId = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
        widget = InterfaceCache.cache.getEntry(widgetId, (byte) -38);
      } else {
        Widget2 selected;
        if (useCached) {
          if (guard <= 2) {
            throw new IllegalStateException();
          }

          selected = ScriptHelper.cachedScope;
        } else {
          selected = ScriptStack.activeWidget;
        }

        widget = selected;
      }


      if (opcode == 1000) {
        if (guard <= 2) {
          throw new IllegalStateException();
        }

        // Four consecutive stack entries from the new stack position give rawX, rawY, xAlignment
        // and yAlignment in order, then placeEntity is called with the canvas width and height.
        StackPointer.intStackSize -= 1851219556;
        widget.rawX = 1929139669 * (ScriptStack.intStack[StackPointer.intStackSize * -776631127]);
        widget.rawY = 1723159913 * (ScriptStack.intStack[1 + -776631127 * StackPointer.intStackSize]);
        widget.xAlignment = -397328465 * (ScriptStack.intStack[2 + -776631127 * StackPointer.intStackSize]);
        widget.yAlignment = 1584311635 * (ScriptStack.intStack[3 + StackPointer.intStackSize * -776631127]);
        PackingUtil.placeEntity(widget, 1505978507 * Applet.canvasWidth, 2096610047 * Applet.canvasHeight, InterfaceCache.cache, client.renderContext, -1457094746);
        // Only a widget whose type reads as 0 gets drawEntity over its siblings. With childIndex
        // -1 these are the group in entries chosen by id >> 16; otherwise they are the parent's
        // children array.
        if (1404198381 * widget.type == 0) {
          if (guard <= 2) {
            throw new IllegalStateException();
          }

          Widget2[] siblings;
          if (-1 == -2140649577 * widget.childIndex) {
            if (guard <= 2) {
              throw new IllegalStateException();
            }

            siblings = InterfaceCache.cache.entries[1461045985 * widget.id >> 16];
          } else {
            siblings = InterfaceCache.cache.getEntry(694320263 * widget.parentId, (byte) 14).children;
          }

          ComponentCanvas.drawEntity(siblings, widget, false, InterfaceCache.cache, client.renderContext, -871484525);
        }

        return 1;
      } else {
        if (1001 == opcode) {
          if (guard <= 2) {
            throw new IllegalStateException();
          }

          StackPointer.intStackSize -= 1851219556;
          // Same stack layout as 1000, but the four entries set rawWidth, rawHeight, widthMode and
          // heightMode.
          widget.rawWidth = ScriptStack.intStack[-776631127 * StackPointer.intStackSize] * 1543430911;
          widget.rawHeight = -794239085 * (ScriptStack.intStack[1 + -776631127 * StackPointer.intStackSize]);
          widget.widthMode = -145422025 * (ScriptStack.intStack[2 + -776631127 * StackPointer.intStackSize]);
          widget.heightMode = -2039943749 * (ScriptStack.intStack[3 + StackPointer.intStackSize * -776631127]);
          PackingUtil.placeEntity(widget, 1505978507 * Applet.canvasWidth, Applet.canvasHeight * 2096610047, InterfaceCache.cache, client.renderContext, -975391657);
          if (widget.type * 1404198381 == 0) {
            if (guard <= 2) {
              throw new IllegalStateException();
            }

            ComponentCanvas.drawEntity(-1 == -2140649577 * widget.childIndex ? InterfaceCache.cache.entries[widget.id * 1461045985 >> 16] : InterfaceCache.cache.getEntry(694320263 * widget.parentId, (byte) 67).children, widget, false, InterfaceCache.cache, client.renderContext, -898464583);
          }

          return 1;
        } else {
          if (opcode == 1003) {
            if (guard <= 2) {
              throw new IllegalStateException();
            }

            boolean enabled;
            // Only a stack value of exactly 1 enables the flag; any other value, such as 2,
            // disables it.
            if (ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1) {
              if (guard <= 2) {
                throw new IllegalStateException();
              }

              enabled = true;
            } else {
              enabled = false;
            }

            if (enabled != widget.noClickThrough) {
              widget.noClickThrough = enabled;
            }

            return 1;
          } else if (1005 == opcode) {
            if (guard <= 2) {
              throw new IllegalStateException();
            }

            widget.noScrollThrough = (ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127]) == 1;
            return 1;
          } else if (opcode == 1006) {
            boolean enabled;
            if (ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1) {
              if (guard <= 2) {
                throw new IllegalStateException();
              }

              enabled = true;
            } else {
              enabled = false;
            }

            widget.noDragThrough = enabled;
            return 1;
          } else {
            // An unhandled opcode returns 2 without changing the widget, though from 2000 up the
            // widget id has already been taken from the stack.
            return 2;
          }
        }
      }
    } catch (RuntimeException e) {
      throw ErrorHelper.wrapException(e, "ne.al(" + ')');
    }
  }

  public static int advanceState(SceneState sceneState) {
    // With no source there is nothing to load, so the scene is marked finished at once.
    if (sceneState.source == null) {
      sceneState.state = 1402900404;
      sceneState.finished = true;
    } else {
      // Each stage compares the state times 445046621 with 33 and then 66. A stage whose archive
      // file is not ready returns early with the state unchanged, so the next call resumes there;
      // a ready stage stores a new state and falls through to the next test in the same call.
      if (sceneState.state * 445046621 < 33) {
        if (!sceneState.mapArchive.isFileReadyByName(MapLayerType.compositeMap.name, sceneState.source.getNameRaw(-1532736615), -550674105)) {
          return 445046621 * sceneState.state;
        }

        sceneState.state = -267187307;
      }

      if (445046621 * sceneState.state == 33) {
        // This stage waits only when the texture file exists in the archive but is not yet ready;
        // without such a file it moves on.
        if (sceneState.mapArchive.hasFileByName(MapLayerType.compositeTexture.name, sceneState.source.getNameRaw(-1001854581), (byte) -116) && !sceneState.mapArchive.isFileReadyByName(MapLayerType.compositeTexture.name, sceneState.source.getNameRaw(517698192), -847456358)) {
          return sceneState.state * 445046621;
        }

        sceneState.state = -534374614;
      }

      if (66 == sceneState.state * 445046621) {
        if (!sceneState.mapArchive.isFileReadyByName(sceneState.source.getNameRaw(-2112439658), MapLayerType.labels.name, -82932198)) {
          return sceneState.state * 445046621;
        }

        sceneState.state = 1402900404;
        sceneState.finished = true;
      }
    }

    return sceneState.state * 445046621;
  }

  ScriptOpcodeHandler() throws Throwable {
    throw new Error();
  }
}
