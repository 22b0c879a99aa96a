/*
 * Loads URL data over HTTP or HTTPS for the AsyncUrlLoader request handlers and also holds static
 * drawing and data helpers. Each handler reads the request's protocol and opens a connection:
 * plain for "http", or an HttpsURLConnection for "https", which gets a replacement socket factory
 * when sslVerify is false. It passes the connection to AsyncUrlLoader.readResponse and disconnects
 * it afterwards. Any other scheme, or an IOException, stamps request.revision from
 * UrlDataLoader.sharedRevision instead of failing. drawSprite, drawLobbyScreen and verifyChecksum
 * work on shared static game and UI state rather than on the connector's fields.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

/**
 * Connection-opening subclass of AsyncUrlLoader; its only instance state is the sslVerify choice,
 * fixed at construction, so every request it handles uses the same certificate policy.
 */
public class HttpConnector extends AsyncUrlLoader {

	/**
	 * 512 * 1024 = 524288 bytes.
	 */
	public static final int MAX_BYTES = 512 * 1024;

	public static final int FLAG_CODE = 33;

	static final int BUFFER_SIZE = 16;

	/**
	 * When false, every HTTPS connection opened here gets the socket factory from
	 * SslFactories.socketFactory instead of the connection's default one; when true the platform
	 * default is left in place.
	 */
	final boolean sslVerify;

  public HttpConnector(boolean sslVerify, int maxConcurrent) {
    // The concurrency limit is owned by AsyncUrlLoader; this class only adds the connection
    // policy.
    super(maxConcurrent);
    this.sslVerify = sslVerify;
  }

  @Override
  void handleFirstPhase(UrlDataLoader request) throws IOException {
    URLConnection connection = null;
    try {
      // The scheme decides both the connection type and whether any network work happens at all;
      // only the exact strings "http" and "https" are handled.
      String scheme = request.url.getProtocol();
      if (scheme.equals("http")) {
        connection = openHttpConnection(request, -2015769591);
      } else if (scheme.equals("https")) {
        connection = openSecureConnectionChecked(request, (byte) 24);
      } else {
        // No connection is opened for other schemes, so the finally block sees a null connection
        // and has nothing to release.
        request.revision = UrlDataLoader.sharedRevision * 461180733;
        return;
      }
      // The reader gets this connector as well as the connection and request, so it can reach
      // connector state such as sslVerify-configured settings while it works.
      AsyncUrlLoader.readResponse(this, connection, request, (short) -21610);
    } catch (IOException e) {
      // An I/O failure is absorbed here rather than thrown; the request gets the same revision
      // stamp as an unsupported scheme, so callers see both cases the same way.
      request.revision = 461180733 * UrlDataLoader.sharedRevision;
    } finally {
      // HttpsURLConnection extends HttpURLConnection, so this disconnect covers both schemes; the
      // instanceof test is also false for null.
      if (connection != null && connection instanceof HttpURLConnection) {
        ((HttpURLConnection) connection).disconnect();
      }
    }
  }

  /**
   * Creates and configures a plain connection without contacting the server; URL.openConnection
   * only builds the connection object, and the exchange starts later when the connection is read.
   * IOException passes through unchanged, while any RuntimeException is wrapped by
   * ErrorHelper.wrapException with a label naming this method.
   */
  URLConnection openHttpConnection(UrlDataLoader request, int check) throws IOException {
    try {
    	URLConnection conn = request.url.openConnection();
    	// Configuration is applied before the connection is returned, so it is in place before
    	// readResponse starts the exchange.
    	configureConnection(conn, 958190300);
    	return conn;
    } catch (RuntimeException e) {
    	throw ErrorHelper.wrapException(e,"dp.bm(" + ')');
    }
  }

  /**
   * Same steps as openHttpConnection, but a RuntimeException propagates as is instead of being
   * wrapped.
   */
  URLConnection openPlainConnection(UrlDataLoader request) throws IOException {
    URLConnection conn = request.url.openConnection();
    configureConnection(conn, 958190300);
    return conn;
  }

  @Override
  void handleThirdPhase(UrlDataLoader request) throws IOException {
    URLConnection connection = null;
    try {
      String scheme = request.url.getProtocol();
      if (scheme.equals("http")) {
        connection = openHttpConnection(request, 497455552);
      } else if (scheme.equals("https")) {
        connection = openSecureConnectionChecked(request, (byte) -21);
      } else {
        // Unsupported scheme: the revision is stamped and no connection exists to close.
        request.revision = UrlDataLoader.sharedRevision * 461180733;
        return;
      }
      AsyncUrlLoader.readResponse(this, connection, request, (short) -19016);
    } catch (IOException e) {
      // Read failures are converted into the revision stamp instead of being rethrown.
      request.revision = 461180733 * UrlDataLoader.sharedRevision;
    } finally {
      // Runs on every path, including the early return above, and only acts on a connection that
      // was actually opened.
      if (connection != null && connection instanceof HttpURLConnection) {
        ((HttpURLConnection) connection).disconnect();
      }
    }
  }

  /**
   * Precondition: the URL must use https, because a connection of any other type fails the
   * HttpsURLConnection cast with a ClassCastException.
   */
  URLConnection openSecureConnection(UrlDataLoader request) throws IOException {
    HttpsURLConnection conn = (HttpsURLConnection) request.url.openConnection();
    if (!sslVerify) {
      // The factory is installed before configureConnection and before any exchange, which is when
      // a socket factory must be in place to take effect.
      conn.setSSLSocketFactory(SslFactories.socketFactory(1364828805));
    }
    configureConnection(conn, 958190300);
    return conn;
  }

  @Override
  void handleSecondPhase(UrlDataLoader request) throws IOException {
    URLConnection connection = null;
    try {
      String scheme = request.url.getProtocol();
      if (scheme.equals("http")) {
        connection = openHttpConnection(request, -1477108722);
      } else if (scheme.equals("https")) {
        // Both https branches go through the checked opener, so a RuntimeException raised while
        // opening is wrapped with this opener's label.
        connection = openSecureConnectionChecked(request, (byte) 79);
      } else {
        request.revision = UrlDataLoader.sharedRevision * 461180733;
        return;
      }
      // If this throws anything other than IOException, it leaves the method after the finally
      // block has disconnected the connection.
      AsyncUrlLoader.readResponse(this, connection, request, (short) -16071);
    } catch (IOException e) {
      request.revision = 461180733 * UrlDataLoader.sharedRevision;
    } finally {
      if (connection != null && connection instanceof HttpURLConnection) {
        ((HttpURLConnection) connection).disconnect();
      }
    }
  }

  /**
   * Opens an HTTPS connection like openSecureConnection, but any RuntimeException, including the
   * ClassCastException from a non-https URL, is wrapped with a label naming this method.
   */
  URLConnection openSecureConnectionChecked(UrlDataLoader request, byte check) throws IOException {
    try {
		HttpsURLConnection conn = (HttpsURLConnection) request.url.openConnection();
		if (sslVerify == false) {
		  // Only reached when verification is off; a check of exactly 100 throws instead of
		  // installing the factory. The callers shown pass 24, -21, 79 and -116, so they reach the
		  // factory step.
		  if (check == 100) {
		    // This IllegalStateException is itself caught by the catch below and wrapped, so the
		    // caller sees the wrapped form.
		    throw new IllegalStateException();
		  }
		  conn.setSSLSocketFactory(SslFactories.socketFactory(1364828805));
		}
		configureConnection(conn, 958190300);
		return conn;
	} catch (RuntimeException e) {
		throw ErrorHelper.wrapException(e, "dp.bd(" + ')');
	}
  }

  /**
   * Same steps as openSecureConnection: cast, optional factory when sslVerify is false, then
   * shared configuration.
   */
  URLConnection openSslConnection(UrlDataLoader request) throws IOException {
    HttpsURLConnection conn = (HttpsURLConnection) request.url.openConnection();
    if (!sslVerify) {
      conn.setSSLSocketFactory(SslFactories.socketFactory(1364828805));
    }
    configureConnection(conn, 958190300);
    return conn;
  }

  /**
   * Static entry point that opens and configures a connection for a request through the given
   * connector's configuration.
   */
  public static URLConnection openConnection(HttpConnector loader, UrlDataLoader request) throws IOException {
	    if (loader == null) {
	      return loader.openConnectionUnchecked(request);
	    }
	    // No scheme check is made here, so the connection type is whatever URL.openConnection
	    // returns for the request's protocol, and it is not cast to HTTPS.
	    URLConnection conn = request.url.openConnection();
	    loader.configureConnection(conn, 958190300);
	    return conn;
  }

  /**
   * Resets a Position and then applies optional offsets read from a buffer. X and Z come from
   * cycle and yaw converted by Coordinate.toLocalUnits, Y and the angle are set to 0, and a flag
   * byte read next decides whether four offset operands follow.
   */
  public static void drawSprite(ByteBuffer waveNode, Position position, int cycle, int yaw, int check) {
		try {
			// X and Z are set together from the two converted inputs before Y and the angle are
			// reset, so the position is fully reset before any offset is added.
			position.setXZTo(Coordinate.toLocalUnits(cycle,(byte) -60),
					Coordinate.toLocalUnits(yaw,(byte) 21), (byte) -77);
			position.setY(0, 1213602450);
			position.setAngleClamped(0, (byte) -28);
			// The flag byte is always consumed, even when it is zero, so the buffer's read
			// position moves by at least one byte on every call.
			byte flags = waveNode.readByteRaw(-2011094074);
			// With a zero flag byte no operands are read and the position keeps its reset values;
			// the throw below only fires when check is at least -1531080248.
			if (flags == 0) {
				if (check >= -1531080248) {
					throw new IllegalStateException();
				}
			} else {
				// Each of the four operands is read with a different bit position of the same flag
				// byte (0, 2, 4 and 6), so one byte controls all four reads. They are read in that
				// order, left to right, and applied at once through Position.offsetAll.
				Position.offsetAll(
						position,
						IntTableData.readOperandByBits(waveNode,flags, 0,(byte) 65),
						IntTableData.readOperandByBits(waveNode,flags, 2,(byte) 44),
						IntTableData.readOperandByBits(waveNode,flags, 4,(byte) 42),
						IntTableData.readOperandByBits(waveNode,flags, 6,(byte) 123), 1795257902);
			}
			// Reached on both the zero-flag and the offset path; the catch below only wraps
			// RuntimeExceptions raised by the helpers.
			return;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e,"dp.ak(" + ')');
		}
	}

  @Override
  void processRequest(UrlDataLoader request, byte check) throws IOException {
    try {
		URLConnection connection = null;
		// Set only in the IOException handler so the code after the try can run the failure
		// cleanup and return early.
		boolean ioFailed = false;

		try {
		  try {
		    String scheme = request.url.getProtocol();
		    if (scheme.equals("http")) {
		      // Any check of 1 or more aborts before a connection exists; the exception reaches
		      // the outer catch and is wrapped with this method's label.
		      if(check >= 1) {
		        throw new IllegalStateException();
		      }
		      connection = openHttpConnection(request, -1508494889);
		    } else if (scheme.equals("https")) {
		      if(check >= 1) {
		        throw new IllegalStateException();
		      }
		      connection = openSecureConnectionChecked(request, (byte) -116);
		    } else {
		      request.revision = UrlDataLoader.sharedRevision * 461180733;
		      // Returning here skips both disconnect blocks below, which is correct only because
		      // no connection was opened for other schemes.
		      return;
		    }
		    // Reading is the step most likely to fail after a connection exists, which is why both
		    // cleanup paths test for a non-null connection.
		    AsyncUrlLoader.readResponse(this, connection, request, (short) -12956);
		  } catch (IOException e) {
		    // The IOException is swallowed and recorded both in the revision stamp and in
		    // ioFailed.
		    request.revision = 461180733 * UrlDataLoader.sharedRevision;
		    ioFailed = true;
		  }
		} catch (Throwable e) {
		  if (connection != null) {
		    if(check >= 1) {
		      // With check of 1 or more this returns silently, dropping the pending throwable and
		      // leaving the connection open.
		      return;
		    }
		    if (connection instanceof HttpURLConnection) {
		      if(check >= 1) {
		        throw new IllegalStateException();
		      }
		      ((HttpURLConnection) connection).disconnect();
		    }
		  }
		  // Rethrows the original throwable after cleanup; a RuntimeException is then wrapped by
		  // the outermost catch, while an Error passes through unchanged.
		  throw e;
		}
		// The connection is released on both the failed and the completed path.
		if (ioFailed) {
		  // A failed read may still have a connection, since the IOException can come from
		  // readResponse after opening succeeded.
		  if (connection != null) {
		    if(check >= 1) {
		      throw new IllegalStateException();
		    }
		    if (connection instanceof HttpURLConnection) {
		      ((HttpURLConnection) connection).disconnect();
		    }
		  }
		  // Returning here keeps the success-path disconnect below from running a second time.
		  return;
		}
		// Success path: the connection is released after readResponse finishes, unless check is 1
		// or more.
		if (connection != null && connection instanceof HttpURLConnection) {
		  if(check >= 1) {
		    return;
		  }
		  ((HttpURLConnection) connection).disconnect();
		}
	} catch (RuntimeException e) {
		throw ErrorHelper.wrapException(e, "dp.ae(" + ')');
	}
  }

  /**
   * Draws one frame of either the entry-list lobby or the login screens, reading almost everything
   * from static state. It binds the three fonts, recomputes the panel's horizontal placement from
   * the canvas width, then draws the lobby grid and returns if Constants.lobbyVisible is set.
   * Otherwise it draws the screen picked by client.gameState and Constants.screenState. A check of
   * -776631127 makes it return early at many points, leaving the frame partly drawn.
   */
  static void drawLobbyScreen(Cache3 smallFont, Cache3 mediumFont, Cache3 largeFont, int check) {
	    // Fonts are bound before any drawing so helpers reached through the client draw with the
	    // same font set as this method.
	    client.bindRenderers(smallFont, mediumFont, largeFont);
	    // Centres a 765-pixel-wide panel: (width - 765) / 2 is taken from Applet.canvasWidth *
	    // 1505978507. For example, a product of 1005 gives an offset of 120, and a product of
	    // exactly 765 gives 0.
	    Constants.panelX = ((Applet.canvasWidth * 1505978507) - 765) / 2 * 1332414199;
	    // centre and BitBuffer.bitCursor are derived from panelX in sequence, so this order must
	    // be kept: each value is computed from the one before it.
	    Constants.centre = (Constants.panelX * -1239744751) - 999389370;
	    BitBuffer.bitCursor = 355797204 + (1655274223 * Constants.centre);

	    // The lobby branch always ends with a return, so the login drawing below only runs when
	    // lobbyVisible is false.
	    if (Constants.lobbyVisible == true) {
	      if (check == -776631127) {
	        return;
	      }
	      // Sprites are loaded lazily once and cached in static fields. If the archive has no
	      // "sl_back" entry the field stays null, the grid is skipped, and the lookup is tried
	      // again on the next frame.
	      if (null == Timer.backgroundSprites) {
	        Archive3 archive = MapRegion3.spriteArchive;
	        Bitmap[] backgroundSprites;
	        if (!archive.containsFile("sl_back", "", (byte) -57)) {
	          backgroundSprites = null;
	        } else {
	          int groupId = archive.getGroupId("sl_back", (byte) 1);
	          // The file id comes from the group's entry for the empty name "", looked up inside
	          // the "sl_back" group.
	          backgroundSprites = FrameFormat.decodeFrames(archive, groupId, archive.getFileId(groupId, "", -1020179395), -291365873);
	        }
	        Timer.backgroundSprites = backgroundSprites;
	      }
	      if(SpotAnimation.flagSprites == null) {
	        // Each sprite set is fetched only while its field is null, so a failed lookup is
	        // simply repeated on later frames.
	        SpotAnimation.flagSprites = AuthScheme.findEntries(MapRegion3.spriteArchive, "sl_flags", "", (byte) -32);
	      }
	      if (ScaleMode.arrowSprites == null) {
	        if (check == -776631127) {
	          return;
	        }
	        ScaleMode.arrowSprites = AuthScheme.findEntries(MapRegion3.spriteArchive, "sl_arrows", "", (byte) -51);
	      }
	      if (Mode2.starSprites == null) {
	        Mode2.starSprites = AuthScheme.findEntries(MapRegion3.spriteArchive, "sl_stars", "", (byte) -9);
	      }
	      if (SceneState.leftArrowSprite == null) {
	        SceneState.leftArrowSprite = ReachabilityMap.loadSprite(MapRegion3.spriteArchive, "leftarrow", "", (byte) 58);
	      }
	      if (null == ComponentLayout.rightArrowSprite) {
	        ComponentLayout.rightArrowSprite = ReachabilityMap.loadSprite(MapRegion3.spriteArchive, "rightarrow", "", (byte) -6);
	      }
	      // Body fill is 765 by 480 starting 23 pixels down, under a header whose two gradients
	      // are 125 and 640 wide, covering the full 765.
	      Draw2D.fillRect(-754214201 * Constants.panelX, 23, 765, 480, 0);
	      Draw2D.fillGradient(-754214201 * Constants.panelX, 0, 125, 23, 12425273, 9135624);
	      Draw2D.fillGradient((-754214201 * Constants.panelX) + 125, 0, 640, 23, 5197647, 2697513);
	      // The title is centred at x + 62, about the middle of the 125-pixel left header section.
	      smallFont.drawText(SoundTable.LOBBY_TITLE, (-754214201 * Constants.panelX) + 62, 15, 0, -1);
	      if (null != Mode2.starSprites) {
	        if (check == -776631127) {
	          return;
	        }
	        // Two legend rows, at y 1 and y 12, each pair a star sprite at x + 140 with a text
	        // label 12 pixels to its right.
	        Mode2.starSprites[1].drawOpaqueClipped(140 + (-754214201 * Constants.panelX), 1);
	        TextMeasurer.drawString(mediumFont, SoundTable.LOBBY_LEGEND_TOP, 152 + (-754214201 * Constants.panelX), 10, 16777215, -1);
	        Mode2.starSprites[0].drawOpaqueClipped(140 + (-754214201 * Constants.panelX), 12);
	        TextMeasurer.drawString(mediumFont, SoundTable.LOBBY_LEGEND_BOTTOM, 152 + (-754214201 * Constants.panelX), 21, 16777215, -1);
	      }

	      // Four sortable columns sit at x + 280, 390, 500 and 610. For each column k, its first
	      // arrow uses sprite 2 when LoaderEntry.keys[0] is k and values[0] is 0, otherwise sprite
	      // 0. Its second arrow, 15 pixels right, uses sprite 3 when keys[0] is k and values[0] is
	      // 1, otherwise sprite 1. So at most one arrow across all columns shows an alternate
	      // sprite.
	      if (null != ScaleMode.arrowSprites) {
	        int starX4, starX2, starX1, starX3;
	        starX4 = 280 + (Constants.panelX * -754214201);
	        if (0 == LoaderEntry.keys[0]) {
	          if (check == -776631127) {
	            return;
	          }
	          if (LoaderEntry.values[0] == 0) {
	            ScaleMode.arrowSprites[2].drawOpaqueClipped(starX4, 4);
	          } else {
	            ScaleMode.arrowSprites[0].drawOpaqueClipped(starX4, 4);
	          }
	        } else {
	          ScaleMode.arrowSprites[0].drawOpaqueClipped(starX4, 4);
	        }
	        if (LoaderEntry.keys[0] == 0 && 1 == LoaderEntry.values[0]) {
	          ScaleMode.arrowSprites[3].drawOpaqueClipped(starX4 + 15, 4);
	        } else {
	          ScaleMode.arrowSprites[1].drawOpaqueClipped(starX4 + 15, 4);
	        }
	        // Labels start 32 pixels right of each column's first arrow, leaving room for both
	        // 15-pixel-spaced arrows.
	        TextMeasurer.drawString(smallFont, SoundTable.SORT_LABEL_FIRST, starX4 + 32, 17, 16777215, -1);

	        starX2 = 390 + (Constants.panelX * -754214201);
	        if (1 == LoaderEntry.keys[0] && 0 == LoaderEntry.values[0]) {
	          ScaleMode.arrowSprites[2].drawOpaqueClipped(starX2, 4);
	        } else {
	          ScaleMode.arrowSprites[0].drawOpaqueClipped(starX2, 4);
	        }
	        if (LoaderEntry.keys[0] == 1 && 1 == LoaderEntry.values[0]) {
	          ScaleMode.arrowSprites[3].drawOpaqueClipped(starX2 + 15, 4);
	        } else {
	          ScaleMode.arrowSprites[1].drawOpaqueClipped(starX2 + 15, 4);
	        }
	        TextMeasurer.drawString(smallFont, SoundTable.SORT_LABEL_SECOND, starX2 + 32, 17, 16777215, -1);

	        starX1 = 500 + (Constants.panelX * -754214201);
	        if (2 == LoaderEntry.keys[0]) {
	          if (check == -776631127) {
	            return;
	          }
	          if (LoaderEntry.values[0] == 0) {
	            ScaleMode.arrowSprites[2].drawOpaqueClipped(starX1, 4);
	          } else {
	            ScaleMode.arrowSprites[0].drawOpaqueClipped(starX1, 4);
	          }
	        } else {
	          ScaleMode.arrowSprites[0].drawOpaqueClipped(starX1, 4);
	        }
	        if (LoaderEntry.keys[0] == 2 && 1 == LoaderEntry.values[0]) {
	          ScaleMode.arrowSprites[3].drawOpaqueClipped(starX1 + 15, 4);
	        } else {
	          ScaleMode.arrowSprites[1].drawOpaqueClipped(starX1 + 15, 4);
	        }
	        TextMeasurer.drawString(smallFont, SoundTable.SORT_LABEL_THIRD, starX1 + 32, 17, 16777215, -1);

	        starX3 = 610 + (Constants.panelX * -754214201);
	        if (LoaderEntry.keys[0] == 3 && LoaderEntry.values[0] == 0) {
	          ScaleMode.arrowSprites[2].drawOpaqueClipped(starX3, 4);
	        } else {
	          ScaleMode.arrowSprites[0].drawOpaqueClipped(starX3, 4);
	        }
	        if (3 == LoaderEntry.keys[0] && 1 == LoaderEntry.values[0]) {
	          ScaleMode.arrowSprites[3].drawOpaqueClipped(starX3 + 15, 4);
	        } else {
	          ScaleMode.arrowSprites[1].drawOpaqueClipped(starX3 + 15, 4);
	        }
	        TextMeasurer.drawString(smallFont, SoundTable.SORT_LABEL_FOURTH, starX3 + 32, 17, 16777215, -1);
	      }
	      // The cancel area is a 50 by 16 box at panel x + 708, and its label is centred 25 pixels
	      // in.
	      Draw2D.fillRect(708 + (Constants.panelX * -754214201), 4, 50, 16, 0);
	      mediumFont.drawText(SoundTable.CANCEL_BUTTON, 708 + (-754214201 * Constants.panelX) + 25, 16, 16777215, -1);
	      // Reset before the grid pass; it is only overwritten when an interactable cell under the
	      // mouse is found, so a stale hover cannot carry into this frame.
	      Constants.hoverIndex = -2130668241;
	      if (null != Timer.backgroundSprites) {
	        int cellW = 88;
	        int cellH = 19;
	        // Starts from the largest grid that fits: 765 / 89 - 1 = 7 columns and 480 / 20 = 24
	        // rows of 88 by 19 cells with 1-pixel gaps.
	        int gridCols = 765 / (cellW + 1) - 1;
	        int gridRows = 480 / (cellH + 1);
	        int colAttempt;
	        int rowAttempt;
	        // Shrinks the grid until another removed column or row would drop capacity below the
	        // entry count N. Traced for N = 30: (7 columns, 24 rows), (6, 22), (5, 20), (4, 18),
	        // (3, 16), then (2, 15), where 15 * 1 and 2 * 14 both fall below 30, so it stops at 30
	        // cells.
	        do {
	          rowAttempt = gridRows;
	          colAttempt = gridCols;
	          if (gridRows * (gridCols - 1) >= 1178109413 * LoaderEntry.entryCount) {
	            gridCols--;
	          }
	          if (gridCols * (gridRows - 1) >= 1178109413 * LoaderEntry.entryCount) {
	            if (check == -776631127) {
	              return;
	            }
	            gridRows--;
	          }
	          // Rows are tested twice per pass, so in each pass rows can drop by two while columns
	          // drop by one.
	          if (gridCols * (gridRows - 1) >= 1178109413 * LoaderEntry.entryCount) {
	            gridRows--;
	          }
	        } while (rowAttempt != gridRows || colAttempt != gridCols);

	        // Gaps are capped at 5 pixels. For 2 by 15: (765 - 176) / 3 = 196 becomes 5, and (480
	        // - 285) / 16 = 12 becomes 5.
	        int colSpacing = (765 - cellW * gridCols) / (gridCols + 1);
	        if (colSpacing > 5) {
	          colSpacing = 5;
	        }
	        int rowSpacing = (480 - cellH * gridRows) / (gridRows + 1);
	        if (rowSpacing > 5) {
	          rowSpacing = 5;
	        }
	        // Centres the grid: for 2 by 15 this gives offsetX = (765 - 176 - 5) / 2 = 292 and
	        // offsetY = (480 - 285 - 70) / 2 = 62.
	        int offsetX = (765 - cellW * gridCols - colSpacing * (gridCols - 1)) / 2;
	        int offsetY = (480 - cellH * gridRows - rowSpacing * (gridRows - 1)) / 2;

	        // The number of columns beyond the visible ones is ceil(N / rows) - cols. For N = 30
	        // and 15 rows, (30 + 14) / 15 - 2 = 0, so nothing scrolls.
	        Constants.scrollLimit = 259351975 * (((LoaderEntry.entryCount * 1178109413 + gridRows - 1) / gridRows - gridCols));
	        // Arrows only show when there is somewhere to scroll: left when the position is above
	        // 0, right when it is below the limit. They are vertically centred on the canvas.
	        if (SceneState.leftArrowSprite != null && Constants.scrollPos * -2037054637 > 0) {
	          SceneState.leftArrowSprite.drawOpaqueClipped(8, 2096610047 * Applet.canvasHeight / 2 - SceneState.leftArrowSprite.height / 2);
	        }
	        if (null != ComponentLayout.rightArrowSprite && -2037054637 * Constants.scrollPos < -1908084201 * Constants.scrollLimit) {
	          ComponentLayout.rightArrowSprite.drawOpaqueClipped(1505978507 * Applet.canvasWidth - ComponentLayout.rightArrowSprite.width - 8, 2096610047 * Applet.canvasHeight / 2 - ComponentLayout.rightArrowSprite.height / 2);
	        }
	        // Cells are laid out column by column. rowCursor is the entry index, starting at rows
	        // * scrollPos, the first entry of the first visible column. colCursor counts columns
	        // so the loop stops once a column past the visible ones would start.
	        int startY = 23 + offsetY;
	        int startX = offsetX + (-754214201 * Constants.panelX);
	        int col = 0;
	        int colCursor = -2037054637 * Constants.scrollPos;
	        int rowCursor = gridRows * (-2037054637 * Constants.scrollPos);
	        boolean hoverFound = false;
	        while (rowCursor < 1178109413 * LoaderEntry.entryCount) {
	          if (check == -776631127) {
	            return;
	          }
	          if (colCursor - -2037054637 * Constants.scrollPos >= gridCols) {
	            break;
	          }
	          // rowCursor stays below the entry count because of the loop condition, so this index
	          // is within the count the loop tests.
	          LoaderEntry entry = IntHashTable.cachedEntries[rowCursor];
	          boolean interactable = true;
	          // A population of -1 shows the disabled text and one above 1980 shows the over-limit
	          // text; both make the cell non-interactable, so it cannot become the hover target.
	          String levelText = Integer.toString(2045182223 * entry.population);
	          if (-1 == 2045182223 * entry.population) {
	            levelText = SoundTable.ENTRY_DISABLED_TEXT;
	            interactable = false;
	          } else if (2045182223 * entry.population > 1980) {
	            levelText = SoundTable.ENTRY_OVER_LIMIT_TEXT;
	            interactable = false;
	          }
	          TileUtil tile = null;
	          int badgeColour = 0;
	          // The first matching predicate picks the tile family, and isResizable(2048) picks
	          // its highlighted variant. Only the TYPE_C family also changes the id's colour,
	          // through badgeColour.
	          if (LoaderEntry.hasFlagA(entry, -1407626265)) {
	            if (entry.isResizable((short) 2048)) {
	              if (check == -776631127) {
	                return;
	              }
	              tile = TileUtil.TYPE_A_HIGHLIGHT;
	            } else {
	              tile = TileUtil.TYPE_A;
	            }
	          } else if (entry.isTypeB(96068156)) {
	            if (entry.isResizable((short) 2048)) {
	              if (check == -776631127) {
	                return;
	              }
	              tile = TileUtil.TYPE_B_HIGHLIGHT;
	            } else {
	              tile = TileUtil.TYPE_B;
	            }
	          } else if (entry.isTypeC(2000042525)) {
	            badgeColour = 0xFF0000;
	            tile = entry.isResizable((short) 2048) ? TileUtil.TYPE_C_HIGHLIGHT : TileUtil.TYPE_C;
	          } else if (entry.hasStyleD((byte) 10)) {
	            tile = entry.isResizable((short) 2048) ? TileUtil.TYPE_D_HIGHLIGHT : TileUtil.TYPE_D;
	          } else if (entry.isTypeD(1785888637)) {
	            tile = entry.isResizable((short) 2048) ? TileUtil.TYPE_E_HIGHLIGHT : TileUtil.TYPE_E;
	          } else if (LoaderEntry.hasFlagB(entry, (byte) -84)) {
	            if (entry.isResizable((short) 2048)) {
	              if (check == -776631127) {
	                return;
	              }
	              tile = TileUtil.TYPE_F_HIGHLIGHT;
	            } else {
	              tile = TileUtil.TYPE_F;
	            }
	          } else if (entry.isTypeE((byte) 15)) {
	            tile = entry.isResizable((short) 2048) ? TileUtil.TYPE_G_HIGHLIGHT : TileUtil.TYPE_G;
	          }
	          if (null != tile) {
	            if (check == -776631127) {
	              return;
	            }
	            // A tile whose index lies outside the loaded background sprites falls back to
	            // TYPE_H, the same fallback used when no predicate matched, so the sprite lookups
	            // below stay in bounds.
	            if (1787878589 * tile.index >= Timer.backgroundSprites.length) {
	              tile = entry.isResizable((short) 2048) ? TileUtil.TYPE_H_HIGHLIGHT : TileUtil.TYPE_H;
	            }
	          } else {
	            tile = entry.isResizable((short) 2048) ? TileUtil.TYPE_H_HIGHLIGHT : TileUtil.TYPE_H;
	          }

	          // Hit test on the half-open box [startX, startX + 88) by [startY, startY + 19).
	          // Cells do not overlap, so at most one cell per frame records hoverIndex.
	          if (MouseInput.x * -1655706797 >= startX) {
	            if (check == -776631127) {
	              return;
	            }
	            if (239763703 * MouseInput.y >= startY && MouseInput.x * -1655706797 < startX + cellW && 239763703 * MouseInput.y < startY + cellH) {
	              if (interactable) {
	                Constants.hoverIndex = rowCursor * 2130668241;
	                // Only the hovered interactable cell is drawn with the extra arguments 128 and
	                // 16777215; every other cell uses the plain draw.
	                Timer.backgroundSprites[1787878589 * tile.index].draw(startX, startY, 128, 16777215);
	                hoverFound = true;
	              } else {
	                Timer.backgroundSprites[1787878589 * tile.index].draw(startX, startY);
	              }
	            } else {
	              Timer.backgroundSprites[1787878589 * tile.index].draw(startX, startY);
	            }
	          } else {
	            Timer.backgroundSprites[1787878589 * tile.index].draw(startX, startY);
	          }

	          if (SpotAnimation.flagSprites != null) {
	            // Resizable entries use the second half of the flag sprite array, and the entry's
	            // location is the offset within that half.
	            SpotAnimation.flagSprites[(entry.isResizable((short) 2048) ? SpotAnimation.flagSprites.length / 2 : 0) + -1164818561 * entry.location].drawAt(startX + 29, startY);
	          }

	          // The id is centred at x + 15 and the level text at x + 60, both on a baseline cellH
	          // / 2 + 5 = 14 pixels below the cell top.
	          smallFont.drawText(Integer.toString(-407267201 * entry.id), startX + 15, cellH / 2 + startY + 5, badgeColour, -1);
	          mediumFont.drawText(levelText, 60 + startX, startY + cellH / 2 + 5, 268435455, -1);
	          startY += cellH + rowSpacing;
	          col++;
	          // After gridRows cells the cursor wraps to the top of the next column, moved right
	          // by cellW + colSpacing.
	          if (col >= gridRows) {
	            startY = 23 + offsetY;
	            startX += cellW + colSpacing;
	            col = 0;
	            colCursor++;
	          }
	          rowCursor++;
	        }
	        // The tooltip is sized from the hovered entry's activity text: width is text width + 6
	        // and height is lineHeight + 8. It sits 25 pixels below the mouse and flips to 25
	        // pixels above when it would pass y = 480.
	        if (hoverFound) {
	          if (check == -776631127) {
	            return;
	          }
	          int tooltipWidth = mediumFont.stringWidth(IntHashTable.cachedEntries[1106980401 * Constants.hoverIndex].activity) + 6;
	          int tooltipHeight = 8 + mediumFont.lineHeight;
	          int mouseYTooltip = 25 + 239763703 * MouseInput.y;
	          if (mouseYTooltip + tooltipHeight > 480) {
	            if (check == -776631127) {
	              return;
	            }
	            mouseYTooltip = 239763703 * MouseInput.y - 25 - tooltipHeight;
	          }

	          // The box is centred horizontally on the mouse, with the outline drawn over the fill
	          // at the same rectangle.
	          Draw2D.fillRect(-1655706797 * MouseInput.x - tooltipWidth / 2, mouseYTooltip, tooltipWidth, tooltipHeight, 16777120);
	          Draw2D.drawRect(-1655706797 * MouseInput.x - tooltipWidth / 2, mouseYTooltip, tooltipWidth, tooltipHeight, 0);
	          mediumFont.drawText(IntHashTable.cachedEntries[1106980401 * Constants.hoverIndex].activity, -1655706797 * MouseInput.x, 4 + (mediumFont.lineHeight + mouseYTooltip), 0, -1);
	        }
	      }
	      return;
	    }
	    // The login backdrop is two background halves at panel x and x + 382, with the logo
	    // centred on x + 382.
	    FlagsCodec.leftBackground.draw(-754214201 * Constants.panelX, 0);
	    WidgetB.background.draw(-754214201 * Constants.panelX + 382, 0);
	    ScaleMode.logoSprite.drawOpaqueClipped(-754214201 * Constants.panelX + 382 - ScaleMode.logoSprite.width / 2, 18);

	    int y = 20;
	    int x;
	    // States 0 and 5 show the loading bar. The outline is 304 by 34 around a 302 by 32 border,
	    // and the 300-pixel track is split between a filled part of width progress and a black
	    // remainder. For example, progress 150 splits it 150 and 150.
	    if (-2109904285 * client.gameState == 0 || 5 == -2109904285 * client.gameState) {
	      x = 180;
	      smallFont.drawText(SoundTable.LOADING_LABEL, 461909079 * Constants.centre + x, (245 - y), 16777215, -1);
	      Draw2D.drawRect(461909079 * Constants.centre + x - 152, (253 - y), 304, 34, 0x8C1111);
	      Draw2D.drawRect(461909079 * Constants.centre + x - 151, (253 - y) + 1, 302, 32, 0);
	      Draw2D.fillRect(461909079 * Constants.centre + x - 150, (253 - y) + 2, 552738201 * Constants.progress, 30, 0x8C1111);
	      Draw2D.fillRect(461909079 * Constants.centre + x - 150 + 552738201 * Constants.progress, (253 - y) + 2, 300 - 552738201 * Constants.progress, 30, 0);
	      smallFont.drawText(Constants.loadingText,461909079 * Constants.centre +  x, (245 + 31 - y), 16777215, -1);
	    }

	    // x is reset before each block because some screen states below add the centre into x.
	    x = 180;
	    if (20 == client.gameState * -2109904285) {
	      ScriptInterpreter.loginBoxSprite.drawOpaqueClipped(461909079 * Constants.centre + x - ScriptInterpreter.loginBoxSprite.width / 2, 271 - ScriptInterpreter.loginBoxSprite.height / 2);
	      y = 201;
	      smallFont.drawText(Constants.line1, 461909079 * Constants.centre + x, y, 16776960, 0);
	      y += 15;
	      smallFont.drawText(Constants.line2, 461909079 * Constants.centre + x, y, 16776960, 0);
	      y += 15;
	      smallFont.drawText(Constants.line3, x + 461909079 * Constants.centre, y, 16776960, 0);
	      y += 15;
	      y += 7;
	      // Screen states 1, 4 and 10 draw their own content in the block below, so the username
	      // and password fields are skipped for them.
	      if (4 != Constants.screenState * 1610279487 && Constants.screenState * 1610279487 != 10 && 1 != Constants.screenState * 1610279487) {
	        TextMeasurer.drawString(smallFont, SoundTable.USERNAME_LABEL, 461909079 * Constants.centre + x - 110, y, 16777215, 0);
	        int fieldWidth = 200;
	        String username = NodeOrderComparator.getDisplayedText((byte) 1);
	        // The username keeps its start and loses characters from the end until it fits 200
	        // pixels; an empty string fits at once.
	        while (smallFont.stringWidth(username) > fieldWidth) {
	          if (check == -776631127) {
	            return;
	          }
	          username = username.substring(0, username.length() - 1);
	        }
	        TextMeasurer.drawString(smallFont, TextMeasurer.plainText(username), x + 461909079 * Constants.centre - 70, y, 16777215, 0);
	        y += 15;
	        // The password is never drawn; only '*' repeated to its length is, trimmed from the
	        // front so the most recent characters stay visible.
	        String maskedPassword = FlagTable.repeatChar('*', Constants.passwordText.length(), (byte) -19);
	        while (smallFont.stringWidth(maskedPassword) > fieldWidth) {
	          maskedPassword = maskedPassword.substring(1);
	        }
	        TextMeasurer.drawString(smallFont,
	            SoundTable.PASSWORD_LABEL
	                + maskedPassword,
	            x + 461909079 * Constants.centre - 108, y, 16777215, 0);
	        y += 15;
	      }
	    }

	    x = 180;
	    // With the early-return check value, any state other than 10 and 11, including 50, stops
	    // here before the login box is drawn.
	    if (10 != -2109904285 * client.gameState && 11 != client.gameState * -2109904285 && check == -776631127) {
	      return;
	    }
	    if (10 == -2109904285 * client.gameState || 11 == client.gameState * -2109904285 || 50 == -2109904285 * client.gameState) {
	      ScriptInterpreter.loginBoxSprite.drawOpaqueClipped(461909079 * Constants.centre, 171);
	      if (0 == Constants.screenState * 1610279487) {
	        y = 251;
	        smallFont.drawText(SoundTable.MENU_TITLE, 461909079 * Constants.centre + x, y, 16776960, 0);
	        y += 30;
	        // Button convention used below: the button sprite is drawn 73 pixels left of and 20
	        // above the given centre point, and the labels are aligned to that point.
	        int buttonCenterLeftX = 461909079 * Constants.centre + x + -80;
	        int buttonY = 291;
	        Button.background.drawOpaqueClipped(buttonCenterLeftX - 73, buttonY - 20);
	        smallFont.drawLines(SoundTable.MENU_FIRST_BUTTON, buttonCenterLeftX - 73, buttonY - 20, 144, 40, 16777215, 0, 1, 1, 0);
	        int buttonCenterRightX = 461909079 * Constants.centre + x + 80;
	        Button.background.drawOpaqueClipped(buttonCenterRightX - 73, buttonY - 20);
	        smallFont.drawLines(SoundTable.MENU_SECOND_BUTTON, buttonCenterRightX - 73, buttonY - 20, 144, 40, 16777215, 0, 1, 1, 0);
	      } else if (Constants.screenState * 1610279487 == 1) {
	        smallFont.drawText(Constants.message, 461909079 * Constants.centre + x, 201, 16776960, 0);
	        y = 236;
	        smallFont.drawText(Constants.line1, 461909079 * Constants.centre + x, y, 16777215, 0);
	        y += 15;
	        smallFont.drawText(Constants.line2, 461909079 * Constants.centre + x, y, 16777215, 0);
	        y += 15;
	        smallFont.drawText(Constants.line3, 461909079 * Constants.centre + x, y, 16777215, 0);
	        y += 15;
	        int buttonCenterX = 461909079 * Constants.centre + x + -80;
	        int buttonY = 321;
	        Button.background.drawOpaqueClipped(buttonCenterX - 73, buttonY - 20);
	        smallFont.drawText(SoundTable.CONFIRM_BUTTON, buttonCenterX, 5 + buttonY, 16777215, 0);
	        buttonCenterX = 461909079 * Constants.centre + x + 80;
	        Button.background.drawOpaqueClipped(buttonCenterX - 73, buttonY - 20);
	        smallFont.drawText(SoundTable.CANCEL_BUTTON, buttonCenterX, 5 + buttonY, 16777215, 0);
	      } else if (2 == 1610279487 * Constants.screenState) {
	        y = 201;
	        smallFont.drawText(Constants.line1, -105675495 * BitBuffer.bitCursor, y, 16776960, 0);
	        y += 15;
	        smallFont.drawText(Constants.line2, BitBuffer.bitCursor * -105675495, y, 16776960, 0);
	        y += 15;
	        smallFont.drawText(Constants.line3, BitBuffer.bitCursor * -105675495, y, 16776960, 0);
	        y += 15;
	        y += 7;
	        TextMeasurer.drawString(smallFont, SoundTable.USERNAME_LABEL, -105675495 * BitBuffer.bitCursor - 110, y, 16777215, 0);
	        int fieldWidth = 200;
	        String username = NodeOrderComparator.getDisplayedText((byte) 1);
	        // Unlike the state-20 form, the username here is trimmed from the front, so the end
	        // where typing happens stays visible.
	        while (smallFont.stringWidth(username) > fieldWidth) {
	          username = username.substring(1);
	        }
	        // The cursor is shown when inputActive is 0 and for 20 of every 40 cycles (cycle % 40
	        // < 20), giving a blink. Non-short-circuit & means both sides are always evaluated.
	        TextMeasurer.drawString(
	            smallFont,
	            TextMeasurer.plainText(username)
	                + ((627025743 * Constants.inputActive == 0) & client.cycle * -1675823537 % 40 < 20
	                    ? InputManager.colourTag(16776960, -1940547058) + LongStackState.cursor
	                    : ""),
	            -105675495 * BitBuffer.bitCursor - 70, y, 16777215, 0);
	        y += 15;
	        String maskedPassword = FlagTable.repeatChar('*', Constants.passwordText.length(), (byte) -20);
	        while (smallFont.stringWidth(maskedPassword) > fieldWidth) {
	          maskedPassword = maskedPassword.substring(1);
	        }
	        // The password field takes the cursor when inputActive is 1, so only one of the two
	        // fields blinks at a time.
	        boolean passwordFocused = 1 == 627025743 * Constants.inputActive;
	        boolean cursorVisible;
	        if (client.cycle * -1675823537 % 40 < 20) {
	          if (check == -776631127) {
	            return;
	          }
	          cursorVisible = true;
	        } else {
	          cursorVisible = false;
	        }
	        TextMeasurer.drawString(
	            smallFont,
	            SoundTable.PASSWORD_LABEL
	                + maskedPassword
	                + ((passwordFocused & cursorVisible)
	                    ? InputManager.colourTag(16776960, -1940547058) + LongStackState.cursor
	                    : ""),
	            BitBuffer.bitCursor * -105675495 - 108, y, 16777215, 0);
	        y += 15;
	        int x3 = -117 + -105675495 * BitBuffer.bitCursor;
	        int y5 = 277;
	        // Each checkbox sprite is picked from its checked state and its hover flag, and its
	        // label is placed 5 pixels after the sprite's width.
	        GameCanvas leftCheckbox = GameSettings.getWindowModeValue(client.usernameLocked, Constants.leftCheckboxHovered, -847594607);
	        leftCheckbox.drawOpaqueClipped(x3, y5);
	        x3 += 5 + leftCheckbox.width;
	        TextMeasurer.drawString(mediumFont, SoundTable.LEFT_CHECKBOX_LABEL, x3, y5 + 13, 16776960, 0);
	        x3 = 24 + -105675495 * BitBuffer.bitCursor;
	        GameCanvas rightCheckbox = GameSettings.getWindowModeValue(WorldViewManager.settings.isHideUsernameFlag(1120832785), Constants.rightCheckboxHovered, -1841112016);
	        rightCheckbox.drawOpaqueClipped(x3, y5);
	        x3 += 5 + rightCheckbox.width;
	        TextMeasurer.drawString(mediumFont, SoundTable.RIGHT_CHECKBOX_LABEL, x3, y5 + 13, 16776960, 0);
	        y += 15;
	        x3 = BitBuffer.bitCursor * -105675495 - 80;
	        int y3 = 321;
	        Button.background.drawOpaqueClipped(x3 - 73, y3 - 20);
	        smallFont.drawText(SoundTable.LOGIN_BUTTON, x3, y3 + 5, 16777215, 0);
	        x3 = -105675495 * BitBuffer.bitCursor + 80;
	        Button.background.drawOpaqueClipped(x3 - 73, y3 - 20);
	        smallFont.drawText(SoundTable.CANCEL_BUTTON, x3, y3 + 5, 16777215, 0);
	        int y4 = 357;
	        // Phase 2 swaps the link text; every other phase uses the help text.
	        switch (2080215703 * Constants.phase) {
	          case 2:
	            MapRegion.linkText = SoundTable.ALTERNATE_LINK_TEXT;
	            break;
	          default:
	            MapRegion.linkText = SoundTable.HELP_LINK_TEXT;
	            break;
	        }
	        // Clickable areas are rebuilt every frame from the current text widths. Both start at
	        // the same point and are 11 pixels high, but their widths follow their own strings.
	        ItemActionHandler.linkArea = new Area(-105675495 * BitBuffer.bitCursor, y4, mediumFont.stringWidth(MapRegion.linkText), 11);
	        PathFinder.secondaryLinkArea = new Area(-105675495 * BitBuffer.bitCursor, y4, mediumFont.stringWidth(SoundTable.SECONDARY_LINK_TEXT), 11);
	        mediumFont.drawText(MapRegion.linkText, -105675495 * BitBuffer.bitCursor, y4, 16777215, 0);
	      } else if (3 == 1610279487 * Constants.screenState) {
	        if (check == -776631127) {
	          return;
	        }
	        y = 201;
	        smallFont.drawText(SoundTable.NOTICE_TITLE, 461909079 * Constants.centre + x, y, 16776960, 0);
	        y += 20;
	        mediumFont.drawText(SoundTable.NOTICE_LINE_1, 461909079 * Constants.centre + x, y, 16776960, 0);
	        y += 20;
	        mediumFont.drawText(SoundTable.NOTICE_LINE_2, 461909079 * Constants.centre + x, y, 16776960, 0);
	        y += 15;
	        int buttonCenterX = 461909079 * Constants.centre + x;
	        int buttonY = 276;
	        Button.background.drawOpaqueClipped(buttonCenterX - 73, buttonY - 20);
	        largeFont.drawText(SoundTable.ACKNOWLEDGE_BUTTON, buttonCenterX, buttonY + 5, 16777215, 0);
	        buttonCenterX = 461909079 * Constants.centre + x;
	        buttonY = 326;
	        Button.background.drawOpaqueClipped(buttonCenterX - 73, buttonY - 20);
	        largeFont.drawText(SoundTable.NOTICE_ALTERNATE_BUTTON, buttonCenterX, buttonY + 5, 16777215, 0);
	      } else if (1610279487 * Constants.screenState == 4) {
	        smallFont.drawText(SoundTable.CODE_ENTRY_TITLE, 461909079 * Constants.centre + x, 201, 16776960, 0);
	        y = 236;
	        smallFont.drawText(Constants.line1, 461909079 * Constants.centre + x, y, 16777215, 0);
	        y += 15;
	        smallFont.drawText(Constants.line2, 461909079 * Constants.centre + x, y, 16777215, 0);
	        y += 15;
	        smallFont.drawText(Constants.line3, 461909079 * Constants.centre + x, y, 16777215, 0);
	        y += 15;
	        String label = SoundTable.CODE_LABEL;
	        // Only the length of BoundedArea.label is used; the code is shown as stars with a
	        // blinking cursor whatever the input focus.
	        String maskedCode = FlagTable.repeatChar('*', BoundedArea.label.length(), (byte) -76);
	        TextMeasurer.drawString(
	            smallFont,
	            label + maskedCode + ((-1675823537 * client.cycle % 40 < 20) ? InputManager.colourTag(16776960, -1940547058) + LongStackState.cursor : ""),
	            x + 461909079 * Constants.centre - 108, y, 16777215, 0);
	        // Moves up 8 pixels so the hint sits closer to the code line than the normal 15-pixel
	        // step.
	        y -= 8;
	        TextMeasurer.drawString(smallFont, SoundTable.CODE_HINT, x + 461909079 * Constants.centre - 9, y, 16776960, 0);
	        y += 15;
	        TextMeasurer.drawString(smallFont, SoundTable.CHECKBOX_LABEL, x + 461909079 * Constants.centre - 9, y, 16776960, 0);
	        // The checkbox sits 15 pixels after the label's measured width and is raised by one
	        // line height to line up with the label's text.
	        int rememberLogin = x + 461909079 * Constants.centre - 9 + smallFont.stringWidth(SoundTable.CHECKBOX_LABEL) + 15;
	        int rememberY = y - smallFont.lineHeight;
	        GameCanvas checkbox;
	        if (Constants.rememberLogin) {
	          if (check == -776631127) {
	            return;
	          }
	          checkbox = ClanChatSettings.tickedCheckbox;
	        } else {
	          checkbox = Panel2.emptyCheckbox;
	        }
	        checkbox.drawOpaqueClipped(rememberLogin, rememberY);
	        y += 15;
	        int buttonCenterX = Constants.centre * 461909079 + x + -80;
	        int buttonY = 321;
	        Button.background.drawOpaqueClipped(buttonCenterX - 73, buttonY - 20);
	        smallFont.drawText(SoundTable.CONFIRM_BUTTON, buttonCenterX, buttonY + 5, 16777215, 0);
	        buttonCenterX = 461909079 * Constants.centre + x + 80;
	        Button.background.drawOpaqueClipped(buttonCenterX - 73, buttonY - 20);
	        smallFont.drawText(SoundTable.CANCEL_BUTTON, buttonCenterX, buttonY + 5, 16777215, 0);
	        mediumFont.drawText(SoundTable.HELP_LINK_TEXT, 461909079 * Constants.centre + x, buttonY + 36, 16777215, 0);
	      } else if (5 == 1610279487 * Constants.screenState) {
	        smallFont.drawText(SoundTable.FIELD_PROMPT_TITLE, x + 461909079 * Constants.centre, 201, 16776960, 0);
	        y = 221;
	        largeFont.drawText(Constants.line1, 461909079 * Constants.centre + x, y, 16776960, 0);
	        y += 15;
	        largeFont.drawText(Constants.line2, x + 461909079 * Constants.centre, y, 16776960, 0);
	        y += 15;
	        largeFont.drawText(Constants.line3, x + 461909079 * Constants.centre, y, 16776960, 0);
	        y += 15;
	        y += 14;
	        TextMeasurer.drawString(smallFont, SoundTable.FIELD_LABEL, 461909079 * Constants.centre + x - 145, y, 16777215, 0);
	        int fieldWidth = 174;
	        String password = NodeOrderComparator.getDisplayedText((byte) 1);
	        // Trimmed from the front to 174 pixels, narrower than the 200 used for the username
	        // fields.
	        while (smallFont.stringWidth(password) > fieldWidth) {
	          password = password.substring(1);
	        }
	        TextMeasurer.drawString(
	            smallFont,
	            TextMeasurer.plainText(password) + ((client.cycle * -1675823537 % 40 < 20) ? InputManager.colourTag(16776960, -1940547058) + LongStackState.cursor : ""),
	            x + 461909079 * Constants.centre - 34, y, 16777215, 0);
	        y += 15;
	        int buttonCenterX = 461909079 * Constants.centre + x + -80;
	        int buttonY = 321;
	        Button.background.drawOpaqueClipped(buttonCenterX - 73, buttonY - 20);
	        smallFont.drawText(SoundTable.PROCEED_BUTTON, buttonCenterX, buttonY + 5, 16777215, 0);
	        buttonCenterX = 461909079 * Constants.centre + x + 80;
	        Button.background.drawOpaqueClipped(buttonCenterX - 73, buttonY - 20);
	        smallFont.drawText(SoundTable.BACK_BUTTON, buttonCenterX, buttonY + 5, 16777215, 0);
	        mediumFont.drawText(SoundTable.SECONDARY_LINK_TEXT, -105675495 * BitBuffer.bitCursor, 356, 268435455, 0);
	      } else if (6 == Constants.screenState * 1610279487) {
	        y = 201;
	        smallFont.drawText(Constants.line1, 461909079 * Constants.centre + x, y, 16776960, 0);
	        y += 15;
	        smallFont.drawText(Constants.line2, x + 461909079 * Constants.centre, y, 16776960, 0);
	        y += 15;
	        smallFont.drawText(Constants.line3, 461909079 * Constants.centre + x, y, 16776960, 0);
	        y += 15;
	        int buttonCenterX = 461909079 * Constants.centre + x;
	        int buttonY = 321;
	        Button.background.drawOpaqueClipped(buttonCenterX - 73, buttonY - 20);
	        smallFont.drawText(SoundTable.BACK_BUTTON, buttonCenterX, buttonY + 5, 16777215, 0);
	      } else if (1610279487 * Constants.screenState == 7) {
	        if (check == -776631127) {
	          return;
	        }
	        // The eight-field form is only drawn when FieldEntryConfig is enabled and the UI is
	        // not loading; otherwise the info text and buttons are shown.
	        if (FieldEntryConfig.enabled && !client.isLoadingUi) {
	          if (check == -776631127) {
	            return;
	          }
	          y = 201;
	          smallFont.drawText(Constants.line1, -105675495 * BitBuffer.bitCursor, y, 16776960, 0);
	          y += 15;
	          smallFont.drawText(Constants.line2, BitBuffer.bitCursor * -105675495, y, 16776960, 0);
	          y += 15;
	          smallFont.drawText(Constants.line3, BitBuffer.bitCursor * -105675495, y, 16776960, 0);
	          int boxX = -105675495 * BitBuffer.bitCursor - 150;
	          y += 10;
	          // Boxes advance 35 pixels, but after fields 1 and 3 they advance 50 and draw a "/"
	          // 13 pixels left of the next box. Starting at c - 150, field 2 lands at c - 30 with
	          // a slash at c - 43, grouping the fields as 2, 2 and 4.
	          for (int field = 0; field < 8; field++) {
	            if (check == -776631127) {
	              return;
	            }
	            Button.background.drawScaled(boxX, y, 30, 40);
	            // The selected field shows the blinking cursor; an empty field value is drawn as
	            // an empty string.
	            boolean selected = field == 485687461 * Constants.selectedField;
	            boolean cursorVisible;
	            if (client.cycle * -1675823537 % 40 < 20) {
	              if (check == -776631127) {
	                return;
	              }
	              cursorVisible = true;
	            } else {
	              cursorVisible = false;
	            }
	            TextMeasurer.drawString(
	                smallFont,
	                ((Constants.fieldValues[field] == null) ? "" : Constants.fieldValues[field])
	                    + ((selected & cursorVisible) ? InputManager.colourTag(16776960, -1940547058) + LongStackState.cursor : ""),
	                boxX + 10, y + 27, 16777215, 0);
	            if (field != 1) {
	              if (check == -776631127) {
	                return;
	              }
	              if (3 != field) {
	                boxX += 35;
	                continue;
	              }
	            }
	            boxX += 50;
	            TextMeasurer.drawString(smallFont, TextMeasurer.plainText("/"), boxX - 13, y + 27, 16777215, 0);
	          }
	          int buttonCenterX = -105675495 * BitBuffer.bitCursor - 80;
	          int buttonY = 321;
	          Button.background.drawOpaqueClipped(buttonCenterX - 73, buttonY - 20);
	          smallFont.drawText("Submit", buttonCenterX, buttonY + 5, 16777215, 0);
	          buttonCenterX = -105675495 * BitBuffer.bitCursor + 80;
	          Button.background.drawOpaqueClipped(buttonCenterX - 73, buttonY - 20);
	          smallFont.drawText(SoundTable.CANCEL_BUTTON, buttonCenterX, buttonY + 5, 16777215, 0);
	        } else {
	          y = 216;
	          smallFont.drawText(SoundTable.INFO_TITLE, 461909079 * Constants.centre + x, y, 16776960, 0);
	          y += 15;
	          largeFont.drawText(SoundTable.INFO_LINE_1, x + 461909079 * Constants.centre, y, 16776960, 0);
	          y += 15;
	          largeFont.drawText(SoundTable.INFO_LINE_2, 461909079 * Constants.centre + x, y, 16776960, 0);
	          y += 15;
	          int buttonCenterX = 461909079 * Constants.centre + x + -80;
	          int buttonY = 321;
	          Button.background.drawOpaqueClipped(buttonCenterX - 73, buttonY - 20);
	          smallFont.drawText(SoundTable.INFO_ACTION_BUTTON, buttonCenterX, buttonY + 5, 16777215, 0);
	          buttonCenterX = 461909079 * Constants.centre + x + 80;
	          Button.background.drawOpaqueClipped(buttonCenterX - 73, buttonY - 20);
	          smallFont.drawText(SoundTable.BACK_BUTTON, buttonCenterX, buttonY + 5, 16777215, 0);
	        }
	      } else if (Constants.screenState * 1610279487 == 8) {
	        y = 216;
	        smallFont.drawText(SoundTable.WARNING_TITLE, 461909079 * Constants.centre + x, y, 16776960, 0);
	        y += 15;
	        largeFont.drawText(SoundTable.WARNING_LINE_1, x + 461909079 * Constants.centre, y, 16776960, 0);
	        y += 15;
	        largeFont.drawText(SoundTable.WARNING_LINE_2, x + 461909079 * Constants.centre, y, 16776960, 0);
	        y += 15;
	        int buttonCenterX = 461909079 * Constants.centre + x + -80;
	        int buttonY = 321;
	        Button.background.drawOpaqueClipped(buttonCenterX - 73, buttonY - 20);
	        smallFont.drawText(SoundTable.WARNING_ACTION_BUTTON, buttonCenterX, buttonY + 5, 16777215, 0);
	        buttonCenterX = 461909079 * Constants.centre + x + 80;
	        Button.background.drawOpaqueClipped(buttonCenterX - 73, buttonY - 20);
	        smallFont.drawText(SoundTable.BACK_BUTTON, buttonCenterX, buttonY + 5, 16777215, 0);
	      } else if (9 == 1610279487 * Constants.screenState) {
	        y = 221;
	        smallFont.drawText(Constants.line1, 461909079 * Constants.centre + x, y, 16776960, 0);
	        y += 25;
	        smallFont.drawText(Constants.line2, x + 461909079 * Constants.centre, y, 16776960, 0);
	        y += 25;
	        smallFont.drawText(Constants.line3, 461909079 * Constants.centre + x, y, 16776960, 0);
	        int buttonCenterX = 461909079 * Constants.centre + x;
	        int buttonY = 311;
	        Button.background.drawOpaqueClipped(buttonCenterX - 73, buttonY - 20);
	        smallFont.drawText(SoundTable.ACKNOWLEDGE_BUTTON, buttonCenterX, buttonY + 5, 16777215, 0);
	      } else if (10 == Constants.screenState * 1610279487) {
	        x = 180;
	        x += 461909079 * Constants.centre;
	        y = 209;
	        smallFont.drawText(SoundTable.MENU_TITLE, x, y, 16776960, 0);
	        y += 20;
	        Input.inputBox.drawOpaqueClipped(x - 109, y);
	        // With no status text the sprite sits 18 pixels down; otherwise it moves up to 5 and
	        // the text is drawn at y + 53.
	        if (Constants.statusText.isEmpty()) {
	          IntBlock.sprite.drawOpaqueClipped(x - 48, y + 18);
	        } else {
	          IntBlock.sprite.drawOpaqueClipped(x - 48, y + 5);
	          smallFont.drawText(Constants.statusText, x, y + 68 - 15, 16776960, 0);
	        }
	      } else if (12 == 1610279487 * Constants.screenState) {
	        x = -105675495 * BitBuffer.bitCursor;
	        y = 216;
	        largeFont.drawText(SoundTable.PROMPT_LINE_1, x, y, 16777215, 0);
	        y += 17;
	        largeFont.drawText(SoundTable.PROMPT_LINE_2, x, y, 16777215, 0);
	        y += 17;
	        largeFont.drawText(SoundTable.PROMPT_LINE_3, x, y, 16777215, 0);
	        y += 17;
	        largeFont.drawText(SoundTable.PROMPT_LINE_4, x, y, 16777215, 0);
	        int buttonCenterX = -105675495 * BitBuffer.bitCursor + -80;
	        int buttonY = 311;
	        Button.background.drawOpaqueClipped(buttonCenterX - 73, buttonY - 20);
	        smallFont.drawText(SoundTable.PROMPT_ACCEPT_BUTTON, buttonCenterX, buttonY + 5, 16777215, 0);
	        buttonCenterX = BitBuffer.bitCursor * -105675495 + 80;
	        Button.background.drawOpaqueClipped(buttonCenterX - 73, buttonY - 20);
	        smallFont.drawText(SoundTable.PROMPT_DECLINE_BUTTON, buttonCenterX, buttonY + 5, 16777215, 0);
	      } else if (13 == Constants.screenState * 1610279487) {
	        if (check == -776631127) {
	          return;
	        }
	        x = 461909079 * Constants.centre + x;
	        y = 231;
	        largeFont.drawText(SoundTable.MESSAGE_LINE_1, x, y, 16777215, 0);
	        y += 20;
	        largeFont.drawText(SoundTable.MESSAGE_LINE_2, x, y, 16777215, 0);
	        int buttonY = 311;
	        Button.background.drawOpaqueClipped(x - 73, buttonY - 20);
	        smallFont.drawText(SoundTable.BACK_BUTTON, x, buttonY + 5, 16777215, 0);
	      } else if (1610279487 * Constants.screenState == 14) {
	        y = 201;
	        String title = "";
	        String conditionsUrl = "";
	        String privacyUrl = "";
	        // Option indexes 0 to 2 select a title and two lines. Any other value calls
	        // Widget2.reportError and draws three empty strings.
	        switch (249312857 * Constants.optionIndex) {
	          case 0:
	            title = SoundTable.FIRST_VARIANT_TITLE;
	            conditionsUrl = SoundTable.FIRST_VARIANT_LINE_1;
	            privacyUrl = SoundTable.FIRST_VARIANT_LINE_2;
	            break;
	          case 1:
	            title = SoundTable.SECOND_VARIANT_TITLE;
	            conditionsUrl = SoundTable.SECOND_VARIANT_LINE_1;
	            privacyUrl = SoundTable.SECOND_VARIANT_LINE_2;
	            break;
	          case 2:
	            title = SoundTable.THIRD_VARIANT_TITLE;
	            conditionsUrl = SoundTable.THIRD_VARIANT_LINE_1;
	            privacyUrl = SoundTable.THIRD_VARIANT_LINE_2;
	            break;
	          default:
	            Widget2.reportError(false, (byte) -27);
	            break;
	        }
	        smallFont.drawText(title, 461909079 * Constants.centre + x, y, 16776960, 0);
	        y += 20;
	        smallFont.drawText(conditionsUrl, 461909079 * Constants.centre + x, y, 16776960, 0);
	        y += 20;
	        smallFont.drawText(privacyUrl, 461909079 * Constants.centre + x, y, 16776960, 0);
	        int buttonCenterX = 461909079 * Constants.centre + x;
	        int buttonY = 276;
	        Button.background.drawOpaqueClipped(buttonCenterX - 73, buttonY - 20);
	        // Only option 1 uses its own button label; the other options share one.
	        if (1 == Constants.optionIndex * 249312857) {
	          smallFont.drawText(SoundTable.SECOND_VARIANT_BUTTON, buttonCenterX, 5 + buttonY, 16777215, 0);
	        } else {
	          smallFont.drawText(SoundTable.VARIANT_BUTTON, buttonCenterX, buttonY + 5, 16777215, 0);
	        }
	        buttonCenterX = 461909079 * Constants.centre + x;
	        buttonY = 326;
	        Button.background.drawOpaqueClipped(buttonCenterX - 73, buttonY - 20);
	        smallFont.drawText(SoundTable.BACK_BUTTON, buttonCenterX, buttonY + 5, 16777215, 0);
	      } else if (24 == Constants.screenState * 1610279487) {
	        if (check == -776631127) {
	          return;
	        }
	        x = 461909079 * Constants.centre + x;
	        y = 221;
	        smallFont.drawText(Constants.line1, x, y, 16777215, 0);
	        y += 15;
	        smallFont.drawText(Constants.line2, x, y, 16777215, 0);
	        y += 15;
	        smallFont.drawText(Constants.line3, x, y, 16777215, 0);
	        y += 15;
	        int buttonY = 301;
	        Button.background.drawOpaqueClipped(x - 73, buttonY - 20);
	        smallFont.drawText(SoundTable.DISMISS_BUTTON, x, buttonY + 5, 16777215, 0);
	      } else if (1610279487 * Constants.screenState == 32) {
	        y = 216;
	        smallFont.drawText(SoundTable.INFO_TITLE, 461909079 * Constants.centre + x, y, 16776960, 0);
	        y += 15;
	        largeFont.drawText(SoundTable.INFO_LINE_1, x + 461909079 * Constants.centre, y, 16776960, 0);
	        y += 15;
	        largeFont.drawText(SoundTable.INFO_LINE_2, 461909079 * Constants.centre + x, y, 16776960, 0);
	        y += 15;
	        int buttonCenterX = 461909079 * Constants.centre + x + -80;
	        int buttonY = 321;
	        Button.background.drawOpaqueClipped(buttonCenterX - 73, buttonY - 20);
	        smallFont.drawText(SoundTable.INFO_ACTION_BUTTON, buttonCenterX, buttonY + 5, 16777215, 0);
	        buttonCenterX = 461909079 * Constants.centre + x + 80;
	        Button.background.drawOpaqueClipped(buttonCenterX - 73, buttonY - 20);
	        smallFont.drawText(SoundTable.BACK_BUTTON, buttonCenterX, buttonY + 5, 16777215, 0);
	      } else if (33 == Constants.screenState * 1610279487) {
	        y = 201;
	        smallFont.drawText(Constants.line1, 461909079 * Constants.centre + x, y, 16776960, 0);
	        y += 20;
	        mediumFont.drawText(Constants.line2, 461909079 * Constants.centre + x, y, 16776960, 0);
	        y += 20;
	        mediumFont.drawText(Constants.line3, x + 461909079 * Constants.centre, y, 16776960, 0);
	        y += 15;
	        int buttonCenterX = 461909079 * Constants.centre + x;
	        int buttonY = 276;
	        Button.background.drawOpaqueClipped(buttonCenterX - 73, buttonY - 20);
	        largeFont.drawText(SoundTable.CONTINUE_BUTTON, buttonCenterX, buttonY + 5, 16777215, 0);
	        buttonCenterX = x + 461909079 * Constants.centre;
	        buttonY = 326;
	        Button.background.drawOpaqueClipped(buttonCenterX - 73, buttonY - 20);
	        largeFont.drawText(SoundTable.BACK_BUTTON, buttonCenterX, buttonY + 5, 16777215, 0);
	      } else if (34 == Constants.screenState * 1610279487) {
	        y = 201;
	        smallFont.drawText(Constants.line1, x + 461909079 * Constants.centre, y, 16776960, 0);
	        y += 20;
	        mediumFont.drawText(Constants.line2, x + 461909079 * Constants.centre, y, 16776960, 0);
	        y += 20;
	        mediumFont.drawText(Constants.line3, x + 461909079 * Constants.centre, y, 16776960, 0);
	        int buttonCenterX = 461909079 * Constants.centre + x;
	        int buttonY = 276;
	        Button.background.drawOpaqueClipped(buttonCenterX - 73, buttonY - 20);
	        String label;
	        if (null != LoaderEntry.pendingLoad) {
	          if (check == -776631127) {
	            return;
	          }
	          label = SoundTable.ACTIVE_ENTRY_LABEL;
	        } else {
	          label = SoundTable.CHOOSE_ENTRY_LABEL;
	        }
	        largeFont.drawText(label, buttonCenterX, buttonY + 5, 16777215, 0);
	        buttonCenterX = 461909079 * Constants.centre + x;
	        buttonY = 326;
	        Button.background.drawOpaqueClipped(buttonCenterX - 73, buttonY - 20);
	        largeFont.drawText(SoundTable.BACK_BUTTON, buttonCenterX, buttonY + 5, 16777215, 0);
	      }
	    }

	    // From state 10 on, the panel's horizontal span is saved, clipped to, and then restored.
	    // This keeps the two scene-cache drawings at the edges, which reach 22 pixels past the
	    // panel, from spilling outside it.
	    if (-2109904285 * client.gameState >= 10) {
	      int[] prevClip = new int[4];
	      Draw2D.saveClip(prevClip);

	      Draw2D.setClip(-754214201 * Constants.panelX, 0, -754214201 * Constants.panelX + 765, 2096610047 * Applet.canvasHeight);
	      ClientUtil.sceneCache.drawAt(-754214201 * Constants.panelX - 22, -1675823537 * client.cycle, (byte) -17);
	      ClientUtil.sceneCache.drawAt(-754214201 * Constants.panelX + 765 - 128 + 22, -1675823537 * client.cycle, (byte) 9);

	      Draw2D.restoreClip(prevClip);
	    }
	    // The corner sprite is index 1 in fullscreen and 0 otherwise, at 40 pixels in from the
	    // panel's right edge.
	    Packet.cornerToggleSprites[GameSettings.isFullscreenStatic(WorldViewManager.settings, (short) 27068) ? 1 : 0].drawOpaqueClipped(-754214201 * Constants.panelX + 765 - 40, 463);

	    if (-2109904285 * client.gameState > 5) {
	      if (check == -776631127) {
	        return;
	      }
	      // The entry button only appears past state 5 and with the default collation strength.
	      if (LocationDef.collationStrength == CollationStrength.DEFAULT) {
	        if (check == -776631127) {
	          return;
	        }
	        if (MapLayerType.buttonSprite != null) {
	          int x2 = 5 + Constants.panelX * -754214201;
	          int y2 = 463;
	          int width2 = 100;
	          int height2 = 35;
	          // A 100 by 35 button at panel x + 5 shows the current source number, then the active
	          // or no-entry label 12 pixels lower.
	          MapLayerType.buttonSprite.drawOpaqueClipped(x2, y2);
	          smallFont.drawText(SoundTable.ENTRY_NUMBER_LABEL + " " + (-875989163 * client.currentSourceId), x2 + width2 / 2, (y2 + height2 / 2 - 2), 16777215, 0);
	          if (LoaderEntry.pendingLoad != null) {
	            mediumFont.drawText(SoundTable.ACTIVE_ENTRY_LABEL, x2 + width2 / 2, (y2 + height2 / 2 + 12), 16777215, 0);
	          } else {
	            mediumFont.drawText(SoundTable.NO_ENTRY_LABEL, x2 + width2 / 2, (y2 + height2 / 2 + 12), 16777215, 0);
	          }
	        } else {
	          // The first frame that needs the button only loads its sprite, so the button itself
	          // first shows on the next frame.
	          MapLayerType.buttonSprite = ReachabilityMap.loadSprite(MapRegion3.spriteArchive, "sl_button", "", (byte) -8);
	        }
	      }
	    }
	  }

	/**
	 * Passes the set's last valid indexes, sizeX - 1 and sizeY - 1, to
	 * HuffmanCodec.checkRegionData as the limits for the index data, and returns its result. A
	 * RuntimeException is wrapped with this method's label.
	 */
	static boolean verifyChecksum(CurveHelper set, byte[] index, int archiveIndex, int entryIndex, int buffer) {
		try {
			return HuffmanCodec.checkRegionData(index, archiveIndex, entryIndex,
					-1334495393 * set.sizeX - 1, 930798681 * set.sizeY - 1, 1050885122);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e,"dp.as(" + ')');
		}
	}

	/**
	 * Opens and configures a connection without declaring IOException. A failure from
	 * openConnection is rethrown as the original object, so callers can receive an undeclared
	 * checked exception.
	 */
	URLConnection openConnectionUnchecked(UrlDataLoader request) {
	  try {
		URLConnection conn = request.url.openConnection();
		configureConnection(conn, 958190300);
		return conn;
	} catch (Throwable t) {
		throw rethrow(t);
	}
	}

	/**
	 * The unchecked cast is erased at run time, so the original throwable is thrown unchanged. T
	 * is inferred as RuntimeException at the call site, which lets a checked exception pass
	 * without a throws clause. The throw at the call site lets the compiler accept that path, but
	 * rethrow itself always throws.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
	  throw (T) t;
	}

}
