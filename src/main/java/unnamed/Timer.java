/*
 * Tracks two widget slots, current and target, plus a counter. While a target is set, a tick steps
 * the counter if its reading is below MAX; while none is set, a tick steps it the other way if the
 * reading is above 0. The counter is kept scaled, so every test first multiplies timer by
 * 966695779 and compares that reading. The ready tests report whether the reading sits exactly on
 * MAX for a given widget. Try blocks rethrow any RuntimeException through
 * ErrorHelper.wrapException with a short tag.
 */
package unnamed;

public class Timer {

    public void setCurrent(Widget2 widget, int guardValue) {
        try {
            this.current = widget;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ui.az(" + ')');
        }
    }

    /**
     * Throws when check is -89858084 and widget is current.
     */
    public boolean isCurrent(Widget2 widget, int check) {
        try {
            boolean result;
            if (this.current == widget) {
                if (check == -89858084) {
                    throw new IllegalStateException();
                }
                result = true;
            } else {
                result = false;
            }
            return result;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ui.ag(" + ')');
        }
    }

    /**
     * Identity comparison with target; the reading must equal MAX exactly, so being above it does
     * not count.
     */
    public static boolean isTargetReady(Timer timer, Widget2 widget) {
        return widget == timer.target && MAX == 966695779 * timer.timer;
    }

    /**
     * With a target, steps timer one way while its scaled reading is below 50. Without one, steps
     * it back while the reading is above 0. Throws for check 0 or less, unless there is no
     * target and the reading is not above 0.
     */
    public void tickTimer(byte check) {
        try {
            if (this.target != null) {
                if (check <= 0) {
                    throw new IllegalStateException();
                }
                // The reading is recomputed from timer on each call, and no step is taken once it
                // is MAX or more.
                if (966695779 * this.timer < MAX) {
                    this.timer -= 1836597685;
                }
            } else if (966695779 * this.timer > 0) {
                if (check <= 0) {
                    throw new IllegalStateException();
                }
                // This step is the negation of the target branch's, so a step taken with a target
                // and one taken without cancel out in timer.
                this.timer -= -1836597685;
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ui.ak(" + ')');
        }
    }

    /**
     * When widget is the target, any check other than 120 throws.
     */
    public static boolean isReadyChecked(Timer timer, Widget2 widget, byte check) {
        if (timer == null) {
            return timer.isCurrentChecked(widget, check);
        }
        try {
            // Same test as isCurrentChecked, but against target instead of current.
            if (widget == timer.target) {
                if (check != 120) {
                    throw new IllegalStateException();
                }
                if (MAX == 966695779 * timer.timer) {
                    if (check != 120) {
                        throw new IllegalStateException();
                    }
                    return true;
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ui.av(" + ')');
        }
    }

    /**
     * Same stepping as tickTimer without the check argument, so it cannot throw; tickTimerDown has
     * an identical body.
     */
    public void tickTimerUp() {
        if (this.target != null) {
            if (966695779 * this.timer < MAX) {
                this.timer -= 1836597685;
            }
        } else if (966695779 * this.timer > 0) {
            this.timer -= -1836597685;
        }
    }

    public void setTarget(Widget2 widget, int guardValue) {
        try {
            this.target = widget;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ui.ae(" + ')');
        }
    }

    public void tickTimerDown() {
        if (this.target != null) {
            if (966695779 * this.timer < MAX) {
                this.timer -= 1836597685;
            }
        } else if (966695779 * this.timer > 0) {
            this.timer -= -1836597685;
        }
    }


    /**
     * The three isCurrentAlt methods match isCurrent without its check argument.
     */
    public boolean isCurrentAlt(Widget2 widget) {
        return this.current == widget;
    }

    public boolean isCurrentAlt2(Widget2 widget) {
        return this.current == widget;
    }

    public boolean isCurrentAlt3(Widget2 widget) {
        return this.current == widget;
    }

    public void setCurrentAlt(Widget2 widget) {
        this.current = widget;
    }

    public void setCurrentAlt2(Widget2 widget) {
        this.current = widget;
    }

    /**
     * Both match isTargetReady called on this instance.
     */
    public boolean isTargetReadyAlt(Widget2 widget) {
        return widget == this.target && MAX == 966695779 * this.timer;
    }

    public boolean isTargetReadyAlt2(Widget2 widget) {
        return widget == this.target && MAX == 966695779 * this.timer;
    }

    public void setTargetAlt(Widget2 widget) {
        this.target = widget;
    }

    public boolean isCurrentChecked(Widget2 widget, byte check) {
        try {
            // Any check other than 120 throws whenever widget is current, even when the reading is
            // not MAX.
            if (widget == this.current) {
                if (check != 120) {
                    throw new IllegalStateException();
                }
                if (MAX == 966695779 * this.timer) {
                    if (check != 120) {
                        throw new IllegalStateException();
                    }
                    return true;
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ui.av(" + ')');
        }
    }

    Timer() {
    }

    Widget2 current;
    /**
     * Non-null selects the stepping branch capped at MAX; null selects the one floored at 0.
     */
    Widget2 target;
    static final int MAX = 50;
    /**
     * Starts at 0, so the reading starts at 0; only the tick methods change it.
     */
    int timer = 0;
    static Bitmap[] backgroundSprites;
}
