package unnamed;

import java.util.Iterator;

public class AccentFolding {

	static final int DEFAULT_SEED = 57;
	public static final int COMPARE_MODE = 5;

	static char foldLigatureUpper(char ch) {
		if (ch == 198)
			return 'E';
		if (230 == ch)
			return 'e';
		if (ch == 223)
			return 's';
		if (338 == ch)
			return 'E';
		if (ch == 339)
			return 'e';
		return '\u0000';
	}

	AccentFolding() throws Throwable {
		throw new Error();
	}

	static char foldAccentStrict(char ch, CollationStrength strength) {
		if (ch >= 192 && ch <= 255) {
			if (ch >= 192 && ch <= 198)
				return 'A';
			if (ch == 199)
				return 'C';
			if (ch >= 200 && ch <= 203)
				return 'E';
			if (ch >= 204 && ch <= 207)
				return 'I';
			if (209 == ch && strength != CollationStrength.DISTINCT_ENYE)
				return 'N';
			if (ch >= 210 && ch <= 214)
				return 'O';
			if (ch >= 217 && ch <= 220)
				return 'U';
			if (221 == ch)
				return 'Y';
			if (223 == ch)
				return 's';
			if (ch >= 224 && ch <= 230)
				return 'a';
			if (231 == ch)
				return 'c';
			if (ch >= 232 && ch <= 235)
				return 'e';
			if (ch >= 236 && ch <= 239)
				return 'i';
			if (ch == 241 && CollationStrength.DISTINCT_ENYE != strength)
				return 'n';
			if (ch >= 242 && ch <= 246)
				return 'o';
			if (ch >= 249 && ch <= 252)
				return 'u';
			if (ch == 253 || ch == 255)
				return 'y';
		}
		if (338 == ch)
			return 'O';
		if (ch == 339)
			return 'o';
		if (ch == 376)
			return 'Y';
		return ch;
	}

	static char foldAccentLenient(char ch, CollationStrength strength) {
		if (ch >= 192 && ch <= 255) {
			if (ch >= 192 && ch <= 198)
				return 'A';
			if (ch == 199)
				return 'C';
			if (ch >= 200 && ch <= 203)
				return 'E';
			if (ch >= 204 && ch <= 207)
				return 'I';
			if (209 == ch && strength != CollationStrength.DISTINCT_ENYE)
				return 'N';
			if (ch >= 210 && ch <= 214)
				return 'O';
			if (ch >= 217 && ch <= 220)
				return 'U';
			if (221 == ch)
				return 'Y';
			if (223 == ch)
				return 's';
			if (ch >= 224 && ch <= 230)
				return 'a';
			if (231 == ch)
				return 'c';
			if (ch >= 232 && ch <= 235)
				return 'e';
			if (ch >= 236 && ch <= 239)
				return 'i';
			if (ch == 241 && CollationStrength.DISTINCT_ENYE != strength)
				return 'n';
			if (ch >= 242 && ch <= 246)
				return 'o';
			if (ch >= 249 && ch <= 252)
				return 'u';
			if (ch == 253 || ch == 255)
				return 'y';
		}
		if (338 == ch)
			return 'O';
		if (ch == 339)
			return 'o';
		if (ch == 376)
			return 'Y';
		return ch;
	}

	static char foldLigatureLower(char ch) {
		if (ch == 198)
			return 'E';
		if (230 == ch)
			return 'e';
		if (ch == 223)
			return 's';
		if (338 == ch)
			return 'E';
		if (ch == 339)
			return 'e';
		return '\u0000';
	}

	public static SyncNode scheduleTask(AsyncLoader2 loader, Runnable runnable, int delay) {
		if (loader == null)
			loader.drainQueue();
		return loader.enqueue(2, delay, 0, runnable, -502920102);
	}

	static int charHashStrict(char ch, CollationStrength strength) {
		int v = ch << 4;
		if (Character.isUpperCase(ch)
				|| Character.isTitleCase(ch)) {
			ch = Character.toLowerCase(ch);
			v = (ch << 4) + 1;
		}
		if (241 == ch && strength == CollationStrength.DISTINCT_ENYE)
			v = 125248541;
		return v;
	}

	static char foldLigatureAlt(char ch) {
		if (ch == 198)
			return 'E';
		if (230 == ch)
			return 'e';
		if (ch == 223)
			return 's';
		if (338 == ch)
			return 'E';
		if (ch == 339)
			return 'e';
		return '\u0000';
	}

	static int charHashLenient(char ch, CollationStrength strength) {
		int v = ch << 4;
		if (Character.isUpperCase(ch)
				|| Character.isTitleCase(ch)) {
			ch = Character.toLowerCase(ch);
			v = (ch << 4) + 1;
		}
		if (241 == ch && strength == CollationStrength.DISTINCT_ENYE)
			v = -1539082889;
		return v;
	}

	public static int compareIgnoreAccents(CharSequence first,
			CharSequence second,
			CollationStrength strength) {
		int len_a = first.length();
		int len_b = second.length();
		// second half of a ligature still waiting to be compared
		char pending_a = '\u0000';
		char pending_b = '\u0000';
		int pos_a = 0;
		int pos_b = 0;
		for (;;) {
			if (pos_a - pending_a >= len_a && pos_b - pending_b >= len_b) {
				int common = Math.min(len_a, len_b);
				for (int k = 0; k < common; k++) {
					int idx_a;
					int idx_b;
					if (strength == CollationStrength.BACKWARD) {
						idx_a = len_a - 1 - k;
						idx_b = len_b - 1 - k;
					} else {
						idx_b = k;
						idx_a = k;
					}
					char char_a = (first.charAt(idx_a));
					char char_b = (second.charAt(idx_b));
					if (char_b != char_a
							&& (Character.toUpperCase(char_a)) != Character
									.toUpperCase(char_b)) {
						char_a = Character.toLowerCase(char_a);
						char_b = Character.toLowerCase(char_b);
						if (char_b != char_a)
							return (charHashBase(char_a, strength)
									- charHashBase(char_b, strength));
					}
				}
				int diff = len_a - len_b;
				if (diff != 0)
					return diff;
				for (int k = 0; k < common; k++) {
					char char_a = (first.charAt(k));
					char char_b = (second.charAt(k));
					if (char_b != char_a)
						return (charHashBase(char_a, strength)
								- charHashBase(char_b, strength));
				}
				return 0;
			}
			if (pos_a - pending_a >= len_a)
				break;
			if (pos_b - pending_b >= len_b)
				return 1;
			char raw_a;
			if ('\0' != pending_a) {
				raw_a = pending_a;
				pending_a = 0;
			} else
				raw_a = first.charAt(pos_a++);
			char raw_b;
			if (pending_b != 0) {
				raw_b = pending_b;
				pending_b = 0;
			} else
				raw_b = second.charAt(pos_b++);
			pending_a = ChunkedStream.foldLigature(raw_a, 235776120);
			pending_b = (ChunkedStream.foldLigature(raw_b, 235776120));
			char folded_a = (foldAccentStrict(raw_a, strength));
			char folded_b = (foldAccentStrict(raw_b, strength));
			if (folded_b != folded_a
					&& (Character.toUpperCase(folded_a)) != Character
							.toUpperCase(folded_b)) {
				folded_a = Character.toLowerCase(folded_a);
				folded_b = Character.toLowerCase(folded_b);
				if (folded_b != folded_a)
					return (charHashBase(folded_a, strength)
							- charHashBase(folded_b, strength));
			}
		}
		return -1;
	}

	static int charHashBase(char ch, CollationStrength strength) {
		int v = ch << 4;
		if (Character.isUpperCase(ch)
				|| Character.isTitleCase(ch)) {
			ch = Character.toLowerCase(ch);
			v = (ch << 4) + 1;
		}
		if (241 == ch && strength == CollationStrength.DISTINCT_ENYE)
			v = 1762;
		return v;
	}

	public static void configureSession(Archive3 archive, int dummyParam) {
		try {
			SessionHolder.archive = archive;
			SessionState.archiveGroupCount = SessionHolder.archive.getFileCount(16, 1179736796)
					* 522905465;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception,
					("ns.ak(" + ')'));
		}
	}

	static final void applyServerUpdate(int updateCode, byte check) {
		LocationMap.notifyChanged(updateCode);
		try {
			Iterator it = client.worldViews.iterator();
			while (it.hasNext()) {
				if (check <= 7)
					throw new IllegalStateException();
				CurveHelper scene = (CurveHelper) it.next();
				scene.refresh((byte) -105);
			}
			int category = (TextRenderer.getDefinition(updateCode).modelScale) * 1510306095;
			if (category == 0)
				return;
			int val = Constants2.indexTable[updateCode];
			if (1 == category) {
				if (val == 1)
					SpotAnimation2.updateClientTick(0.9);
				if (2 == val) {
					if (check <= 7)
						throw new IllegalStateException();
					SpotAnimation2.updateClientTick(0.8);
				}
				if (val == 3) {
					if (check <= 7)
						throw new IllegalStateException();
					SpotAnimation2.updateClientTick(0.7);
				}
				if (val == 4) {
					if (check <= 7)
						throw new IllegalStateException();
					SpotAnimation2.updateClientTick(0.6);
				}
			}
			if (3 == category) {
				if (check <= 7)
					throw new IllegalStateException();
				if (0 == val) {
					WorldViewManager.settings.setMusicVolume(255, -1996950343);
					InputManager.reset((byte) 39);
				}
				if (val == 1) {
					if (check <= 7)
						throw new IllegalStateException();
					WorldViewManager.settings.setMusicVolume(192, 486507465);
					InputManager.reset((byte) -83);
				}
				if (2 == val) {
					if (check <= 7)
						throw new IllegalStateException();
					WorldViewManager.settings.setMusicVolume(128, -907433714);
					InputManager.reset((byte) -7);
				}
				if (3 == val) {
					if (check <= 7)
						throw new IllegalStateException();
					WorldViewManager.settings.setMusicVolume(64, -286581916);
					InputManager.reset((byte) -26);
				}
				if (val == 4) {
					if (check <= 7)
						return;
					WorldViewManager.settings.setMusicVolume(0, -292802513);
					InputManager.reset((byte) 23);
				}
			}
			if (4 == category) {
				if (check <= 7)
					return;
				if (0 == val) {
					if (check <= 7)
						throw new IllegalStateException();
					WorldViewManager.settings.setEffectsVolume(127, 1742162995);
					LayoutNode.reloadWidgets(557188438);
				}
				if (val == 1) {
					if (check <= 7)
						throw new IllegalStateException();
					WorldViewManager.settings.setEffectsVolume(96, -848411217);
					LayoutNode.reloadWidgets(1378274098);
				}
				if (val == 2) {
					if (check <= 7)
						throw new IllegalStateException();
					WorldViewManager.settings.setEffectsVolume(64, 1160410756);
					LayoutNode.reloadWidgets(1742278085);
				}
				if (val == 3) {
					if (check <= 7)
						throw new IllegalStateException();
					WorldViewManager.settings.setEffectsVolume(32, 1269715733);
					LayoutNode.reloadWidgets(2045904178);
				}
				if (4 == val) {
					if (check <= 7)
						throw new IllegalStateException();
					WorldViewManager.settings.setEffectsVolume(0, -1382534280);
					LayoutNode.reloadWidgets(-1194559633);
				}
			}
			boolean bool;
			if (category == 5) {
				if (check <= 7)
					throw new IllegalStateException();
				if (val == 1) {
					if (check <= 7)
						throw new IllegalStateException();
					bool = true;
				} else
					bool = false;
				client.toggleOption = bool;
			}
			if (category == 6) {
				if (check <= 7)
					throw new IllegalStateException();
				client.numericOption = -2131806829 * val;
			}
			if (category == 9 && check <= 7)
				throw new IllegalStateException();
			if (10 == category) {
				if (check <= 7)
					throw new IllegalStateException();
				if (0 == val) {
					WorldViewManager.settings.setAreaVolume(127, 2031547320);
					ThreadPool.stopAll(-1659841305);
				}
				if (val == 1) {
					if (check <= 7)
						throw new IllegalStateException();
					WorldViewManager.settings.setAreaVolume(96, -1238068638);
					ThreadPool.stopAll(-138131717);
				}
				if (2 == val) {
					if (check <= 7)
						throw new IllegalStateException();
					WorldViewManager.settings.setAreaVolume(64, -2057584557);
					ThreadPool.stopAll(-1445523828);
				}
				if (val == 3) {
					WorldViewManager.settings.setAreaVolume(32, -1497927611);
					ThreadPool.stopAll(-1766183203);
				}
				if (4 == val) {
					if (check <= 7)
						throw new IllegalStateException();
					WorldViewManager.settings.setAreaVolume(0, -1601355030);
					ThreadPool.stopAll(-882805115);
				}
			}
			if (category == 17) {
				if (check <= 7)
					throw new IllegalStateException();
				client.shortOption = (val & 0xffff) * 1515799147;
			}
			if (18 == category) {
				if (check <= 7)
					return;
				client.primaryLevel = ((ValueLevel) StatusCode.findByCode
						(new ValueLevel[] { ValueLevel.NONE,
								ValueLevel.LOW,
								ValueLevel.MAXIMUM,
								ValueLevel.HIGH,
								ValueLevel.MEDIUM },
								val, 1082010676));
				if (null == client.primaryLevel) {
					if (check <= 7)
						throw new IllegalStateException();
					client.primaryLevel = ValueLevel.NONE;
				}
			}
			if (19 == category) {
				if (check <= 7)
					return;
				if (-1 == val)
					client.targetPlayerIndex = 1002963185;
				else
					client.targetPlayerIndex = (val & 0x7ff) * -1002963185;
			}
			if (22 == category) {
				if (check <= 7)
					throw new IllegalStateException();
				client.secondaryLevel = ((ValueLevel) StatusCode.findByCode
						(new ValueLevel[] { ValueLevel.NONE,
								ValueLevel.LOW,
								ValueLevel.MAXIMUM,
								ValueLevel.HIGH,
								ValueLevel.MEDIUM },
								val, 464836629));
				if (null == client.secondaryLevel)
					client.secondaryLevel = ValueLevel.NONE;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException
					(runtimeexception, ("ns.gk(" + ')'));
		}
	}
}
