/*
 * Finds walking routes across a square tile grid for a walker whose footprint is size by size
 * tiles. It also holds a decoder for bit-packed actor updates and a routine that releases cached
 * request entries. A path method resets a PathGrid, then runs a breadth-first flood from the start
 * tile: one variant for size 1, one for size 2, and a general one for other sizes. The flood
 * writes a step-back code and a move count into each tile's cells and stores the tile where it
 * stopped through setOffsetChecked. The path method reads that tile back, may swap it for the
 * reached tile nearest the target rectangle, then walks the codes back to the start and keeps only
 * turn points. Every instance wrapper searches buffers[0], so one of the init methods must run
 * first, and each call overwrites that grid.
 */
package unnamed;

public class PathFinder {

    static Area secondaryLinkArea;

    static final int DEFAULT_SIZE = 2;

    /**
     * Grid searched by the public instance wrappers. Only index 0 is ever created or read. It
     * stays null until initBuffers, resetBuffers or initBuffersChecked runs, so a wrapper called
     * before any of them fails with a NullPointerException.
     */
    PathGrid[] buffers;

    /**
     * Returns the number of waypoints written to pathX/pathY. It returns 0 when the chosen end
     * tile is the start tile, with pathX[0]/pathY[0] then holding it. It returns -1 when the flood
     * misses the target and either allowNearest is false or no candidate lies in the scan square.
     * It runs one of the three floods on the caller's grid and then traces the step-back codes
     * those floods left.
     */
    int findPathUnchecked(int startX, int startY, int size, PathChecker target, CollisionMap2 collisionMap, boolean allowNearest, int[] pathX, int[] pathY, PathGrid grid) {
        // The floods skip any tile whose direction cell is already nonzero, so this reset has to
        // happen before the flood runs. Cells left over from an earlier search would otherwise
        // keep tiles from being entered.
        grid.resetCells(-2104928424);
        int width = grid.getRowCount(-828756874);
        int height = grid.getColumnCount(333646892);
        // distances and directions are indexed [localX][localY]. bufferX and bufferY come from the
        // same two getters the floods use for their queue. Once the flood has finished, they are
        // reused here to collect turn points.
        int[][] distances = grid.getCostsChecked(-451231015);
        int[][] directions = grid.getCells(-2015080401);
        int[] bufferX = grid.getValuesChecked(375228626);
        int[] bufferY = PathGrid.getTimestampsOf(grid, -1374822839);
        boolean found;
        // Sizes 1 and 2 have dedicated floods. Every other value, including 0 or a negative size,
        // goes to reachSized.
        if (1 == size) {
            found = this.reachSingleTile(startX, startY, target, collisionMap, grid, -383303080);
        } else if (size == 2) {
            found = this.reachDoubleTile(startX, startY, target, collisionMap, grid, 20234057);
        } else {
            found = this.reachSized(startX, startY, size, target, collisionMap, grid, -315268593);
        }

        // The floods centre the grid on the start tile, so a local index is the absolute
        // coordinate minus gridMin. In a grid 104 wide, startX 3200 gives gridMinX 3148 and puts
        // the start at local index 52.
        int gridMinX = startX - (width >> 1);
        int gridMinY = startY - (height >> 1);
        // The flood stored either the tile that satisfied the target or, on failure, the last tile
        // it took from the queue. That tile is the path end unless the nearest-tile scan below
        // replaces it.
        int endX = grid.getOffsetXChecked((byte) 4);
        int endY = PathGrid.getOffsetYOf(grid, (byte) 14);
        if (!found) {
            // With allowNearest false, a miss ends the call at once and the grid keeps whatever
            // the flood wrote.
            if (!allowNearest) {
                return -1;
            }

            // Pick the reached tile closest to the target area
            int bestDistance = Integer.MAX_VALUE;
            int bestCost = Integer.MAX_VALUE;
            int radius = 10;
            // targetX comes from target.sizeY and targetY from target.originY. The extents come
            // from target.sizeX and target.originX. Each field is scaled by its own multiplier,
            // and the scan treats the four values only as a rectangle.
            int targetX = 913053231 * target.sizeY;
            int targetY = 1677341167 * target.originY;
            int targetWidth = 193297079 * target.sizeX;
            int targetHeight = 1559074455 * target.originX;
            // Scans a square 21 tiles on a side centred on (targetX, targetY), not on the
            // rectangle's middle. For a target wider than 10 tiles, tiles more than 10 past its
            // far edge are never looked at.
            for (int x = targetX - radius; x <= radius + targetX; x++) {
                for (int y = targetY - radius; y <= targetY + radius; y++) {
                    int localX = x - gridMinX;
                    int localY = y - gridMinY;
                    // A candidate must lie inside the grid and hold a cost below 100. The bounds
                    // tests come first, so the array read cannot go out of range.
                    if (localX >= 0 && localY >= 0 && localX < width && localY < height && distances[localX][localY] < 100) {
                        // gapX is how far x lies outside the span targetX..targetX+targetWidth-1,
                        // or 0 when inside it. With targetX 20 and targetWidth 2, x 17 gives 3, x
                        // 21 gives 0 and x 23 gives 2.
                        int gapX = 0;
                        if (x < targetX) {
                            gapX = targetX - x;
                        } else if (x > targetWidth + targetX - 1) {
                            gapX = x - (targetWidth + targetX - 1);
                        }

                        // gapY measures the same thing on the y axis against
                        // targetY..targetY+targetHeight-1.
                        int gapY = 0;
                        if (y < targetY) {
                            gapY = targetY - y;
                        } else if (y > targetHeight + targetY - 1) {
                            gapY = y - (targetHeight + targetY - 1);
                        }

                        // Squared Euclidean gap, so scores compare without a square root. Gaps of
                        // 3 and 2 score 13 and beat gaps of 4 and 0, which score 16.
                        int distance = gapX * gapX + gapY * gapY;
                        // On an equal score the tile with the lower flood cost wins. Both
                        // comparisons are strict, so on a full tie the first tile in scan order
                        // (lowest x, then lowest y) is kept.
                        if (distance < bestDistance || distance == bestDistance && distances[localX][localY] < bestCost) {
                            bestDistance = distance;
                            bestCost = distances[localX][localY];
                            endX = x;
                            endY = y;
                        }
                    }
                }
            }

            // bestDistance is still Integer.MAX_VALUE only if no tile in the square passed the
            // candidate test, so there is nothing to walk toward.
            if (bestDistance == Integer.MAX_VALUE) {
                return -1;
            }
        }

        // Covers a flood that succeeds on the start tile itself and a nearest pick that lands on
        // it. One entry is written, but the count returned is 0.
        if (startX == endX && startY == endY) {
            pathX[0] = endX;
            pathY[0] = endY;
            return 0;
        }

        // Walk back from the end tile, recording each turn
        int steps = 0;
        // The end tile is the first entry written and so the last waypoint. The buffer fills from
        // the end backward and is reversed when copied out.
        bufferX[steps] = endX;
        bufferY[steps++] = endY;
        int lastDirection;
        // direction is the step back from the current tile toward the start. lastDirection starts
        // equal to it, so the end tile is not recorded a second time by the turn check.
        int direction = lastDirection = directions[endX - gridMinX][endY - gridMinY];
        while (true) {
            // The start test comes before any recording, so the start tile never becomes a
            // waypoint. The result lists tiles to move to, not the tile the walker stands on.
            if (startX == endX && endY == startY) {
                int count = 0;
                // Copies the buffer in reverse so pathX[0] is the first turn after the start.
                // Copying stops once pathX is full, which drops the far end of the route. Only
                // pathX.length limits it, so pathY must be at least as long. For example, turns
                // recorded as (12,14) then (12,12) come out as (12,12), (12,14) with a count of 2.
                while (steps-- > 0) {
                    pathX[count] = bufferX[steps];
                    pathY[count++] = bufferY[steps];
                    if (count >= pathX.length) {
                        break;
                    }
                }

                return count;
            }

            // A change in code marks a corner, so that tile is saved, while straight runs add
            // nothing. Walking back from (12,14) through (12,13), (12,12) and (11,11) to (10,10)
            // reads codes 4, 4, 12, 12. Only (12,12) is saved besides the end.
            if (lastDirection != direction) {
                lastDirection = direction;
                bufferX[steps] = endX;
                bufferY[steps++] = endY;
            }

            // Bit 2 steps +x, bit 8 steps -x, bit 1 steps +y and bit 4 steps -y. A diagonal code
            // such as 12 (8 and 4) moves one tile on each axis. The start marker is never decoded,
            // because the loop stops on reaching the start.
            if ((direction & 2) != 0) {
                ++endX;
            } else if ((direction & 8) != 0) {
                --endX;
            }

            if ((direction & 1) != 0) {
                ++endY;
            } else if ((direction & 4) != 0) {
                --endY;
            }

            // Each step follows the code the flood wrote when it first entered that tile. The walk
            // therefore retraces the flood's own route, with one tile per move, and ends on the
            // start.
            direction = directions[endX - gridMinX][endY - gridMinY];
        }
    }

    // Breadth-first search from the start tile; each direction cell records the step back
    // toward the start (1 = +y, 2 = +x, 4 = -y, 8 = -x).
    final boolean isReachable(int startX, int startY, PathChecker target, CollisionMap2 collisionMap, PathGrid grid) {
        // Unlike the path methods, this flood does not reset the grid. Any nonzero direction cell
        // left from an earlier run is treated as already visited.
        int width = grid.getRowCount(-828756874);
        int height = grid.getColumnCount(901225990);
        int[][] distances = grid.getCostsChecked(-582515912);
        int[][] directions = grid.getCells(-979221936);
        // queueX/queueY form a ring buffer. queueHead reads, queueTail writes, and both wrap by
        // ANDing with queueMask, which acts as a wrap only when queueMask + 1 is a power of two.
        // The queue is empty when head equals tail.
        int[] queueX = grid.getValuesChecked(-391223004);
        int[] queueY = PathGrid.getTimestampsOf(grid, -1374822839);
        int queueMask = grid.getLastIndexChecked((byte) -49);
        int currentX = startX;
        int currentY = startY;
        // The start always sits at the grid centre, so half the width and height give both its
        // local cell and the offset between local and absolute coordinates.
        int halfWidth = width >> 1;
        int halfHeight = height >> 1;
        int gridMinX = startX - halfWidth;
        int gridMinY = startY - halfHeight;
        // Marks the start cell as visited with 99 so no neighbour can enqueue it again, and gives
        // it cost 0 as the base for every other cost.
        directions[halfWidth][halfHeight] = 99;
        distances[halfWidth][halfHeight] = 0;
        int queueTail = 0;
        int queueHead = 0;
        queueX[queueTail] = currentX;
        queueY[queueTail++] = currentY;

        // Each tile is taken from the queue once and tried against up to eight neighbours. When
        // the queue drains, every tile reachable inside the grid was visited and none satisfied
        // the target.
        while (queueTail != queueHead) {
            currentX = queueX[queueHead];
            currentY = queueY[queueHead];
            // The increment is masked, so with a mask of 4095 a head of 4095 becomes 0 instead of
            // running past the arrays.
            queueHead = 1 + queueHead & queueMask;
            int localX = currentX - gridMinX;
            int localY = currentY - gridMinY;
            // mapX/mapY are the same tile in the collision map's coordinates, offset by its base.
            // localX/localY index the path grid. The two origins differ, so each check uses its
            // matching pair.
            int mapX = currentX - collisionMap.getBaseX(-1502380992);
            int mapY = currentY - collisionMap.getBaseY((short) 256);
            // The target test runs when a tile leaves the queue, not when it enters. The start is
            // therefore tested first, and a start already at the target gives a zero-step result.
            // Size 1 is passed as the footprint.
            if (target.testFlagC(1, currentX, currentY, collisionMap, 2130663626)) {
                grid.setOffsetChecked(currentX, currentY, 1649246535);
                return true;
            }

            // Straight and diagonal moves both cost 1, so a cost counts moves. A tile 3 east and 2
            // north of the start is reached at cost 3.
            int nextDistance = 1 + distances[localX][localY];
            // A neighbour is taken only if it lies inside the grid, is unvisited and hasFlag
            // reports no block for the mask given. Its cell records the opposite step, 2 (+x) for
            // a tile to the west. Straight moves are tried before diagonals, and the first visit
            // claims a tile, so this order decides which of several equal routes is kept.
            if (localX > 0 && (0 == directions[localX - 1][localY] && !collisionMap.hasFlag(mapX - 1, mapY, 1076101384, -1545598134))) {
                queueX[queueTail] = currentX - 1;
                queueY[queueTail] = currentY;
                queueTail = queueTail + 1 & queueMask;
                directions[localX - 1][localY] = 2;
                distances[localX - 1][localY] = nextDistance;
            }

            // East move: localX < width - 1 keeps localX + 1 a valid index. The code 8 points the
            // trace back toward -x.
            if (localX < width - 1 && 0 == directions[1 + localX][localY] && !collisionMap.hasFlag(mapX + 1, mapY, 1076101504, -837080473)) {
                queueX[queueTail] = 1 + currentX;
                queueY[queueTail] = currentY;
                queueTail = 1 + queueTail & queueMask;
                directions[localX + 1][localY] = 8;
                distances[localX + 1][localY] = nextDistance;
            }

            // Move toward -y stores code 1, which steps +y on the way back. The +y move below
            // stores 4.
            if (localY > 0 && directions[localX][localY - 1] == 0 && !collisionMap.hasFlag(mapX, mapY - 1, 1076101378, -1317875630)) {
                queueX[queueTail] = currentX;
                queueY[queueTail] = currentY - 1;
                queueTail = 1 + queueTail & queueMask;
                directions[localX][localY - 1] = 1;
                distances[localX][localY - 1] = nextDistance;
            }

            if (localY < height - 1 && (directions[localX][localY + 1] == 0 && !collisionMap.hasFlag(mapX, mapY + 1, 1076101408, -2027589615))) {
                queueX[queueTail] = currentX;
                queueY[queueTail] = 1 + currentY;
                queueTail = queueTail + 1 & queueMask;
                directions[localX][localY + 1] = 4;
                distances[localX][1 + localY] = nextDistance;
            }

            // A diagonal is taken only when the diagonal tile and both straight tiles beside it
            // pass, so the walker never passes between two blocked corners. Code 3 combines +x and
            // +y for a tile at -x,-y.
            if (localX > 0 && localY > 0 && (0 == directions[localX - 1][localY - 1] && (!collisionMap.hasFlag(mapX - 1, mapY - 1, 1076101390, -1857587499) && !collisionMap.hasFlag(mapX - 1, mapY, 1076101384, -892736473) && !collisionMap.hasFlag(mapX, mapY - 1, 1076101378, -1638225693)))) {
                queueX[queueTail] = currentX - 1;
                queueY[queueTail] = currentY - 1;
                queueTail = 1 + queueTail & queueMask;
                directions[localX - 1][localY - 1] = 3;
                distances[localX - 1][localY - 1] = nextDistance;
            }

            // The +x,-y diagonal checks its own tile plus the tiles at +x and -y. Code 9 is -x and
            // +y back.
            if (localX < width - 1 && (localY > 0 && directions[localX + 1][localY - 1] == 0 && !collisionMap.hasFlag(mapX + 1, mapY - 1, 1076101507, -2080272527)) && !collisionMap.hasFlag(mapX + 1, mapY, 1076101504, -1363990491) && !collisionMap.hasFlag(mapX, mapY - 1, 1076101378, -1426374075)) {
                queueX[queueTail] = currentX + 1;
                queueY[queueTail] = currentY - 1;
                queueTail = 1 + queueTail & queueMask;
                directions[localX + 1][localY - 1] = 9;
                distances[localX + 1][localY - 1] = nextDistance;
            }

            if (localX > 0 && localY < height - 1 && (directions[localX - 1][localY + 1] == 0 && !collisionMap.hasFlag(mapX - 1, 1 + mapY, 1076101432, -1504475490) && !collisionMap.hasFlag(mapX - 1, mapY, 1076101384, -913446350) && !collisionMap.hasFlag(mapX, mapY + 1, 1076101408, -952890227))) {
                queueX[queueTail] = currentX - 1;
                queueY[queueTail] = 1 + currentY;
                queueTail = 1 + queueTail & queueMask;
                directions[localX - 1][localY + 1] = 6;
                distances[localX - 1][1 + localY] = nextDistance;
            }

            if (localX < width - 1 && localY < height - 1 && 0 == directions[1 + localX][1 + localY] && !collisionMap.hasFlag(1 + mapX, mapY + 1, 1076101600, -1392220179) && !collisionMap.hasFlag(1 + mapX, mapY, 1076101504, -719117823) && !collisionMap.hasFlag(mapX, mapY + 1, 1076101408, -2065396068)) {
                queueX[queueTail] = 1 + currentX;
                queueY[queueTail] = currentY + 1;
                queueTail = queueTail + 1 & queueMask;
                directions[1 + localX][1 + localY] = 12;
                distances[localX + 1][localY + 1] = nextDistance;
            }
        }

        // On failure the last tile taken from the queue is stored. That tile is last in flood
        // order, not necessarily near the target, and the path methods replace it when
        // allowNearest finds a candidate.
        grid.setOffsetChecked(currentX, currentY, 789053668);
        return false;
    }

    /**
     * Public entry that runs findPathCore on buffers[0]. The check argument is not used.
     */
    public int findPath(int startX, int startY, int size, PathChecker target, CollisionMap2 collisionMap, boolean allowNearest, int[] pathX, int[] pathY, int check) {
        try {
            return this.findPathCore(startX, startY, size, target, collisionMap, allowNearest, pathX, pathY, this.buffers[0], (byte) -123);
        } catch (RuntimeException e) {
            // Any runtime failure is wrapped by ErrorHelper with a short tag before being
            // rethrown, so callers see the tag in the wrapped exception.
            throw ErrorHelper.wrapException(e, "gp.ag(" + ')');
        }
    }

    /**
     * Same as findPath minus the exception wrapping. It returns findPathCore's result for
     * buffers[0]: a waypoint count, 0, or -1.
     */
    public int findPathQuick(int startX, int startY, int size, PathChecker target, CollisionMap2 collisionMap, boolean allowNearest, int[] pathX, int[] pathY) {
        return this.findPathCore(startX, startY, size, target, collisionMap, allowNearest, pathX, pathY, this.buffers[0], (byte) -20);
    }

    /**
     * Single-tile flood used by every path method. It visits tiles breadth-first from the start,
     * writes step-back codes and costs, and returns true at the first tile that passes
     * target.testFlagC with size 1. The neighbour rules and order match isReachable.
     */
    final boolean reachSingleTile(int startX, int startY, PathChecker target, CollisionMap2 collisionMap, PathGrid grid, int check) {
        try {
            int width = grid.getRowCount(-828756874);
            int height = grid.getColumnCount(1766572858);
            int[][] distances = grid.getCostsChecked(-1909083009);
            int[][] directions = grid.getCells(-180902277);
            int[] queueX = grid.getValuesChecked(-1730303608);
            int[] queueY = PathGrid.getTimestampsOf(grid, -1374822839);
            // queueMask bounds both queue indices. With a mask of 4095, a tail of 4095 wraps to 0
            // on the next push.
            int queueMask = grid.getLastIndexChecked((byte) -116);
            int currentX = startX;
            int currentY = startY;
            int halfWidth = width >> 1;
            int halfHeight = height >> 1;
            int gridMinX = startX - halfWidth;
            int gridMinY = startY - halfHeight;
            // The start cell gets a nonzero marker so it is never queued again, and cost 0 so its
            // neighbours start at 1.
            directions[halfWidth][halfHeight] = 99;
            distances[halfWidth][halfHeight] = 0;
            int queueTail = 0;
            int queueHead = 0;
            queueX[queueTail] = currentX;
            queueY[queueTail++] = currentY;

            while (queueTail != queueHead) {
                // Each guard throws IllegalStateException when check is 329904522 or more. Every
                // call in this class passes a negative value, so the guards do not fire on those
                // paths.
                if (check >= 329904522) {
                    throw new IllegalStateException();
                }

                currentX = queueX[queueHead];
                currentY = queueY[queueHead];
                queueHead = 1 + queueHead & queueMask;
                int localX = currentX - gridMinX;
                int localY = currentY - gridMinY;
                int mapX = currentX - collisionMap.getBaseX(-1502380992);
                int mapY = currentY - collisionMap.getBaseY((short) 256);
                // The reached tile is stored through setOffsetChecked before returning, and the
                // caller reads it back as the path end.
                if (target.testFlagC(1, currentX, currentY, collisionMap, 1135610559)) {
                    if (check >= 329904522) {
                        throw new IllegalStateException();
                    }

                    grid.setOffsetChecked(currentX, currentY, -1869359651);
                    return true;
                }

                // Breadth-first order means a neighbour's first visit is at its lowest move count,
                // so one more than the current cost is final for it.
                int nextDistance = 1 + distances[localX][localY];
                // West move needs localX above 0 so localX - 1 is a valid index, an unvisited
                // cell, and no block reported at (mapX - 1, mapY). Code 2 sends the trace back
                // toward +x.
                if (localX > 0) {
                    if (check >= 329904522) {
                        throw new IllegalStateException();
                    }

                    if (0 == directions[localX - 1][localY]) {
                        if (check >= 329904522) {
                            throw new IllegalStateException();
                        }

                        if (!collisionMap.hasFlag(mapX - 1, mapY, 1076101384, -913945548)) {
                            if (check >= 329904522) {
                                throw new IllegalStateException();
                            }

                            queueX[queueTail] = currentX - 1;
                            queueY[queueTail] = currentY;
                            queueTail = queueTail + 1 & queueMask;
                            directions[localX - 1][localY] = 2;
                            distances[localX - 1][localY] = nextDistance;
                        }
                    }
                }

                // East move stays inside the grid through localX < width - 1 and stores code 8,
                // meaning step -x back.
                if (localX < width - 1) {
                    if (check >= 329904522) {
                        throw new IllegalStateException();
                    }

                    if (0 == directions[1 + localX][localY]) {
                        if (check >= 329904522) {
                            throw new IllegalStateException();
                        }

                        if (!collisionMap.hasFlag(mapX + 1, mapY, 1076101504, -1743307693)) {
                            if (check >= 329904522) {
                                throw new IllegalStateException();
                            }

                            queueX[queueTail] = 1 + currentX;
                            queueY[queueTail] = currentY;
                            queueTail = 1 + queueTail & queueMask;
                            directions[localX + 1][localY] = 8;
                            distances[localX + 1][localY] = nextDistance;
                        }
                    }
                }

                // Move toward -y checks (mapX, mapY - 1) and stores code 1, meaning step +y back.
                if (localY > 0) {
                    if (check >= 329904522) {
                        throw new IllegalStateException();
                    }

                    if (directions[localX][localY - 1] == 0) {
                        if (check >= 329904522) {
                            throw new IllegalStateException();
                        }

                        if (!collisionMap.hasFlag(mapX, mapY - 1, 1076101378, -1545078879)) {
                            if (check >= 329904522) {
                                throw new IllegalStateException();
                            }

                            queueX[queueTail] = currentX;
                            queueY[queueTail] = currentY - 1;
                            queueTail = 1 + queueTail & queueMask;
                            directions[localX][localY - 1] = 1;
                            distances[localX][localY - 1] = nextDistance;
                        }
                    }
                }

                // Move toward +y checks (mapX, mapY + 1) and stores code 4, meaning step -y back.
                if (localY < height - 1) {
                    if (check >= 329904522) {
                        throw new IllegalStateException();
                    }

                    if (directions[localX][localY + 1] == 0) {
                        if (check >= 329904522) {
                            throw new IllegalStateException();
                        }

                        if (!collisionMap.hasFlag(mapX, mapY + 1, 1076101408, -1626826717)) {
                            if (check >= 329904522) {
                                throw new IllegalStateException();
                            }

                            queueX[queueTail] = currentX;
                            queueY[queueTail] = 1 + currentY;
                            queueTail = queueTail + 1 & queueMask;
                            directions[localX][localY + 1] = 4;
                            distances[localX][1 + localY] = nextDistance;
                        }
                    }
                }

                // The -x,-y diagonal checks the diagonal tile and the two straight tiles it passes
                // between. All three must pass before code 3 is written.
                if (localX > 0 && localY > 0) {
                    if (check >= 329904522) {
                        throw new IllegalStateException();
                    }

                    if (0 == directions[localX - 1][localY - 1] && !collisionMap.hasFlag(mapX - 1, mapY - 1, 1076101390, -1844332012)) {
                        if (check >= 329904522) {
                            throw new IllegalStateException();
                        }

                        if (!collisionMap.hasFlag(mapX - 1, mapY, 1076101384, -1433681430)) {
                            if (check >= 329904522) {
                                throw new IllegalStateException();
                            }

                            if (!collisionMap.hasFlag(mapX, mapY - 1, 1076101378, -2022563883)) {
                                if (check >= 329904522) {
                                    throw new IllegalStateException();
                                }

                                queueX[queueTail] = currentX - 1;
                                queueY[queueTail] = currentY - 1;
                                queueTail = 1 + queueTail & queueMask;
                                directions[localX - 1][localY - 1] = 3;
                                distances[localX - 1][localY - 1] = nextDistance;
                            }
                        }
                    }
                }

                // The +x,-y diagonal is checked against its own tile and the tiles at +x and -y.
                // Code 9 means -x and +y back.
                if (localX < width - 1) {
                    if (check >= 329904522) {
                        throw new IllegalStateException();
                    }

                    if (localY > 0) {
                        if (check >= 329904522) {
                            throw new IllegalStateException();
                        }

                        if (directions[localX + 1][localY - 1] == 0) {
                            if (check >= 329904522) {
                                throw new IllegalStateException();
                            }

                            if (!collisionMap.hasFlag(mapX + 1, mapY - 1, 1076101507, -544181566)) {
                                if (check >= 329904522) {
                                    throw new IllegalStateException();
                                }

                                if (!collisionMap.hasFlag(mapX + 1, mapY, 1076101504, -1978864739)) {
                                    if (check >= 329904522) {
                                        throw new IllegalStateException();
                                    }

                                    if (!collisionMap.hasFlag(mapX, mapY - 1, 1076101378, -1068627944)) {
                                        if (check >= 329904522) {
                                            throw new IllegalStateException();
                                        }

                                        queueX[queueTail] = currentX + 1;
                                        queueY[queueTail] = currentY - 1;
                                        queueTail = 1 + queueTail & queueMask;
                                        directions[localX + 1][localY - 1] = 9;
                                        distances[localX + 1][localY - 1] = nextDistance;
                                    }
                                }
                            }
                        }
                    }
                }

                // The -x,+y diagonal checks its own tile and the tiles at -x and +y. Code 6 means
                // +x and -y back.
                if (localX > 0) {
                    if (check >= 329904522) {
                        throw new IllegalStateException();
                    }

                    if (localY < height - 1 && directions[localX - 1][localY + 1] == 0) {
                        if (check >= 329904522) {
                            throw new IllegalStateException();
                        }

                        if (!collisionMap.hasFlag(mapX - 1, 1 + mapY, 1076101432, -1445991659)) {
                            if (check >= 329904522) {
                                throw new IllegalStateException();
                            }

                            if (!collisionMap.hasFlag(mapX - 1, mapY, 1076101384, -2116214992)) {
                                if (check >= 329904522) {
                                    throw new IllegalStateException();
                                }

                                if (!collisionMap.hasFlag(mapX, mapY + 1, 1076101408, -747287051)) {
                                    if (check >= 329904522) {
                                        throw new IllegalStateException();
                                    }

                                    queueX[queueTail] = currentX - 1;
                                    queueY[queueTail] = 1 + currentY;
                                    queueTail = 1 + queueTail & queueMask;
                                    directions[localX - 1][localY + 1] = 6;
                                    distances[localX - 1][1 + localY] = nextDistance;
                                }
                            }
                        }
                    }
                }

                // The +x,+y diagonal is the last move tried. It checks three tiles the same way
                // and stores 12, meaning -x and -y back.
                if (localX < width - 1) {
                    if (check >= 329904522) {
                        throw new IllegalStateException();
                    }

                    if (localY < height - 1 && 0 == directions[1 + localX][1 + localY]) {
                        if (check >= 329904522) {
                            throw new IllegalStateException();
                        }

                        if (!collisionMap.hasFlag(1 + mapX, mapY + 1, 1076101600, -1989316490) && !collisionMap.hasFlag(1 + mapX, mapY, 1076101504, -593501342) && !collisionMap.hasFlag(mapX, mapY + 1, 1076101408, -1954800883)) {
                            if (check >= 329904522) {
                                throw new IllegalStateException();
                            }

                            queueX[queueTail] = 1 + currentX;
                            queueY[queueTail] = currentY + 1;
                            queueTail = queueTail + 1 & queueMask;
                            directions[1 + localX][1 + localY] = 12;
                            distances[localX + 1][localY + 1] = nextDistance;
                        }
                    }
                }
            }

            // The queue drained without a hit, so the last tile dequeued is stored and false is
            // returned.
            grid.setOffsetChecked(currentX, currentY, 1285237764);
            return false;
        } catch (RuntimeException e) {
            // An index error inside the flood is wrapped with a tag and rethrown rather than
            // returned as a miss.
            throw ErrorHelper.wrapException(e, "gp.av(" + ')');
        }
    }

    /**
     * Flood for a 2x2 walker whose tile is its minimum corner, so it covers x..x+1 and y..y+1.
     * Each straight move checks the two tiles of the column or row entered, and each diagonal
     * checks the three tiles the square newly covers. Guards throw IllegalStateException unless
     * check is 20234057, the value every call in this class passes.
     */
    final boolean reachDoubleTile(int startX, int startY, PathChecker target, CollisionMap2 collisionMap, PathGrid grid, int check) {
        try {
            int width = grid.getRowCount(-828756874);
            int height = grid.getColumnCount(-148733198);
            int[][] distances = grid.getCostsChecked(356081128);
            int[][] directions = grid.getCells(1377924743);
            int[] queueX = grid.getValuesChecked(1219594720);
            int[] queueY = PathGrid.getTimestampsOf(grid, -1374822839);
            int queueMask = grid.getLastIndexChecked((byte) -61);
            int currentX = startX;
            int currentY = startY;
            int halfWidth = width >> 1;
            int halfHeight = height >> 1;
            int gridMinX = startX - halfWidth;
            int gridMinY = startY - halfHeight;
            directions[halfWidth][halfHeight] = 99;
            distances[halfWidth][halfHeight] = 0;
            int queueTail = 0;
            int queueHead = 0;
            queueX[queueTail] = currentX;
            queueY[queueTail++] = currentY;

            while (queueHead != queueTail) {
                currentX = queueX[queueHead];
                currentY = queueY[queueHead];
                queueHead = queueHead + 1 & queueMask;
                int localX = currentX - gridMinX;
                int localY = currentY - gridMinY;
                int mapX = currentX - collisionMap.getBaseX(-1502380992);
                int mapY = currentY - collisionMap.getBaseY((short) 256);
                // The target test is given size 2 along with the dequeued corner tile.
                if (target.testFlagC(2, currentX, currentY, collisionMap, 1530221537)) {
                    grid.setOffsetChecked(currentX, currentY, -1965176401);
                    return true;
                }

                int nextDistance = distances[localX][localY] + 1;
                // West move: the column entered is x - 1, so (mapX - 1, mapY) and (mapX - 1, mapY
                // + 1) must both pass. A cell already holding a code is skipped first.
                if (localX > 0) {
                    if (check != 20234057) {
                        throw new IllegalStateException();
                    }

                    if (0 != directions[localX - 1][localY]) {
                        if (check != 20234057) {
                            throw new IllegalStateException();
                        }
                    } else if (collisionMap.hasFlag(mapX - 1, mapY, 1076101390, -910770422)) {
                        if (check != 20234057) {
                            throw new IllegalStateException();
                        }
                    } else if (collisionMap.hasFlag(mapX - 1, 1 + mapY, 1076101432, -552863426)) {
                        if (check != 20234057) {
                            throw new IllegalStateException();
                        }
                    } else {
                        queueX[queueTail] = currentX - 1;
                        queueY[queueTail] = currentY;
                        queueTail = queueTail + 1 & queueMask;
                        directions[localX - 1][localY] = 2;
                        distances[localX - 1][localY] = nextDistance;
                    }
                }

                // East move checks column x + 2, one past the footprint. localX < width - 2 keeps
                // the moved square inside the grid: with width 104, east moves are allowed while
                // localX is at most 101.
                if (localX < width - 2) {
                    if (directions[1 + localX][localY] != 0) {
                        if (check != 20234057) {
                            throw new IllegalStateException();
                        }
                    } else if (collisionMap.hasFlag(2 + mapX, mapY, 1076101507, -730141781)) {
                        if (check != 20234057) {
                            throw new IllegalStateException();
                        }
                    } else if (collisionMap.hasFlag(2 + mapX, 1 + mapY, 1076101600, -1010408250)) {
                        if (check != 20234057) {
                            throw new IllegalStateException();
                        }
                    } else {
                        queueX[queueTail] = currentX + 1;
                        queueY[queueTail] = currentY;
                        queueTail = 1 + queueTail & queueMask;
                        directions[localX + 1][localY] = 8;
                        distances[localX + 1][localY] = nextDistance;
                    }
                }

                // Moving toward -y checks the row below the square: (mapX, mapY - 1) and (mapX +
                // 1, mapY - 1).
                if (localY > 0) {
                    if (check != 20234057) {
                        throw new IllegalStateException();
                    }

                    if (directions[localX][localY - 1] == 0) {
                        if (collisionMap.hasFlag(mapX, mapY - 1, 1076101390, -1508662444)) {
                            if (check != 20234057) {
                                throw new IllegalStateException();
                            }
                        } else if (collisionMap.hasFlag(mapX + 1, mapY - 1, 1076101507, -1721429318)) {
                            if (check != 20234057) {
                                throw new IllegalStateException();
                            }
                        } else {
                            queueX[queueTail] = currentX;
                            queueY[queueTail] = currentY - 1;
                            queueTail = queueTail + 1 & queueMask;
                            directions[localX][localY - 1] = 1;
                            distances[localX][localY - 1] = nextDistance;
                        }
                    }
                }

                // Moving toward +y checks row mapY + 2, just past the square. The bound localY <
                // height - 2 keeps the moved square inside the grid.
                if (localY < height - 2) {
                    if (0 != directions[localX][localY + 1]) {
                        if (check != 20234057) {
                            throw new IllegalStateException();
                        }
                    } else if (collisionMap.hasFlag(mapX, 2 + mapY, 1076101432, -1231190612)) {
                        if (check != 20234057) {
                            throw new IllegalStateException();
                        }
                    } else if (collisionMap.hasFlag(1 + mapX, 2 + mapY, 1076101600, -1161489705)) {
                        if (check != 20234057) {
                            throw new IllegalStateException();
                        }
                    } else {
                        queueX[queueTail] = currentX;
                        queueY[queueTail] = currentY + 1;
                        queueTail = queueTail + 1 & queueMask;
                        directions[localX][1 + localY] = 4;
                        distances[localX][localY + 1] = nextDistance;
                    }
                }

                // The -x,-y diagonal moves the square to x-1..x, y-1..y. The three checked tiles
                // (x-1,y), (x-1,y-1) and (x,y-1) are exactly the ones it newly covers.
                if (localX > 0) {
                    if (check != 20234057) {
                        throw new IllegalStateException();
                    }

                    if (localY > 0) {
                        if (directions[localX - 1][localY - 1] != 0) {
                            if (check != 20234057) {
                                throw new IllegalStateException();
                            }
                        } else if (collisionMap.hasFlag(mapX - 1, mapY, 1076101438, -744590054)) {
                            if (check != 20234057) {
                                throw new IllegalStateException();
                            }
                        } else if (!collisionMap.hasFlag(mapX - 1, mapY - 1, 1076101390, -2051315846)) {
                            if (collisionMap.hasFlag(mapX, mapY - 1, 1076101519, -740785595)) {
                                if (check != 20234057) {
                                    throw new IllegalStateException();
                                }
                            } else {
                                queueX[queueTail] = currentX - 1;
                                queueY[queueTail] = currentY - 1;
                                queueTail = 1 + queueTail & queueMask;
                                directions[localX - 1][localY - 1] = 3;
                                distances[localX - 1][localY - 1] = nextDistance;
                            }
                        }
                    }
                }

                // The +x,-y diagonal newly covers (x+1,y-1), (x+2,y-1) and (x+2,y), which are the
                // three tiles checked here.
                if (localX < width - 2) {
                    if (check != 20234057) {
                        throw new IllegalStateException();
                    }

                    if (localY > 0) {
                        if (check != 20234057) {
                            throw new IllegalStateException();
                        }

                        if (directions[localX + 1][localY - 1] != 0) {
                            if (check != 20234057) {
                                throw new IllegalStateException();
                            }
                        } else if (!collisionMap.hasFlag(mapX + 1, mapY - 1, 1076101519, -1043885921)) {
                            if (collisionMap.hasFlag(2 + mapX, mapY - 1, 1076101507, -1694826798)) {
                                if (check != 20234057) {
                                    throw new IllegalStateException();
                                }
                            } else if (collisionMap.hasFlag(2 + mapX, mapY, 1076101603, -1123831512)) {
                                if (check != 20234057) {
                                    throw new IllegalStateException();
                                }
                            } else {
                                queueX[queueTail] = currentX + 1;
                                queueY[queueTail] = currentY - 1;
                                queueTail = 1 + queueTail & queueMask;
                                directions[localX + 1][localY - 1] = 9;
                                distances[1 + localX][localY - 1] = nextDistance;
                            }
                        }
                    }
                }

                // The -x,+y diagonal newly covers (x-1,y+1), (x-1,y+2) and (x,y+2), which are
                // checked in that order.
                if (localX > 0) {
                    if (check != 20234057) {
                        throw new IllegalStateException();
                    }

                    if (localY < height - 2) {
                        if (check != 20234057) {
                            throw new IllegalStateException();
                        }

                        if (directions[localX - 1][1 + localY] != 0) {
                            if (check != 20234057) {
                                throw new IllegalStateException();
                            }
                        } else if (collisionMap.hasFlag(mapX - 1, mapY + 1, 1076101438, -701560839)) {
                            if (check != 20234057) {
                                throw new IllegalStateException();
                            }
                        } else if (collisionMap.hasFlag(mapX - 1, 2 + mapY, 1076101432, -1319952290)) {
                            if (check != 20234057) {
                                throw new IllegalStateException();
                            }
                        } else if (collisionMap.hasFlag(mapX, 2 + mapY, 1076101624, -1570068548)) {
                            if (check != 20234057) {
                                throw new IllegalStateException();
                            }
                        } else {
                            queueX[queueTail] = currentX - 1;
                            queueY[queueTail] = 1 + currentY;
                            queueTail = queueTail + 1 & queueMask;
                            directions[localX - 1][1 + localY] = 6;
                            distances[localX - 1][localY + 1] = nextDistance;
                        }
                    }
                }

                // The +x,+y diagonal newly covers (x+1,y+2), (x+2,y+2) and (x+2,y+1). It stores 12
                // only when all three pass.
                if (localX < width - 2) {
                    if (check != 20234057) {
                        throw new IllegalStateException();
                    }

                    if (localY < height - 2) {
                        if (directions[1 + localX][1 + localY] != 0) {
                            if (check != 20234057) {
                                throw new IllegalStateException();
                            }
                        } else if (collisionMap.hasFlag(mapX + 1, 2 + mapY, 1076101624, -762777137)) {
                            if (check != 20234057) {
                                throw new IllegalStateException();
                            }
                        } else if (collisionMap.hasFlag(mapX + 2, mapY + 2, 1076101600, -2006322353)) {
                            if (check != 20234057) {
                                throw new IllegalStateException();
                            }
                        } else if (collisionMap.hasFlag(mapX + 2, mapY + 1, 1076101603, -691287100)) {
                            if (check != 20234057) {
                                throw new IllegalStateException();
                            }
                        } else {
                            queueX[queueTail] = currentX + 1;
                            queueY[queueTail] = 1 + currentY;
                            queueTail = 1 + queueTail & queueMask;
                            directions[localX + 1][localY + 1] = 12;
                            distances[localX + 1][localY + 1] = nextDistance;
                        }
                    }
                }
            }

            // No tile satisfied the target, so the last dequeued tile is stored and false is
            // returned.
            grid.setOffsetChecked(currentX, currentY, -472943480);
            return false;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "gp.ae(" + ')');
        }
    }

    /**
     * General flood for an NxN walker covering x..x+size-1 and y..y+size-1. A straight move checks
     * the two corner tiles of the column or row entered with one mask, then the size - 2 tiles
     * between them with another. A diagonal checks the shared corner, then one tile of the new
     * column and one of the new row for each i from 1 to size - 1. The calls from the path methods
     * pass check values below 478579952, so the guards do not fire there.
     */
    final boolean reachSized(int startX, int startY, int size, PathChecker target, CollisionMap2 collisionMap, PathGrid grid, int check) {
        try {
            int width = grid.getRowCount(-828756874);
            int height = grid.getColumnCount(2018592539);
            int[][] distances = grid.getCostsChecked(11120709);
            int[][] directions = grid.getCells(1424537410);
            int[] queueX = grid.getValuesChecked(1546261116);
            int[] queueY = PathGrid.getTimestampsOf(grid, -1374822839);
            int queueMask = grid.getLastIndexChecked((byte) -8);
            int currentX = startX;
            int currentY = startY;
            int halfWidth = width >> 1;
            int halfHeight = height >> 1;
            int gridMinX = startX - halfWidth;
            int gridMinY = startY - halfHeight;
            directions[halfWidth][halfHeight] = 99;
            distances[halfWidth][halfHeight] = 0;
            int queueTail = 0;
            int queueHead = 0;
            queueX[queueTail] = currentX;
            queueY[queueTail++] = currentY;
            // search labels the main loop, so the final +x,+y move can drop the whole tile with
            // continue search.
            search:
            while (queueHead != queueTail) {
                if (check >= 478579952) {
                    throw new IllegalStateException();
                }

                currentX = queueX[queueHead];
                currentY = queueY[queueHead];
                queueHead = 1 + queueHead & queueMask;
                int localX = currentX - gridMinX;
                int localY = currentY - gridMinY;
                int mapX = currentX - collisionMap.getBaseX(-1502380992);
                int mapY = currentY - collisionMap.getBaseY((short) 256);
                // The dequeued tile is the walker's minimum corner, and size is passed to the
                // target test along with it.
                if (target.testFlagC(size, currentX, currentY, collisionMap, 704474510)) {
                    grid.setOffsetChecked(currentX, currentY, -58020493);
                    return true;
                }

                int nextDistance = distances[localX][localY] + 1;
                // leftEdge wraps the west move so a block found inside the for loop can skip just
                // the enqueue with break leftEdge.
                leftEdge:
                {
                    if (localX > 0) {
                        if (check >= 478579952) {
                            throw new IllegalStateException();
                        }

                        if (0 != directions[localX - 1][localY]) {
                            if (check >= 478579952) {
                                throw new IllegalStateException();
                            }
                        } else if (collisionMap.hasFlag(mapX - 1, mapY, 1076101390, -1406724550)) {
                            if (check >= 478579952) {
                                throw new IllegalStateException();
                            }
                        } else if (!collisionMap.hasFlag(mapX - 1, size + mapY - 1, 1076101432, -1427702955)) {
                            // Checks the rows strictly between the two corners. With size 4 that
                            // is y+1 and y+2, and with size 2 the loop runs zero times.
                            for (int i = 1; i < size - 1; ++i) {
                                if (check >= 478579952) {
                                    throw new IllegalStateException();
                                }

                                if (collisionMap.hasFlag(mapX - 1, i + mapY, 1076101438, -715303544)) {
                                    if (check >= 478579952) {
                                        throw new IllegalStateException();
                                    }
                                    break leftEdge;
                                }
                            }

                            queueX[queueTail] = currentX - 1;
                            queueY[queueTail] = currentY;
                            queueTail = 1 + queueTail & queueMask;
                            directions[localX - 1][localY] = 2;
                            distances[localX - 1][localY] = nextDistance;
                        } else if (check >= 478579952) {
                            throw new IllegalStateException();
                        }
                    }
                }

                // East: the column entered is x + size, and localX < width - size keeps it inside
                // the grid. With width 104 and size 3, east moves are allowed while localX is at
                // most 100.
                if (localX < width - size) {
                    if (directions[1 + localX][localY] != 0) {
                        if (check >= 478579952) {
                            throw new IllegalStateException();
                        }
                    } else if (collisionMap.hasFlag(size + mapX, mapY, 1076101507, -1494965086)) {
                        if (check >= 478579952) {
                            throw new IllegalStateException();
                        }
                    } else if (!collisionMap.hasFlag(size + mapX, mapY + size - 1, 1076101600, -1056504534)) {
                        // The while loop enqueues only when i reaches size - 1 with no block. A
                        // blocked interior tile breaks out before the enqueue.
                        int i = 1;

                        while (true) {
                            if (i >= size - 1) {
                                queueX[queueTail] = currentX + 1;
                                queueY[queueTail] = currentY;
                                queueTail = 1 + queueTail & queueMask;
                                directions[localX + 1][localY] = 8;
                                distances[1 + localX][localY] = nextDistance;
                                break;
                            }

                            if (check >= 478579952) {
                                throw new IllegalStateException();
                            }

                            if (collisionMap.hasFlag(mapX + size, mapY + i, 1076101603, -1960288072)) {
                                break;
                            }

                            ++i;
                        }
                    } else if (check >= 478579952) {
                        throw new IllegalStateException();
                    }
                }

                // Move toward -y checks corners (x,y-1) and (x+size-1,y-1), then the tiles between
                // them. A block leaves upEdge and skips the enqueue.
                upEdge:
                {
                    if (localY > 0) {
                        if (directions[localX][localY - 1] != 0) {
                            if (check >= 478579952) {
                                throw new IllegalStateException();
                            }
                        } else if (!collisionMap.hasFlag(mapX, mapY - 1, 1076101390, -1059004945)) {
                            if (!collisionMap.hasFlag(mapX + size - 1, mapY - 1, 1076101507, -991361508)) {
                                for (int i = 1; i < size - 1; ++i) {
                                    if (collisionMap.hasFlag(i + mapX, mapY - 1, 1076101519, -1204266551)) {
                                        if (check >= 478579952) {
                                            throw new IllegalStateException();
                                        }
                                        break upEdge;
                                    }
                                }

                                queueX[queueTail] = currentX;
                                queueY[queueTail] = currentY - 1;
                                queueTail = queueTail + 1 & queueMask;
                                directions[localX][localY - 1] = 1;
                                distances[localX][localY - 1] = nextDistance;
                            } else if (check >= 478579952) {
                                throw new IllegalStateException();
                            }
                        }
                    }
                }

                // Move toward +y checks row y + size: first its two corners, then the interior i =
                // 1..size-2.
                if (localY < height - size) {
                    if (check >= 478579952) {
                        throw new IllegalStateException();
                    }

                    if (0 != directions[localX][1 + localY]) {
                        if (check >= 478579952) {
                            throw new IllegalStateException();
                        }
                    } else if (collisionMap.hasFlag(mapX, size + mapY, 1076101432, -1505545784)) {
                        if (check >= 478579952) {
                            throw new IllegalStateException();
                        }
                    } else if (!collisionMap.hasFlag(mapX + size - 1, mapY + size, 1076101600, -1275741980)) {
                        int i = 1;

                        while (true) {
                            if (i >= size - 1) {
                                queueX[queueTail] = currentX;
                                queueY[queueTail] = 1 + currentY;
                                queueTail = queueTail + 1 & queueMask;
                                directions[localX][1 + localY] = 4;
                                distances[localX][localY + 1] = nextDistance;
                                break;
                            }

                            if (check >= 478579952) {
                                throw new IllegalStateException();
                            }

                            if (collisionMap.hasFlag(mapX + i, mapY + size, 1076101624, -1530259103)) {
                                if (check >= 478579952) {
                                    throw new IllegalStateException();
                                }
                                break;
                            }

                            ++i;
                        }
                    } else if (check >= 478579952) {
                        throw new IllegalStateException();
                    }
                }

                // The -x,-y diagonal checks corner (x-1,y-1), then for i = 1..size-1 the column
                // tile (x-1,y-1+i) and the row tile (x-1+i,y-1). With size 3 that adds (x-1,y),
                // (x,y-1), (x-1,y+1) and (x+1,y-1): the L-shaped strip the square enters.
                if (localX > 0 && localY > 0) {
                    if (check >= 478579952) {
                        throw new IllegalStateException();
                    }

                    if (directions[localX - 1][localY - 1] != 0) {
                        if (check >= 478579952) {
                            throw new IllegalStateException();
                        }
                    } else if (!collisionMap.hasFlag(mapX - 1, mapY - 1, 1076101390, -2142787843)) {
                        int i = 1;

                        while (true) {
                            if (i >= size) {
                                queueX[queueTail] = currentX - 1;
                                queueY[queueTail] = currentY - 1;
                                queueTail = 1 + queueTail & queueMask;
                                directions[localX - 1][localY - 1] = 3;
                                distances[localX - 1][localY - 1] = nextDistance;
                                break;
                            }

                            if (collisionMap.hasFlag(mapX - 1, i + (mapY - 1), 1076101438, -752515461)) {
                                if (check >= 478579952) {
                                    throw new IllegalStateException();
                                }
                                break;
                            }

                            if (collisionMap.hasFlag(mapX - 1 + i, mapY - 1, 1076101519, -1042391176)) {
                                if (check >= 478579952) {
                                    throw new IllegalStateException();
                                }
                                break;
                            }

                            ++i;
                        }
                    } else if (check >= 478579952) {
                        throw new IllegalStateException();
                    }
                }

                // The +x,-y diagonal checks corner (x+size,y-1), then column x+size at rows y-1+i
                // and row y-1 at columns x+i, for i = 1..size-1.
                rightEdge:
                {
                    if (localX < width - size) {
                        if (check >= 478579952) {
                            throw new IllegalStateException();
                        }

                        if (localY > 0) {
                            if (check >= 478579952) {
                                throw new IllegalStateException();
                            }

                            if (0 != directions[1 + localX][localY - 1]) {
                                if (check >= 478579952) {
                                    throw new IllegalStateException();
                                }
                            } else if (!collisionMap.hasFlag(size + mapX, mapY - 1, 1076101507, -2117518387)) {
                                for (int i = 1; i < size; ++i) {
                                    if (check >= 478579952) {
                                        throw new IllegalStateException();
                                    }

                                    if (collisionMap.hasFlag(size + mapX, mapY - 1 + i, 1076101603, -772420503) || collisionMap.hasFlag(i + mapX, mapY - 1, 1076101519, -2003588622)) {
                                        break rightEdge;
                                    }
                                }

                                queueX[queueTail] = currentX + 1;
                                queueY[queueTail] = currentY - 1;
                                queueTail = 1 + queueTail & queueMask;
                                directions[1 + localX][localY - 1] = 9;
                                distances[1 + localX][localY - 1] = nextDistance;
                            } else if (check >= 478579952) {
                                throw new IllegalStateException();
                            }
                        }
                    }
                }

                // The -x,+y diagonal checks corner (x-1,y+size), then column x-1 at rows y+i and
                // row y+size at columns x-1+i.
                if (localX > 0) {
                    if (check >= 478579952) {
                        throw new IllegalStateException();
                    }

                    if (localY < height - size) {
                        if (check >= 478579952) {
                            throw new IllegalStateException();
                        }

                        if (0 != directions[localX - 1][1 + localY]) {
                            if (check >= 478579952) {
                                throw new IllegalStateException();
                            }
                        } else if (!collisionMap.hasFlag(mapX - 1, mapY + size, 1076101432, -931412652)) {
                            int i = 1;

                            while (true) {
                                if (i >= size) {
                                    queueX[queueTail] = currentX - 1;
                                    queueY[queueTail] = 1 + currentY;
                                    queueTail = 1 + queueTail & queueMask;
                                    directions[localX - 1][localY + 1] = 6;
                                    distances[localX - 1][localY + 1] = nextDistance;
                                    break;
                                }

                                if (check >= 478579952) {
                                    throw new IllegalStateException();
                                }

                                if (collisionMap.hasFlag(mapX - 1, mapY + i, 1076101438, -703331924)) {
                                    if (check >= 478579952) {
                                        throw new IllegalStateException();
                                    }
                                    break;
                                }

                                if (collisionMap.hasFlag(i + (mapX - 1), mapY + size, 1076101624, -1846617038)) {
                                    if (check >= 478579952) {
                                        throw new IllegalStateException();
                                    }
                                    break;
                                }

                                ++i;
                            }
                        }
                    }
                }

                // The +x,+y diagonal checks corner (x+size,y+size), then row y+size and column
                // x+size for i = 1..size-1.
                if (localX < width - size && localY < height - size) {
                    if (check >= 478579952) {
                        throw new IllegalStateException();
                    }

                    if (directions[localX + 1][1 + localY] != 0 || collisionMap.hasFlag(size + mapX, size + mapY, 1076101600, -891030214)) {
                        // continue moves straight to the next queued tile. Because this is the
                        // last move tried, nothing else in the iteration is skipped.
                        continue;
                    }

                    for (int i = 1; i < size; ++i) {
                        if (check >= 478579952) {
                            throw new IllegalStateException();
                        }

                        if (collisionMap.hasFlag(mapX + i, mapY + size, 1076101624, -955184738)) {
                            if (check >= 478579952) {
                                throw new IllegalStateException();
                            }
                            // continue search leaves both the for loop and the tile. A plain
                            // continue here would only advance i.
                            continue search;
                        }

                        if (collisionMap.hasFlag(size + mapX, i + mapY, 1076101603, -1762007458)) {
                            if (check >= 478579952) {
                                throw new IllegalStateException();
                            }
                            continue search;
                        }
                    }

                    queueX[queueTail] = currentX + 1;
                    queueY[queueTail] = 1 + currentY;
                    queueTail = 1 + queueTail & queueMask;
                    directions[localX + 1][localY + 1] = 12;
                    distances[localX + 1][localY + 1] = nextDistance;
                }
            }

            // The queue ran dry, so the last tile taken from it is recorded and false is returned.
            grid.setOffsetChecked(currentX, currentY, -592248942);
            return false;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "gp.ah(" + ')');
        }
    }

    /**
     * Sets a width on a Handle2 and hands the same object back for chaining.
     */
    public static Handle2 setWidgetWidth(Handle2 handle, int width) {
        if (handle == null) {
            return handle.setX(width, width);
        } else {
            // The width is stored scaled by a fixed multiplier, not as given.
            handle.width = width * 962472488;
            return handle;
        }
    }

    /**
     * Creates the one-element grid array the instance wrappers search. Any grid from an earlier
     * call is dropped.
     */
    public void initBuffers() {
        this.buffers = new PathGrid[1];
        TileSize tileSize = TileSize.MEDIUM;
        // The grid's two dimensions come from TileSize.MEDIUM's tileCount and pixelSize, each
        // scaled by its multiplier.
        this.buffers[0] = new PathGrid(1863655475 * tileSize.tileCount, tileSize.pixelSize * 1893069287);
    }

    /**
     * Same effect as initBuffers: a fresh grid of the same size replaces the old one instead of
     * the old one being cleared.
     */
    public void resetBuffers() {
        this.buffers = new PathGrid[1];
        TileSize tileSize = TileSize.MEDIUM;
        this.buffers[0] = new PathGrid(1863655475 * tileSize.tileCount, tileSize.pixelSize * 1893069287);
    }

    /**
     * Another entry over findPathCore on buffers[0]. Only the byte passed as check differs, and
     * all these bytes are negative, below findPathCore's threshold of 6.
     */
    public int findPathDirect(int startX, int startY, int size, PathChecker target, CollisionMap2 collisionMap, boolean allowNearest, int[] pathX, int[] pathY) {
        return this.findPathCore(startX, startY, size, target, collisionMap, allowNearest, pathX, pathY, this.buffers[0], (byte) -33);
    }

    /**
     * Reports whether a model fits in the area minX..maxX by minY..maxY, with both bounds
     * inclusive.
     */
    public static boolean isSpaceFree(CollisionMap collisionMap, int plane, int x, int y, int z, int ignored, ModelBase model, int flags, long tag, int minX, int minY, int maxX, int maxY) {
        if (collisionMap == null) {
            collisionMap.inside(plane, x, y);
        }

        // Without a model there is nothing to place, so the space counts as free.
        if (model == null) {
            return true;
        } else {
            // Converts inclusive bounds to a width and height: minX 3 and maxX 5 give 3. The
            // ignored parameter is not passed on.
            return CollisionMap.checkArea(collisionMap, plane, minX, minY, maxX - minX + 1, maxY - minY + 1, x, y, z, model, flags, true, tag, 0);
        }
    }

    /**
     * Static 2x2 flood with the same tile positions and move order as reachDoubleTile, but without
     * check guards. Like the other floods it does not reset the grid, so the caller must.
     */
    public static boolean isReachableStatic(PathFinder finder, int startX, int startY, PathChecker target, CollisionMap2 collisionMap, PathGrid grid) {
        if (finder == null) {
            return finder.reachSized(startX, startX, startX, target, collisionMap, grid, startX);
        }

        // Reads the same grid arrays as the instance floods. The queue again lives in the arrays
        // from getValuesChecked and getTimestampsOf.
        int width = grid.getRowCount(-828756874);
        int height = grid.getColumnCount(1912412658);
        int[][] distances = grid.getCostsChecked(175463542);
        int[][] directions = grid.getCells(186083350);
        int[] queueX = grid.getValuesChecked(1166562570);
        int[] queueY = PathGrid.getTimestampsOf(grid, -1374822839);
        int queueMask = grid.getLastIndexChecked((byte) -17);
        int currentX = startX;
        int currentY = startY;
        int halfWidth = width >> 1;
        int halfHeight = height >> 1;
        int gridMinX = startX - halfWidth;
        int gridMinY = startY - halfHeight;
        directions[halfWidth][halfHeight] = 99;
        distances[halfWidth][halfHeight] = 0;
        int queueTail = 0;
        int queueHead = 0;
        queueX[queueTail] = currentX;
        queueY[queueTail++] = currentY;

        while (queueHead != queueTail) {
            currentX = queueX[queueHead];
            currentY = queueY[queueHead];
            queueHead = queueHead + 1 & queueMask;
            int localX = currentX - gridMinX;
            int localY = currentY - gridMinY;
            int mapX = currentX - collisionMap.getBaseX(-1502380992);
            int mapY = currentY - collisionMap.getBaseY((short) 256);
            if (target.testFlagC(2, currentX, currentY, collisionMap, 659392868)) {
                grid.setOffsetChecked(currentX, currentY, 583555218);
                return true;
            }

            int nextDistance = distances[localX][localY] + 1;
            // West for the 2x2 walker: both tiles of column x - 1 must pass. The grid-bound and
            // visited checks come first, so hasFlag is only called for candidates.
            if (localX > 0 && 0 == directions[localX - 1][localY] && (!collisionMap.hasFlag(mapX - 1, mapY, 1076101390, -866703207) && !collisionMap.hasFlag(mapX - 1, 1 + mapY, 1076101432, -1874563929))) {
                queueX[queueTail] = currentX - 1;
                queueY[queueTail] = currentY;
                queueTail = queueTail + 1 & queueMask;
                directions[localX - 1][localY] = 2;
                distances[localX - 1][localY] = nextDistance;
            }

            // East checks column x + 2, and localX < width - 2 keeps the moved square on the grid.
            if (localX < width - 2 && directions[1 + localX][localY] == 0 && !collisionMap.hasFlag(2 + mapX, mapY, 1076101507, -1102341027) && !collisionMap.hasFlag(2 + mapX, 1 + mapY, 1076101600, -847539740)) {
                queueX[queueTail] = currentX + 1;
                queueY[queueTail] = currentY;
                queueTail = 1 + queueTail & queueMask;
                directions[localX + 1][localY] = 8;
                distances[localX + 1][localY] = nextDistance;
            }

            if (localY > 0 && (directions[localX][localY - 1] == 0 && !collisionMap.hasFlag(mapX, mapY - 1, 1076101390, -1977493420) && !collisionMap.hasFlag(mapX + 1, mapY - 1, 1076101507, -1069421180))) {
                queueX[queueTail] = currentX;
                queueY[queueTail] = currentY - 1;
                queueTail = queueTail + 1 & queueMask;
                directions[localX][localY - 1] = 1;
                distances[localX][localY - 1] = nextDistance;
            }

            if (localY < height - 2 && 0 == directions[localX][localY + 1] && (!collisionMap.hasFlag(mapX, 2 + mapY, 1076101432, -1587529742) && !collisionMap.hasFlag(1 + mapX, 2 + mapY, 1076101600, -1602049427))) {
                queueX[queueTail] = currentX;
                queueY[queueTail] = currentY + 1;
                queueTail = queueTail + 1 & queueMask;
                directions[localX][1 + localY] = 4;
                distances[localX][localY + 1] = nextDistance;
            }

            // The -x,-y diagonal checks (x-1,y), (x-1,y-1) and (x,y-1), the three tiles the square
            // newly covers.
            if (localX > 0 && localY > 0 && (directions[localX - 1][localY - 1] == 0 && !collisionMap.hasFlag(mapX - 1, mapY, 1076101438, -1993633170)) && !collisionMap.hasFlag(mapX - 1, mapY - 1, 1076101390, -1273888360) && !collisionMap.hasFlag(mapX, mapY - 1, 1076101519, -737066638)) {
                queueX[queueTail] = currentX - 1;
                queueY[queueTail] = currentY - 1;
                queueTail = 1 + queueTail & queueMask;
                directions[localX - 1][localY - 1] = 3;
                distances[localX - 1][localY - 1] = nextDistance;
            }

            if (localX < width - 2 && localY > 0 && directions[localX + 1][localY - 1] == 0 && (!collisionMap.hasFlag(mapX + 1, mapY - 1, 1076101519, -1917156997) && (!collisionMap.hasFlag(2 + mapX, mapY - 1, 1076101507, -1580170085) && !collisionMap.hasFlag(2 + mapX, mapY, 1076101603, -1234046761)))) {
                queueX[queueTail] = currentX + 1;
                queueY[queueTail] = currentY - 1;
                queueTail = 1 + queueTail & queueMask;
                directions[localX + 1][localY - 1] = 9;
                distances[1 + localX][localY - 1] = nextDistance;
            }

            if (localX > 0 && localY < height - 2 && (directions[localX - 1][1 + localY] == 0 && (!collisionMap.hasFlag(mapX - 1, mapY + 1, 1076101438, -2015611548) && !collisionMap.hasFlag(mapX - 1, 2 + mapY, 1076101432, -1822374169) && !collisionMap.hasFlag(mapX, 2 + mapY, 1076101624, -673244678)))) {
                queueX[queueTail] = currentX - 1;
                queueY[queueTail] = 1 + currentY;
                queueTail = queueTail + 1 & queueMask;
                directions[localX - 1][1 + localY] = 6;
                distances[localX - 1][localY + 1] = nextDistance;
            }

            // The +x,+y diagonal checks (x+1,y+2), (x+2,y+2) and (x+2,y+1) before storing 12.
            if (localX < width - 2 && localY < height - 2 && (directions[1 + localX][1 + localY] == 0 && !collisionMap.hasFlag(mapX + 1, 2 + mapY, 1076101624, -1840870640) && !collisionMap.hasFlag(mapX + 2, mapY + 2, 1076101600, -1061691196) && !collisionMap.hasFlag(mapX + 2, mapY + 1, 1076101603, -723680280))) {
                queueX[queueTail] = currentX + 1;
                queueY[queueTail] = 1 + currentY;
                queueTail = 1 + queueTail & queueMask;
                directions[localX + 1][localY + 1] = 12;
                distances[localX + 1][localY + 1] = nextDistance;
            }
        }

        // On a miss the last dequeued tile becomes the stored offset, just as in the instance
        // floods.
        grid.setOffsetChecked(currentX, currentY, -678752992);
        return false;
    }

    /**
     * Same flow as findPathUnchecked: the nearest-tile candidates are the tiles whose cost
     * is below 100.
     */
    public static int findPathStatic(PathFinder finder, int startX, int startY, int size, PathChecker target, CollisionMap2 collisionMap, boolean allowNearest, int[] pathX, int[] pathY, PathGrid grid) {
        if (finder == null) {
            return finder.findPathAlt(startX, startX, startX, target, collisionMap, allowNearest, pathX, pathX, grid);
        }

        // The grid is reset before the flood, because the floods treat any nonzero code as
        // visited.
        grid.resetCells(-1666345188);
        int width = grid.getRowCount(-828756874);
        int height = grid.getColumnCount(1613266061);
        int[][] distances = grid.getCostsChecked(802392277);
        int[][] directions = grid.getCells(51959145);
        int[] bufferX = grid.getValuesChecked(-586951514);
        int[] bufferY = PathGrid.getTimestampsOf(grid, -1374822839);
        boolean found;
        if (1 == size) {
            found = finder.reachSingleTile(startX, startY, target, collisionMap, grid, -2146285339);
        } else if (size == 2) {
            found = finder.reachDoubleTile(startX, startY, target, collisionMap, grid, 20234057);
        } else {
            found = finder.reachSized(startX, startY, size, target, collisionMap, grid, -1802066765);
        }

        int gridMinX = startX - (width >> 1);
        int gridMinY = startY - (height >> 1);
        // The flood's stored tile is read back here and becomes the end point unless the nearest
        // scan replaces it.
        int endX = grid.getOffsetXChecked((byte) 4);
        int endY = PathGrid.getOffsetYOf(grid, (byte) 14);
        if (!found) {
            if (!allowNearest) {
                return -1;
            }

            int bestDistance = Integer.MAX_VALUE;
            int bestCost = -1380333056;
            int radius = 10;
            int targetX = 913053231 * target.sizeY;
            int targetY = 1677341167 * target.originY;
            int targetWidth = 193297079 * target.sizeX;
            int targetHeight = 1559074455 * target.originX;
            // Scans the same 21-by-21 square around (targetX, targetY) as the instance path
            // methods, scoring each candidate's squared gap to the target rectangle.
            for (int x = targetX - radius; x <= radius + targetX; x++) {
                for (int y = targetY - radius; y <= targetY + radius; y++) {
                    int localX = x - gridMinX;
                    int localY = y - gridMinY;
                    if (localX >= 0 && localY >= 0 && localX < width && localY < height && distances[localX][localY] < 100) {
                        int gapX = 0;
                        if (x < targetX) {
                            gapX = targetX - x;
                        } else if (x > targetWidth + targetX - 1) {
                            gapX = x - (targetWidth + targetX - 1);
                        }

                        int gapY = 0;
                        if (y < targetY) {
                            gapY = targetY - y;
                        } else if (y > targetHeight + targetY - 1) {
                            gapY = y - (targetHeight + targetY - 1);
                        }

                        int distance = gapX * gapX + gapY * gapY;
                        if (distance < bestDistance || distance == bestDistance && distances[localX][localY] < bestCost) {
                            bestDistance = distance;
                            bestCost = distances[localX][localY];
                            endX = x;
                            endY = y;
                        }
                    }
                }
            }

            if (bestDistance == Integer.MAX_VALUE) {
                return -1;
            }
        }

        // A route whose end is the start yields one entry and a count of 0.
        if (startX == endX && startY == endY) {
            pathX[0] = endX;
            pathY[0] = endY;
            return 0;
        } else {
            int steps = 0;
            bufferX[steps] = endX;
            bufferY[steps++] = endY;
            int lastDirection;
            int direction = lastDirection = directions[endX - gridMinX][endY - gridMinY];

            // The loop tests for the start before recording, so the start never becomes a waypoint
            // and the walk stops exactly on it.
            while (startX != endX || endY != startY) {
                if (lastDirection != direction) {
                    lastDirection = direction;
                    bufferX[steps] = endX;
                    bufferY[steps++] = endY;
                }

                if ((direction & 2) != 0) {
                    ++endX;
                } else if ((direction & 8) != 0) {
                    --endX;
                }

                if ((direction & 1) != 0) {
                    ++endY;
                } else if ((direction & 4) != 0) {
                    --endY;
                }

                direction = directions[endX - gridMinX][endY - gridMinY];
            }

            // Reverses the turn buffer into pathX/pathY. Only pathX.length limits the copy, so a
            // shorter pathX keeps only the turns nearest the start.
            int count = 0;
            while (steps-- > 0) {
                pathX[count] = bufferX[steps];
                pathY[count++] = bufferY[steps];
                if (count >= pathX.length) {
                    break;
                }
            }

            return count;
        }
    }

    /**
     * Runs findPathCore on buffers[0]. Like the other instance entries, it differs only in the
     * negative byte passed as check.
     */
    public int findPathSlow(int startX, int startY, int size, PathChecker target, CollisionMap2 collisionMap, boolean allowNearest, int[] pathX, int[] pathY) {
        return this.findPathCore(startX, startY, size, target, collisionMap, allowNearest, pathX, pathY, this.buffers[0], (byte) -2);
    }

    /**
     * Same routine again over buffers[0] with a different negative check byte.
     */
    public int findPathFallback(int startX, int startY, int size, PathChecker target, CollisionMap2 collisionMap, boolean allowNearest, int[] pathX, int[] pathY) {
        return this.findPathCore(startX, startY, size, target, collisionMap, allowNearest, pathX, pathY, this.buffers[0], (byte) -109);
    }

    /**
     * Static NxN flood that checks the same tile positions in the same order as reachSized,
     * without its check guards.
     */
    public static boolean reachLargeStatic(PathFinder finder, int startX, int startY, int size, PathChecker target, CollisionMap2 collisionMap, PathGrid grid) {
        if (finder == null) {
            finder.initBuffersChecked(startX);
        }

        int width = grid.getRowCount(-828756874);
        int height = grid.getColumnCount(2018847557);
        int[][] distances = grid.getCostsChecked(981685484);
        int[][] directions = grid.getCells(-1755680962);
        int[] queueX = grid.getValuesChecked(-1684880627);
        int[] queueY = PathGrid.getTimestampsOf(grid, -1374822839);
        int queueMask = grid.getLastIndexChecked((byte) -89);
        int currentX = startX;
        int currentY = startY;
        int halfWidth = width >> 1;
        int halfHeight = height >> 1;
        int gridMinX = startX - halfWidth;
        int gridMinY = startY - halfHeight;
        // The start cell gets a large nonzero marker instead of 99. Only its being nonzero
        // matters: it keeps the start out of the queue, and the trace stops before decoding it.
        directions[halfWidth][halfHeight] = 1520478973;
        distances[halfWidth][halfHeight] = 0;
        int queueTail = 0;
        int queueHead = 0;
        queueX[queueTail] = currentX;
        queueY[queueTail++] = currentY;

        search:
        while (queueHead != queueTail) {
            currentX = queueX[queueHead];
            currentY = queueY[queueHead];
            queueHead = 1 + queueHead & queueMask;
            int localX = currentX - gridMinX;
            int localY = currentY - gridMinY;
            int mapX = currentX - collisionMap.getBaseX(-1502380992);
            int mapY = currentY - collisionMap.getBaseY((short) 256);
            // The target test receives size and the dequeued corner tile. A hit stores that tile
            // and returns at once.
            if (target.testFlagC(size, currentX, currentY, collisionMap, 882337165)) {
                grid.setOffsetChecked(currentX, currentY, -1523208996);
                return true;
            }

            int nextDistance = distances[localX][localY] + 1;
            // West move: the two corner tiles of column x - 1 are checked in the condition. The
            // loop then walks rows y+1..y+size-2 and enqueues only if it runs past them without a
            // block.
            if (localX > 0 && (0 == directions[localX - 1][localY] && !collisionMap.hasFlag(mapX - 1, mapY, 1076101390, -1774501051) && !collisionMap.hasFlag(mapX - 1, size + mapY - 1, 1076101432, -2145812068))) {
                int i = 1;
                while (true) {
                    if (i >= size - 1) {
                        queueX[queueTail] = currentX - 1;
                        queueY[queueTail] = currentY;
                        queueTail = 1 + queueTail & queueMask;
                        directions[localX - 1][localY] = 2;
                        distances[localX - 1][localY] = nextDistance;
                        break;
                    }

                    // For size 2 the condition i >= size - 1 holds at i = 1, so the enqueue
                    // happens before this interior check is ever reached.
                    if (collisionMap.hasFlag(mapX - 1, i + mapY, 1305445253, -1523125117)) {
                        break;
                    }

                    ++i;
                }
            }

            // East move checks corners (x+size,y) and (x+size,y+size-1), then the rows between
            // them. localX < width - size keeps the square inside the grid.
            if (localX < width - size && directions[1 + localX][localY] == 0 && !collisionMap.hasFlag(size + mapX, mapY, 1076101507, -1172633564) && !collisionMap.hasFlag(size + mapX, mapY + size - 1, 1076101600, -1150762729)) {
                int i = 1;
                while (true) {
                    if (i >= size - 1) {
                        queueX[queueTail] = currentX + 1;
                        queueY[queueTail] = currentY;
                        queueTail = 1 + queueTail & queueMask;
                        directions[localX + 1][localY] = 8;
                        distances[1 + localX][localY] = nextDistance;
                        break;
                    }

                    if (collisionMap.hasFlag(mapX + size, mapY + i, 550110971, -1867441469)) {
                        break;
                    }

                    ++i;
                }
            }

            if (localY > 0 && directions[localX][localY - 1] == 0 && !collisionMap.hasFlag(mapX, mapY - 1, 1076101390, -1967780762) && !collisionMap.hasFlag(mapX + size - 1, mapY - 1, 1076101507, -1365923277)) {
                int i = 1;
                while (true) {
                    if (i >= size - 1) {
                        queueX[queueTail] = currentX;
                        queueY[queueTail] = currentY - 1;
                        queueTail = queueTail + 1 & queueMask;
                        directions[localX][localY - 1] = 1;
                        distances[localX][localY - 1] = nextDistance;
                        break;
                    }

                    if (collisionMap.hasFlag(i + mapX, mapY - 1, 1076101519, -1068393421)) {
                        break;
                    }

                    ++i;
                }
            }

            if (localY < height - size && (0 == directions[localX][1 + localY] && !collisionMap.hasFlag(mapX, size + mapY, 956168013, -1697707936)) && !collisionMap.hasFlag(mapX + size - 1, mapY + size, 1625100339, -672937467)) {
                int i = 1;
                while (true) {
                    if (i >= size - 1) {
                        queueX[queueTail] = currentX;
                        queueY[queueTail] = 1 + currentY;
                        queueTail = queueTail + 1 & queueMask;
                        directions[localX][1 + localY] = 4;
                        distances[localX][localY + 1] = nextDistance;
                        break;
                    }

                    if (collisionMap.hasFlag(mapX + i, mapY + size, 1076101624, -888085430)) {
                        break;
                    }

                    ++i;
                }
            }

            // The -x,-y diagonal loop runs i up to size - 1. Each pass checks one tile of column x
            // - 1 and one of row y - 1, and any block stops the move.
            if (localX > 0 && (localY > 0 && directions[localX - 1][localY - 1] == 0 && !collisionMap.hasFlag(mapX - 1, mapY - 1, 1076101390, -1735877263))) {
                int i = 1;
                while (true) {
                    if (i >= size) {
                        queueX[queueTail] = currentX - 1;
                        queueY[queueTail] = currentY - 1;
                        queueTail = 1 + queueTail & queueMask;
                        directions[localX - 1][localY - 1] = 3;
                        distances[localX - 1][localY - 1] = nextDistance;
                        break;
                    }

                    // The two tests share one if, so a block on either the column or the row
                    // abandons the diagonal.
                    if (collisionMap.hasFlag(mapX - 1, i + (mapY - 1), 1076101438, -1308533786) || collisionMap.hasFlag(mapX - 1 + i, mapY - 1, -1548735, -901946305)) {
                        break;
                    }

                    ++i;
                }
            }

            if (localX < width - size && localY > 0 && 0 == directions[1 + localX][localY - 1] && !collisionMap.hasFlag(size + mapX, mapY - 1, 1658158335, -590131671)) {
                int i = 1;
                while (true) {
                    if (i >= size) {
                        queueX[queueTail] = currentX + 1;
                        queueY[queueTail] = currentY - 1;
                        queueTail = 1 + queueTail & queueMask;
                        directions[1 + localX][localY - 1] = 9;
                        distances[1 + localX][localY - 1] = nextDistance;
                        break;
                    }

                    if (collisionMap.hasFlag(size + mapX, mapY - 1 + i, -1426031080, -921785731) || collisionMap.hasFlag(i + mapX, mapY - 1, 1076101519, -815606436)) {
                        break;
                    }

                    ++i;
                }
            }

            if (localX > 0 && localY < height - size && 0 == directions[localX - 1][1 + localY] && !collisionMap.hasFlag(mapX - 1, mapY + size, 1076101432, -614062020)) {
                int i = 1;
                while (true) {
                    if (i >= size) {
                        queueX[queueTail] = currentX - 1;
                        queueY[queueTail] = 1 + currentY;
                        queueTail = 1 + queueTail & queueMask;
                        directions[localX - 1][localY + 1] = 6;
                        distances[localX - 1][localY + 1] = nextDistance;
                        break;
                    }

                    if (collisionMap.hasFlag(mapX - 1, mapY + i, 1076101438, -608247134) || collisionMap.hasFlag(i + (mapX - 1), mapY + size, 1731728826, -1046216486)) {
                        break;
                    }

                    ++i;
                }
            }

            // The +x,+y diagonal is tried last. After the corner passes, any block in row y + size
            // or column x + size jumps to the next tile.
            if (localX < width - size && localY < height - size && directions[localX + 1][1 + localY] == 0 && !collisionMap.hasFlag(size + mapX, size + mapY, 987930170, -1578662512)) {
                for (int i = 1; i < size; ++i) {
                    if (collisionMap.hasFlag(mapX + i, mapY + size, 2111656946, -1628759779) || collisionMap.hasFlag(size + mapX, i + mapY, 1076101603, -1892209817)) {
                        // continue search skips the enqueue and the rest of this tile. Nothing
                        // else is lost, because no move follows.
                        continue search;
                    }
                }

                queueX[queueTail] = currentX + 1;
                queueY[queueTail] = 1 + currentY;
                queueTail = 1 + queueTail & queueMask;
                directions[localX + 1][localY + 1] = 12;
                distances[localX + 1][localY + 1] = nextDistance;
            }
        }

        // When the queue empties the flood reports false and leaves the last dequeued tile as the
        // stored end.
        grid.setOffsetChecked(currentX, currentY, -1950777267);
        return false;
    }

    /**
     * Path routine over a caller-supplied grid. It resets the grid, picks the flood by size,
     * chooses the end tile and writes turn points into pathX/pathY. It returns the waypoint count,
     * 0 when the end is the start, or -1 on failure.
     */
    int findPathSized(int startX, int startY, int size, PathChecker target, CollisionMap2 collisionMap, boolean allowNearest, int[] pathX, int[] pathY, PathGrid grid) {
        // The reset must come first, since the flood skips any tile whose code is nonzero.
        grid.resetCells(-1851767817);
        int width = grid.getRowCount(-828756874);
        int height = grid.getColumnCount(-1176675900);
        int[][] distances = grid.getCostsChecked(163877723);
        int[][] directions = grid.getCells(409800399);
        int[] bufferX = grid.getValuesChecked(-1905751608);
        int[] bufferY = PathGrid.getTimestampsOf(grid, -1374822839);
        boolean found;
        if (1 == size) {
            found = this.reachSingleTile(startX, startY, target, collisionMap, grid, -987772120);
        } else if (size == 2) {
            found = this.reachDoubleTile(startX, startY, target, collisionMap, grid, 20234057);
        } else {
            found = this.reachSized(startX, startY, size, target, collisionMap, grid, -1363540962);
        }

        // gridMin values turn absolute coordinates into grid indices: with height 104 and startY
        // 3300, gridMinY is 3248.
        int gridMinX = startX - (width >> 1);
        int gridMinY = startY - (height >> 1);
        int endX = grid.getOffsetXChecked((byte) 4);
        int endY = PathGrid.getOffsetYOf(grid, (byte) 14);
        if (!found) {
            if (!allowNearest) {
                return -1;
            }

            int bestDistance = Integer.MAX_VALUE;
            int bestCost = -1292704095;
            int radius = 10;
            int targetX = 913053231 * target.sizeY;
            int targetY = 1677341167 * target.originY;
            int targetWidth = 193297079 * target.sizeX;
            int targetHeight = 1559074455 * target.originX;
            for (int x = targetX - radius; x <= radius + targetX; x++) {
                for (int y = targetY - radius; y <= targetY + radius; y++) {
                    int localX = x - gridMinX;
                    int localY = y - gridMinY;
                    // Only in-grid tiles with a cost under 100 can become the nearest end. The
                    // bounds checks guard the array read that follows them.
                    if (localX >= 0 && localY >= 0 && (localX < width && localY < height && distances[localX][localY] < 100)) {
                        int gapX = 0;
                        if (x < targetX) {
                            gapX = targetX - x;
                        } else if (x > targetWidth + targetX - 1) {
                            gapX = x - (targetWidth + targetX - 1);
                        }

                        int gapY = 0;
                        if (y < targetY) {
                            gapY = targetY - y;
                        } else if (y > targetHeight + targetY - 1) {
                            gapY = y - (targetHeight + targetY - 1);
                        }

                        // Squared gap to the target rectangle; ties go to the lower cost. A tile
                        // with gaps 1 and 1 (score 2) beats one with gap 2 and 0 (score 4).
                        int distance = gapX * gapX + gapY * gapY;
                        if (distance < bestDistance || distance == bestDistance && distances[localX][localY] < bestCost) {
                            bestDistance = distance;
                            bestCost = distances[localX][localY];
                            endX = x;
                            endY = y;
                        }
                    }
                }
            }

            if (bestDistance == Integer.MAX_VALUE) {
                return -1;
            }
        }

        // When the chosen end is the start, pathX[0]/pathY[0] get it and 0 is returned.
        if (startX == endX && startY == endY) {
            pathX[0] = endX;
            pathY[0] = endY;
            return 0;
        } else {
            int steps = 0;
            bufferX[steps] = endX;
            bufferY[steps++] = endY;
            int lastDirection;
            int direction = lastDirection = directions[endX - gridMinX][endY - gridMinY];

            // Walks the step-back codes from the end until it reaches the start, saving a tile
            // each time the code changes.
            while (startX != endX || endY != startY) {
                if (lastDirection != direction) {
                    lastDirection = direction;
                    bufferX[steps] = endX;
                    bufferY[steps++] = endY;
                }

                if ((direction & 2) != 0) {
                    ++endX;
                } else if ((direction & 8) != 0) {
                    --endX;
                }

                if ((direction & 1) != 0) {
                    ++endY;
                } else if ((direction & 4) != 0) {
                    --endY;
                }

                direction = directions[endX - gridMinX][endY - gridMinY];
            }

            // Reverses the buffer into the output arrays, stopping when pathX is full.
            int count = 0;
            while (steps-- > 0) {
                pathX[count] = bufferX[steps];
                pathY[count++] = bufferY[steps];
                if (count >= pathX.length) {
                    break;
                }
            }

            return count;
        }
    }

    /**
     * Static NxN flood that checks the same tile positions and uses the same move order as
     * reachSized, without guards and without resetting the grid.
     */
    public static boolean canReachStatic(PathFinder finder, int startX, int startY, int size, PathChecker target, CollisionMap2 collisionMap, PathGrid grid) {
        if (finder == null) {
            finder.initBuffersChecked(startX);
        }

        int width = grid.getRowCount(-828756874);
        int height = grid.getColumnCount(1015877836);
        int[][] distances = grid.getCostsChecked(1114993946);
        int[][] directions = grid.getCells(-2018364802);
        int[] queueX = grid.getValuesChecked(1838507677);
        int[] queueY = PathGrid.getTimestampsOf(grid, -1374822839);
        int queueMask = grid.getLastIndexChecked((byte) -90);
        int currentX = startX;
        int currentY = startY;
        int halfWidth = width >> 1;
        int halfHeight = height >> 1;
        int gridMinX = startX - halfWidth;
        int gridMinY = startY - halfHeight;
        // A large nonzero marker stands on the start cell, which is enough to keep it from being
        // queued again.
        directions[halfWidth][halfHeight] = -1215371457;
        distances[halfWidth][halfHeight] = 0;
        int queueTail = 0;
        int queueHead = 0;
        queueX[queueTail] = currentX;
        queueY[queueTail++] = currentY;

        search:
        while (queueHead != queueTail) {
            currentX = queueX[queueHead];
            currentY = queueY[queueHead];
            queueHead = 1 + queueHead & queueMask;
            int localX = currentX - gridMinX;
            int localY = currentY - gridMinY;
            int mapX = currentX - collisionMap.getBaseX(-1502380992);
            int mapY = currentY - collisionMap.getBaseY((short) 256);
            if (target.testFlagC(size, currentX, currentY, collisionMap, 626210118)) {
                grid.setOffsetChecked(currentX, currentY, 716052210);
                return true;
            }

            int nextDistance = distances[localX][localY] + 1;
            // West move checks the corner tiles of column x - 1 first, then rows y+1..y+size-2.
            // The enqueue happens only when the loop finishes clean.
            if (localX > 0 && 0 == directions[localX - 1][localY] && !collisionMap.hasFlag(mapX - 1, mapY, 1076101390, -1905072982) && !collisionMap.hasFlag(mapX - 1, size + mapY - 1, 1076101432, -977868054)) {
                int i = 1;
                while (true) {
                    if (i >= size - 1) {
                        queueX[queueTail] = currentX - 1;
                        queueY[queueTail] = currentY;
                        queueTail = 1 + queueTail & queueMask;
                        directions[localX - 1][localY] = 2;
                        distances[localX - 1][localY] = nextDistance;
                        break;
                    }

                    if (collisionMap.hasFlag(mapX - 1, i + mapY, 379377091, -863352790)) {
                        break;
                    }

                    ++i;
                }
            }

            if (localX < width - size && directions[1 + localX][localY] == 0 && (!collisionMap.hasFlag(size + mapX, mapY, 1076101507, -2001021994) && !collisionMap.hasFlag(size + mapX, mapY + size - 1, 1076101600, -940569310))) {
                int i = 1;
                while (true) {
                    if (i >= size - 1) {
                        queueX[queueTail] = currentX + 1;
                        queueY[queueTail] = currentY;
                        queueTail = 1 + queueTail & queueMask;
                        directions[localX + 1][localY] = 8;
                        distances[1 + localX][localY] = nextDistance;
                        break;
                    }

                    if (collisionMap.hasFlag(mapX + size, mapY + i, 1076101603, -510581494)) {
                        break;
                    }

                    ++i;
                }
            }

            // Move toward -y checks (x,y-1) and (x+size-1,y-1), then the interior columns
            // x+1..x+size-2 of that row.
            if (localY > 0 && (directions[localX][localY - 1] == 0 && (!collisionMap.hasFlag(mapX, mapY - 1, -703502976, -2006613863) && !collisionMap.hasFlag(mapX + size - 1, mapY - 1, 614066417, -1110223144)))) {
                int i = 1;
                while (true) {
                    if (i >= size - 1) {
                        queueX[queueTail] = currentX;
                        queueY[queueTail] = currentY - 1;
                        queueTail = queueTail + 1 & queueMask;
                        directions[localX][localY - 1] = 1;
                        distances[localX][localY - 1] = nextDistance;
                        break;
                    }

                    if (collisionMap.hasFlag(i + mapX, mapY - 1, 1931056539, -1002992483)) {
                        break;
                    }

                    ++i;
                }
            }

            if (localY < height - size && 0 == directions[localX][1 + localY] && !collisionMap.hasFlag(mapX, size + mapY, 750150774, -817006998) && !collisionMap.hasFlag(mapX + size - 1, mapY + size, 1076101600, -816098411)) {
                int i = 1;
                while (true) {
                    if (i >= size - 1) {
                        queueX[queueTail] = currentX;
                        queueY[queueTail] = 1 + currentY;
                        queueTail = queueTail + 1 & queueMask;
                        directions[localX][1 + localY] = 4;
                        distances[localX][localY + 1] = nextDistance;
                        break;
                    }

                    if (collisionMap.hasFlag(mapX + i, mapY + size, 921961755, -1050559531)) {
                        break;
                    }

                    ++i;
                }
            }

            // The -x,-y diagonal needs its corner clear, then each of size - 1 pairs of column and
            // row tiles.
            if (localX > 0 && localY > 0 && directions[localX - 1][localY - 1] == 0 && !collisionMap.hasFlag(mapX - 1, mapY - 1, -674107397, -641394550)) {
                int i = 1;
                while (true) {
                    if (i >= size) {
                        queueX[queueTail] = currentX - 1;
                        queueY[queueTail] = currentY - 1;
                        queueTail = 1 + queueTail & queueMask;
                        directions[localX - 1][localY - 1] = 3;
                        distances[localX - 1][localY - 1] = nextDistance;
                        break;
                    }

                    if (collisionMap.hasFlag(mapX - 1, i + (mapY - 1), 1076101438, -628501899) || collisionMap.hasFlag(mapX - 1 + i, mapY - 1, -247010685, -528849532)) {
                        break;
                    }

                    ++i;
                }
            }

            // The +x,-y diagonal checks corner (x+size,y-1), then column x+size upward and row y-1
            // across.
            if (localX < width - size && localY > 0 && (0 == directions[1 + localX][localY - 1] && !collisionMap.hasFlag(size + mapX, mapY - 1, 1076101507, -1229623332))) {
                int i = 1;
                while (true) {
                    if (i >= size) {
                        queueX[queueTail] = currentX + 1;
                        queueY[queueTail] = currentY - 1;
                        queueTail = 1 + queueTail & queueMask;
                        directions[1 + localX][localY - 1] = 9;
                        distances[1 + localX][localY - 1] = nextDistance;
                        break;
                    }

                    if (collisionMap.hasFlag(size + mapX, mapY - 1 + i, 1076101603, -1734192024) || collisionMap.hasFlag(i + mapX, mapY - 1, 620581630, -879783839)) {
                        break;
                    }

                    ++i;
                }
            }

            if (localX > 0 && localY < height - size && 0 == directions[localX - 1][1 + localY] && !collisionMap.hasFlag(mapX - 1, mapY + size, 1076101432, -1862490529)) {
                int i = 1;
                while (true) {
                    if (i >= size) {
                        queueX[queueTail] = currentX - 1;
                        queueY[queueTail] = 1 + currentY;
                        queueTail = 1 + queueTail & queueMask;
                        directions[localX - 1][localY + 1] = 6;
                        distances[localX - 1][localY + 1] = nextDistance;
                        break;
                    }

                    if (collisionMap.hasFlag(mapX - 1, mapY + i, 1076101438, -1051183523) || collisionMap.hasFlag(i + (mapX - 1), mapY + size, 1959868711, -2126020802)) {
                        break;
                    }

                    ++i;
                }
            }

            // The last move, +x,+y, abandons the tile on the first block in row y+size or column
            // x+size.
            if (localX < width - size && localY < height - size && directions[localX + 1][1 + localY] == 0 && !collisionMap.hasFlag(size + mapX, size + mapY, -733522062, -1148413005)) {
                for (int i = 1; i < size; ++i) {
                    if (collisionMap.hasFlag(mapX + i, mapY + size, 1076101624, -778786922) || collisionMap.hasFlag(size + mapX, i + mapY, 1746879720, -909606038)) {
                        continue search;
                    }
                }

                queueX[queueTail] = currentX + 1;
                queueY[queueTail] = 1 + currentY;
                queueTail = 1 + queueTail & queueMask;
                directions[localX + 1][localY + 1] = 12;
                distances[localX + 1][localY + 1] = nextDistance;
            }
        }

        // Exhausting the queue stores the last tile taken and returns false.
        grid.setOffsetChecked(currentX, currentY, 1280561794);
        return false;
    }

    /**
     * Decodes one bit-packed update for the Menu entries kept in state.menus, in four steps. It
     * reads changes to entries already listed in activeIndices, then new or re-listed entries,
     * then hands the buffer to PlayerSyncDecoder, then disposes of entries still flagged for
     * removal. Fields are read in a fixed order, and the byte offset must end equal to the payload
     * size.
     */
    static final void processPlayerUpdates(CurveHelper state, boolean largeView, PacketBuffer2 buffer, byte check) {
        // beginActorUpdate runs before the try. endActorUpdate is reached on a normal finish and
        // on the early returns, but not when an exception propagates.
        client.beginActorUpdate(state, largeView, buffer);
        try {
            // Both counters restart at zero, so removedIndices and updatedIndices are refilled
            // from their first slot for this packet.
            client.removedCount = 0;
            client.updateCount = 0;
            // Switches the buffer to bit reads until alignToByte after the new-entry section.
            buffer.beginBitAccess(-203585802);
            // An 8-bit count of the existing entries this packet describes, taken in activeIndices
            // order, so at most 255.
            int count = buffer.readBits(8, -106081977);
            // When the packet describes fewer entries than are listed, the rest are dropped from
            // the list.
            if (count < state.activeIndices.count((byte) -5)) {
                if (check == 0) {
                    client.endActorUpdate(state, largeView, buffer);
                    return;
                }

                // Actors beyond the new count are marked for removal
                for (int i = count; i < state.activeIndices.count((byte) -56); i++) {
                    if (check == 0) {
                        client.endActorUpdate(state, largeView, buffer);
                        return;
                    }

                    // Each dropped index is added to removedIndices and its entry flagged. The
                    // flag can still be cleared if the same index reappears in the new-entry
                    // section.
                    int index = IntStack.getChecked(state.activeIndices, i, (byte) 21);
                    client.removedIndices[(client.removedCount += 839171927) * -139289497 - 1] = index;
                    ((Menu) state.menus.lookup(index)).pendingRemoval = true;
                }
            }

            // More described entries than are listed means the packet and the local list disagree,
            // so decoding stops with an exception.
            if (count > state.activeIndices.count((byte) -12)) {
                if (check == 0) {
                    throw new IllegalStateException();
                }

                throw new RuntimeException("");
            }

            // The list is cleared and rebuilt in the loop below from the entries that stay.
            state.activeIndices.clear(-1470391705);

            for (int i = 0; i < count; i++) {
                if (check == 0) {
                    client.endActorUpdate(state, largeView, buffer);
                    return;
                }

                // Each old entry i is read back from activeIndices after the clear. Entries that
                // stay are appended again in their original order.
                int index = IntStack.getChecked(state.activeIndices, i, (byte) 66);
                Menu actor = (Menu) state.menus.lookup(index);
                // A 0 bit means the entry is unchanged and stays listed.
                if (0 == buffer.readBits(1, -106081977)) {
                    if (check == 0) {
                        throw new IllegalStateException();
                    }

                    state.activeIndices.append(index, (byte) 93);
                } else {
                    // 2-bit update type. 0 keeps the entry and queues it for an update. 1 is one
                    // 3-bit move on Layer.ONE. 2 is one move on Layer.ZERO or two on Layer.TWO. 3
                    // removes the entry.
                    int updateType = buffer.readBits(2, -106081977);
                    if (updateType == 0) {
                        if (check == 0) {
                            throw new IllegalStateException();
                        }

                        state.activeIndices.append(index, (byte) 93);
                        client.updatedIndices[(client.updateCount += 2012869705) * 1900822009 - 1] = index;
                    } else if (1 == updateType) {
                        state.activeIndices.append(index, (byte) 93);
                        // The 3-bit value read here is the move's argument, applied with
                        // Layer.ONE.
                        actor.move(buffer.readBits(3, -106081977), Layer.ONE, -964878378);
                        // After a move, one more bit says whether the index also goes into
                        // updatedIndices.
                        if (1 == buffer.readBits(1, -106081977)) {
                            if (check == 0) {
                                throw new IllegalStateException();
                            }

                            client.updatedIndices[(client.updateCount += 2012869705) * 1900822009 - 1] = index;
                        }
                    } else if (updateType == 2) {
                        if (check == 0) {
                            throw new IllegalStateException();
                        }

                        state.activeIndices.append(index, (byte) 93);
                        // For type 2 a bit picks two moves on Layer.TWO or one on Layer.ZERO. Each
                        // move reads its own 3-bit value.
                        if (buffer.readBits(1, -106081977) == 1) {
                            if (check == 0) {
                                throw new IllegalStateException();
                            }

                            actor.move(buffer.readBits(3, -106081977), Layer.TWO, -964878378);
                            actor.move(buffer.readBits(3, -106081977), Layer.TWO, -964878378);
                        } else {
                            actor.move(buffer.readBits(3, -106081977), Layer.ZERO, -964878378);
                        }

                        if (buffer.readBits(1, -106081977) == 1) {
                            if (check == 0) {
                                throw new IllegalStateException();
                            }

                            client.updatedIndices[(client.updateCount += 2012869705) * 1900822009 - 1] = index;
                        }
                    } else if (updateType == 3) {
                        // Type 3 queues the index for removal and flags the entry. It is not
                        // appended back to activeIndices.
                        client.removedIndices[(client.removedCount += 839171927) * -139289497 - 1] = index;
                        actor.pendingRemoval = true;
                    }
                }
            }

            while (true) {
                int indexBits = 16;
                int indexLimit = 1 << indexBits;
                // New entries are read while bitCapacity, measured against the payload size,
                // reports at least indexBits + 12 = 28 bits. Fewer than that ends the section
                // without a terminator.
                if (PacketBuffer2.bitCapacity(buffer, client.packetWriter.payloadSize * 1329156629, 443687636) < indexBits + 12) {
                    break;
                }

                int index = buffer.readBits(indexBits, -106081977);
                // An index of 65535, all 16 bits set, ends the list. Any other value adds or
                // refreshes that entry.
                if (indexLimit - 1 != index) {
                    int created = 0;
                    Menu actor = (Menu) state.menus.lookup(index);
                    // A missing index gets a new Menu inserted into state.menus. created records
                    // this for the orientation and registration steps further down.
                    if (null == actor) {
                        actor = new Menu(index);
                        ActorList.insert(state.menus, actor, index);
                        created = 1;
                    }

                    state.activeIndices.append(index, (byte) 93);
                    // Clearing pendingRemoval keeps an entry flagged in the first section but
                    // listed again here from being disposed at the end.
                    actor.pendingRemoval = false;
                    // Stamps the entry with state.cycle, stored through the field's multiplier.
                    actor.lastUpdateCycle = state.cycle * 933427715;
                    int deltaY;
                    // deltaY is a two's-complement offset: 8 bits in large view, where 200 becomes
                    // -56, or 6 bits otherwise, where 40 becomes -24. It is read before moveFlag,
                    // the angle, the definition and deltaX, matching the packet order.
                    if (largeView) {
                        deltaY = buffer.readBits(8, -106081977);
                        if (deltaY > 127) {
                            if (check == 0) {
                                throw new IllegalStateException();
                            }

                            deltaY -= 256;
                        }
                    } else {
                        deltaY = buffer.readBits(6, -106081977);
                        if (deltaY > 31) {
                            deltaY -= 64;
                        }
                    }

                    // moveFlag and the 3-bit index into client.directionAngles are read for every
                    // entry to stay in step with the bits. The angle is applied only to a newly
                    // created entry.
                    int moveFlag = buffer.readBits(1, -106081977);
                    int angle = client.directionAngles[buffer.readBits(3, -106081977)];
                    // A new entry gets the angle as both orientation and targetOrientation, and
                    // the rotation is applied at once through Actor2.applyRotation.
                    if (created != 0) {
                        if (check == 0) {
                            throw new IllegalStateException();
                        }

                        actor.targetOrientation = (actor.orientation = -450034243 * angle) * 1246307829;
                        Actor2.applyRotation(actor, actor.targetOrientation * 2119824673, (byte) 10);
                    }

                    // A 14-bit id picks the definition through ValueLevel.loadDefinition. It is
                    // passed to setDefinition and also stored in the definition field.
                    IntArrayHolder definition = ValueLevel.loadDefinition(buffer.readBits(14, -106081977), (byte) -9);
                    actor.setDefinition(definition);
                    actor.definition = definition;
                    int deltaX;
                    // deltaX uses the same widths and sign rule as deltaY: 8 bits with 256
                    // subtracted above 127, or 6 bits with 64 subtracted above 31.
                    if (largeView) {
                        if (check == 0) {
                            throw new IllegalStateException();
                        }

                        deltaX = buffer.readBits(8, -106081977);
                        if (deltaX > 127) {
                            if (check == 0) {
                                client.endActorUpdate(state, largeView, buffer);
                                return;
                            }

                            deltaX -= 256;
                        }
                    } else {
                        deltaX = buffer.readBits(6, -106081977);
                        if (deltaX > 31) {
                            if (check == 0) {
                                throw new IllegalStateException();
                            }

                            deltaX -= 64;
                        }
                    }

                    // This bit puts the index into updatedIndices.
                    if (buffer.readBits(1, -106081977) == 1) {
                        if (check == 0) {
                            throw new IllegalStateException();
                        }

                        client.updatedIndices[(client.updateCount += 2012869705) * 1900822009 - 1] = index;
                    }

                    int hasExtra;
                    // A set bit here means 32 more bits follow. They are read only to keep the bit
                    // position correct.
                    if (buffer.readBits(1, -106081977) == 1) {
                        if (check == 0) {
                            throw new IllegalStateException();
                        }

                        hasExtra = 1;
                    } else {
                        hasExtra = 0;
                    }

                    if (hasExtra != 0) {
                        if (check == 0) {
                            client.endActorUpdate(state, largeView, buffer);
                            return;
                        }

                        // The extra 32-bit value is read and discarded
                        buffer.readBits(32, -106081977);
                    }

                    MenuUpdater.applyDefinition(actor, (byte) 37);
                    // Once the definition is applied, an entry whose turnSpeed term is zero has
                    // its orientation reset to 0.
                    if (actor.turnSpeed * 1581158923 == 0) {
                        if (check == 0) {
                            throw new IllegalStateException();
                        }

                        actor.orientation = 0;
                    }

                    // Placement is instant when moveFlag is 1 or the entry was just created. An
                    // existing entry with moveFlag 0 is placed with instant false.
                    boolean instant;
                    if (moveFlag != 1) {
                        if (created == 0) {
                            instant = false;
                        } else {
                            if (check == 0) {
                                throw new IllegalStateException();
                            }

                            instant = true;
                        }
                    } else {
                        instant = true;
                    }

                    // The position is deltaX and deltaY added to the base values
                    // RankComparator.rankCounter and ResourceLoader.loadDepth, each scaled by its
                    // multiplier.
                    actor.setPosition(deltaX + RankComparator.rankCounter * 780228781, 1406829559 * ResourceLoader.loadDepth + deltaY, instant, (byte) 77);
                    // Only newly created entries are registered with state, so a refreshed entry
                    // is not registered twice.
                    if (created != 0) {
                        if (check == 0) {
                            throw new IllegalStateException();
                        }

                        state.registerActor(actor, 1557190008);
                    }

                    continue;
                }

                if (check == 0) {
                    throw new IllegalStateException();
                }

                break;
            }

            // Returns to byte reads before the next section is decoded.
            buffer.alignToByte(-1180972180);
            // Hands the realigned buffer and state to PlayerSyncDecoder. The removal pass runs
            // only after it returns, so entries queued for removal are still in state.menus while
            // it runs.
            PlayerSyncDecoder.decodePlayerUpdates(state, buffer, -201108339);

            // Only actors still flagged are disposed and leave the table. Ones listed again as new
            // had the flag cleared above.
            for (int i = 0; i < client.removedCount * -139289497; i++) {
                if (check == 0) {
                    client.endActorUpdate(state, largeView, buffer);
                    return;
                }

                // Each queued index is looked up again, because its flag may have been cleared
                // after it was queued.
                int index = client.removedIndices[i];
                Menu actor = (Menu) state.menus.lookup(index);
                // A still-flagged entry has its definition cleared and is disposed, and null is
                // put into state.menus at its index.
                if (actor.pendingRemoval) {
                    if (check == 0) {
                        throw new IllegalStateException();
                    }

                    actor.setDefinition((IntArrayHolder) null);
                    actor.definition = null;
                    actor.dispose();
                    ActorList.insert(state.menus, null, index);
                }
            }

            // After all sections, the read offset must equal the payload size. A mismatch throws
            // with both numbers joined by LongStackState.separator.
            if (-661977895 * buffer.offset != 1329156629 * client.packetWriter.payloadSize) {
                if (check == 0) {
                    throw new IllegalStateException();
                }

                throw new RuntimeException(new StringBuilder().append(buffer.offset * -661977895).append(LongStackState.separator)
                        .append(1329156629 * client.packetWriter.payloadSize).toString());
            }

            // Normal completion closes the update with endActorUpdate.
            client.endActorUpdate(state, largeView, buffer);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "gp.ey(" + ')');
        }
    }

    /**
     * Path routine over the caller's grid: reset, flood by size, pick the end tile, then trace
     * turn points. It returns the waypoint count, 0 when the end is the start, or -1 on failure.
     */
    int findPathExact(int startX, int startY, int size, PathChecker target, CollisionMap2 collisionMap, boolean allowNearest, int[] pathX, int[] pathY, PathGrid grid) {
        // The reset has to come first, or tiles visited by an earlier search stay blocked.
        grid.resetCells(-1880338058);
        int width = grid.getRowCount(-828756874);
        int height = grid.getColumnCount(481295681);
        int[][] distances = grid.getCostsChecked(-2106043766);
        int[][] directions = grid.getCells(-555436243);
        int[] bufferX = grid.getValuesChecked(-2017213955);
        int[] bufferY = PathGrid.getTimestampsOf(grid, -1374822839);
        // Size 1 and 2 use their own floods. Every other size uses reachSized with a check value
        // below its threshold.
        boolean found;
        if (1 == size) {
            found = this.reachSingleTile(startX, startY, target, collisionMap, grid, -1102380987);
        } else if (size == 2) {
            found = this.reachDoubleTile(startX, startY, target, collisionMap, grid, 20234057);
        } else {
            found = this.reachSized(startX, startY, size, target, collisionMap, grid, 371376448);
        }

        int gridMinX = startX - (width >> 1);
        int gridMinY = startY - (height >> 1);
        int endX = grid.getOffsetXChecked((byte) 4);
        int endY = PathGrid.getOffsetYOf(grid, (byte) 14);
        // On a miss with allowNearest set, the end becomes the reached tile with the smallest
        // squared gap to the target rectangle.
        if (!found) {
            if (!allowNearest) {
                return -1;
            }

            int bestDistance = Integer.MAX_VALUE;
            int bestCost = Integer.MAX_VALUE;
            int radius = 10;
            int targetX = 913053231 * target.sizeY;
            int targetY = 1677341167 * target.originY;
            int targetWidth = 193297079 * target.sizeX;
            int targetHeight = 1559074455 * target.originX;
            // The scan square runs 10 tiles either side of (targetX, targetY), 21 tiles on each
            // axis.
            for (int x = targetX - radius; x <= radius + targetX; x++) {
                for (int y = targetY - radius; y <= targetY + radius; y++) {
                    int localX = x - gridMinX;
                    int localY = y - gridMinY;
                    if (localX >= 0 && localY >= 0 && localX < width && localY < height && distances[localX][localY] < 100) {
                        int gapX = 0;
                        if (x < targetX) {
                            gapX = targetX - x;
                        } else if (x > targetWidth + targetX - 1) {
                            gapX = x - (targetWidth + targetX - 1);
                        }

                        int gapY = 0;
                        if (y < targetY) {
                            gapY = targetY - y;
                        } else if (y > targetHeight + targetY - 1) {
                            gapY = y - (targetHeight + targetY - 1);
                        }

                        // Smaller squared gap wins, and equal gaps go to the lower cost. Gaps 2
                        // and 2 (score 8) lose to gaps 0 and 2 (score 4).
                        int distance = gapX * gapX + gapY * gapY;
                        if (distance < bestDistance || distance == bestDistance && distances[localX][localY] < bestCost) {
                            bestDistance = distance;
                            bestCost = distances[localX][localY];
                            endX = x;
                            endY = y;
                        }
                    }
                }
            }

            if (bestDistance == Integer.MAX_VALUE) {
                return -1;
            }
        }

        // An end equal to the start writes that tile and returns 0.
        if (startX == endX && startY == endY) {
            pathX[0] = endX;
            pathY[0] = endY;
            return 0;
        } else {
            int steps = 0;
            bufferX[steps] = endX;
            bufferY[steps++] = endY;
            int lastDirection;
            int direction = lastDirection = directions[endX - gridMinX][endY - gridMinY];

            // The loop condition stops on the start, so the start never lands in the turn buffer.
            while (startX != endX || endY != startY) {
                if (lastDirection != direction) {
                    lastDirection = direction;
                    bufferX[steps] = endX;
                    bufferY[steps++] = endY;
                }

                if ((direction & 2) != 0) {
                    ++endX;
                } else if ((direction & 8) != 0) {
                    --endX;
                }

                if ((direction & 1) != 0) {
                    ++endY;
                } else if ((direction & 4) != 0) {
                    --endY;
                }

                direction = directions[endX - gridMinX][endY - gridMinY];
            }

            // Copies turns in start-to-end order until pathX runs out of room.
            int count = 0;
            while (steps-- > 0) {
                pathX[count] = bufferX[steps];
                pathY[count++] = bufferY[steps];
                if (count >= pathX.length) {
                    break;
                }
            }

            return count;
        }
    }

    /**
     * Instance NxN flood with the same tile positions and move order as reachSized, without guards
     * and without resetting the grid. A large nonzero value marks the start.
     */
    final boolean reachBounded(int startX, int startY, int size, PathChecker target, CollisionMap2 collisionMap, PathGrid grid) {
        int width = grid.getRowCount(-828756874);
        int height = grid.getColumnCount(1677827166);
        int[][] distances = grid.getCostsChecked(-222326576);
        int[][] directions = grid.getCells(172659385);
        int[] queueX = grid.getValuesChecked(-586559227);
        int[] queueY = PathGrid.getTimestampsOf(grid, -1374822839);
        int queueMask = grid.getLastIndexChecked((byte) -53);
        int currentX = startX;
        int currentY = startY;
        int halfWidth = width >> 1;
        int halfHeight = height >> 1;
        int gridMinX = startX - halfWidth;
        int gridMinY = startY - halfHeight;
        // The start marker only needs to be nonzero to keep the start cell out of the queue.
        directions[halfWidth][halfHeight] = -761082901;
        distances[halfWidth][halfHeight] = 0;
        int queueTail = 0;
        int queueHead = 0;
        queueX[queueTail] = currentX;
        queueY[queueTail++] = currentY;

        search:
        while (queueHead != queueTail) {
            currentX = queueX[queueHead];
            currentY = queueY[queueHead];
            queueHead = 1 + queueHead & queueMask;
            int localX = currentX - gridMinX;
            int localY = currentY - gridMinY;
            int mapX = currentX - collisionMap.getBaseX(-1502380992);
            int mapY = currentY - collisionMap.getBaseY((short) 256);
            // Tests each dequeued corner tile with the walker's size, and stores the first hit as
            // the end.
            if (target.testFlagC(size, currentX, currentY, collisionMap, 1974125451)) {
                grid.setOffsetChecked(currentX, currentY, -828195502);
                return true;
            }

            int nextDistance = distances[localX][localY] + 1;
            // West needs both corners of column x - 1 clear, then the interior rows. The loop
            // enqueues only when i reaches size - 1 unblocked.
            if (localX > 0 && 0 == directions[localX - 1][localY] && !collisionMap.hasFlag(mapX - 1, mapY, 1076101390, -1574218925) && !collisionMap.hasFlag(mapX - 1, size + mapY - 1, 286083789, -654819485)) {
                int i = 1;
                while (true) {
                    if (i >= size - 1) {
                        queueX[queueTail] = currentX - 1;
                        queueY[queueTail] = currentY;
                        queueTail = 1 + queueTail & queueMask;
                        directions[localX - 1][localY] = 2;
                        distances[localX - 1][localY] = nextDistance;
                        break;
                    }

                    if (collisionMap.hasFlag(mapX - 1, i + mapY, 1076101438, -1187890523)) {
                        break;
                    }

                    ++i;
                }
            }

            // East checks column x + size. The bound localX < width - size keeps the moved square
            // inside the grid.
            if (localX < width - size && (directions[1 + localX][localY] == 0 && !collisionMap.hasFlag(size + mapX, mapY, 1076101507, -1523628931) && !collisionMap.hasFlag(size + mapX, mapY + size - 1, 613301150, -541846576))) {
                int i = 1;
                while (true) {
                    if (i >= size - 1) {
                        queueX[queueTail] = currentX + 1;
                        queueY[queueTail] = currentY;
                        queueTail = 1 + queueTail & queueMask;
                        directions[localX + 1][localY] = 8;
                        distances[1 + localX][localY] = nextDistance;
                        break;
                    }

                    if (collisionMap.hasFlag(mapX + size, mapY + i, -629367919, -662183643)) {
                        break;
                    }

                    ++i;
                }
            }

            if (localY > 0 && directions[localX][localY - 1] == 0 && !collisionMap.hasFlag(mapX, mapY - 1, 597326187, -1173535782) && !collisionMap.hasFlag(mapX + size - 1, mapY - 1, 1076101507, -1095458120)) {
                int i = 1;
                while (true) {
                    if (i >= size - 1) {
                        queueX[queueTail] = currentX;
                        queueY[queueTail] = currentY - 1;
                        queueTail = queueTail + 1 & queueMask;
                        directions[localX][localY - 1] = 1;
                        distances[localX][localY - 1] = nextDistance;
                        break;
                    }

                    if (collisionMap.hasFlag(i + mapX, mapY - 1, 1749763537, -1990976620)) {
                        break;
                    }

                    ++i;
                }
            }

            if (localY < height - size && 0 == directions[localX][1 + localY] && (!collisionMap.hasFlag(mapX, size + mapY, 1737933537, -573553264) && !collisionMap.hasFlag(mapX + size - 1, mapY + size, 1076101600, -1663944863))) {
                int i = 1;
                while (true) {
                    if (i >= size - 1) {
                        queueX[queueTail] = currentX;
                        queueY[queueTail] = 1 + currentY;
                        queueTail = queueTail + 1 & queueMask;
                        directions[localX][1 + localY] = 4;
                        distances[localX][localY + 1] = nextDistance;
                        break;
                    }

                    if (collisionMap.hasFlag(mapX + i, mapY + size, -1353704895, -1379763873)) {
                        break;
                    }

                    ++i;
                }
            }

            // The -x,-y diagonal checks the corner, then pairs of column and row tiles for i =
            // 1..size-1. Any block drops the move.
            if (localX > 0 && localY > 0 && directions[localX - 1][localY - 1] == 0 && !collisionMap.hasFlag(mapX - 1, mapY - 1, 1076101390, -825828105)) {
                int i = 1;
                while (true) {
                    if (i >= size) {
                        queueX[queueTail] = currentX - 1;
                        queueY[queueTail] = currentY - 1;
                        queueTail = 1 + queueTail & queueMask;
                        directions[localX - 1][localY - 1] = 3;
                        distances[localX - 1][localY - 1] = nextDistance;
                        break;
                    }

                    if (collisionMap.hasFlag(mapX - 1, i + (mapY - 1), 1076101438, -805162707) || collisionMap.hasFlag(mapX - 1 + i, mapY - 1, -1838373649, -2008752781)) {
                        break;
                    }

                    ++i;
                }
            }

            // The +x,-y diagonal checks corner (x+size,y-1), then column x+size and row y-1.
            if (localX < width - size && localY > 0 && 0 == directions[1 + localX][localY - 1] && !collisionMap.hasFlag(size + mapX, mapY - 1, 1076101507, -1093582423)) {
                int i = 1;
                while (true) {
                    if (i >= size) {
                        queueX[queueTail] = currentX + 1;
                        queueY[queueTail] = currentY - 1;
                        queueTail = 1 + queueTail & queueMask;
                        directions[1 + localX][localY - 1] = 9;
                        distances[1 + localX][localY - 1] = nextDistance;
                        break;
                    }

                    if (collisionMap.hasFlag(size + mapX, mapY - 1 + i, 588813147, -1524486084) || collisionMap.hasFlag(i + mapX, mapY - 1, 1076101519, -1225776294)) {
                        break;
                    }

                    ++i;
                }
            }

            if (localX > 0 && localY < height - size && 0 == directions[localX - 1][1 + localY] && !collisionMap.hasFlag(mapX - 1, mapY + size, 1076101432, -1967317468)) {
                int i = 1;
                while (true) {
                    if (i >= size) {
                        queueX[queueTail] = currentX - 1;
                        queueY[queueTail] = 1 + currentY;
                        queueTail = 1 + queueTail & queueMask;
                        directions[localX - 1][localY + 1] = 6;
                        distances[localX - 1][localY + 1] = nextDistance;
                        break;
                    }

                    if (collisionMap.hasFlag(mapX - 1, mapY + i, 1076101438, -973003676) || collisionMap.hasFlag(i + (mapX - 1), mapY + size, 200084274, -1130403121)) {
                        break;
                    }

                    ++i;
                }
            }

            // The +x,+y diagonal is last. A block in row y+size or column x+size moves on to the
            // next queued tile.
            if (localX < width - size && localY < height - size && directions[localX + 1][1 + localY] == 0 && !collisionMap.hasFlag(size + mapX, size + mapY, 1076101600, -1356992536)) {
                for (int i = 1; i < size; ++i) {
                    if (collisionMap.hasFlag(mapX + i, mapY + size, -2037142406, -1526109949) || collisionMap.hasFlag(size + mapX, i + mapY, 1201336921, -567106132)) {
                        continue search;
                    }
                }

                queueX[queueTail] = currentX + 1;
                queueY[queueTail] = 1 + currentY;
                queueTail = 1 + queueTail & queueMask;
                directions[localX + 1][localY + 1] = 12;
                distances[localX + 1][localY + 1] = nextDistance;
            }
        }

        // No tile satisfied the target, so the last dequeued tile is stored and false is returned.
        grid.setOffsetChecked(currentX, currentY, -1603067340);
        return false;
    }

    /**
     * Single-tile flood matching isReachable's checks and move order. It does not reset the grid,
     * so earlier codes count as visited.
     */
    final boolean canReachPoint(int startX, int startY, PathChecker target, CollisionMap2 collisionMap, PathGrid grid) {
        int width = grid.getRowCount(-828756874);
        int height = grid.getColumnCount(-1638268539);
        int[][] distances = grid.getCostsChecked(-1828264619);
        int[][] directions = grid.getCells(466940384);
        int[] queueX = grid.getValuesChecked(863981626);
        int[] queueY = PathGrid.getTimestampsOf(grid, -1374822839);
        int queueMask = grid.getLastIndexChecked((byte) -72);
        int currentX = startX;
        int currentY = startY;
        int halfWidth = width >> 1;
        int halfHeight = height >> 1;
        int gridMinX = startX - halfWidth;
        int gridMinY = startY - halfHeight;
        // The start cell is marked 99 with cost 0, so it is never re-queued and neighbours start
        // at cost 1.
        directions[halfWidth][halfHeight] = 99;
        distances[halfWidth][halfHeight] = 0;
        int queueTail = 0;
        int queueHead = 0;
        queueX[queueTail] = currentX;
        queueY[queueTail++] = currentY;

        while (queueTail != queueHead) {
            currentX = queueX[queueHead];
            currentY = queueY[queueHead];
            queueHead = 1 + queueHead & queueMask;
            int localX = currentX - gridMinX;
            int localY = currentY - gridMinY;
            int mapX = currentX - collisionMap.getBaseX(-1502380992);
            int mapY = currentY - collisionMap.getBaseY((short) 256);
            // The first dequeued tile that passes the size-1 target test is stored and ends the
            // search.
            if (target.testFlagC(1, currentX, currentY, collisionMap, 816603914)) {
                grid.setOffsetChecked(currentX, currentY, 1679359890);
                return true;
            }

            int nextDistance = 1 + distances[localX][localY];
            // The straight moves come first, in the order -x, +x, -y, +y. Each needs an in-grid,
            // unvisited tile with no block reported.
            if (localX > 0 && (0 == directions[localX - 1][localY] && !collisionMap.hasFlag(mapX - 1, mapY, 1076101384, -1567737858))) {
                queueX[queueTail] = currentX - 1;
                queueY[queueTail] = currentY;
                queueTail = queueTail + 1 & queueMask;
                directions[localX - 1][localY] = 2;
                distances[localX - 1][localY] = nextDistance;
            }

            if (localX < width - 1 && (0 == directions[1 + localX][localY] && !collisionMap.hasFlag(mapX + 1, mapY, 1076101504, -618948455))) {
                queueX[queueTail] = 1 + currentX;
                queueY[queueTail] = currentY;
                queueTail = 1 + queueTail & queueMask;
                directions[localX + 1][localY] = 8;
                distances[localX + 1][localY] = nextDistance;
            }

            if (localY > 0 && directions[localX][localY - 1] == 0 && !collisionMap.hasFlag(mapX, mapY - 1, 1076101378, -1631084301)) {
                queueX[queueTail] = currentX;
                queueY[queueTail] = currentY - 1;
                queueTail = 1 + queueTail & queueMask;
                directions[localX][localY - 1] = 1;
                distances[localX][localY - 1] = nextDistance;
            }

            if (localY < height - 1 && directions[localX][localY + 1] == 0 && !collisionMap.hasFlag(mapX, mapY + 1, 1076101408, -1973747731)) {
                queueX[queueTail] = currentX;
                queueY[queueTail] = 1 + currentY;
                queueTail = queueTail + 1 & queueMask;
                directions[localX][localY + 1] = 4;
                distances[localX][1 + localY] = nextDistance;
            }

            // A diagonal needs its own tile and both straight tiles beside it clear, so the walker
            // cannot pass between two blocked corners.
            if (localX > 0 && localY > 0 && 0 == directions[localX - 1][localY - 1] && !collisionMap.hasFlag(mapX - 1, mapY - 1, 1076101390, -896398706) && (!collisionMap.hasFlag(mapX - 1, mapY, 1076101384, -2101607757) && !collisionMap.hasFlag(mapX, mapY - 1, 1076101378, -706114321))) {
                queueX[queueTail] = currentX - 1;
                queueY[queueTail] = currentY - 1;
                queueTail = 1 + queueTail & queueMask;
                directions[localX - 1][localY - 1] = 3;
                distances[localX - 1][localY - 1] = nextDistance;
            }

            if (localX < width - 1 && localY > 0 && directions[localX + 1][localY - 1] == 0 && !collisionMap.hasFlag(mapX + 1, mapY - 1, 1076101507, -925539473) && (!collisionMap.hasFlag(mapX + 1, mapY, 1076101504, -687446719) && !collisionMap.hasFlag(mapX, mapY - 1, 1076101378, -1412860959))) {
                queueX[queueTail] = currentX + 1;
                queueY[queueTail] = currentY - 1;
                queueTail = 1 + queueTail & queueMask;
                directions[localX + 1][localY - 1] = 9;
                distances[localX + 1][localY - 1] = nextDistance;
            }

            if (localX > 0 && localY < height - 1 && directions[localX - 1][localY + 1] == 0 && (!collisionMap.hasFlag(mapX - 1, 1 + mapY, 1076101432, -532010303) && !collisionMap.hasFlag(mapX - 1, mapY, 1076101384, -939729091) && !collisionMap.hasFlag(mapX, mapY + 1, 1076101408, -1412097845))) {
                queueX[queueTail] = currentX - 1;
                queueY[queueTail] = 1 + currentY;
                queueTail = 1 + queueTail & queueMask;
                directions[localX - 1][localY + 1] = 6;
                distances[localX - 1][1 + localY] = nextDistance;
            }

            // +x,+y is the last diagonal tried. It stores 12, which the trace reads as -x and -y.
            if (localX < width - 1 && localY < height - 1 && (0 == directions[1 + localX][1 + localY] && !collisionMap.hasFlag(1 + mapX, mapY + 1, 1076101600, -547286685) && (!collisionMap.hasFlag(1 + mapX, mapY, 1076101504, -1627210723) && !collisionMap.hasFlag(mapX, mapY + 1, 1076101408, -1612360882)))) {
                queueX[queueTail] = 1 + currentX;
                queueY[queueTail] = currentY + 1;
                queueTail = queueTail + 1 & queueMask;
                directions[1 + localX][1 + localY] = 12;
                distances[localX + 1][localY + 1] = nextDistance;
            }
        }

        // A drained queue leaves the last dequeued tile stored and returns false.
        grid.setOffsetChecked(currentX, currentY, 1012592172);
        return false;
    }

    /**
     * The routine behind findPath and the other public instance entries: reset the grid, flood,
     * pick the end tile, trace turn points. The body follows findPathUnchecked, with guards added
     * that throw IllegalStateException when check is 6 or more. Every entry in this class passes a
     * negative byte.
     */
    int findPathCore(int startX, int startY, int size, PathChecker target, CollisionMap2 collisionMap, boolean allowNearest, int[] pathX, int[] pathY, PathGrid grid, byte check) {
        try {
            grid.resetCells(-1736995230);
            int width = grid.getRowCount(-828756874);
            int height = grid.getColumnCount(-1032712055);
            int[][] distances = grid.getCostsChecked(-712697976);
            int[][] directions = grid.getCells(164313319);
            int[] bufferX = grid.getValuesChecked(1893822469);
            int[] bufferY = PathGrid.getTimestampsOf(grid, -1374822839);
            boolean found;
            // Size picks the flood: 1 and 2 have dedicated ones, and any other value goes to
            // reachSized.
            if (1 == size) {
                found = this.reachSingleTile(startX, startY, target, collisionMap, grid, -1536422560);
            } else if (size == 2) {
                // The size-2 branch is guarded before reachDoubleTile is called with the value its
                // own guards accept.
                if (check >= 6) {
                    throw new IllegalStateException();
                }

                found = this.reachDoubleTile(startX, startY, target, collisionMap, grid, 20234057);
            } else {
                found = this.reachSized(startX, startY, size, target, collisionMap, grid, -1526941346);
            }

            int gridMinX = startX - (width >> 1);
            int gridMinY = startY - (height >> 1);
            int endX = grid.getOffsetXChecked((byte) 4);
            int endY = PathGrid.getOffsetYOf(grid, (byte) 14);
            // A miss returns -1 unless allowNearest permits the nearest-tile scan.
            if (!found) {
                if (check >= 6) {
                    throw new IllegalStateException();
                }

                if (!allowNearest) {
                    return -1;
                }

                if (check >= 6) {
                    throw new IllegalStateException();
                }

                int bestDistance = Integer.MAX_VALUE;
                int bestCost = Integer.MAX_VALUE;
                int radius = 10;
                int targetX = 913053231 * target.sizeY;
                int targetY = 1677341167 * target.originY;
                int targetWidth = 193297079 * target.sizeX;
                int targetHeight = 1559074455 * target.originX;
                // The scan covers x and y from 10 below to 10 above targetX and targetY, 441 tiles
                // in all.
                for (int x = targetX - radius; x <= radius + targetX; x++) {
                    if (check >= 6) {
                        throw new IllegalStateException();
                    }

                    for (int y = targetY - radius; y <= targetY + radius; y++) {
                        if (check >= 6) {
                            throw new IllegalStateException();
                        }

                        int localX = x - gridMinX;
                        int localY = y - gridMinY;
                        // The nested ifs test the grid bounds and then the cost below 100 before
                        // the tile is scored.
                        if (localX >= 0) {
                            if (check >= 6) {
                                throw new IllegalStateException();
                            }

                            if (localY >= 0) {
                                if (check >= 6) {
                                    throw new IllegalStateException();
                                }

                                if (localX < width && localY < height) {
                                    if (check >= 6) {
                                        throw new IllegalStateException();
                                    }

                                    if (distances[localX][localY] < 100) {
                                        if (check >= 6) {
                                            throw new IllegalStateException();
                                        }

                                        int gapX = 0;
                                        if (x < targetX) {
                                            gapX = targetX - x;
                                        } else if (x > targetWidth + targetX - 1) {
                                            if (check >= 6) {
                                                throw new IllegalStateException();
                                            }

                                            gapX = x - (targetWidth + targetX - 1);
                                        }

                                        int gapY = 0;
                                        if (y < targetY) {
                                            if (check >= 6) {
                                                throw new IllegalStateException();
                                            }

                                            gapY = targetY - y;
                                        } else if (y > targetHeight + targetY - 1) {
                                            if (check >= 6) {
                                                throw new IllegalStateException();
                                            }

                                            gapY = y - (targetHeight + targetY - 1);
                                        }

                                        int distance = gapX * gapX + gapY * gapY;
                                        // Written as early exits: a larger score skips the tile,
                                        // and an equal score skips it unless its cost is lower.
                                        // The tile kept is the same as with the combined test in
                                        // the other path methods.
                                        if (distance >= bestDistance) {
                                            if (check >= 6) {
                                                throw new IllegalStateException();
                                            }

                                            if (distance != bestDistance) {
                                                continue;
                                            }

                                            if (check >= 6) {
                                                throw new IllegalStateException();
                                            }

                                            if (distances[localX][localY] >= bestCost) {
                                                continue;
                                            }

                                            if (check >= 6) {
                                                throw new IllegalStateException();
                                            }
                                        }

                                        bestDistance = distance;
                                        bestCost = distances[localX][localY];
                                        endX = x;
                                        endY = y;
                                    }
                                }
                            }
                        }
                    }
                }

                if (bestDistance == Integer.MAX_VALUE) {
                    if (check >= 6) {
                        throw new IllegalStateException();
                    }

                    return -1;
                }
            }

            // A chosen end equal to the start gives one entry and a count of 0.
            if (startX == endX && startY == endY) {
                if (check >= 6) {
                    throw new IllegalStateException();
                }

                pathX[0] = endX;
                pathY[0] = endY;
                return 0;
            }

            int steps = 0;
            bufferX[steps] = endX;
            bufferY[steps++] = endY;
            int lastDirection;
            // The first code read belongs to the end tile, and lastDirection starts equal to it so
            // no turn is recorded there.
            int direction = lastDirection = directions[endX - gridMinX][endY - gridMinY];

            while (true) {
                // The start test is split into an x test and a y test. The buffer is copied out
                // only when both match.
                if (startX == endX) {
                    if (check >= 6) {
                        throw new IllegalStateException();
                    }

                    if (endY == startY) {
                        int count = 0;
                        // Reverses the turn buffer into pathX/pathY. The continue keeps copying
                        // while there is room, and a full pathX ends the copy early.
                        while (steps-- > 0) {
                            if (check >= 6) {
                                throw new IllegalStateException();
                            }

                            pathX[count] = bufferX[steps];
                            pathY[count++] = bufferY[steps];
                            if (count < pathX.length) {
                                continue;
                            }

                            if (check >= 6) {
                                throw new IllegalStateException();
                            }
                            break;
                        }

                        return count;
                    }
                }

                // A new code marks a corner, which is saved before the step is taken.
                if (lastDirection != direction) {
                    if (check >= 6) {
                        throw new IllegalStateException();
                    }

                    lastDirection = direction;
                    bufferX[steps] = endX;
                    bufferY[steps++] = endY;
                }

                // The step follows the code's bits: 2 is +x, 8 is -x, 1 is +y and 4 is -y. A
                // diagonal code sets one bit from each pair.
                if ((direction & 2) != 0) {
                    ++endX;
                } else if ((direction & 8) != 0) {
                    if (check >= 6) {
                        throw new IllegalStateException();
                    }

                    --endX;
                }

                if ((direction & 1) != 0) {
                    if (check >= 6) {
                        throw new IllegalStateException();
                    }

                    ++endY;
                } else if ((direction & 4) != 0) {
                    if (check >= 6) {
                        throw new IllegalStateException();
                    }

                    --endY;
                }

                // The next code comes from the tile just entered, so the walk follows the flood's
                // own route back to the start.
                direction = directions[endX - gridMinX][endY - gridMinY];
            }
        } catch (RuntimeException e) {
            // Runtime failures are wrapped with a tag by ErrorHelper and rethrown.
            throw ErrorHelper.wrapException(e, "gp.az(" + ')');
        }
    }

    /**
     * Same grid setup as initBuffers, with failures wrapped by ErrorHelper. The check argument is
     * not used.
     */
    public void initBuffersChecked(int check) {
        try {
            this.buffers = new PathGrid[1];
            TileSize tileSize = TileSize.MEDIUM;
            // One PathGrid sized from TileSize.MEDIUM, scaled by the same multipliers as
            // initBuffers, replaces any earlier grid.
            this.buffers[0] = new PathGrid(1863655475 * tileSize.tileCount, tileSize.pixelSize * 1893069287);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "gp.ak(" + ')');
        }
    }

    /**
     * Releases cached entries through RequestBufferData.release in this order:
     * Bisector.primaryEntry, then the ObjectFactory2.pool entries, then the secondary and tertiary
     * entries.
     */
    public static void flushStaticCaches(byte check) {
        try {
            try {
                // The primary entry is released first, before the pool loop can return early.
                RequestBufferData.release(Bisector.primaryEntry, 1352694741);

                // The pool count is Clock.lastTime scaled by its multiplier. When check is 0 the
                // method returns inside the loop and the later releases are skipped.
                for (int i = 0; i < Clock.lastTime * 1334874899; ++i) {
                    if (check == 0) {
                        return;
                    }

                    RequestBufferData.release(ObjectFactory2.pool[i], 1352694741);
                }

                // All releases share one try, so a failure on any entry also skips every release
                // after it.
                RequestBufferData.release(Bisector.secondaryEntry, 1352694741);
                RequestBufferData.release(Bisector.tertiaryEntry, 1352694741);
            } catch (Exception e) {
                // Failures while releasing are ignored
            }

        } catch (RuntimeException e) {
            // Runtime failures are wrapped and rethrown. Everything else was absorbed by the inner
            // catch.
            throw ErrorHelper.wrapException(e, "gp.aw(" + ')');
        }
    }

    /**
     * Same routine as findPathExact line for line, including the check values passed to the
     * floods. It returns the waypoint count, 0 when the end is the start, or -1 on failure.
     */
    int findPathAlt(int startX, int startY, int size, PathChecker target, CollisionMap2 collisionMap, boolean allowNearest, int[] pathX, int[] pathY, PathGrid grid) {
        grid.resetCells(-1880338058);
        int width = grid.getRowCount(-828756874);
        int height = grid.getColumnCount(481295681);
        int[][] distances = grid.getCostsChecked(-2106043766);
        int[][] directions = grid.getCells(-555436243);
        int[] bufferX = grid.getValuesChecked(-2017213955);
        int[] bufferY = PathGrid.getTimestampsOf(grid, -1374822839);
        // Size decides the flood: 1 and 2 get their own, and any other value uses reachSized.
        boolean found;
        if (1 == size) {
            found = this.reachSingleTile(startX, startY, target, collisionMap, grid, -1102380987);
        } else if (size == 2) {
            found = this.reachDoubleTile(startX, startY, target, collisionMap, grid, 20234057);
        } else {
            found = this.reachSized(startX, startY, size, target, collisionMap, grid, 371376448);
        }

        int gridMinX = startX - (width >> 1);
        int gridMinY = startY - (height >> 1);
        int endX = grid.getOffsetXChecked((byte) 4);
        int endY = PathGrid.getOffsetYOf(grid, (byte) 14);
        // A miss ends with -1 unless allowNearest lets the scan pick the closest reached tile.
        if (!found) {
            if (!allowNearest) {
                return -1;
            }

            int bestDistance = Integer.MAX_VALUE;
            int bestCost = Integer.MAX_VALUE;
            int radius = 10;
            int targetX = 913053231 * target.sizeY;
            int targetY = 1677341167 * target.originY;
            int targetWidth = 193297079 * target.sizeX;
            int targetHeight = 1559074455 * target.originX;
            // The 21-by-21 scan square is centred on (targetX, targetY), so a target wider or
            // taller than 10 tiles is not fully covered on its far side.
            for (int x = targetX - radius; x <= radius + targetX; x++) {
                for (int y = targetY - radius; y <= targetY + radius; y++) {
                    int localX = x - gridMinX;
                    int localY = y - gridMinY;
                    if (localX >= 0 && localY >= 0 && localX < width && localY < height && distances[localX][localY] < 100) {
                        int gapX = 0;
                        if (x < targetX) {
                            gapX = targetX - x;
                        } else if (x > targetWidth + targetX - 1) {
                            gapX = x - (targetWidth + targetX - 1);
                        }

                        int gapY = 0;
                        if (y < targetY) {
                            gapY = targetY - y;
                        } else if (y > targetHeight + targetY - 1) {
                            gapY = y - (targetHeight + targetY - 1);
                        }

                        // Squared gap, then lower cost on ties. The first tile in scan order wins
                        // a full tie, because both tests are strict.
                        int distance = gapX * gapX + gapY * gapY;
                        if (distance < bestDistance || distance == bestDistance && distances[localX][localY] < bestCost) {
                            bestDistance = distance;
                            bestCost = distances[localX][localY];
                            endX = x;
                            endY = y;
                        }
                    }
                }
            }

            if (bestDistance == Integer.MAX_VALUE) {
                return -1;
            }
        }

        // An end on the start yields pathX[0]/pathY[0] set to it and a count of 0.
        if (startX == endX && startY == endY) {
            pathX[0] = endX;
            pathY[0] = endY;
            return 0;
        } else {
            int steps = 0;
            bufferX[steps] = endX;
            bufferY[steps++] = endY;
            int lastDirection;
            int direction = lastDirection = directions[endX - gridMinX][endY - gridMinY];

            // Steps back from the end by the stored codes, saving a tile at each change of code,
            // until the start is reached.
            while (startX != endX || endY != startY) {
                if (lastDirection != direction) {
                    lastDirection = direction;
                    bufferX[steps] = endX;
                    bufferY[steps++] = endY;
                }

                if ((direction & 2) != 0) {
                    ++endX;
                } else if ((direction & 8) != 0) {
                    --endX;
                }

                if ((direction & 1) != 0) {
                    ++endY;
                } else if ((direction & 4) != 0) {
                    --endY;
                }

                direction = directions[endX - gridMinX][endY - gridMinY];
            }

            // Copies the turns in reverse so the route runs from the first turn to the end, cut
            // short when pathX is full.
            int count = 0;
            while (steps-- > 0) {
                pathX[count] = bufferX[steps];
                pathY[count++] = bufferY[steps];
                if (count >= pathX.length) {
                    break;
                }
            }

            return count;
        }
    }
}
