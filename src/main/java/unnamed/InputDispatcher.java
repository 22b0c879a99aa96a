/*
 * Handles input for a panel of entries that can be scrolled and closed. processInput first drains
 * queued key events, which can close the panel or move scrollPos. It then tests the last mouse
 * click against hit boxes placed relative to panelX: four bands of two buttons each, a close box,
 * the hovered entry, and the left and right scroll arrows. The first box hit does its action and
 * returns. Closing redraws the backgrounds and logo. rotateTile turns an in-cell coordinate by
 * quarter turns, and getPlane reads an actor's plane.
 */
package unnamed;

public class InputDispatcher {

    static byte[][] tileGrid;

    /**
     * Assigned in the static initializer rather than inline; it is one of three instances built
     * through the package-private constructor.
     */
    public static final InputDispatcher defaultInstance;

    public static final InputDispatcher leftInstance = new InputDispatcher();

    public static final InputDispatcher rightInstance = new InputDispatcher();

    public static final int ACTIVE_STATE = 1;

    static {
        defaultInstance = new InputDispatcher();
    }

    InputDispatcher() {
    }

    /**
     * Runs key handling, then at most one mouse action. At every check, a guard of 13 either
     * throws IllegalStateException or returns early, so callers must pass another value for any
     * work to happen.
     */
    static void processInput(client shell, byte guard) {
        try {
            InputBuffer inputBuffer = ByteIntHandler.getInputBuffer(-1601910735);
            // Each pass reads one key event. The close path returns from inside the loop, so any
            // later queued events stay in the buffer.
            while (inputBuffer.pollEvent(2102158729)) {
                if (guard == 13) {
                    throw new IllegalStateException();
                }
                // Key code 13 closes the panel, using the same redraw sequence as the close box
                // below.
                if (13 == inputBuffer.lastKeyCode * -143778459) {
                    if (guard == 13) {
                        throw new IllegalStateException();
                    }
                    // In screen state 34 the lock is toggled off before the panel is hidden.
                    if ((Constants.screenState * 1610279487) == 34) {
                        if (guard == 13) {
                            throw new IllegalStateException();
                        }
                        Widget2.toggleLock(false, (byte) -62);
                    }

                    Constants.lobbyVisible = false;
                    // Clears the whole drawing area to colour 0 and draws the left background at
                    // panelX and the right background 382 px further right. The logo's x is 382 +
                    // panelX minus half of logoSprite.height, so with panelX 0 and a height of 100
                    // it sits at x 332, y 18.
                    Draw2D.fillRect(0, 0, Draw2D.stride, Draw2D.height, 0);
                    FlagsCodec.leftBackground.draw(-754214201 * Constants.panelX, 0);
                    WidgetB.background.draw(382 + -754214201 * Constants.panelX, 0);
                    ScaleMode.logoSprite.drawOpaqueClipped(382 + -754214201 * Constants.panelX - ScaleMode.logoSprite.height / 2, 18);
                    return;
                }
                // key codes 96 and 97 scroll the entry list
                if (96 == inputBuffer.lastKeyCode * -143778459) {
                    if (guard == 13) {
                        throw new IllegalStateException();
                    }
                    // Stepping back needs both a position above 0 and a loaded left arrow sprite.
                    // Without the sprite the key does nothing.
                    if (-2037054637 * Constants.scrollPos > 0) {
                        if (guard == 13) {
                            throw new IllegalStateException();
                        }
                        if (null != SceneState.leftArrowSprite) {
                            if (guard == 13) {
                                return;
                            }
                            Constants.scrollPos -= 1434728667;
                        }
                    }
                } else if (inputBuffer.lastKeyCode * -143778459 == 97) {
                    if (guard == 13) {
                        throw new IllegalStateException();
                    }
                    // Stepping forward stops at scrollLimit and also needs the right arrow sprite.
                    if (-2037054637 * Constants.scrollPos < Constants.scrollLimit * -1908084201) {
                        if (guard == 13) {
                            throw new IllegalStateException();
                        }
                        if (null != ComponentLayout.rightArrowSprite) {
                            if (guard == 13) {
                                throw new IllegalStateException();
                            }
                            Constants.scrollPos += 1434728667;
                        }
                    }
                }
            }
            // Clicks go on only for button 1, or for button 4 while Position.dirty is false. Any
            // other button returns before any hit test.
            if (650181903 * MouseInput.lastButton != 1) {
                if (guard == 13) {
                    return;
                }
                if (Position.dirty || 4 != MouseInput.lastButton * 650181903) {
                    return;
                }
                if (guard == 13) {
                    return;
                }
            }

            // Each band starts at a fixed offset from panelX and holds a 15 px box at x
            // band..band+14 and a 66 px box at x band+15..band+80, both on rows y 4..18. With
            // panelX 0, band A gives x 280..294 for removeEntry(0, 0) and x 295..360 for
            // removeEntry(0, 1).
            int bandA = Constants.panelX * -754214201 + 280;
            if (1541106701 * MouseInput.clickX >= bandA) {
                if (guard == 13) {
                    throw new IllegalStateException();
                }
                if (MouseInput.clickX * 1541106701 <= 14 + bandA) {
                    if (guard == 13) {
                        return;
                    }
                    if (MouseInput.clickY * -696668623 >= 4 && MouseInput.clickY * -696668623 <= 18) {
                        StateUtil.removeEntry(0, 0, 2048865486);
                        return;
                    }
                }
            }

            if (MouseInput.clickX * 1541106701 >= bandA + 15) {
                if (guard == 13) {
                    throw new IllegalStateException();
                }
                if (MouseInput.clickX * 1541106701 <= bandA + 80) {
                    if (guard == 13) {
                        return;
                    }
                    if (MouseInput.clickY * -696668623 >= 4) {
                        if (guard == 13) {
                            throw new IllegalStateException();
                        }
                        if (MouseInput.clickY * -696668623 <= 18) {
                            if (guard == 13) {
                                throw new IllegalStateException();
                            }
                            StateUtil.removeEntry(0, 1, -1772587468);
                            return;
                        }
                    }
                }
            }

            // Second Section
            int bandB = 390 + Constants.panelX * -754214201;
            if (1541106701 * MouseInput.clickX >= bandB) {
                if (guard == 13) {
                    throw new IllegalStateException();
                }
                if (MouseInput.clickX * 1541106701 <= 14 + bandB) {
                    if (guard == 13) {
                        return;
                    }
                    if (-696668623 * MouseInput.clickY >= 4) {
                        if (guard == 13) {
                            return;
                        }
                        if (MouseInput.clickY * -696668623 <= 18) {
                            if (guard == 13) {
                                throw new IllegalStateException();
                            }
                            StateUtil.removeEntry(1, 0, 1773094055);
                            return;
                        }
                    }
                }
            }

            if (MouseInput.clickX * 1541106701 >= bandB + 15) {
                if (guard == 13) {
                    throw new IllegalStateException();
                }
                if (1541106701 * MouseInput.clickX <= 80 + bandB) {
                    if (guard == 13) {
                        throw new IllegalStateException();
                    }
                    if (-696668623 * MouseInput.clickY >= 4) {
                        if (guard == 13) {
                            throw new IllegalStateException();
                        }
                        if (MouseInput.clickY * -696668623 <= 18) {
                            if (guard == 13) {
                                return;
                            }
                            StateUtil.removeEntry(1, 1, 2033734877);
                            return;
                        }
                    }
                }
            }

            // Third Section
            int bandC = 500 + Constants.panelX * -754214201;
            if (MouseInput.clickX * 1541106701 >= bandC) {
                if (guard == 13) {
                    return;
                }
                if (1541106701 * MouseInput.clickX <= 14 + bandC) {
                    if (guard == 13) {
                        throw new IllegalStateException();
                    }
                    if (-696668623 * MouseInput.clickY >= 4) {
                        if (guard == 13) {
                            throw new IllegalStateException();
                        }
                        if (-696668623 * MouseInput.clickY <= 18) {
                            if (guard == 13) {
                                return;
                            }
                            StateUtil.removeEntry(2, 0, 885560213);
                            return;
                        }
                    }
                }
            }

            if (1541106701 * MouseInput.clickX >= 15 + bandC && MouseInput.clickX * 1541106701 <= bandC + 80) {
                if (guard == 13) {
                    return;
                }
                if (MouseInput.clickY * -696668623 >= 4 && MouseInput.clickY * -696668623 <= 18) {
                    if (guard == 13) {
                        throw new IllegalStateException();
                    }
                    StateUtil.removeEntry(2, 1, 971129826);
                    return;
                }
            }

            // Fourth Section
            int bandD = 610 + -754214201 * Constants.panelX;
            if (MouseInput.clickX * 1541106701 >= bandD && MouseInput.clickX * 1541106701 <= bandD + 14) {
                if (guard == 13) {
                    throw new IllegalStateException();
                }
                if (MouseInput.clickY * -696668623 >= 4) {
                    if (guard == 13) {
                        return;
                    }
                    if (MouseInput.clickY * -696668623 <= 18) {
                        if (guard == 13) {
                            throw new IllegalStateException();
                        }
                        StateUtil.removeEntry(3, 0, -1718256028);
                        return;
                    }
                }
            }

            if (MouseInput.clickX * 1541106701 >= bandD + 15) {
                if (guard == 13) {
                    throw new IllegalStateException();
                }
                if (1541106701 * MouseInput.clickX <= 80 + bandD) {
                    if (guard == 13) {
                        throw new IllegalStateException();
                    }
                    if (4 <= MouseInput.clickY * -696668623) {
                        if (guard == 13) {
                            throw new IllegalStateException();
                        }
                        if (MouseInput.clickY * -696668623 <= 18) {
                            if (guard == 13) {
                                throw new IllegalStateException();
                            }
                            StateUtil.removeEntry(3, 1, 2071746045);
                            return;
                        }
                    }
                }
            }

            // The close box covers x panelX+708..panelX+758 and y 4..20, two rows taller than the
            // band boxes. It is tested only after all eight band boxes miss.
            if (1541106701 * MouseInput.clickX >= Constants.panelX * -754214201 + 708 &&
                    -696668623 * MouseInput.clickY >= 4) {
                if (guard == 13) {
                    throw new IllegalStateException();
                }
                if (MouseInput.clickX * 1541106701 <= 708 + Constants.panelX * -754214201 + 50 &&
                        -696668623 * MouseInput.clickY <= 20) {
                    if (guard == 13) {
                        return;
                    }
                    if ((34 == Constants.screenState * 1610279487)) {
                        if (guard == 13) {
                            return;
                        }
                        Widget2.toggleLock(false, (byte) 38);
                    }

                    Constants.lobbyVisible = false;
                    Draw2D.fillRect(0, 0, Draw2D.stride, Draw2D.height, 0);
                    FlagsCodec.leftBackground.draw(Constants.panelX * -754214201, 0);
                    WidgetB.background.draw(382 + Constants.panelX * -754214201, 0);
                    ScaleMode.logoSprite.drawOpaqueClipped(382 + -754214201 * Constants.panelX - ScaleMode.logoSprite.height / 2, 18);
                    return;
                }
            }

            // A click that misses every box applies the hovered entry, if any. A hoverIndex of -1
            // means nothing is hovered, and the click then goes to the scroll arrows.
            if ((1106980401 * Constants.hoverIndex) != -1) {
                if (guard == 13) {
                    throw new IllegalStateException();
                }
                LoaderEntry entry1 = IntHashTable.cachedEntries[1106980401 * Constants.hoverIndex];

                // The world flag bit is read before applyConfig runs. It is compared afterwards
                // with the entry's beta state, so the comparison uses the flag as it was before
                // the entry was applied.
                boolean hasFlagSet = ScriptStack.checkPermission(2008522695 * client.worldFlags, FlagBits.BIT_16, 1906407614);
                boolean isBeta = entry1.checkBeta(-29492843);

                LocationDef.debugEnabled = isBeta;

                // Beta entries get versionTag "beta". Other entries keep their tag unchanged.
                entry1.versionTag = isBeta ? "beta" : entry1.versionTag;

                ClientUtil4.applyConfig(entry1, 1958573397);

                if ((Constants.screenState * 1610279487) == 34) {
                    Widget2.toggleLock(false, (byte) 5);
                }

                Constants.lobbyVisible = false;
                Draw2D.fillRect(0, 0, Draw2D.stride, Draw2D.height, 0);
                FlagsCodec.leftBackground.draw(-754214201 * Constants.panelX, 0);
                WidgetB.background.draw(382 + -754214201 * Constants.panelX, 0);
                ScaleMode.logoSprite.drawOpaqueClipped(382 + Constants.panelX * -754214201 - ScaleMode.logoSprite.height / 2, 18);

                // The game state is reset only when the entry's beta state differs from the
                // earlier world flag bit.
                if (hasFlagSet != isBeta) {
                    if (guard == 13) {
                        throw new IllegalStateException();
                    }
                    DrawDispatcher.resetGameState((byte) -86);
                }
            } else {
                // click on the left scroll control
                if (-2037054637 * Constants.scrollPos > 0 && SceneState.leftArrowSprite != null) {
                    if (guard == 13) {
                        throw new IllegalStateException();
                    }
                    if (1541106701 * MouseInput.clickX >= 0) {
                        if (guard == 13) {
                            return;
                        }
                        if (1541106701 * MouseInput.clickX <= SceneState.leftArrowSprite.width) {
                            if (guard == 13) {
                                throw new IllegalStateException();
                            }
                            if (-696668623 * MouseInput.clickY >= 2096610047 * Applet.canvasHeight / 2 - 50) {
                                if (guard == 13) {
                                    throw new IllegalStateException();
                                }
                                if (-696668623 * MouseInput.clickY <= Applet.canvasHeight * 2096610047 / 2 + 50) {
                                    if (guard == 13) {
                                        throw new IllegalStateException();
                                    }
                                    Constants.scrollPos -= 1434728667;
                                }
                            }
                        }
                    }
                }

                // click on the right scroll control
                if (Constants.scrollPos * -2037054637 < Constants.scrollLimit * -1908084201) {
                    if (guard == 13) {
                        return;
                    }
                    if (null != ComponentLayout.rightArrowSprite) {
                        if (guard == 13) {
                            throw new IllegalStateException();
                        }
                        if (1541106701 * MouseInput.clickX >= Applet.canvasWidth * 1505978507 - ComponentLayout.rightArrowSprite.width - 5) {
                            if (guard == 13) {
                                throw new IllegalStateException();
                            }
                            if (MouseInput.clickX * 1541106701 <= Applet.canvasWidth * 1505978507) {
                                if (guard == 13) {
                                    return;
                                }
                                if (-696668623 * MouseInput.clickY >= 2096610047 * Applet.canvasHeight / 2 - 50) {
                                    if (guard == 13) {
                                        throw new IllegalStateException();
                                    }
                                    if (MouseInput.clickY * -696668623 <= 50 + Applet.canvasHeight * 2096610047 / 2) {
                                        Constants.scrollPos += 1434728667;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            // Any runtime failure is rethrown through ErrorHelper with a fixed location tag
            // attached.
            throw ErrorHelper.wrapException(e, "rw.ao(" + ')');
        }
    }

    /**
     * Returns the actor's plane field after multiplying it by a fixed constant.
     */
    public static int getPlane(Actor2 actor2) {
        return actor2.plane * -447421179;
    }

    /**
     * Picks a quarter turn from the low two bits of y. Turn 0 returns x, 1 returns 7 - offset, 2
     * returns 7 - x, and 3 returns offset, which suits coordinates 0..7 within an 8-wide cell. For
     * example, y = 6 gives turn 2, so x = 3 maps to 4.
     */
    public static int rotateTile(int offset, int x, int y, int check) {
        try {
            // Masking keeps the turn in 0..3 even for negative y; for example, -1 & 3 is 3.
            int angle = y & 3;

            if (0 == angle) {
                // Turns 0 and 2 throw when check is at or above this bound; turns 1 and 3
                // ignore check.
                if (check >= -1336091584) {
                    throw new IllegalStateException();
                }
                return x;
            } else if (angle == 1) {
                return 7 - offset;
            } else if (angle == 2) {
                if (check >= -1336091584) {
                    throw new IllegalStateException();
                }
                return 7 - x;
            } else {
                return offset;
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "rw.ak(" + ')');
        }
    }
}
