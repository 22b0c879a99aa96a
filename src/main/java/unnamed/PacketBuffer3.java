package unnamed;

public class PacketBuffer3 {

	public FadeSettings fadeSettings;

	public int size = 1301974169;

	public SizeMode parent;

	public int offset;

	public int position;

	// Decodes UTF-8; malformed sequences and characters above U+FFFF become U+FFFD.
	public static String decodeUtf8(byte[] bytes, int offset, int length, byte check) {
		try {
			// length chars are always enough, since each input byte produces at most one char.
			char[] chars = new char[length];
			int index = offset;
			int end = offset + length;
			int count = 0;

			while(true) {
				if(index >= end) {
					return new String(chars, 0, count);
				}

				int lead = bytes[index++] & 255;
				int codePoint;
				if(lead < 128) {
					if(check == 8) {
						throw new IllegalStateException();
					}

					// A zero byte is replaced with U+FFFD rather than kept as NUL.
					if(0 == lead) {
						if(check == 8) {
							throw new IllegalStateException();
						}

						codePoint = 65533;
					}
					else {
						codePoint = lead;
					}
				}
				else if(lead < 192) {
					if(check == 8) {
						throw new IllegalStateException();
					}

					codePoint = 65533;
				}
				else if(lead < 224) {
					if(check == 8) {
						throw new IllegalStateException();
					}

					if(index < end) {
						if(check == 8) {
							throw new IllegalStateException();
						}

						if((bytes[index] & 192) == 128) {
							codePoint = (lead & 31) << 6 | bytes[index++] & 63;
							// Overlong two-byte forms below 128 are rejected. For example, 0xC0
							// 0x80 would give 0.
							if(codePoint < 128) {
								if(check == 8) {
									throw new IllegalStateException();
								}

								codePoint = 65533;
							}
						}
						else {
							codePoint = 65533;
						}
					}
					else {
						codePoint = 65533;
					}
				}
				else if(lead < 240) {
					// If either continuation byte is missing or invalid, only the lead byte is
					// consumed, so the following byte is decoded afresh.
					if(index + 1 < end) {
						if(check == 8) {
							throw new IllegalStateException();
						}

						if(128 == (bytes[index] & 192)) {
							if(check == 8) {
								throw new IllegalStateException();
							}

							if(128 == (bytes[index + 1] & 192)) {
								if(check == 8) {
									throw new IllegalStateException();
								}

								codePoint = (lead & 15) << 12 | (bytes[index++] & 63) << 6 | bytes[index++] & 63;
								// Overlong three-byte forms below 2048 are rejected.
								if(codePoint < 2048) {
									if(check == 8) {
										throw new IllegalStateException();
									}

									codePoint = 65533;
								}
							}
							else {
								codePoint = 65533;
							}
						}
						else {
							codePoint = 65533;
						}
					}
					else {
						codePoint = 65533;
					}
				}
				else if(lead < 248) {
					if(check == 8) {
						throw new IllegalStateException();
					}

					if(2 + index < end) {
						if(check == 8) {
							throw new IllegalStateException();
						}

						if((bytes[index] & 192) == 128) {
							if(check == 8) {
								throw new IllegalStateException();
							}

							if((bytes[index + 1] & 192) == 128) {
								if(check == 8) {
									throw new IllegalStateException();
								}

								if((bytes[2 + index] & 192) == 128) {
									if(check == 8) {
										throw new IllegalStateException();
									}

									// A four-byte value cannot fit in one char, so every outcome
									// of this branch is U+FFFD.
									codePoint = (lead & 7) << 18 | (bytes[index++] & 63) << 12 | (bytes[index++] & 63) << 6 | bytes[index++] & 63;
									if(codePoint >= 65536) {
										if(check == 8) {
											throw new IllegalStateException();
										}

										if(codePoint <= 1114111) {
											codePoint = 65533;
										}
										else {
											if(check == 8) {
												throw new IllegalStateException();
											}

											codePoint = 65533;
										}
									}
									else {
										codePoint = 65533;
									}
								}
								else {
									codePoint = 65533;
								}
							}
							else {
								codePoint = 65533;
							}
						}
						else {
							codePoint = 65533;
						}
					}
					else {
						codePoint = 65533;
					}
				}
				else {
					codePoint = 65533;
				}

				chars[count++] = (char)codePoint;
			}
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "wv.ag(" + ')');
		}
	}

	public PacketBuffer3() {
		offset = 0;
		position = 0;
		fadeSettings = new FadeSettings();
		parent = SizeMode.TWO;
	}
}
